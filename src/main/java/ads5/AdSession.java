/*
 * AdMob load callback of one InterstitialAdWrapper, held in both fields. A failure clears the
 * wrapper's ad and forwards AdMob's code and message. A success stores the ad, attaches a
 * full-screen callback and a PaidEventReporter to it, moves extraCode from 2 to 3 while dropping
 * extra, and then notifies the wrapper.
 */
package ads5;

import androidx.annotation.NonNull;

import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

import app.ads.mediation.FlowMessage;

/** AdMob load callback of InterstitialAdWrapper: keeps the loaded ad and attaches its show and paid listeners. */
public final class AdSession extends InterstitialAdLoadCallback {
    public final InterstitialAdWrapper manager;
    public final InterstitialAdWrapper adWrapper;

    public AdSession(InterstitialAdWrapper wrapper) {
        this.manager = wrapper;
        this.adWrapper = wrapper;
    }

    @Override
    public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
        super.onAdFailedToLoad(loadAdError);
        // This drops any ad from an earlier load, so after a failure the wrapper holds none.
        manager.interstitialAd = null;
        manager.onFlowFailed(new FlowMessage(loadAdError.getCode(), loadAdError.getMessage()));
    }

    @Override
    public void onAdLoaded(@NonNull InterstitialAd interstitialAd) {
        super.onAdLoaded(interstitialAd);
        manager.interstitialAd = interstitialAd;
        // Both listeners are attached before notifyLoaded, so they are in place by the time the
        // wrapper can show the ad.
        interstitialAd.setFullScreenContentCallback(new InterstitialAdCallback(this, interstitialAd));
        interstitialAd.setOnPaidEventListener(new PaidEventReporter(this, interstitialAd));
        if (2 == manager.extraCode) {
            manager.extra = null;
            manager.extraCode = 3;
        }
        manager.notifyLoaded();
    }
}
