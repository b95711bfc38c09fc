/*
 * Continues after a sign-in task: success passes key, value and extra to
 * uploadStorageRunnableTagged with true, and failure retries anonymous sign-in once before ending
 * in postDownloadFileFailed(0).
 */
package app.ads.tasks;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

public class ForceDownloadTokenListener implements OnCompleteListener<Object> {
    public final String key;
    public final String extra;
    public final String value;
    public final com.facebook.m.t.s.f_2 signInManager;
    /**
     * Arguments arrive in the order k, v, e and differ from the field order, so callers must pass
     * value before extra; nothing is read until a task completes.
     */
    public ForceDownloadTokenListener(com.facebook.m.t.s.f_2 manager, String k, String v, String e) {
        signInManager = manager;
        key = k;
        value = v;
        extra = e;
    }

    /**
     * Records each outcome in signedIn. On failure firebaseAuth.signInAnonymously() runs once more, and if that also fails, postDownloadFileFailed(0) is
     * called instead of uploadStorageRunnableTagged(key, value, extra, true).
     */
    @Override
    public void onComplete(Task<Object> task) {
        signInManager.signedIn = task.isSuccessful();
        if (signInManager.signedIn) {
            signInManager.uploadStorageRunnableTagged(key, value, extra, true);
        } else {
            // The retry is an inner listener, so it uses the same key, value and extra and writes
            // the same signInManager.signedIn, which stays false until the retry finishes.
            signInManager.firebaseAuth.signInAnonymously().addOnCompleteListener(new OnCompleteListener<Object>() {
                @Override
                public void onComplete(Task<Object> task) {
                    signInManager.signedIn = task.isSuccessful();
                    if (signInManager.signedIn) {
                        signInManager.uploadStorageRunnableTagged(key, value, extra, true);
                    } else {
                        signInManager.postDownloadFileFailed(0);
                    }
                }
            });
        }
    }
}
