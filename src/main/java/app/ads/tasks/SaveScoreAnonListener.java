package app.ads.tasks;

import com.facebook.ads.bridge.FirebaseManager;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

/**
 * Uploads the score with the current user key when loggedIn ends true. On false the score is
 * dropped with no retry or callback.
 */
public class SaveScoreAnonListener implements OnCompleteListener<Object> {
    public final FirebaseManager owner;
    public final String placement;
    public final int retries;
        
    public SaveScoreAnonListener(FirebaseManager base, String a ,int r){
        owner = base;
        placement= a;
        retries=r;
    }

    @Override
    public void onComplete(Task<Object> task) {
        owner.loggedIn = task.v();
        if(owner.loggedIn){
            owner.uploadScore(placement,owner.getUserKey(),retries);
        }
    }
}
