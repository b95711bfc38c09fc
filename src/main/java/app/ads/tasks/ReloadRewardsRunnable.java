package app.ads.tasks;

import com.mopub.mobileads.MoPubRewardedAds;

import com.facebook.m.t.s.a;

import java.util.Map;

/**
 * Rebuilds rewardReady from rewardPlacements: each key of rewardPlacements gets 1 when its mapped
 * ad unit has a rewarded ad ready, else 0. Keys only in rewardReady stay untouched.
 */
public class ReloadRewardsRunnable implements Runnable {
    public final a adManager;
    public ReloadRewardsRunnable(a manager) {
        adManager = manager;
    }
    @Override
    public void run() {
        for (Map.Entry<String, String> item : adManager.rewardPlacements.entrySet()) {
            if (MoPubRewardedAds.hasRewardedAd(item.getValue())) {
                adManager.rewardReady.put(item.getKey(), 1);
            } else {
                adManager.rewardReady.put(item.getKey(), 0);
            }
        }
    }
}
