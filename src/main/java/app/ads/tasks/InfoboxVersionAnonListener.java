package app.ads.tasks;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

import com.facebook.ads.bridge.f_2;

public class InfoboxVersionAnonListener implements OnCompleteListener<Object> {
    public final f_2 loader;
    public final String name;
    public InfoboxVersionAnonListener(f_2 instance, String configName) {
        loader = instance;
        name = configName;
    }
    @Override
    public void onComplete(Task<Object> task) {
        // Stores task success in loader.i, then calls b(name) on success or b(0) on failure.
        loader.i = task.v();
        if (loader.i) {
            loader.b(name);
        } else {
            loader.b(0);
        }
    }
}
