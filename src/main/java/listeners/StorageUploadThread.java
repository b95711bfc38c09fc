/*
 * Runs one upload on its own thread: it checks that the local file at remote exists, then puts it
 * into the default storage under folder bucket, named by the file's last path segment; success
 * goes to StorageUploadListener, which receives this thread, and failures go to FailureLogger.
 */
package listeners;

import android.net.Uri;

import app.billing.FailureLogger;
import app.billing.StorageUploadListener;

import com.google.firebase.storage.FirebaseStorage;
import com.google.firebase.storage.h_2;
import com.zalneren.sdk.utils.Logger2;

import java.io.File;

/** Uploads a local file into the given storage folder; the callback runs after a successful upload. */
public final class StorageUploadThread extends Thread {
    public final String remote;
    public final String bucket;
    public final boolean flag;
    public final Runnable callback;

    public StorageUploadThread(String remote, String bucket, boolean flag, Runnable callback) {
        this.remote = remote;
        this.bucket = bucket;
        this.flag = flag;
        this.callback = callback;
    }

    @Override
    public void run() {
        File file = new File(remote);
        // A missing file only logs and ends the thread; no listener is attached, so the callback
        // never fires.
        if (!file.exists()) {
            Logger2.logError(Logger2.join("upload file missing: ", remote));
            return;
        }
        Uri uri = Uri.fromFile(file);
        // For example, remote /data/x/save.dat with bucket saves is stored at saves/save.dat.
        FirebaseStorage.getInstance().getReference().child(bucket).child(uri.getLastPathSegment())
                .putFile(uri, new h_2.Builder().build())
                .addOnSuccessListener(new StorageUploadListener(this))
                .addOnFailureListener(new FailureLogger());
    }
}
