/*
 * Passes ids[0] through a_2.niIG. Selector 0 then picks loadSplashAds with an EventLogger built on
 * this task, and any other value picks loadBannerAds with an AnalyticsListener on fetcher.
 */
package app.billing;

import com.calratec.sdk.base.MJSDK;
import com.facebook.m.t.s.a_2;

import app.ads.mediation.AdLoadManager;

// Loads the interstitial units of a_2.iIG into the chain the A/B selector 2 picks.
public final class SettingsLoader implements Runnable {
    public final a_2 fetcher;
    public final String[] ids;

    public SettingsLoader(a_2 fetcher, String[] ids) {
        this.fetcher = fetcher;
        this.ids = ids;
    }

    @Override
    public final void run() {
        String config = a_2.niIG(ids[0]);
        if (0 == a_2.getisdmSpAbSTe2()) {
            AdLoadManager.INSTANCE.loadSplashAds(config, MJSDK.currentActivity, new EventLogger(this));
        } else {
            AdLoadManager.INSTANCE.loadBannerAds(config, MJSDK.currentActivity, new AnalyticsListener(fetcher));
        }
    }
}
