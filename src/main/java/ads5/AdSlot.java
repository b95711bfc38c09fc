package ads5;

import android.app.Activity;

import adapter.BaseAdAdapter;

import ad.banner.AdEngine;

public final class AdSlot extends BaseAdWrapper {
    public final AdEngine engine;

    public AdSlot(String str, Activity activity) {
        super(str, activity);
        AdEngine adEngine = new AdEngine(str, activity);
        this.engine = adEngine;
        adEngine.listener = new AdEngineListener(this);
        adEngine.revenueListener = new RoasReporter();
    }

    @Override // ads5.BaseAdWrapper
    public final void onStart() {
        AdEngine adEngine = this.engine;
        BaseAdAdapter ad = adEngine.currentAd;
        if (ad != null) {
            ad.onDestroy();
            adEngine.currentAd = null;
            adEngine.reset();
        }
    }

    @Override // ads5.BaseAdWrapper
    public final boolean canShow() {
        return this.engine.isReady();
    }

    @Override // ads5.BaseAdWrapper
    public final void onPrepare() {
        this.engine.loadAd();
    }

    @Override // ads5.BaseAdWrapper
    public final void show(String str) {
        this.engine.showAd(str);
    }
}
