/*
 * Clears the rewarded-ad state on the MoPub side through resetPlayStatus, then clears adManager's
 * reward-retry state. The pending-retry flag is set to false and rewardRetryTime to 0.
 */
package app.ads.tasks;

import com.facebook.m.t.s.a;
import com.mopub.mobileads.MoPubRewardedAdManager;

public class CheckInterstitialRunnable implements Runnable {
    public final a adManager;

    public CheckInterstitialRunnable(a manager){
        adManager = manager;
    }

    @Override
    public void run() {
        MoPubRewardedAdManager.resetPlayStatus();
        a.setRewardPendingRetry(adManager, false);
        adManager.rewardRetryTime = 0;
    }
}
