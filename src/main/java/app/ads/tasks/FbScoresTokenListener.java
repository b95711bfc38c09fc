/*
 * Continues a scores save once a Firebase sign-in task completes, writing lang and gameId through
 * storage.saveRealtimeValue. Each attempt's result overwrites storage.signedIn. The failure report
 * carries gameId, not lang.
 */
package app.ads.tasks;

import com.facebook.m.t.s.f_2;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

public class FbScoresTokenListener implements OnCompleteListener<Object> {
    public final f_2 storage;
    public final String arg1;
    public final String arg2;
    public FbScoresTokenListener(f_2 fm, String lang, String gameId){
        super();
        storage = fm;
        arg1 = lang;
        arg2 = gameId;
    }

    /**
     * Success calls saveRealtimeValue with lang and gameId. On failure, one more task from storage.firebaseAuth.signInAnonymously() is tried.
     * If both fail, postGetScoresFailed(arg2) is called.
     */
    @Override
    public void onComplete(Task<Object> task){
        // Example: the first task fails, so signedIn becomes false and a second anonymous sign-in
        // starts. If that succeeds, signedIn becomes true and saveRealtimeValue(lang, gameId) runs
        // once.
        storage.signedIn = task.isSuccessful();
        if (storage.signedIn) {
            storage.saveRealtimeValue(arg1, arg2);
        } else{
            // The nested listener starts no third attempt, so at most two sign-ins run per
            // callback.
            storage.firebaseAuth.signInAnonymously().addOnCompleteListener(new OnCompleteListener<Object>() {
                @Override
                public void onComplete(Task<Object> task){
                    storage.signedIn = task.isSuccessful();
                    if (storage.signedIn) {
                        storage.saveRealtimeValue(arg1, arg2);
                    }
                    else{
                        storage.postGetScoresFailed(arg2);
                    }
                }
            });
        }
    }
}
