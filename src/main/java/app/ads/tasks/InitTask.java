package app.ads.tasks;

import com.facebook.ads.bridge.NativeBridge;

/**
 * Endless loop calling nRSTd under NativeBridge.lock every 3 s. The lock is held for the call
 * only, never during the sleep.
 */
public class InitTask implements Runnable {
    public InitTask(NativeBridge ref) {  }

    @Override
    public void run() {
        while(true) {
            NativeBridge.lock.lock();
            NativeBridge.nRSTd();
            NativeBridge.lock.unlock();
            try {
                Thread.sleep(3000);                
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
    }
}
