/*
 * Polls on its own thread every 5 seconds until three e_2 flags are all true. Before
 * timeoutSeconds is reached, a round goes on only when h_2.gSAs() returns 1. Once the timeout is
 * reached, every round goes on regardless. A round that goes on calls thISDSE() and rechecks the
 * flags. Any exception, an interrupt included, prints its trace and ends the loop without setting
 * dataReady.
 */
package app.ads.tasks;

import com.calratec.sdk.base.MJSDK;
import com.facebook.adcallback.e_2;
import com.facebook.m.t.s.h_2;

public class AdReadyPollThread extends Thread {
    public final h_2 facebookHelper;
    public final int timeoutSeconds;

    public AdReadyPollThread(h_2 fbhelper, int timeout){
        super();
        facebookHelper = fbhelper;
        timeoutSeconds = timeout;
    }

    @Override
    public void run() {
        super.run();

        int secs = 0;
        boolean dataReady = false;
        boolean dispatcherInitDone = false;
        while (!dataReady) {
            try {
                Thread.sleep(5000);
                secs += 5;
                // Example: with timeoutSeconds 12, the rounds at 5 and 10 seconds skip unless
                // gSAs() is 1, and from 15 seconds on every round goes on. secs counts sleeps
                // only, not the time the work in each round takes.
                if (secs < timeoutSeconds && 1 != h_2.gSAs()) {
                    continue;
                }
                // nISDE and the Galdelia runnable run once per thread. Later rounds only repeat
                // thISDSE and the flag check.
                if (!dispatcherInitDone) {
                    h_2.nISDE();
                    MJSDK.currentActivity.runOnUiThread(new GaldeliaInitRunnable(facebookHelper));
                    dispatcherInitDone = true;
                }

                com.facebook.m.t.s.e_2.getInstance().thISDSE();
                if (e_2.getIsTIS() &&
                        e_2.getIsFIS() &&
                        e_2.getIsFiIS()
                    ) {
                    dataReady = true;
                }
            } catch (InterruptedException ex) {
                ex.printStackTrace();
                break;
            } catch (Exception ex) {
                ex.printStackTrace();
                break;
            }
        }
    }
}
