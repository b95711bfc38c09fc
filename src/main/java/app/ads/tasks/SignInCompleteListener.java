package app.ads.tasks;

import com.facebook.ads.bridge.f_2;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

/**
 * On failure of the first task it retries through owner.g.e().e(); it calls owner.c(key, value) if
 * either attempt succeeds and owner.c() if both fail.
 */
public class SignInCompleteListener implements OnCompleteListener<Object> {
	public final f_2 owner;
	public final String key;
	public final String value;
    public SignInCompleteListener(final f_2 owner, final String key, final String value) {
        this.owner = owner;
        this.key = key;
        this.value = value;
    }
    @Override
    public void onComplete(Task<Object> task) {
        // owner.i is overwritten by each attempt, so it ends up holding the latest outcome.
        owner.i = task.v();
        if (owner.i) {
            owner.c(key, value);
        } else {
            owner.g.e().e(new OnCompleteListener<Object>() {
                @Override
                public void onComplete(Task<Object> task) {
                    owner.i = task.v();
                    if (owner.i) {
                        owner.c(key, value);
                    } else {
                        owner.c();
                    }
                }
            });
        }
    }
}
