/*
 * Completion listener that forwards key, value and extra to loader.uploadStorageRunnableTagged
 * once the task succeeds, and otherwise reports a download failure.
 */
package app.ads.tasks;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

import com.facebook.m.t.s.f_2;

public class ForceDownloadAnonListener implements OnCompleteListener<Object> {
    public final f_2 loader;
    public final String key;
    public final String value;
    public final String extra;
    /**
     * Arguments m, n and o become key, value and extra in that order, which is the same order they
     * are forwarded in.
     */
    public ForceDownloadAnonListener(f_2 l, String m, String n, String o) {
        loader = l;
        key = m;
        value = n;
        extra = o;
    }
    @Override
    public void onComplete(Task<Object> task) {
        // Stores task success in loader.signedIn. Success forwards the three strings with true; failure
        // calls loader.postDownloadFileFailed(0) instead.
        loader.signedIn = task.isSuccessful();
        if (loader.signedIn) {
            loader.uploadStorageRunnableTagged(key, value, extra, true);
        } else {
            loader.postDownloadFileFailed(0);
        }
    }
}
