/*
 * Ends a successful storage download by passing fileKey and true to the callback; with a null
 * callback the success goes unreported.
 */
package listeners;

import callback.ConfigCallback;

import com.facebook.m.t.s.f_2;
import com.google.android.gms.tasks.OnSuccessListener;

/** The stored file is now at the local path: the callback gets its key (failures: app.billing.RetryingFailureListener). */
public final class StorageDownloadSuccessListener implements OnSuccessListener<Object> {
    public final int attempt;
    public final ConfigCallback callback;
    public final f_2 bridge;
    public final String remotePath;
    public final String localPath;
    /**
     * The key handed back to the callback, which identifies the file to the caller rather than
     * giving its path.
     */
    public final String fileKey;
    public final String tag;

    public StorageDownloadSuccessListener(int attempt, ConfigCallback callback, f_2 bridge, String remotePath,
                                          String localPath, String fileKey, String tag) {
        this.attempt = attempt;
        this.callback = callback;
        this.bridge = bridge;
        this.remotePath = remotePath;
        this.localPath = localPath;
        this.fileKey = fileKey;
        this.tag = tag;
    }

    @Override
    public void onSuccess(Object snapshot) {
        // A null callback is allowed and simply means no one is notified.
        if (callback != null) {
            callback.onResult(fileKey, true);
        }
    }
}
