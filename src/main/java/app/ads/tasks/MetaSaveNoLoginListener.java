package app.ads.tasks;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

public class MetaSaveNoLoginListener implements OnCompleteListener<Object> {
    public final String key;
    public final String value;
    public final String extra;
    public final com.facebook.m.t.s.f_2 signInManager;
    public MetaSaveNoLoginListener(com.facebook.m.t.s.f_2 manager, String k, String v, String e) {
        signInManager = manager;
        key = k;
        value = v;
        extra = e;
    }

    /**
     * Records the outcome in i first. Success runs the three-argument a(key, value, extra);
     * failure runs the no-argument a().
     */
    @Override
    public void onComplete(Task<Object> task) {
        signInManager.i = task.v();
        if (signInManager.i) {
            signInManager.a(key, value, extra);
        } else {
            signInManager.a();
        }
    }
}
