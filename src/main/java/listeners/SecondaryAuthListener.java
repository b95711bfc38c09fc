/*
 * Records the sign-in result in secondaryReady and clears secondaryInitializing whatever the
 * outcome, then posts the waiting task to the handler thread with no delay only on success; on
 * failure the task is dropped.
 */
package listeners;

import com.facebook.m.t.s.f_2;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.zalneren.sdk.utils.TaskExecutor;

/** Ends the sign-in of the secondary storage app; on success the waiting storage task runs. */
public final class SecondaryAuthListener implements OnCompleteListener<Object> {
    public final f_2 bridge;
    public final Runnable task;

    public SecondaryAuthListener(f_2 bridge, Runnable task) {
        this.bridge = bridge;
        this.task = task;
    }

    @Override
    public void onComplete(Task<Object> result) {
        bridge.secondaryReady = result.isSuccessful();
        bridge.secondaryInitializing = Boolean.FALSE;
        if (bridge.secondaryReady) {
            // Posting rather than calling run moves the task off the completion callback's thread.
            TaskExecutor.INSTANCE.postToHandlerThread(task, 0L);
        }
    }
}
