/*
 * Binds an ad slot to one shared AdController and presents it through the AdLoader interface.
 * Sessions and controllers are each cached per slot under their own lock. Every overridden
 * operation delegates to the controller, so all sessions for a slot share its load, readiness and
 * show state.
 */
package ads.rewarded;

import android.app.Activity;

import com.alibaba.fastjson.JSONObject;

import ad.banner.AdController;

import adapter.BaseAdAdapter;

public final class AdSession extends AdLoader {
    public final AdController controller;

    public AdSession(String slot, Activity activity) {
        super(slot, activity);
        AdController ctrl;
        // Checking and inserting under one lock stops two callers from building two controllers
        // for a slot; a cached controller keeps the Activity it was first built with.
        synchronized (AdController.CACHE_LOCK) {
            ctrl = AdController.CACHE.get(slot);
            if (ctrl == null) {
                ctrl = new AdController(slot, activity);
                AdController.CACHE.put(slot, ctrl);
            }
        }
        this.controller = ctrl;
        // These are assigned on every construction, so the newest session for a slot replaces the
        // earlier callback and listener on the shared controller.
        ctrl.callback = new SessionListener(this);
        controller.listener = new EventReporter();
    }

    public static AdLoader getOrCreate(String slot, Activity activity) {
        synchronized (lock) {
            AdLoader loader = (AdLoader) cache.get(slot);
            if (loader == null) {
                loader = new AdSession(slot, activity);
                cache.put(slot, loader);
            }
            return loader;
        }
    }

    @Override
    public final void release() {
        BaseAdAdapter adapter = controller.currentAd;
        if (adapter != null) {
            adapter.onDestroy();
            controller.currentAd = null;
            controller.resetState(false);
        }
    }

    @Override
    public final boolean isReady() {
        return controller.isReadyToShow();
    }

    @Override
    public final void loadAd() {
        controller.scheduleStart();
    }

    @Override
    public final void showAd(String slot) {
        this.controller.showAd(slot);
    }

    @Override
    public final void onConfigLoaded(JSONObject jsonObject) {
        controller.config = jsonObject;
    }
}
