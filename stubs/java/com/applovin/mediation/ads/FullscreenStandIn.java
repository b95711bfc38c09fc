// Stand-in for the AppLovin MAX SDK (shared body of MaxInterstitialAd / MaxRewardedAd): a plain stand-in, not the vendor's code.
// Loads and shows by calling the listeners the code gave it, on the main thread: fill unless
// AppLovinSdk.standInNoFill is set; on show, displayed, a paid event of AppLovinSdk.standInRevenue, hidden.
package com.applovin.mediation.ads;

import android.os.Handler;
import android.os.Looper;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdFormat;
import com.applovin.mediation.MaxAdListener;
import com.applovin.mediation.MaxAdRevenueListener;
import com.applovin.mediation.MaxError;
import com.applovin.sdk.AppLovinSdk;

abstract class FullscreenStandIn {
    static final Handler MAIN = new Handler(Looper.getMainLooper());
    private final String adUnitId;
    private final MaxAdFormat format;
    MaxAdListener listener;
    private MaxAdRevenueListener revenueListener;
    private boolean ready;

    FullscreenStandIn(String adUnitId, MaxAdFormat format) {
        this.adUnitId = adUnitId;
        this.format = format;
    }

    public String getAdUnitId() { return adUnitId; }

    public void setListener(MaxAdListener listener) { this.listener = listener; }

    public void setRevenueListener(MaxAdRevenueListener listener) { this.revenueListener = listener; }

    /**
     * Extra parameters are dropped here; the SDK keeps them for its ad requests.
     */
    public void setExtraParameter(String key, String value) {
    }

    public void setLocalExtraParameter(String key, Object value) {
    }

    public boolean isReady() { return ready; }

    public void loadAd() {
        MAIN.post(() -> {
            // With no listener the load is dropped and ready stays false, while the SDK loads
            // whether or not a listener is set.
            if (listener == null) return;
            if (AppLovinSdk.standInNoFill) {
                listener.onAdLoadFailed(adUnitId, new MaxError(204, "No Fill"));
            } else {
                ready = true;
                listener.onAdLoaded(new MaxAd(adUnitId, format, AppLovinSdk.standInRevenue, null));
            }
        });
    }

    public void showAd(String placement, String customData) {
        MAIN.post(() -> {
            MaxAd ad = new MaxAd(adUnitId, format, AppLovinSdk.standInRevenue, placement);
            if (!ready) {
                if (listener != null) listener.onAdDisplayFailed(ad, new MaxError(-24, "Ad not ready"));
                return;
            }
            ready = false;
            if (listener != null) listener.onAdDisplayed(ad);
            if (revenueListener != null) revenueListener.onAdRevenuePaid(ad);
            onShown(ad);
            // Hidden follows at once in the same main-thread task; with the SDK it comes only when
            // the user closes the ad.
            if (listener != null) listener.onAdHidden(ad);
        });
    }

    void onShown(MaxAd ad) {
    }

    public void destroy() {
        ready = false;
        listener = null;
        revenueListener = null;
    }
}
