package app.ads.tasks;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

import com.facebook.ads.bridge.f_2;

public class ForceDownloadAnonListener implements OnCompleteListener<Object> {
    public final f_2 loader;
    public final String key;
    public final String value;
    public final String extra;
    public ForceDownloadAnonListener(f_2 l, String m, String n, String o) {
        loader = l;
        key = m;
        value = n;
        extra = o;
    }
    @Override
    public void onComplete(Task<Object> task) {
        // Stores task success in loader.i. Success forwards the three strings with true; failure
        // calls loader.a(0) instead.
        loader.i = task.v();
        if (loader.i) {
            loader.a(key, value, extra, true);
        } else {
            loader.a(0);
        }
    }
}
