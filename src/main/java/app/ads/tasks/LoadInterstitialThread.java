package app.ads.tasks;

import com.calratec.sdk.base.MJSDK;
import com.facebook.m.t.s.a;

public class LoadInterstitialThread extends Thread {
    public final a adManager;

    public LoadInterstitialThread(a manager){
        super();
        adManager = manager;
    }

    @Override
    public void run() {
        super.run();

        // This loop never exits; an interrupt is only logged. Every 100 ms, a dismissTime older than
        // 500 ms is cleared together with loadingShowTime, and a reset is posted to the UI thread.
        // A dismissTime of 0 means idle.
        while(true) {
            try {
                if(0 < adManager.dismissTime) {
                    long diff = System.currentTimeMillis() - adManager.dismissTime;
                    if(diff > 500)
                    {
                        adManager.dismissTime = 0;
                        adManager.loadingShowTime = 0;
                        MJSDK.currentActivity.runOnUiThread(new ResetLoadingRunnable(adManager));
                    }
                }
                Thread.sleep(100);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
    }
}
