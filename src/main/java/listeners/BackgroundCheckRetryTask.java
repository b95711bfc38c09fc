package listeners;

import com.facebook.m.t.s.f_2;

/** Runs f_2.ThCFiT again once the key-value store may be ready. */
public final class BackgroundCheckRetryTask implements Runnable {
    public final f_2 bridge;

    public BackgroundCheckRetryTask(f_2 bridge) {
        this.bridge = bridge;
    }

    @Override
    public void run() {
        bridge.ThCFiT();
    }
}
