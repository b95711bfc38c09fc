/*
 * Adapts a generic wrapper onto one AdEngine built per slot: the constructor wires the engine's
 * callback and result listener, then start, readiness, preparation, config and show calls are
 * forwarded to that same engine.
 */
package ads5;

import android.app.Activity;

import com.alibaba.fastjson.JSONObject;

import adapter.BaseAdAdapter;

import ad.banner.AdEngine;

public final class AdSlot extends BaseAdWrapper {
    public final AdEngine engine;

    public AdSlot(String str, Activity activity) {
        super(str, activity);
        AdEngine adEngine = new AdEngine(str, activity);
        this.engine = adEngine;
        // Engine events come back through this wrapper, while each finished result also goes to a
        // RoasReporter for revenue reporting.
        adEngine.callback = new AdEngineListener(this);
        adEngine.listener = new RoasReporter();
    }

    @Override // ads5.BaseAdWrapper
    public final void onStart() {
        AdEngine adEngine = this.engine;
        BaseAdAdapter ad = adEngine.currentAd;
        // An already loaded ad is destroyed and cleared before resetState(false), so a restart
        // never keeps a stale adapter.
        if (ad != null) {
            ad.onDestroy();
            adEngine.currentAd = null;
            adEngine.resetState(false);
        }
    }

    @Override // ads5.BaseAdWrapper
    public final boolean canShow() {
        return this.engine.isReadyToShow();
    }

    @Override // ads5.BaseAdWrapper
    public final void onPrepare() {
        this.engine.scheduleStart();
    }

    @Override
    public final void onConfigLoaded(JSONObject config) {
        this.engine.config = config;
    }

    @Override // ads5.BaseAdWrapper
    public final void show(String str) {
        this.engine.showAd(str);
    }
}
