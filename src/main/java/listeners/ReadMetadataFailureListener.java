/*
 * Handles a failed metadata read for path: errors other than not-found are retried by posting
 * downloadWithCallback with attempt + 1 after 10 000 ms, while a not-found error or a failure at
 * attempt 5 or above ends with callback.onResult(false, null).
 */
package listeners;

import callback.JsonCallback;

import com.facebook.m.t.s.f_2;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.firebase.storage.StorageException;
import com.zalneren.sdk.utils.TaskExecutor;

/** A missing object answers at once; other errors are retried every 10 s, 5 times at most. */
public final class ReadMetadataFailureListener implements OnFailureListener {
    public final f_2 bridge;
    public final String path;
    public final JsonCallback callback;
    public final int attempt;

    public ReadMetadataFailureListener(f_2 bridge, String path, JsonCallback callback, int attempt) {
        this.bridge = bridge;
        this.path = path;
        this.callback = callback;
        this.attempt = attempt;
    }

    @Override
    public void onFailure(Exception e) {
        // A StorageException with code -13010 is the not-found case and skips the retries even
        // below attempt 5.
        boolean notFound = e instanceof StorageException && ((StorageException) e).getErrorCode() == -13010;
        if (!notFound && attempt < 5) {
            TaskExecutor.INSTANCE.postToHandlerThread(() -> bridge.downloadWithCallback(path, callback, attempt + 1), 10000L);
        } else if (callback != null) {
            callback.onResult(false, null);
        }
    }
}
