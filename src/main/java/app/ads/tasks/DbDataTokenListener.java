package app.ads.tasks;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

public class DbDataTokenListener implements OnCompleteListener<Object> {

    public final com.facebook.m.t.s.f_2 signInManager;
    public DbDataTokenListener(com.facebook.m.t.s.f_2 manager) {
        signInManager = manager;
    }

    /**
     * Only records the outcome in signedIn. On failure it tries firebaseAuth.signInAnonymously() once more and stores that result
     * too.
     */
    @Override
    public void onComplete(Task<Object> task) {
        signInManager.signedIn = task.isSuccessful();
        if (!task.isSuccessful()) {
            signInManager.firebaseAuth.signInAnonymously().addOnCompleteListener(new OnCompleteListener<Object>() {
                @Override
                public void onComplete(Task<Object> task) {
                    signInManager.signedIn = task.isSuccessful();
                }
            });
        }
    }
}
