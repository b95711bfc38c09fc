package listeners;

import com.facebook.m.t.s.f_2;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

/** Starts the file upload once signed in. */
public final class UploadRunnableNoTokenAuthListener implements OnCompleteListener<Object> {
    public final f_2 bridge;
    public final String bucket;
    public final String remote;
    public final boolean flag;
    public final Runnable callback;

    public UploadRunnableNoTokenAuthListener(f_2 bridge, String bucket, String remote, boolean flag, Runnable callback) {
        this.bridge = bridge;
        this.bucket = bucket;
        this.remote = remote;
        this.flag = flag;
        this.callback = callback;
    }

    @Override
    public void onComplete(Task<Object> task) {
        bridge.signedIn = task.isSuccessful();
        if (bridge.signedIn) {
            bridge.uploadStorageRunnable(bucket, remote, flag, callback);
        }
    }
}
