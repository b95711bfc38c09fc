package app.ads.tasks;

import com.calratec.sdk.utils.LogUtil;
import com.google.android.gms.ads.AdListener;

import com.facebook.m.t.s.a;

public class AdMobListener extends AdListener {
    public final a adManager;
    public AdMobListener(a manager) {
        adManager = manager;
    }
    @Override
    public void onAdOpened() {
        LogUtil.logDebug("admob interstitial ad opened");
        // loadingTimeoutMs is the timeout the loop thread measures against loadingShowTime. Opening
        // the ad sets it to 30000 ms.
        adManager.loadingTimeoutMs = 30000;
        a.notifyShowAd(adManager);

    }
    @Override
    public void onAdClosed() {
        LogUtil.logDebug("admob interstitial ad closed");
        // Close stamps dismissTime and interstitialShowTime with the current time and clears
        // adMobInterstitial. With it null, the loop thread
        // builds a fresh InterstitialAd on its next pass.
        adManager.dismissTime = System.currentTimeMillis();
        adManager.interstitialShowTime = System.currentTimeMillis();
        adManager.adMobInterstitial = null;
        a.notifyHideAd(adManager);
    }
    @Override
    public void onAdFailedToLoad(int errorCode) {
        LogUtil.logDebug("admob interstitial ad load failed");
        a.notifyFetchFailed(adManager);
    }
    @Override
    public void onAdLoaded() {
        LogUtil.logDebug("admob interstitial ad loaded");
        a.notifyFetchSuccess(adManager);
    }
    @Override
    public void onAdLeftApplication() {
        LogUtil.logDebug("admob interstitial ad leftapp");
    }
}
