package app.ads.tasks;

import com.facebook.ads.bridge.FirebaseManager;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

/**
 * Downloads the game file once loggedIn is true. Otherwise it reports failure with code 0 and
 * makes no second attempt.
 */
public class DownloadAnonListener implements OnCompleteListener<Object> {
    public final FirebaseManager owner;
    public final String placement;
    public final String adUnit;
    public final String extra;
        
    public DownloadAnonListener(FirebaseManager base, String a, String b, String e){
        owner = base;
        placement = a;
        adUnit = b;
        extra = e;
    }


    @Override
    public void onComplete( Task<Object> task) {
        owner.loggedIn = task.v();
        if(owner.loggedIn){
            owner.downloadGameFile(placement, adUnit, extra, false);
        } else {
            owner.notifyDownloadFailed(0);
        }
    }
}
