package app.ads.tasks;

import com.facebook.m.t.s.u_2;

/**
 * Endless loop calling nRSTd under u_2.lock every 3 s. The lock is held for the call
 * only, never during the sleep.
 */
public class InitTask implements Runnable {
    public InitTask(u_2 ref) {  }

    @Override
    public void run() {
        while(true) {
            u_2.lock.lock();
            u_2.nRSTd();
            u_2.lock.unlock();
            try {
                Thread.sleep(3000);                
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
    }
}
