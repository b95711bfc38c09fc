package app.ads.tasks;

import com.facebook.ads.bridge.a;
import com.mopub.mobileads.MoPubRewardedAdManager;

public class CheckInterstitialRunnable implements Runnable {
    public final a adManager;

    public CheckInterstitialRunnable(a manager){
        adManager = manager;
    }

    @Override
    public void run() {
        MoPubRewardedAdManager.resetPlayStatus();
        a.b(adManager, false);
        adManager.I = 0;
    }
}
