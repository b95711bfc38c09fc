package app.ads.tasks;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

public class FbScoresNoLoginListener implements OnCompleteListener<Object> {
    public final String key;
    public final String value;
    public final com.facebook.m.t.s.f_2 signInManager;
    public FbScoresNoLoginListener(com.facebook.m.t.s.f_2 manager, String k, String v) {
        signInManager = manager;
        key = k;
        value = v;
    }

    /**
     * Stores the task outcome in signedIn before branching, so later calls see it. Success runs saveRealtimeValue(key,
     * value); failure runs postGetScoresFailed(value).
     */
    @Override
    public void onComplete(Task<Object> task) {
        signInManager.signedIn = task.isSuccessful();
        if (signInManager.signedIn) {
            signInManager.saveRealtimeValue(key, value);
        } else {
            signInManager.postGetScoresFailed(value);
        }
    }
}
