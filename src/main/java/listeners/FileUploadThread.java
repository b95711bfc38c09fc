/*
 * A worker thread that uploads a local file to Firebase Storage. Its custom metadata holds an
 * incremented version number plus the entries of an optional JSON object. The upload only starts
 * after two checks: the file must exist, and f_2 must have a user root. The put runs
 * asynchronously, with UploadSuccessListener and FailureLogger attached to its outcome.
 */
package listeners;

import android.net.Uri;

import app.billing.FailureLogger;
import app.billing.UploadSuccessListener;

import com.facebook.m.t.s.f_2;
import com.google.firebase.storage.FirebaseStorage;
import com.google.firebase.storage.h_2;
import com.zalneren.sdk.utils.Logger2;

import org.json.JSONObject;

import java.io.File;
import java.util.Iterator;

/**
 * Uploads the save file with its new version and the engine's metadata entries; UploadSuccessListener then
 * records the version. The object path is the one f_2 reads it from (bucket, user root, file name; the
 * separators f_2 puts between them are hidden strings, empty in this copy).
 */
public final class FileUploadThread extends Thread {
    /**
     * The metadata key that DownloadCheckSuccessListener reads back; a missing value is taken
     * there as version 0.
     */
    public static final String VERSION_KEY = "version";
    public final f_2 config;
    public final String metadataJson;
    public final String filePath;
    public final String bucket;
    public final boolean useMaxSequence;
    public final long lastVersion;
    public final long maxVersion;

    public FileUploadThread(f_2 config, String metadataJson, String filePath, String bucket, boolean useMaxSequence,
                            long lastVersion, long maxVersion) {
        this.config = config;
        this.metadataJson = metadataJson;
        this.filePath = filePath;
        this.bucket = bucket;
        this.useMaxSequence = useMaxSequence;
        this.lastVersion = lastVersion;
        this.maxVersion = maxVersion;
    }

    @Override
    public void run() {
        try {
            File file = new File(filePath);
            // Either missing piece stops the upload with only an error log, and neither listener
            // is ever called.
            if (!file.exists() || config.getFirestoreUserRoot().isEmpty()) {
                Logger2.logError(Logger2.join("upload save file skipped: ", filePath));
                return;
            }
            h_2.Builder metadata = new h_2.Builder();
            // With useMaxSequence, lastVersion 4 and maxVersion 7 give 8; without it they give 5.
            long version = useMaxSequence ? Math.max(lastVersion, maxVersion) + 1 : lastVersion + 1;
            metadata.setCustomMetadata(VERSION_KEY, String.valueOf(version));
            // A null or empty string adds nothing. Otherwise each top-level key is added with
            // optString, so a number such as 3 is stored as "3".
            if (metadataJson != null && !metadataJson.isEmpty()) {
                JSONObject json = new JSONObject(metadataJson);
                for (Iterator<String> it = json.keys(); it.hasNext(); ) {
                    String key = it.next();
                    metadata.setCustomMetadata(key, json.optString(key));
                }
            }
            // The object's name ends with the local file's last path segment, so the uploaded file
            // keeps its local name.
            Uri uri = Uri.fromFile(file);
            FirebaseStorage.getInstance().getReference()
                    .child(bucket + config.getFirestoreUserRoot() + uri.getLastPathSegment())
                    .putFile(uri, metadata.build())
                    .addOnSuccessListener(new UploadSuccessListener(this))
                    .addOnFailureListener(new FailureLogger());
        } catch (Exception e) {
            // Invalid metadata JSON, or any other error before the put, ends up here. It is only
            // printed; no upload happens and no listener runs.
            e.printStackTrace();
        }
    }
}
