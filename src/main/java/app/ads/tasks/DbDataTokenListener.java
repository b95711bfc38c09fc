package app.ads.tasks;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

public class DbDataTokenListener implements OnCompleteListener<Object> {

    public final com.facebook.m.t.s.f_2 signInManager;
    public DbDataTokenListener(com.facebook.m.t.s.f_2 manager) {
        signInManager = manager;
    }

    /**
     * Only records the outcome in i. On failure it tries g.e() once more and stores that result
     * too.
     */
    @Override
    public void onComplete(Task<Object> task) {
        signInManager.i = task.v();
        if (!task.v()) {
            signInManager.g.e().e(new OnCompleteListener<Object>() {
                @Override
                public void onComplete(Task<Object> task) {
                    signInManager.i = task.v();
                }
            });
        }
    }
}
