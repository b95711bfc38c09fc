package listeners;

import com.facebook.m.t.s.f_2;
import com.google.android.gms.tasks.OnFailureListener;
import com.zalneren.sdk.utils.Logger2;

/** The stored save file's version could not be read: answers 2 (not known). */
public final class NeedDownloadFailureListener implements OnFailureListener {
    public final f_2 bridge;

    public NeedDownloadFailureListener(f_2 bridge) {
        this.bridge = bridge;
    }

    @Override
    public void onFailure(Exception e) {
        Logger2.logError(Logger2.join("save file version failed: ", e.getMessage()));
        f_2.postIsNeedDownloadFile(2);
    }
}
