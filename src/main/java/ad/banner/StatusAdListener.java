package ad.banner;

import android.os.CountDownTimer;

import adapter.BaseAdAdapter;

public final class StatusAdListener implements AdapterListener {
    public final WaterfallAdManager manager;

    public StatusAdListener(WaterfallAdManager waterfallAdManager) {
        this.manager = waterfallAdManager;
    }

    @Override // ad.banner.AdapterListener
    public final void onLoadFailed(BaseAdAdapter adUnit, String error) {
        this.manager.onLoadError(adUnit, error);
        CountDownTimer timeoutTimer = (CountDownTimer) this.manager.loadTimers.get(adUnit);
        if (timeoutTimer != null) {
            timeoutTimer.cancel();
            this.manager.loadTimers.remove(adUnit);
        }
    }

    @Override // ad.banner.AdapterListener
    public final void onShown(BaseAdAdapter adUnit) {
        adUnit.status = 4;
    }

    @Override // ad.banner.AdapterListener
    public final void onClicked(BaseAdAdapter adUnit) {
    }

    @Override // ad.banner.AdapterListener
    public final void onCompleted() {
    }

    @Override // ad.banner.AdapterListener
    public final void onShowFailed(BaseAdAdapter adUnit, String error) {
        adUnit.status = 0;
    }

    @Override // ad.banner.AdapterListener
    public final void onDestroyed(BaseAdAdapter adUnit) {
        adUnit.status = 0;
    }

    @Override // ad.banner.AdapterListener
    public final void onPaused(BaseAdAdapter adUnit) {
        adUnit.status = 5;
    }

    @Override // ad.banner.AdapterListener
    public final void onHidden(BaseAdAdapter adUnit) {
    }

    @Override // ad.banner.AdapterListener
    public final void onExpired(BaseAdAdapter adUnit) {
        this.manager.onAdLoadStopped(adUnit);
        CountDownTimer timeoutTimer = (CountDownTimer) this.manager.loadTimers.get(adUnit);
        if (timeoutTimer != null) {
            timeoutTimer.cancel();
            this.manager.loadTimers.remove(adUnit);
        }
    }
}
