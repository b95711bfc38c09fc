/*
 * Forwards four of the chain's events to a_2. Display and click go to the fetcher instance with
 * the unit id; hide and load failure go to static methods. Load, display failure, reward and
 * completion are ignored.
 */
package app.billing;

import com.facebook.m.t.s.a_2;

import app.ads.mediation.AdCallback;
import app.ads.mediation.AdInfo;
import app.ads.mediation.FlowMessage;

// Interstitial events of the B-test chain (AdLoadManager.loadBannerAds), as EventLogger sends those of the A chain.
public final class AnalyticsListener implements AdCallback {
    public final a_2 fetcher;

    public AnalyticsListener(a_2 fetcher) {
        this.fetcher = fetcher;
    }

    @Override
    public void onAdDisplayed(AdInfo adInfo) {
        fetcher.onSessionStart(adInfo.adUnitKey);
    }

    @Override
    public void onAdClicked(AdInfo adInfo) {
        fetcher.onSessionEvent(adInfo.adUnitKey);
    }

    @Override
    public void onAdHidden(AdInfo adInfo) {
        a_2.postHideAd();
    }

    @Override
    public void onAdLoadFailed(String adUnitKey, FlowMessage message) {
        // Only the failed unit's id is passed on; the FlowMessage is dropped.
        a_2.runLogAsync(adUnitKey);
    }

    @Override
    public void onAdLoaded(AdInfo adInfo) {}

    @Override
    public void onAdDisplayFailed(AdInfo adInfo, FlowMessage message) {}

    @Override
    public void onAdRewarded(AdInfo adInfo) {}

    @Override
    public void onAdCompleted(AdInfo adInfo) {}
}
