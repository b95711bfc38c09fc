/*
 * Shows the MoPub interstitial stored under adUnitId if it is ready, otherwise the
 * adMobInterstitial when one is set. An absent entry for adUnitId shows nothing, and any exception
 * is printed and swallowed.
 */
package app.ads.tasks;

import com.mopub.mobileads.MoPubInterstitial;

public class ShowInterstitialRunnable implements Runnable {

    public final com.facebook.m.t.s.a adManager;
    public final String adUnitId;

    public ShowInterstitialRunnable(com.facebook.m.t.s.a adManager, String adUnitId) {
        this.adManager = adManager;
        this.adUnitId = adUnitId;
    }

    @Override
    public void run() {
        try {
            MoPubInterstitial interstitialAd = adManager.interstitials.get(adUnitId);
            if (null != interstitialAd) {
                // A ready ad is recorded in interstitialReloadTarget and pendingInterstitial, with
                // time interstitialRetryTime, before show(). Its interstitialReady entry then
                // resets to 0.
                if (interstitialAd.isReady()) {
                    // showLoadingView and setInterstitialFetching(false) run before show() on both
                    // paths, so the loading view is up when the ad opens.
                    com.facebook.m.t.s.a.showLoadingView(adManager);
                    adManager.interstitialReloadTarget = interstitialAd;
                    // pendingInterstitial is cleared again by InterstitialListener when this ad is
                    // shown or dismissed, while interstitialReloadTarget keeps the reference.
                    adManager.pendingInterstitial = interstitialAd;
                    adManager.interstitialRetryTime = System.currentTimeMillis();
                    com.facebook.m.t.s.a.setInterstitialFetching(adManager, false);
                    interstitialAd.show();
                    // interstitialReady may be null, and then no readiness entry is reset.
                    if (null != adManager.interstitialReady) {
                        adManager.interstitialReady.put(adUnitId, 0);
                    }
                } else if (null != adManager.adMobInterstitial){
                    com.facebook.m.t.s.a.showLoadingView(adManager);
                    com.facebook.m.t.s.a.setInterstitialFetching(adManager, false);
                    adManager.adMobInterstitial.show();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
