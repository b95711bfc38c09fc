package app.ads.tasks;

import com.calratec.sdk.utils.LogUtil;
import com.facebook.m.t.s.f_2;
import com.google.android.gms.tasks.OnFailureListener;

public class DownloadFailedListener implements OnFailureListener {
    public final f_2 storage;
    public DownloadFailedListener(f_2 fm){
        storage = fm;
    }

    /**
     * Every failure is logged and reported as storage.postDownloadFileFailed(0). The exception itself is not passed on.
     */
    @Override
    public void onFailure(Exception e) {
        e.printStackTrace();
        LogUtil.logError("downloadGameFile failed");
        storage.postDownloadFileFailed(0);
    }
}
