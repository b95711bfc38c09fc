package app.ads.tasks;

import com.facebook.ads.bridge.FirebaseManager;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

/**
 * Uploads the score once loggedIn is true. A first false result chains one more attempt through
 * owner.auth.
 */
public class SaveScoreTokenListener implements OnCompleteListener<Object> {
    public final FirebaseManager owner;
    public final String placement;
    public final int retries;
    
    public SaveScoreTokenListener(FirebaseManager base, String a ,int r){
        owner = base;
        placement= a;
        retries=r;
    }
    
    @Override
    public void onComplete(Task<Object> task){
        owner.loggedIn = task.v();
        if(owner.loggedIn){
            owner.uploadScore(placement, owner.getUserKey(), retries);
        } else {
            // If this second attempt also leaves loggedIn false, the score is dropped with no
            // failure callback.
            owner.auth.e().e(new OnCompleteListener<Object>(){                    
                @Override
                public void onComplete(Task<Object> task) {                   
                    owner.loggedIn = task.v();
                    if(owner.loggedIn){
                        owner.uploadScore(placement, owner.getUserKey(),retries);
                    }                                                                 
                }                
            });                     
        }
    }    
}
