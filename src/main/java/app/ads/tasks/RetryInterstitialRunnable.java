/*
 * Resets the play status of owner.interstitialReloadTarget, then clears the target and
 * interstitialRetryTime, so a later run does nothing until a new target is set.
 */
package app.ads.tasks;

import com.facebook.m.t.s.a;
import com.mopub.mobileads.MoPubInterstitial;

public class RetryInterstitialRunnable implements Runnable {
    public final a owner;

    public RetryInterstitialRunnable(a ref) { owner = ref; }

    @Override
    public void run() {
        MoPubInterstitial interstitial = owner.interstitialReloadTarget;
        // With no target set, interstitialRetryTime is left unchanged.
        if(interstitial != null){
            interstitial.resetPlayStatus();
            owner.interstitialReloadTarget = null;
            owner.interstitialRetryTime = 0;
        }
    }
}
