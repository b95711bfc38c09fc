package app.ads.tasks;

import com.facebook.ads.bridge.PurchaseManager;

/**
 * Endless loop that never exits; an interruption is only printed before the next pass.
 */
public class AdRefreshThread2 extends Thread {
    public final PurchaseManager owner;

    public AdRefreshThread2(PurchaseManager ref) { owner = ref; }

    @Override
    public void run() {
        super.run();
        while(true) {
            PurchaseManager.pThR();
            try {
                // While ready, the flag is cleared and the next pass comes after 10 s; otherwise
                // it waits 120 s.
                if (owner.ready) {
                    PurchaseManager.setBillingReady(owner, false);
                    Thread.sleep(10000);
                }else {
                    Thread.sleep(120000);
                }
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
    }
}
