package app.ads.tasks;

import com.facebook.ads.bridge.FirebaseManager;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

/**
 * Stores the task outcome in owner.loggedIn and uploads the game file only when it is true.
 */
public class UploadAnonListener implements OnCompleteListener<Object> {
    public final FirebaseManager owner;
    public final String placement;
    public final String adUnit;
    public final String extra;
    
    public UploadAnonListener(FirebaseManager base,String a,String b,String e){
        owner = base;
        placement = a;
        adUnit = b;
        extra = e;
    }

    @Override
    public void onComplete( Task<Object> task) {
        owner.loggedIn = task.v();
        // On false nothing is uploaded and no failure is reported.
        if(owner.loggedIn){
            owner.uploadGameFile(placement,adUnit,extra,false);
        }
    }
}
