package listeners;

import com.facebook.m.t.s.f_2;
import com.google.android.gms.tasks.OnFailureListener;
import com.zalneren.sdk.utils.Logger2;

/** The stored save file's metadata could not be read: the download fails with code 0. */
public final class DownloadCheckFailureListener implements OnFailureListener {
    public final f_2 bridge;

    public DownloadCheckFailureListener(f_2 bridge) {
        this.bridge = bridge;
    }

    @Override
    public void onFailure(Exception e) {
        Logger2.logError(Logger2.join("download save file, metadata failed: ", e.getMessage()));
        f_2.postDownloadFileFailed(0);
    }
}
