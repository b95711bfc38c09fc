package ad.banner;

import android.app.Activity;

import java.util.HashMap;

/** The own-mediation rewarded waterfall of one unit (ads.rewarded.AdSession), one per unit id. */
public final class AdController extends AdShowController {
    public static final Object CACHE_LOCK = new Object();
    public static final HashMap<String, AdController> CACHE = new HashMap<>();

    public AdController(String placementId, Activity activity) {
        super(placementId, activity);
        adFormat = 3;
    }

    @Override
    public void onReset() {
    }
}
