/*
 * Base of the rewarded ad units: it maps the AdFlow hooks onto four abstract methods. Preparing
 * loads the ad, the show check asks whether the ad is ready, and a show records the placement
 * before showing.
 */
package ads.rewarded;

import android.app.Activity;

import java.util.HashMap;

import app.ads.mediation.AdFlow;

/** A rewarded ad unit of one network; loaded and shown by the chain through AdFlow. */
public abstract class AdLoader extends AdFlow {
    /**
     * lock and cache are static, so all subclasses share a single instance of each.
     */
    public static final Object lock = new Object();
    public static final HashMap cache = new HashMap();
    public String placement;

    public AdLoader(String adUnitKey, Activity activity) {
        super(adUnitKey, activity);
    }

    public abstract void release();

    public abstract boolean isReady();

    public abstract void loadAd();

    public abstract void showAd(String placement);

    @Override
    public void onPrepare() {
        loadAd();
    }

    @Override
    public void onStart() {
    }

    @Override
    public boolean canShow() {
        return isReady();
    }

    @Override
    public void show(String placement) {
        // Stored before showAd runs, so the field already holds the placement during the show.
        this.placement = placement;
        showAd(placement);
    }
}
