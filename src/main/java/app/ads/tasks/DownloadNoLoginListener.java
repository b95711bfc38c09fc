package app.ads.tasks;

import com.facebook.m.t.s.f_2;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

/**
 * Downloads the game file when signedIn ends true. Otherwise it reports failure with code 0 and
 * makes no second attempt.
 */
public class DownloadNoLoginListener implements OnCompleteListener<Object> {
    
    public final f_2 owner;
    public final String placement;
    public final String adUnit;
    public final String extra;
    
    public DownloadNoLoginListener(f_2 base, String a, String b, String e){
        owner =base;
        placement = a;
        adUnit = b;
        extra = e;
    }

    @Override
    public void onComplete(Task<Object> task) {
        owner.signedIn = task.isSuccessful();
        if(owner.signedIn){
            owner.uploadStorageRunnableTagged(placement, adUnit, extra, false);
        } else {
            owner.postDownloadFileFailed(0); 
        }
    }    
}
