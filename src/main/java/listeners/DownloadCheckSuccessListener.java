package listeners;

import com.facebook.m.t.s.f_2;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.firebase.storage.h_2;

/** Downloads the save file when the stored copy is newer (or when forced); the stored version is in the object's metadata. */
public final class DownloadCheckSuccessListener implements OnSuccessListener<h_2> {
    public final f_2 bridge;
    public final String bucket;
    public final String fileName;
    public final String targetPath;
    public final boolean force;

    public DownloadCheckSuccessListener(f_2 bridge, String bucket, String fileName, String targetPath, boolean force) {
        this.bridge = bridge;
        this.bucket = bucket;
        this.fileName = fileName;
        this.targetPath = targetPath;
        this.force = force;
    }

    @Override
    public void onSuccess(h_2 metadata) {
        String version = metadata.w(FileUploadThread.VERSION_KEY);
        f_2.downloadFileIfNewer(version == null ? 0L : Long.parseLong(version), bridge, bucket, fileName, targetPath, force);
    }
}
