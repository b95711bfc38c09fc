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
    public final void onLoadFailed(BaseAdAdapter adUnit, String error) {
        TaskExecutor.INSTANCE.postToMainThread(() -> {
            this.manager.onAdLoadFailed(adUnit, error);
            CountDownTimer timeoutTimer = (CountDownTimer) this.manager.loadTimers.get(adUnit);
            if (timeoutTimer != null) {
                timeoutTimer.cancel();
                this.manager.loadTimers.remove(adUnit);
            }
        }, 0L);
    }

    @Override // ad.banner.AdapterListener
    public final void onShown(BaseAdAdapter adUnit) {
        TaskExecutor.INSTANCE.postToMainThread(() -> {
            this.manager.onTrackingReset();
            this.manager.notifyAdShown();
        }, 0L);
    }

    @Override // ad.banner.AdapterListener
    public final void onClicked(BaseAdAdapter adUnit) {
        TaskExecutor.INSTANCE.postToMainThread(() -> this.manager.scheduleShow(adUnit), 0L);
    }

    @Override // ad.banner.AdapterListener
    public final void onCompleted() {
        TaskExecutor.INSTANCE.postToMainThread(() -> this.manager.notifyAdCompleted(), 0L);
    }

    @Override // ad.banner.AdapterListener
    public final void onShowFailed(BaseAdAdapter adUnit, String error) {
        TaskExecutor.INSTANCE.postToMainThread(() -> {
            this.manager.onLoadFailed(adUnit, error);
            this.manager.sendFlowMessage(new FlowMessage(101, error));
        }, 0L);
    }

    @Override // ad.banner.AdapterListener
    public final void onDestroyed(BaseAdAdapter adUnit) {
        TaskExecutor.INSTANCE.postToMainThread(() -> {
            this.manager.onAdClicked(adUnit);
            BaseAdAdapter currentAdapter = this.manager.currentAd;
            if (currentAdapter != null) {
                currentAdapter.onDestroy();
            }
            this.manager.currentAd = null;
            this.manager.notifyAdDestroyed();
        }, 0L);
    }

    @Override // ad.banner.AdapterListener
    public final void onPaused(BaseAdAdapter adUnit) {
        TaskExecutor.INSTANCE.postToMainThread(() -> this.manager.notifyAdPaused(), 0L);
    }

    @Override // ad.banner.AdapterListener
    public final void onHidden(BaseAdAdapter adUnit) {
        TaskExecutor.INSTANCE.postToMainThread(() -> {
            this.manager.onAdShown(adUnit);
            this.manager.notifyAdHidden();
        }, 0L);
    }

    @Override // ad.banner.AdapterListener
    public final void onExpired(BaseAdAdapter adUnit) {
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
