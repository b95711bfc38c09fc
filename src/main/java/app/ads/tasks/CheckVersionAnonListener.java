package app.ads.tasks;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

public class CheckVersionAnonListener implements OnCompleteListener<Object> {

    public final String key;
    public final String value;
    public final com.facebook.m.t.s.f_2 signInManager;
    public CheckVersionAnonListener(com.facebook.m.t.s.f_2 manager, String k, String v) {
        signInManager = manager;
        key = k;
        value = v;
    }

    /**
     * Records the outcome in i. Success continues with a(key, value) and failure reports c(2), the
     * same as CheckVersionNoLoginListener.
     */
    @Override
    public void onComplete(Task<Object> task) {
        signInManager.i = task.v();

        if (signInManager.i) {
            signInManager.a(key, value);
        } else {
            signInManager.c(2);
        }
    }
}
