package listeners;

import com.facebook.m.t.s.f_2;
import com.google.android.gms.tasks.OnFailureListener;
import com.zalneren.sdk.utils.TaskExecutor;

/** Queries the MjAct documents again after 10 s, 5 times at most, then reports the failure to the native side. */
public final class MjActQueryFailureListener implements OnFailureListener {
    public final f_2 bridge;
    public final int attempt;
    public final String field;
    public final String values;

    public MjActQueryFailureListener(f_2 bridge, int attempt, String field, String values) {
        this.bridge = bridge;
        this.attempt = attempt;
        this.field = field;
        this.values = values;
    }

    @Override
    public void onFailure(Exception e) {
        if (attempt < 5) {
            TaskExecutor.INSTANCE.postToHandlerThread(() -> bridge.queueMjActDoc(attempt + 1, field, values), 10000L);
        } else {
            f_2.nRdFSeMjAct(false, "");
        }
    }
}
