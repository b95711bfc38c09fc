/*
 * Receives lifecycle callbacks for MAX-backed ad units and turns them into calls on a
 * WaterfallAdManager, setting each adapter's status field as it goes. Load results also cancel the
 * unit's timer in the manager's loadTimers map and remove it, so a pending timeout cannot report a
 * second result. When MJSDK enables ad health, load failures and successes post a report to the
 * handler thread, built from the waterfall of the adapter's MaxAd or MaxError. A test report is
 * posted on every successful load, whatever that flag says. Load callbacks and report methods cast
 * the adapter to MaxAdapterBase.
 */
package ad.banner;

import android.os.CountDownTimer;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdWaterfallInfo;
import com.applovin.mediation.MaxError;
import com.calratec.sdk.base.MJSDK;
import com.zalneren.sdk.utils.TaskExecutor;

import ads3.MaxAdapterBase;

import adapter.BaseAdAdapter;

import app.ads.mediation.FlowMessage;

public final class AdHealthListener implements AdapterListener {
    /**
     * Manager whose loadTimers map, currentAd field and notify methods every callback here works
     * through.
     */
    public final WaterfallAdManager manager;

    public AdHealthListener(WaterfallAdManager waterfallAdManager) {
        this.manager = waterfallAdManager;
    }

    /**
     * The health report is posted before the manager hears of the failure. It runs later on
     * another thread and reads the adapter's maxAd and error fields at that time.
     */
    @Override // ad.banner.AdapterListener
    public final void onAdLoadFailed(BaseAdAdapter adUnit, String error) {
        if (MJSDK.getIsUseAdHealth()) {
            TaskExecutor.INSTANCE.postToHandlerThread(() -> AdHealthListener.this.reportHealthFailure(adUnit), 0L);
        }
        // The cast throws ClassCastException for any adapter that is not a MaxAdapterBase.
        this.manager.onAdLoadFinished((MaxAdapterBase) adUnit, error);
        // A null lookup means no timeout was registered, or it already fired and removed itself.
        CountDownTimer timeoutTimer = (CountDownTimer) this.manager.loadTimers.get(adUnit);
        if (timeoutTimer != null) {
            // Cancelling stops the timeout's onFinish from reporting a second failure for a unit
            // that has already finished.
            timeoutTimer.cancel();
            this.manager.loadTimers.remove(adUnit);
        }
    }

    @Override // ad.banner.AdapterListener
    public final void onAdShown(BaseAdAdapter adUnit) {
        // Status 4 is set before the manager resets tracking and notifies, so anything reading the
        // status during notifyAdShown sees the new value.
        adUnit.status = 4;
        this.manager.onTrackingReset();
        this.manager.notifyAdShown();
    }

    @Override // ad.banner.AdapterListener
    public final void onAdImpression(BaseAdAdapter adUnit) {
        // An impression hands the unit to the manager's scheduleShow and changes no status.
        this.manager.scheduleShow(adUnit);
    }

    @Override // ad.banner.AdapterListener
    public final void onRewarded() {
        this.manager.notifyAdRewarded();
    }

    @Override // ad.banner.AdapterListener
    public final void onAdShowFailed(BaseAdAdapter adUnit, String error) {
        // The unit is reset to status 0 before the error goes through onLoadFailed and is reported
        // as a FlowMessage with code 101.
        adUnit.status = 0;
        this.manager.onLoadFailed(adUnit, error);
        this.manager.notifyShowFailed(new FlowMessage(101, error));
    }

    @Override // ad.banner.AdapterListener
    public final void onAdClosed(BaseAdAdapter adUnit) {
        this.manager.onAdClicked(adUnit);
        adUnit.status = 0;

        // The manager's currentAd is destroyed, which is not necessarily adUnit. It is cleared
        // before notifyAdClosed, so listeners see no current ad.
        BaseAdAdapter currentAdapter = this.manager.currentAd;
        if (currentAdapter != null) {
            currentAdapter.onDestroy();
        }
        this.manager.currentAd = null;
        this.manager.notifyAdClosed();
    }

    @Override // ad.banner.AdapterListener
    public final void onAdExpired(BaseAdAdapter adUnit) {
        // Status 5 is set before listeners are told the ad expired.
        adUnit.status = 5;
        this.manager.notifyAdExpired();
    }

    @Override // ad.banner.AdapterListener
    public final void onAdClicked(BaseAdAdapter adUnit) {
        // The manager's onAdShown runs with the unit before click listeners are notified.
        this.manager.onAdShown(adUnit);
        this.manager.notifyAdClicked();
    }

    @Override // ad.banner.AdapterListener
    public final void onAdLoaded(BaseAdAdapter adUnit) {
        if (MJSDK.getIsUseAdHealth()) {
            TaskExecutor.INSTANCE.postToHandlerThread(() -> AdHealthListener.this.reportHealthSuccess(adUnit), 0L);
        }

        // This is posted even when ad health is off, unlike the success report above.
        TaskExecutor.INSTANCE.postToHandlerThread(() -> AdHealthListener.this.reportHealthTest(adUnit), 0L);
        // Success is reported after both posts, so the reports may run before or after the manager
        // handles the load.
        this.manager.onAdLoadSuccess((MaxAdapterBase) adUnit);
        CountDownTimer timeoutTimer = (CountDownTimer) this.manager.loadTimers.get(adUnit);
        if (timeoutTimer != null) {
            timeoutTimer.cancel();
            this.manager.loadTimers.remove(adUnit);
        }
    }

    /**
     * Runs on the handler thread. The waterfall comes from the loaded MaxAd when one exists,
     * otherwise from the MaxError. With neither, waterfallToJson receives null and the latency is
     * reported as 0.
     */
    public final void reportHealthFailure(BaseAdAdapter baseAdAdapter) {
        WaterfallAdManager waterfallAdManager = this.manager;
        String str = waterfallAdManager.requestUuid;
        int i = waterfallAdManager.adFormat;
        String loadADT = baseAdAdapter.getADT();
        String str2 = this.manager.adUnitKey;
        MaxAd maxAd = ((MaxAdapterBase) baseAdAdapter).maxAd;
        MaxAdWaterfallInfo waterfallInfo = null;
        if (maxAd != null) {
            waterfallInfo = maxAd.getWaterfall();
        } else {
            MaxError maxError = ((MaxAdapterBase) baseAdAdapter).error;
            if (maxError != null) {
                waterfallInfo = maxError.getWaterfall();
            }
        }
        String waterfallToJson = MaxAdapterBase.waterfallToJson(waterfallInfo);
        MaxAd maxAd2 = ((MaxAdapterBase) baseAdAdapter).maxAd;
        MaxAdWaterfallInfo waterfallInfo2 = null;
        if (maxAd2 != null) {
            waterfallInfo2 = maxAd2.getWaterfall();
        } else {
            MaxError maxError2 = ((MaxAdapterBase) baseAdAdapter).error;
            if (maxError2 != null) {
                waterfallInfo2 = maxError2.getWaterfall();
            }
        }
        // The request id, ad format, ADT and ad unit key come from the manager and adapter at the
        // time the report runs, not when the failure happened.
        com.facebook.m.t.s.a_2.aHlMxLFl(str, i, loadADT, str2, waterfallToJson, waterfallInfo2 != null ? waterfallInfo2.getLatencyMillis() : 0L);
    }

    /**
     * Builds the same waterfall JSON and latency as the failure report, and adds the ad unit id
     * and test name.
     */
    public final void reportHealthSuccess(BaseAdAdapter baseAdAdapter) {
        String adUnitId;
        WaterfallAdManager waterfallAdManager = this.manager;
        String str = waterfallAdManager.requestUuid;
        int i = waterfallAdManager.adFormat;
        String showADT = baseAdAdapter.getADT();
        String str2 = this.manager.adUnitKey;
        MaxAd maxAd = ((MaxAdapterBase) baseAdAdapter).maxAd;
        MaxAdWaterfallInfo waterfallInfo = null;
        if (maxAd != null) {
            waterfallInfo = maxAd.getWaterfall();
        } else {
            MaxError maxError = ((MaxAdapterBase) baseAdAdapter).error;
            if (maxError != null) {
                waterfallInfo = maxError.getWaterfall();
            }
        }
        String waterfallToJson = MaxAdapterBase.waterfallToJson(waterfallInfo);
        MaxAd maxAd2 = ((MaxAdapterBase) baseAdAdapter).maxAd;
        MaxAdWaterfallInfo waterfallInfo2 = null;
        if (maxAd2 != null) {
            waterfallInfo2 = maxAd2.getWaterfall();
        } else {
            MaxError maxError2 = ((MaxAdapterBase) baseAdAdapter).error;
            if (maxError2 != null) {
                waterfallInfo2 = maxError2.getWaterfall();
            }
        }
        // With no waterfall from either source, the latency defaults to 0.
        long j = waterfallInfo2 != null ? waterfallInfo2.getLatencyMillis() : 0L;
        MaxAd maxAd3 = ((MaxAdapterBase) baseAdAdapter).maxAd;
        // The unit id is read only from maxAd, with no fallback to the error, so it is null when
        // nothing loaded.
        if (maxAd3 != null) {
            adUnitId = maxAd3.getAdUnitId();
        } else {
            adUnitId = null;
        }
        MaxAd maxAd4 = ((MaxAdapterBase) baseAdAdapter).maxAd;
        String testName = null;
        if (maxAd4 != null) {
            // The test name is null when there is no maxAd or when the ad has no waterfall.
            testName = maxAd4.getWaterfall() != null ? maxAd4.getWaterfall().getTestName() : null;
        }
        com.facebook.m.t.s.a_2.aHlMxLSc(str, i, showADT, str2, waterfallToJson, j, adUnitId, testName);
    }

    /**
     * Reports the ad format, ad unit id and waterfall test name, each null-guarded like the
     * success report.
     */
    public final void reportHealthTest(BaseAdAdapter baseAdAdapter) {
        int i = this.manager.adFormat;
        String adUnitId;
        MaxAd maxAd = ((MaxAdapterBase) baseAdAdapter).maxAd;
        if (maxAd != null) {
            adUnitId = maxAd.getAdUnitId();
        } else {
            adUnitId = null;
        }
        MaxAd maxAd2 = ((MaxAdapterBase) baseAdAdapter).maxAd;
        com.facebook.m.t.s.a_2.aHlMxLScTest(i, adUnitId, maxAd2 != null ? maxAd2.getWaterfall() != null ? maxAd2.getWaterfall().getTestName() : null : null);
    }

}
