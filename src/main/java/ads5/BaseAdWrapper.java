/*
 * Ad flow base class carrying a last-show timestamp; zero means not yet shown.
 */
package ads5;

import android.app.Activity;

import app.ads.mediation.AdFlow;

public abstract class BaseAdWrapper extends AdFlow {
    public long lastShowTime = 0L;

    public BaseAdWrapper(String unitId, Activity activity) {
        super(unitId, activity);
    }

}
