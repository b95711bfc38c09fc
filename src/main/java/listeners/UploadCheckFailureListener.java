/*
 * Handles a failed metadata check before a save upload: a not-found error (-13010) calls
 * f_2.uploadFileIfNewer with stored version 0 and the same bucket, file name, target path and
 * force flag, while any other error is only logged and no upload starts.
 */
package listeners;

import com.facebook.m.t.s.f_2;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.firebase.storage.StorageException;
import com.zalneren.sdk.utils.Logger2;

/** No stored save file yet (object not found): the upload goes ahead from version 0; other errors are logged. */
public final class UploadCheckFailureListener implements OnFailureListener {
    public final f_2 bridge;
    public final String bucket;
    public final String fileName;
    public final String targetPath;
    public final boolean force;

    public UploadCheckFailureListener(f_2 bridge, String bucket, String fileName, String targetPath, boolean force) {
        this.bridge = bridge;
        this.bucket = bucket;
        this.fileName = fileName;
        this.targetPath = targetPath;
        this.force = force;
    }

    @Override
    public void onFailure(Exception e) {
        if (e instanceof StorageException && ((StorageException) e).getErrorCode() == -13010) {
            // Passing 0 treats the absent object as version 0, the same value
            // UploadCheckSuccessListener uses when the version key is missing.
            f_2.uploadFileIfNewer(0L, bridge, bucket, fileName, targetPath, force);
        } else {
            Logger2.logError(Logger2.join("upload save file, metadata failed: ", e.getMessage()));
        }
    }
}
