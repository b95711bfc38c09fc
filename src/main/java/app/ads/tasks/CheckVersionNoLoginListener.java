package app.ads.tasks;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

public class CheckVersionNoLoginListener implements OnCompleteListener<Object> {
    public final String key;
    public final String value;
    public final com.facebook.m.t.s.f_2 signInManager;
    public CheckVersionNoLoginListener(com.facebook.m.t.s.f_2 manager, String k, String v) {
        signInManager = manager;
        key = k;
        value = v;
    }

    /**
     * Success continues with a(key, value) and failure calls c(2). The outcome is kept in i for
     * later callers.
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
