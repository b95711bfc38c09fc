package app.ads.tasks;

import com.mopub.mobileads.MoPubRewardedAds;

import com.facebook.ads.bridge.a;

import java.util.Map;

/**
 * Rebuilds w from v: each key of v gets 1 when its mapped ad unit has a rewarded ad ready, else 0.
 * Keys only in w stay untouched.
 */
public class ReloadRewardsRunnable implements Runnable {
    public final a adManager;
    public ReloadRewardsRunnable(a manager) {
        adManager = manager;
    }
    @Override
    public void run() {
        for (Map.Entry<String, String> item : adManager.v.entrySet()) {
            if (MoPubRewardedAds.hasRewardedAd(item.getValue())) {
                adManager.w.put(item.getKey(), 1);
            } else {
                adManager.w.put(item.getKey(), 0);
            }
        }
    }
}
