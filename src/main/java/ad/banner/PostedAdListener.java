/*
 * Forwards adapter callbacks to a WaterfallAdManager. Each callback is wrapped in a task posted to
 * the main thread with no delay, so the manager methods and the loadTimers map are used from that
 * thread rather than the caller's. No adapter status fields are changed here. Load results go to
 * the manager's onAdLoadFailed and onAdLoaded, and then cancel and remove the unit's pending
 * timeout.
 */
package ad.banner;

import android.os.CountDownTimer;

import adapter.BaseAdAdapter;

import app.ads.mediation.FlowMessage;

import com.zalneren.sdk.utils.TaskExecutor;

public final class PostedAdListener implements AdapterListener {
    public final WaterfallAdManager manager;

    public PostedAdListener(WaterfallAdManager waterfallAdManager) {
        this.manager = waterfallAdManager;
    }

    @Override // ad.banner.AdapterListener
    public final void onAdLoadFailed(BaseAdAdapter adUnit, String error) {
        // The lambda captures adUnit and error, so the values are fixed when the callback arrives
        // even though the work runs later.
        TaskExecutor.INSTANCE.postToMainThread(() -> {
            this.manager.onAdLoadFailed(adUnit, error);
            // The lookup runs inside the posted task. If the timeout fired before this task ran,
            // it has already removed itself, and the lookup returns null.
            CountDownTimer timeoutTimer = (CountDownTimer) this.manager.loadTimers.get(adUnit);
            if (timeoutTimer != null) {
                timeoutTimer.cancel();
                this.manager.loadTimers.remove(adUnit);
            }
        }, 0L);
    }

    @Override // ad.banner.AdapterListener
    public final void onAdShown(BaseAdAdapter adUnit) {
        // adUnit is unused here. Only tracking is reset and listeners are notified, in that order.
        TaskExecutor.INSTANCE.postToMainThread(() -> {
            this.manager.onTrackingReset();
            this.manager.notifyAdShown();
        }, 0L);
    }

    @Override // ad.banner.AdapterListener
    public final void onAdImpression(BaseAdAdapter adUnit) {
        // scheduleShow runs on the main thread with the captured unit.
        TaskExecutor.INSTANCE.postToMainThread(() -> this.manager.scheduleShow(adUnit), 0L);
    }

    @Override // ad.banner.AdapterListener
    public final void onRewarded() {
        // Only forwards the reward notification to the manager.
        TaskExecutor.INSTANCE.postToMainThread(() -> this.manager.notifyAdRewarded(), 0L);
    }

    @Override // ad.banner.AdapterListener
    public final void onAdShowFailed(BaseAdAdapter adUnit, String error) {
        // The show error goes through onLoadFailed before listeners get a FlowMessage with code
        // 101.
        TaskExecutor.INSTANCE.postToMainThread(() -> {
            this.manager.onLoadFailed(adUnit, error);
            this.manager.notifyShowFailed(new FlowMessage(101, error));
        }, 0L);
    }

    @Override // ad.banner.AdapterListener
    public final void onAdClosed(BaseAdAdapter adUnit) {
        // The manager's onAdClicked runs first. The current ad is then destroyed and cleared
        // before notifyAdClosed.
        TaskExecutor.INSTANCE.postToMainThread(() -> {
            this.manager.onAdClicked(adUnit);
            BaseAdAdapter currentAdapter = this.manager.currentAd;
            if (currentAdapter != null) {
                currentAdapter.onDestroy();
            }
            this.manager.currentAd = null;
            this.manager.notifyAdClosed();
        }, 0L);
    }

    @Override // ad.banner.AdapterListener
    public final void onAdExpired(BaseAdAdapter adUnit) {
        // Only notifies. Unlike the other listeners, it does not set the expired status.
        TaskExecutor.INSTANCE.postToMainThread(() -> this.manager.notifyAdExpired(), 0L);
    }

    @Override // ad.banner.AdapterListener
    public final void onAdClicked(BaseAdAdapter adUnit) {
        TaskExecutor.INSTANCE.postToMainThread(() -> {
            // The manager's onAdShown precedes the click notification, matching the synchronous
            // listener.
            this.manager.onAdShown(adUnit);
            this.manager.notifyAdClicked();
        }, 0L);
    }

    @Override // ad.banner.AdapterListener
    public final void onAdLoaded(BaseAdAdapter adUnit) {
        // The manager's onAdLoaded handles the unit, and then its timeout is cancelled so it
        // cannot later report a failure.
        TaskExecutor.INSTANCE.postToMainThread(() -> {
            this.manager.onAdLoaded(adUnit);
            CountDownTimer timeoutTimer = (CountDownTimer) this.manager.loadTimers.get(adUnit);
            if (timeoutTimer != null) {
                timeoutTimer.cancel();
                this.manager.loadTimers.remove(adUnit);
            }
        }, 0L);
    }
}
