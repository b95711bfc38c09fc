package app.ads.tasks;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

public class ForceDownloadTokenListener implements OnCompleteListener<Object> {
    public final String key;
    public final String extra;
    public final String value;
    public final com.facebook.m.t.s.f_2 signInManager;
    public ForceDownloadTokenListener(com.facebook.m.t.s.f_2 manager, String k, String v, String e) {
        signInManager = manager;
        key = k;
        value = v;
        extra = e;
    }

    /**
     * Records each outcome in i. On failure g.e() runs once more, and if that also fails, a(0) is
     * called instead of a(key, value, extra, true).
     */
    @Override
    public void onComplete(Task<Object> task) {
        signInManager.i = task.v();
        if (signInManager.i) {
            signInManager.a(key, value, extra, true);
        } else {
            signInManager.g.e().e(new OnCompleteListener<Object>() {
                @Override
                public void onComplete(Task<Object> task) {
                    signInManager.i = task.v();
                    if (signInManager.i) {
                        signInManager.a(key, value, extra, true);
                    } else {
                        signInManager.a(0);
                    }
                }
            });
        }
    }
}
