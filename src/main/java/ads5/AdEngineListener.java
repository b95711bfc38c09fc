/*
 * Relays the events of the engine it is handed to, one to one, to the owning AdInfo: load, load
 * failure with the FlowMessage, display, display failure, click and hide. The owner is fixed at
 * construction.
 */
package ads5;

import app.ads.mediation.AdCallback;
import app.ads.mediation.AdInfo;
import app.ads.mediation.FlowMessage;

/** Relays the events of an ad engine (a waterfall, or the keep-one banner view) to the ad unit that owns it. */
public final class AdEngineListener implements AdCallback {
    public final AdInfo owner;

    public AdEngineListener(AdInfo owner) {
        this.owner = owner;
    }

    @Override
    public void onAdLoaded(AdInfo adInfo) {
        owner.notifyLoaded();
    }

    @Override
    public void onAdLoadFailed(String adUnitKey, FlowMessage message) {
        // The adUnitKey argument is dropped; only the message reaches the owner.
        owner.onFlowFailed(message);
    }

    @Override
    public void onAdDisplayed(AdInfo adInfo) {
        owner.notifyAdShown();
    }

    @Override
    public void onAdDisplayFailed(AdInfo adInfo, FlowMessage message) {
        owner.notifyShowFailed(message);
    }

    @Override
    public void onAdClicked(AdInfo adInfo) {
        owner.notifyAdClicked();
    }

    @Override
    public void onAdHidden(AdInfo adInfo) {
        owner.notifyAdClosed();
    }

    /**
     * Reward and completion events stop here and reach nothing on the owner.
     */
    @Override
    public void onAdRewarded(AdInfo adInfo) {
    }

    @Override
    public void onAdCompleted(AdInfo adInfo) {
    }
}
