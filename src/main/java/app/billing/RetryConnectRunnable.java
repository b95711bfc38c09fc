package app.billing;

import app.ads.tasks.AdRefreshThread2;
import com.facebook.m.t.s.i_2;
import com.zalneren.sdk.utils.MmkvStore;
import com.zalneren.sdk.utils.TaskExecutor;

// Waits for the key-value store, then starts the billing heartbeat (as i_2.ii does when it is ready).
public final class RetryConnectRunnable implements Runnable {
    public final i_2 bridge;

    public RetryConnectRunnable(i_2 bridge) {
        this.bridge = bridge;
    }

    @Override
    public final void run() {
        if (MmkvStore.getInstance().ready) {
            new AdRefreshThread2(bridge).start();
        } else {
            TaskExecutor.INSTANCE.postToHandlerThread(this, 1000L);
        }
    }
}
