package app.ads.tasks;

import com.facebook.ads.bridge.FirebaseManager;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

/**
 * Fetches the score entry once loggedIn is true. Otherwise it reports scores failure and makes no
 * second attempt.
 */
public class FbScoresAnonListener implements OnCompleteListener<Object> {
    public final FirebaseManager owner;
    public final String placement;
    public final String adUnit;

    public FbScoresAnonListener(FirebaseManager base,String a,String b){
        owner = base;
        placement = a;
        adUnit = b;
    }

    @Override
    public void onComplete(Task<Object> task) {
        owner.loggedIn = task.v();
        if(owner.loggedIn){
            owner.fetchScoreEntry(placement, adUnit);
        }else{
            owner.notifyScoresFailed();
        }
    }
}
