package app.ads.tasks;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

public class ForceUploadAnonListener implements OnCompleteListener<Object> {

    public final String key;
    public final String value;
    public final String extra;
    public final com.facebook.m.t.s.f_2 signInManager;
    public ForceUploadAnonListener(com.facebook.m.t.s.f_2 manager, String k, String v, String e) {
        signInManager = manager;
        key = k;
        value = v;
        extra = e;
    }

    /**
     * Unlike ForceUploadTokenListener, there is no retry. A failed task only updates signedIn, and uploadStorageFile is
     * not called.
     */
    @Override
    public void onComplete(Task<Object> task) {
        signInManager.signedIn = task.isSuccessful();
        if (signInManager.signedIn) {
            signInManager.uploadStorageFile(key, value, extra, true);
        }
    }
}
