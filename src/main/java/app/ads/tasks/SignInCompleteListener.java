package app.ads.tasks;

import com.facebook.m.t.s.f_2;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

/**
 * On failure of the first task it retries through owner.firebaseAuth.signInAnonymously().addOnCompleteListener(); it calls owner.saveRealtimePair(key, value) if
 * either attempt succeeds and owner.postInfoboxUpdateFailed() if both fail.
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
        // owner.signedIn is overwritten by each attempt, so it ends up holding the latest outcome.
        owner.signedIn = task.isSuccessful();
        if (owner.signedIn) {
            owner.saveRealtimePair(key, value);
        } else {
            owner.firebaseAuth.signInAnonymously().addOnCompleteListener(new OnCompleteListener<Object>() {
                @Override
                public void onComplete(Task<Object> task) {
                    owner.signedIn = task.isSuccessful();
                    if (owner.signedIn) {
                        owner.saveRealtimePair(key, value);
                    } else {
                        owner.postInfoboxUpdateFailed();
                    }
                }
            });
        }
    }
}
