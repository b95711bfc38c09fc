package ads.rewarded;

import android.app.Activity;

import ad.banner.AdController;

import adapter.BaseAdAdapter;

public final class AdSession extends AdLoader {
    public final AdController controller;

    public AdSession(String slot, Activity activity) {
        super(slot, activity);
        AdController ctrl;
        synchronized (AdController.CACHE_LOCK) {
            ctrl = AdController.CACHE.get(slot);
            if (ctrl == null) {
                ctrl = new AdController(slot, activity);
                AdController.CACHE.put(slot, ctrl);
            }
        }
        this.controller = ctrl;
        ctrl.sessionListener = new SessionListener(this);
        controller.reporter = new EventReporter();
    }

    public static AdLoader getOrCreate(String slot, Activity activity) {
        synchronized (SESSION_LOCK) {
            AdLoader loader = SESSIONS.get(slot);
            if (loader == null) {
                loader = new AdSession(slot, activity);
                SESSIONS.put(slot, loader);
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
            controller.reset();
        }
    }

    @Override
    public final boolean isActive() {
        return controller.hasAd();
    }

    @Override
    public final void refresh() {
        controller.startLoading();
    }

    @Override
    public final void loadAd(String slot) {
        this.controller.loadAd(slot);
    }
}
