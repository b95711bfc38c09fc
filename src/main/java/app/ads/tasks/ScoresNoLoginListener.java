/*
 * Completion listener that reads the named value through loader.fetchRealtimeValue once the task
 * succeeds, and keeps the outcome in loader.signedIn.
 */
package app.ads.tasks;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

import com.facebook.m.t.s.f_2;

public class ScoresNoLoginListener implements OnCompleteListener<Object> {
    public final f_2 loader;
    public final String name;
    /**
     * m becomes name, the key later passed to fetchRealtimeValue.
     */
    public ScoresNoLoginListener(f_2 l, String m) {
        loader = l;
        name = m;
    }
    @Override
    public void onComplete(Task<Object> task) {
        // Single attempt: on failure it calls loader.postGetScoresFailed("") without the retry that
        // ScoresTokenListener makes.
        loader.signedIn = task.isSuccessful();
        if (loader.signedIn) {
            loader.fetchRealtimeValue(name);
        } else {
            loader.postGetScoresFailed("");
        }
    }
}
