/*
 * Maps each AdCallback event of the waterfall onto the matching notify method of the AdSession, so
 * the session reports the waterfall's results as its own.
 */
package ads.rewarded;

import app.ads.mediation.AdCallback;
import app.ads.mediation.AdInfo;
import app.ads.mediation.FlowMessage;

/** Passes the events of an AdSession's waterfall (AdController) on as the session's own. */
public final class SessionListener implements AdCallback {
    public final AdSession session;

    public SessionListener(AdSession session) {
        this.session = session;
    }

    @Override
    public void onAdLoaded(AdInfo adInfo) {
        session.notifyLoaded();
    }

    @Override
    public void onAdLoadFailed(String adUnitKey, FlowMessage message) {
        // A load failure goes through onFlowFailed instead of a notify method, with the message
        // unchanged and the unit key dropped.
        session.onFlowFailed(message);
    }

    @Override
    public void onAdDisplayed(AdInfo adInfo) {
        session.notifyAdShown();
    }

    @Override
    public void onAdDisplayFailed(AdInfo adInfo, FlowMessage message) {
        session.notifyShowFailed(message);
    }

    @Override
    public void onAdClicked(AdInfo adInfo) {
        session.notifyAdClicked();
    }

    @Override
    public void onAdHidden(AdInfo adInfo) {
        session.notifyAdClosed();
    }

    @Override
    public void onAdRewarded(AdInfo adInfo) {
        session.notifyAdRewarded();
    }

    /**
     * Completion has no session counterpart and is ignored; the reward arrives through
     * onAdRewarded.
     */
    @Override
    public void onAdCompleted(AdInfo adInfo) {
    }
}
