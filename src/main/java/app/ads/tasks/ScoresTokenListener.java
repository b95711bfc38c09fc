/*
 * Reads the value named configName through loader.fetchRealtimeValue after a sign-in task
 * completes. When that first task fails, it falls back to one anonymous sign-in through
 * loader.firebaseAuth.
 */
package app.ads.tasks;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

import com.facebook.m.t.s.f_2;

public class ScoresTokenListener implements OnCompleteListener<Object> {
    public final f_2 loader;
    public final String configName;
    public ScoresTokenListener(f_2 loader, String configName) {
        this.loader = loader;
        this.configName = configName;
    }
    @Override
    public void onComplete(Task<Object> task) {
        // Task success is stored in loader.signedIn before branching.
        loader.signedIn = task.isSuccessful();
        if (loader.signedIn) {
            loader.fetchRealtimeValue(configName);
        } else {
            // On failure it retries once through loader.firebaseAuth.signInAnonymously(). A second failure calls loader.postGetScoresFailed("")
            // and does not retry again.
            loader.firebaseAuth.signInAnonymously().addOnCompleteListener(new OnCompleteListener<Object>() {
                @Override
                public void onComplete(Task<Object> task) {
                    // The retry's result overwrites signedIn again, so the flag reflects the retry
                    // rather than the first task.
                    loader.signedIn = task.isSuccessful();
                    if (loader.signedIn) {
                        loader.fetchRealtimeValue(configName);
                    } else {
                        loader.postGetScoresFailed("");
                    }
                }
            });
        }
    }
}
