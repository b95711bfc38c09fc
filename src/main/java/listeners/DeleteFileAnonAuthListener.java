/*
 * Completion listener for a sign-in task. It records whether sign-in succeeded on the f_2 bridge
 * and, only then, calls uploadStorageSimple with the bucket and file name it was built with.
 */
package listeners;

import com.facebook.m.t.s.f_2;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

/** Deletes the save file once signed in. */
public final class DeleteFileAnonAuthListener implements OnCompleteListener<Object> {
    public final f_2 bridge;
    public final String bucket;
    public final String fileName;

    public DeleteFileAnonAuthListener(f_2 bridge, String bucket, String fileName) {
        this.bridge = bridge;
        this.bucket = bucket;
        this.fileName = fileName;
    }

    @Override
    public void onComplete(Task<Object> task) {
        // signedIn is set before acting, so the bridge shows the latest outcome even when sign-in
        // failed and nothing else happens.
        bridge.signedIn = task.isSuccessful();
        if (bridge.signedIn) {
            bridge.uploadStorageSimple(bucket, fileName);
        }
    }
}
