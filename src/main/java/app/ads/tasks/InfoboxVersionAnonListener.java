/*
 * Binds a config name to a task completion, so the name reaches loader only after the task has
 * finished. The outcome also updates loader.signedIn, which the other f_2 listeners share.
 */
package app.ads.tasks;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

import com.facebook.m.t.s.f_2;

public class InfoboxVersionAnonListener implements OnCompleteListener<Object> {
    public final f_2 loader;
    public final String name;
    public InfoboxVersionAnonListener(f_2 instance, String configName) {
        loader = instance;
        name = configName;
    }
    @Override
    public void onComplete(Task<Object> task) {
        // Stores task success in loader.signedIn, then calls saveRealtimeNode(name) on success or postInfoboxNeedUpdate(0) on failure.
        loader.signedIn = task.isSuccessful();
        if (loader.signedIn) {
            loader.saveRealtimeNode(name);
        } else {
            loader.postInfoboxNeedUpdate(0);
        }
    }
}
