/*
 * Receives load and show events of the rotator's banner slots and acts on the shared BannerRotator
 * state. A load resets the failure level and moves the rotator's next index past the loaded slot,
 * and the first success starts the rotation and its refresh timer. Failures raise the level and
 * post a recheck on the handler thread; display-failure and click events are only forwarded.
 */
package ad.banner;

import com.zalneren.sdk.utils.TaskExecutor;

import app.ads.mediation.AdCallback;
import app.ads.mediation.AdInfo;
import app.ads.mediation.FlowMessage;

/** Load events of the rotator's slots: show the first banner, preload the other slot, back off on failure. */
public final class AdLoadListener implements AdCallback {
    public final BannerRotator rotator;

    public AdLoadListener(BannerRotator rotator) {
        this.rotator = rotator;
    }

    @Override
    public void onAdLoaded(AdInfo adInfo) {
        // A success resets the failure count that onAdLoadFailed raises.
        rotator.level = 0;
        int loaded = rotator.ads.indexOf(adInfo);
        // The next slot to fill is the one after the loaded one, wrapping around: with two slots,
        // a load of slot 1 sets index to 0. An ad not in the list leaves index as it was.
        if (loaded >= 0) rotator.index = (loaded + 1) % rotator.ads.size();
        if (rotator.listener != null) rotator.listener.onAdLoaded(adInfo);
        // A currentIndex of -1 means no banner is shown yet, so the first load is shown at once
        // and starts the refresh schedule; later loads wait for the refresh.
        if (-1 == rotator.currentIndex) {
            rotator.rotate();
            rotator.scheduleRefresh(rotator.lastValue);
        }
    }

    @Override
    public void onAdLoadFailed(String adUnitKey, FlowMessage message) {
        rotator.level++;
        // Failures reach the outer listener only while nothing is shown, so a failed preload
        // behind a visible banner is not reported.
        if (-1 == rotator.currentIndex && rotator.listener != null) rotator.listener.onAdLoadFailed(adUnitKey, message);
        TaskExecutor.INSTANCE.postToHandlerThread(rotator::checkLoaded, BannerRotator.getInterval(rotator));
    }

    @Override
    public void onAdDisplayed(AdInfo adInfo) {
    }

    @Override
    public void onAdDisplayFailed(AdInfo adInfo, FlowMessage message) {
        if (rotator.listener != null) rotator.listener.onAdDisplayFailed(adInfo, message);
    }

    @Override
    public void onAdClicked(AdInfo adInfo) {
        if (rotator.listener != null) rotator.listener.onAdClicked(adInfo);
    }

    @Override
    public void onAdHidden(AdInfo adInfo) {
    }

    @Override
    public void onAdRewarded(AdInfo adInfo) {
    }

    @Override
    public void onAdCompleted(AdInfo adInfo) {
    }
}
