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
     * Stores the task outcome in i before branching, so later calls see it. Success runs d(key,
     * value); failure runs b().
     */
    @Override
    public void onComplete(Task<Object> task) {
        signInManager.i = task.v();
        if (signInManager.i) {
            signInManager.d(key, value);
        } else {
            signInManager.b();
        }
    }
}
