/*
 * Passes rewarded-ad events to owner. Display and hide go to instance methods, a reward sets
 * owner.adEnabled, and click and load failure go to static a_2 methods; the other events are
 * ignored.
 */
package app.billing;

import com.facebook.m.t.s.a_2;

import ads.rewarded.AdLoader;
import app.ads.mediation.AdCallback;
import app.ads.mediation.AdInfo;
import app.ads.mediation.FlowMessage;

// Rewarded events of the chain AdLoadManager.loadInterstitialAds fills: opened, reward earned, closed (10 or 11).
public class EventReporter implements AdCallback {
    public final a_2 owner;

    public EventReporter(a_2 owner) {
        this.owner = owner;
    }

    @Override
    public void onAdDisplayed(AdInfo adInfo) {
        owner.onRewardedOpened(adInfo.adUnitKey);
    }

    @Override
    public void onAdRewarded(AdInfo adInfo) {
        // This class only sets the flag; nothing in it clears it.
        owner.adEnabled = true;
    }

    @Override
    public void onAdHidden(AdInfo adInfo) {
        // Casts every hidden unit to AdLoader; any other AdInfo throws ClassCastException.
        owner.onRewardedClosed(((AdLoader) adInfo).placement);
    }

    @Override
    public void onAdClicked(AdInfo adInfo) {
        a_2.postAdClicked();
    }

    @Override
    public void onAdLoadFailed(String adUnitKey, FlowMessage message) {
        a_2.runLogAsync(adUnitKey);
    }

    @Override
    public void onAdLoaded(AdInfo adInfo) {}

    @Override
    public void onAdDisplayFailed(AdInfo adInfo, FlowMessage message) {}

    @Override
    public void onAdCompleted(AdInfo adInfo) {}
}
