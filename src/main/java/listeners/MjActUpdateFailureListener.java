/*
 * Logs each failed MjAct update and, while attempt is below 5, posts queueMjActUpdate with the
 * same document id, JSON and attempt + 1 to the handler thread after 10 000 ms; from attempt 5 on
 * it only logs.
 */
package listeners;

import com.facebook.m.t.s.f_2;
import com.google.android.gms.tasks.OnFailureListener;
import com.zalneren.sdk.utils.Logger2;
import com.zalneren.sdk.utils.TaskExecutor;

/** Writes the MjAct document again after 10 s, 5 times at most. */
public final class MjActUpdateFailureListener implements OnFailureListener {
    public final f_2 bridge;
    public final int attempt;
    public final String docId;
    public final String json;

    public MjActUpdateFailureListener(f_2 bridge, int attempt, String docId, String json) {
        this.bridge = bridge;
        this.attempt = attempt;
        this.docId = docId;
        this.json = json;
    }

    @Override
    public void onFailure(Exception e) {
        Logger2.logError(Logger2.join("MjAct write failed: ", e.getMessage()));
        // Attempt 4 still schedules a call with 5, whose failure then stops the retries.
        if (attempt < 5) {
            TaskExecutor.INSTANCE.postToHandlerThread(() -> bridge.queueMjActUpdate(attempt + 1, docId, json), 10000L);
        }
    }
}
