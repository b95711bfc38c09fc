package app.ads.tasks;

import com.facebook.ads.bridge.AdvertiseClass;

/**
 * Calls removeBannerAt for the stored index when run; it shows nothing.
 */
public class ShowBannerDelayedRunnable implements Runnable {
    public final AdvertiseClass owner;
    public final int value;

    public ShowBannerDelayedRunnable(AdvertiseClass ref, int v) {
        owner = ref;
        value = v;
    }

    @Override
    public void run() {
        AdvertiseClass.removeBannerAt(owner, value);
    }
}
