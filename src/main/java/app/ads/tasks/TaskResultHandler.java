package app.ads.tasks;

import com.facebook.m.t.s.f_2;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

/**
 * Completion callback that records task success in owner.signedIn, then continues with the stored key,
 * value and path on success or calls owner.postDownloadFileFailed(0) on failure.
 */
public class TaskResultHandler implements OnCompleteListener<Object> {
	public final f_2 owner;
	public final String key;
	public final String value;
	public final String path;
    public TaskResultHandler(final f_2 owner, final String key, final String value, String path) {
        this.owner = owner;
        this.key = key;
        this.value = value;
        this.path = path;
    }
    @Override
    public void onComplete(Task<Object> task) {
        // The result is stored on the owner before branching, so owner.signedIn reflects this task even
        // when the failure path runs.
        owner.signedIn = task.isSuccessful();
        if (owner.signedIn) {
            owner.uploadStorageRunnableTagged(key, value, path, true);
        } else {
            owner.postDownloadFileFailed(0);
        }
    }
}
