// Stand-in for Google Mobile Ads (com.google.android.gms.ads): not the real SDK.
package com.google.android.gms.ads;

import android.app.Activity;

/** The common part of the full-screen ad stand-ins: show answers showed, impression, (click), paid, (reward), dismissed. */
public abstract class FullScreenAd {
    private final String adUnitId;
    private final ResponseInfo responseInfo = new ResponseInfo();
    private FullScreenContentCallback contentCallback;
    private OnPaidEventListener paidListener;

    protected FullScreenAd(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public String getAdUnitId() {
        return adUnitId;
    }

    public ResponseInfo getResponseInfo() {
        return responseInfo;
    }

    public void setFullScreenContentCallback(FullScreenContentCallback callback) {
        this.contentCallback = callback;
    }

    public void setOnPaidEventListener(OnPaidEventListener listener) {
        this.paidListener = listener;
    }

    /**
     * Ignores the activity and replays every event on each call; onAdFailedToShowFullScreenContent
     * never comes, even for a repeat show the SDK refuses.
     */
    protected final void present(Activity activity, OnUserEarnedRewardListener rewardListener) {
        MobileAds.post(() -> {
            FullScreenContentCallback callback = contentCallback;
            if (callback != null) {
                callback.onAdShowedFullScreenContent();
                callback.onAdImpression();
                if (MobileAds.clicked) callback.onAdClicked();
            }
            if (paidListener != null) paidListener.onPaidEvent(MobileAds.paidValue());
            if (rewardListener != null && !MobileAds.closedEarly) rewardListener.onUserEarnedReward(new com.google.android.gms.ads.rewarded.RewardItem());
            if (callback != null) callback.onAdDismissedFullScreenContent();
        });
    }

    /**
     * No network: the answer rests only on MobileAds.noFill.
     */
    protected static <T> void answerLoad(AdLoadCallback<T> callback, T ad) {
        MobileAds.post(() -> {
            if (MobileAds.noFill) callback.onAdFailedToLoad(MobileAds.noFillError());
            else callback.onAdLoaded(ad);
        });
    }
}
