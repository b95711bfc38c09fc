/*
 * Loops forever on its own thread, calling i_2.pThR() on each pass and then sleeping 10 s if
 * owner.enabled was set, or 120 s otherwise.
 */
package app.ads.tasks;

import com.facebook.m.t.s.i_2;

public class AdRefreshThread2 extends Thread {
    public final i_2 owner;

    public AdRefreshThread2(i_2 ref) { owner = ref; }

    @Override
    public void run() {
        super.run();
        while(true) {
            i_2.pThR();
            try {
                if (owner.enabled) {
                    // Clearing the flag makes the 10 s wait apply to one pass only; the next pass
                    // sleeps 120 s unless enabled is set again.
                    owner.enabled = false;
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
