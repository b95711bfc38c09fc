/*
 * Static entry points for passing closed, loaded, failed and expired events, with an APS ad, to an
 * ApsAdListener; each one returns without touching the listener or the ad.
 */
package app.ads2;

import com.amazon.aps.ads.ApsAd;
import com.amazon.aps.ads.listeners.ApsAdListener;

public abstract class AdListenerHelper {
    public static void notifyClosed(ApsAdListener listener, ApsAd ad) {
    }

    public static void notifyLoaded(ApsAdListener listener, ApsAd ad) {
    }

    public static void notifyFailed(ApsAdListener listener, ApsAd ad) {
    }

    public static void notifyExpired(ApsAdListener listener, ApsAd ad) {
    }

}
