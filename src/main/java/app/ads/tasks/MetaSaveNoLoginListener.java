/*
 * After a sign-in task, reads metadata through readMetadata with the key, value and extra given at
 * construction, or reports postMetaDataFailed() on failure; there is no second sign-in attempt.
 */
package app.ads.tasks;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

public class MetaSaveNoLoginListener implements OnCompleteListener<Object> {
    public final String key;
    public final String value;
    public final String extra;
    public final com.facebook.m.t.s.f_2 signInManager;
    /**
     * Arguments arrive as k, v, e and are only stored; nothing runs until a task completes.
     */
    public MetaSaveNoLoginListener(com.facebook.m.t.s.f_2 manager, String k, String v, String e) {
        signInManager = manager;
        key = k;
        value = v;
        extra = e;
    }

    /**
     * Records the outcome in signedIn first. Success runs readMetadata(key, value, extra);
     * failure runs postMetaDataFailed().
     */
    @Override
    public void onComplete(Task<Object> task) {
        signInManager.signedIn = task.isSuccessful();
        if (signInManager.signedIn) {
            signInManager.readMetadata(key, value, extra);
        } else {
            signInManager.postMetaDataFailed();
        }
    }
}
