package listeners;

import com.facebook.m.t.s.f_2;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

/** Ends the sign-in of the app that reads the user documents; on success their fetch starts. */
public final class FlAppAuthListener implements OnCompleteListener<Object> {
    public final f_2 bridge;

    public FlAppAuthListener(f_2 bridge) {
        this.bridge = bridge;
    }

    @Override
    public void onComplete(Task<Object> task) {
        bridge.authReady = task.isSuccessful();
        if (bridge.authReady) {
            bridge.startDelayedFetch();
        }
    }
}
