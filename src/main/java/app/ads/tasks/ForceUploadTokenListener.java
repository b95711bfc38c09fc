package app.ads.tasks;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

public class ForceUploadTokenListener implements OnCompleteListener<Object> {
    public final String key;
    public final String value;
    public final String extra;
    public final com.facebook.m.t.s.f_2 signInManager;
    public ForceUploadTokenListener(com.facebook.m.t.s.f_2 manager, String k, String v, String e) {
        signInManager = manager;
        key = k;
        value = v;
        extra = e;
    }

    /**
     * On failure, firebaseAuth.signInAnonymously() runs once more, and uploadStorageFile(..., true) is called only if that second task
     * succeeds. A second failure is dropped silently. Both outcomes are recorded in signedIn.
     */
    @Override
    public void onComplete(Task<Object> task) {
        signInManager.signedIn = task.isSuccessful();
        if (signInManager.signedIn) {
            signInManager.uploadStorageFile(key, value, extra, true);
        } else {
            signInManager.firebaseAuth.signInAnonymously().addOnCompleteListener(new OnCompleteListener<Object>() {
                @Override
                public void onComplete(Task<Object> task) {
                    signInManager.signedIn = task.isSuccessful();
                    if (signInManager.signedIn) {
                        signInManager.uploadStorageFile(key, value, extra, true);
                    }
                }
            });
        }
    }
}
