package ad.banner;

import android.app.Activity;

/** The own-mediation interstitial waterfall of one unit (ads5.AdSlot). */
public final class AdEngine extends AdShowController {
    public AdEngine(String placementId, Activity activity) {
        super(placementId, activity);
        adFormat = 2;
    }

    @Override
    public void onReset() {
    }
}
