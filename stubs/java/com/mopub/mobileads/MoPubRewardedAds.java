// Stand-in for the MoPub SDK (MoPubRewardedAds): a plain stand-in, not the vendor's code. load/show answer the listener on the main thread.
package com.mopub.mobileads;

import android.os.Handler;
import android.os.Looper;

import com.mopub.common.MoPubReward;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

public class MoPubRewardedAds {
    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    private static final Set<String> LOADED = new HashSet<>();
    private static MoPubRewardedAdListener listener;

    public static void setRewardedAdListener(MoPubRewardedAdListener rewardedAdListener) { listener = rewardedAdListener; }

    public static boolean hasRewardedAd(String adUnitId) { return LOADED.contains(adUnitId); }

    public static void loadRewardedAd(String adUnitId) {
        // Every load succeeds here on the next main-loop turn, while the MoPub SDK fetches over
        // the network and can answer onRewardedAdLoadFailure.
        MAIN.post(() -> {
            LOADED.add(adUnitId);
            if (listener != null) listener.onRewardedAdLoadSuccess(adUnitId);
        });
    }

    public static void showRewardedAd(String adUnitId) {
        MAIN.post(() -> {
            if (listener == null) return;
            if (!LOADED.remove(adUnitId)) {
                listener.onRewardedAdShowError(adUnitId, MoPubErrorCode.NO_FILL);
                return;
            }
            listener.onRewardedAdStarted(adUnitId);
            listener.onRewardedAdCompleted(Collections.singleton(adUnitId), new MoPubReward());
            listener.onRewardedAdClosed(adUnitId);
        });
    }
}
