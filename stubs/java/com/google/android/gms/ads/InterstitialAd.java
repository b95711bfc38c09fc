// Stand-in for Google Mobile Ads (com.google.android.gms.ads): not the real SDK. The older interstitial class.
package com.google.android.gms.ads;

import android.content.Context;

/** loadAd answers its AdListener (loaded, or "no fill" as code 3); show answers opened then closed. */
public final class InterstitialAd {
    private AdListener adListener;
    private boolean loading;
    private boolean loaded;

    public InterstitialAd(Context context) {
    }

    public void setAdUnitId(String adUnitId) {
    }

    public void setAdListener(AdListener adListener) {
        this.adListener = adListener;
    }

    public boolean isLoading() {
        return loading;
    }

    public boolean isLoaded() {
        return loaded;
    }

    public void loadAd(AdRequest request) {
        loading = true;
        MobileAds.post(() -> {
            loading = false;
            if (adListener == null) return;
            if (MobileAds.noFill) {
                adListener.onAdFailedToLoad(3);
            } else {
                loaded = true;
                adListener.onAdLoaded();
            }
        });
    }

    public void show() {
        MobileAds.post(() -> {
            if (!loaded || adListener == null) return;
            loaded = false;
            adListener.onAdOpened();
            adListener.onAdClosed();
        });
    }
}
