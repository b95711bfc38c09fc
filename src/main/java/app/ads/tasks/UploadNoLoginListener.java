package app.ads.tasks;

import com.facebook.ads.bridge.FirebaseManager;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

/**
 * Uploads the game file only when loggedIn ends true. A false result gets no retry and no failure
 * report.
 */
public class UploadNoLoginListener implements OnCompleteListener<Object> {
    public final FirebaseManager owner;
    public final String placement;
    public final String adUnit;
    public final String extra;
    
    public UploadNoLoginListener(FirebaseManager base,String a,String b,String e){
        owner = base;
        placement=a;
        adUnit=b;
        extra = e;
    }

    @Override
    public void onComplete(Task<Object> task) {        
        owner.loggedIn = task.v();
        if(owner.loggedIn){
            owner.uploadGameFile(placement, adUnit, extra, false);
        }
    }    
}
