/*
 * Routes banner events to a_2. A load goes to an owner method with the unit, and a failure with
 * the unit id and message; a click goes to a static method. Display, hide, reward and completion
 * are ignored.
 */
package app.billing;

import com.facebook.m.t.s.a_2;

import app.ads.mediation.AdCallback;
import app.ads.mediation.AdInfo;
import app.ads.mediation.FlowMessage;

// Banner events of the batches a_2.showBanners starts: loaded (67), failed (70), clicked (73).
public final class SessionListener implements AdCallback {
    public final a_2 owner;

    public SessionListener(a_2 owner) {
        this.owner = owner;
    }

    @Override
    public void onAdLoaded(AdInfo adInfo) {
        owner.scheduleWithListener(adInfo);
    }

    @Override
    public void onAdLoadFailed(String adUnitKey, FlowMessage message) {
        // When AdBatch drives this listener, it runs only once every banner in the batch is in
        // state 3.
        owner.scheduleWithCallback(adUnitKey, message);
    }

    @Override
    public void onAdClicked(AdInfo adInfo) {
        a_2.postBannerClick();
    }

    @Override
    public void onAdDisplayed(AdInfo adInfo) {}

    @Override
    public void onAdDisplayFailed(AdInfo adInfo, FlowMessage message) {}

    @Override
    public void onAdHidden(AdInfo adInfo) {}

    @Override
    public void onAdRewarded(AdInfo adInfo) {}

    @Override
    public void onAdCompleted(AdInfo adInfo) {}
}
