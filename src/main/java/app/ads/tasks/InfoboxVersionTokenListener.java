package app.ads.tasks;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

public class InfoboxVersionTokenListener implements OnCompleteListener<Object> {
    public final String token;
    public final com.facebook.m.t.s.f_2 signInManager;
    public InfoboxVersionTokenListener(com.facebook.m.t.s.f_2 manager, String t) {
        signInManager = manager;
        token = t;
    }

    /**
     * On failure this retries through g.e() once. Success on either attempt calls b(token); a
     * second failure calls b(0). Each outcome overwrites i.
     */
    @Override
    public void onComplete(Task<Object> task) {
        signInManager.i = task.v();
        if (signInManager.i) {
            signInManager.b(token);
        } else {
            signInManager.g.e().e(new OnCompleteListener<Object>() {
                @Override
                public void onComplete(Task<Object> task) {
                    signInManager.i = task.v();
                    if (signInManager.i) {
                        signInManager.b(token);
                    } else {
                        signInManager.b(0);
                    }
                }
            });
        }
    }
}
