/*
 * Retries a failed MjCon read by posting queueFirestoreWrite with the same collection and document
 * id and attempt + 1 after 10 000 ms on the handler thread; once attempt reaches 5 it calls
 * reportMjConFailed instead.
 */
package listeners;

import com.facebook.m.t.s.f_2;
import com.google.android.gms.tasks.OnFailureListener;
import com.zalneren.sdk.utils.TaskExecutor;

/** Reads the MjCon document again after 10 s, 5 times at most, then reports the failure. */
public final class MjConReadFailureListener implements OnFailureListener {
    public final f_2 bridge;
    public final int attempt;
    public final String collection;
    public final String docId;

    public MjConReadFailureListener(f_2 bridge, int attempt, String collection, String docId) {
        this.bridge = bridge;
        this.attempt = attempt;
        this.collection = collection;
        this.docId = docId;
    }

    @Override
    public void onFailure(Exception e) {
        // Attempt 4 still retries; a failure at attempt 5 reports.
        if (attempt < 5) {
            TaskExecutor.INSTANCE.postToHandlerThread(() -> bridge.queueFirestoreWrite(attempt + 1, collection, docId), 10000L);
        } else {
            f_2.reportMjConFailed(collection, docId);
        }
    }
}
