/*
 * Turns the first id into a config with a_2.niRVG and loads it against MJSDK.currentActivity.
 * Selector 0 picks loadInterstitialAds with an EventReporter; any other value picks loadRewardAds
 * with a SdkEventForwarder.
 */
package app.billing;

import com.calratec.sdk.base.MJSDK;
import com.facebook.m.t.s.a_2;

import app.ads.mediation.AdLoadManager;

// Loads the rewarded units of a_2.iRVG into the chain the A/B selector 3 picks.
public final class ActivityLaunchTask implements Runnable {
    public final a_2 owner;
    public final String[] ids;

    public ActivityLaunchTask(a_2 owner, String[] ids) {
        this.owner = owner;
        this.ids = ids;
    }

    @Override
    public final void run() {
        // Only ids[0] is used; an empty array throws ArrayIndexOutOfBoundsException.
        String config = a_2.niRVG(ids[0]);
        if (0 == a_2.getisdmSpAbSTe3()) {
            AdLoadManager.INSTANCE.loadInterstitialAds(config, MJSDK.currentActivity, new EventReporter(owner));
        } else {
            AdLoadManager.INSTANCE.loadRewardAds(config, MJSDK.currentActivity, new SdkEventForwarder(owner));
        }
    }
}
