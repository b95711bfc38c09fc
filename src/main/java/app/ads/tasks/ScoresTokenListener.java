package app.ads.tasks;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

import com.facebook.ads.bridge.f_2;

public class ScoresTokenListener implements OnCompleteListener<Object> {
    public final f_2 loader;
    public final String configName;
    public ScoresTokenListener(f_2 loader, String configName) {
        this.loader = loader;
        this.configName = configName;
    }
    @Override
    public void onComplete(Task<Object> task) {
        // Task success is stored in loader.i before branching.
        loader.i = task.v();
        if (loader.i) {
            loader.c(configName);
        } else {
            // On failure it retries once through loader.g.e(). A second failure calls loader.b()
            // and does not retry again.
            loader.g.e().e(new OnCompleteListener<Object>() {
                @Override
                public void onComplete(Task<Object> task) {
                    loader.i = task.v();
                    if (loader.i) {
                        loader.c(configName);
                    } else {
                        loader.b();
                    }
                }
            });
        }
    }
}
