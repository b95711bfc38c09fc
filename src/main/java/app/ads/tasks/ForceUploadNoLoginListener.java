package app.ads.tasks;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

import com.facebook.m.t.s.f_2;

public class ForceUploadNoLoginListener implements OnCompleteListener<Object> {
    public final f_2 loader;
    public final String key;
    public final String value;
    public final String extra;
    public ForceUploadNoLoginListener(f_2 l, String m, String n, String o) {
        loader = l;
        key = m;
        value = n;
        extra = o;
    }
    @Override
    public void onComplete(Task<Object> task) {
        // Records success in loader.signedIn and uploads with true only on success. A failed task causes
        // no retry and no other call.
        loader.signedIn = task.isSuccessful();
        if (loader.signedIn) {
            loader.uploadStorageFile(key, value, extra, true);
        }
    }
}
