package app.ads.tasks;

import com.facebook.m.t.s.f_2;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

/**
 * Uploads the game file only when signedIn ends true. A false result gets no retry and no failure
 * report.
 */
public class UploadNoLoginListener implements OnCompleteListener<Object> {
    public final f_2 owner;
    public final String placement;
    public final String adUnit;
    public final String extra;
    
    public UploadNoLoginListener(f_2 base,String a,String b,String e){
        owner = base;
        placement=a;
        adUnit=b;
        extra = e;
    }

    @Override
    public void onComplete(Task<Object> task) {        
        owner.signedIn = task.isSuccessful();
        if(owner.signedIn){
            owner.uploadStorageFile(placement, adUnit, extra, false);
        }
    }    
}
