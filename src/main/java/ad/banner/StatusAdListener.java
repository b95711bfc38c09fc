/*
 * Keeps only adapter status codes and load results in step with a WaterfallAdManager, and ignores
 * impressions, rewards and clicks. Load failures go to onLoadError and loads go to
 * onAdLoadStopped. Each then cancels and removes the unit's timeout in loadTimers so it cannot
 * fire later. Everything runs synchronously on the calling thread.
 */
package ad.banner;

import android.os.CountDownTimer;

import adapter.BaseAdAdapter;

public final class StatusAdListener implements AdapterListener {
    public final WaterfallAdManager manager;

    public StatusAdListener(WaterfallAdManager waterfallAdManager) {
        this.manager = waterfallAdManager;
    }

    @Override // ad.banner.AdapterListener
    public final void onAdLoadFailed(BaseAdAdapter adUnit, String error) {
        // Failures take the manager's onLoadError path, not onAdLoadFailed as in the other
        // listeners.
        this.manager.onLoadError(adUnit, error);
        CountDownTimer timeoutTimer = (CountDownTimer) this.manager.loadTimers.get(adUnit);
        if (timeoutTimer != null) {
            timeoutTimer.cancel();
            this.manager.loadTimers.remove(adUnit);
        }
    }

    @Override // ad.banner.AdapterListener
    public final void onAdShown(BaseAdAdapter adUnit) {
        // Shown sets status 4. Show failure and close reset it to 0, and expiry sets 5.
        adUnit.status = 4;
    }

    @Override // ad.banner.AdapterListener
    public final void onAdImpression(BaseAdAdapter adUnit) {
    }

    @Override // ad.banner.AdapterListener
    public final void onRewarded() {
    }

    @Override // ad.banner.AdapterListener
    public final void onAdShowFailed(BaseAdAdapter adUnit, String error) {
        adUnit.status = 0;
    }

    @Override // ad.banner.AdapterListener
    public final void onAdClosed(BaseAdAdapter adUnit) {
        adUnit.status = 0;
    }

    @Override // ad.banner.AdapterListener
    public final void onAdExpired(BaseAdAdapter adUnit) {
        adUnit.status = 5;
    }

    @Override // ad.banner.AdapterListener
    public final void onAdClicked(BaseAdAdapter adUnit) {
    }

    @Override // ad.banner.AdapterListener
    public final void onAdLoaded(BaseAdAdapter adUnit) {
        // A successful load is passed to onAdLoadStopped before the timeout is cancelled.
        this.manager.onAdLoadStopped(adUnit);
        CountDownTimer timeoutTimer = (CountDownTimer) this.manager.loadTimers.get(adUnit);
        // A null entry means the timeout already fired and removed itself.
        if (timeoutTimer != null) {
            timeoutTimer.cancel();
            this.manager.loadTimers.remove(adUnit);
        }
    }
}
