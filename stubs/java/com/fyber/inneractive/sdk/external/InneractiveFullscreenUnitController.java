// Stand-in for DT Exchange / Fyber Marketplace (com.fyber.inneractive.sdk): not the real SDK.
package com.fyber.inneractive.sdk.external;

import android.app.Activity;

/** show reports impression, (reward) and dismiss. */
public class InneractiveFullscreenUnitController extends InneractiveUnitController<InneractiveFullscreenAdEventsListener> {
    private InneractiveFullScreenAdRewardedListener rewardedListener;

    /**
     * Ignored here.
     */
    public void addContentController(InneractiveFullscreenVideoContentController controller) {
    }

    public void setRewardedListener(InneractiveFullScreenAdRewardedListener listener) {
        this.rewardedListener = listener;
    }

    /**
     * Ignores the activity and shows nothing; impression, reward and dismissal all arrive in one
     * posted task.
     */
    public void show(Activity activity) {
        InneractiveAdManager.post(() -> {
            InneractiveFullscreenAdEventsListener listener = eventsListener;
            if (spot != null) spot.ready = false;
            if (listener != null) {
                listener.onAdImpression(spot);
                if (listener instanceof InneractiveFullscreenAdEventsListenerWithImpressionData) {
                    ((InneractiveFullscreenAdEventsListenerWithImpressionData) listener).onAdImpression(spot, new ImpressionData());
                }
            }
            if (rewardedListener != null) rewardedListener.onAdRewarded(spot);
            if (listener != null) listener.onAdDismissed(spot);
        });
    }
}
