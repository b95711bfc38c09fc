/*
 * Receives the AdMob load result for a GoogleRewardedAd. On success it stores the ad, attaches the
 * show and paid-event callbacks and signals that the ad is loaded. On failure it clears the ad and
 * fails the flow with the AdMob code and message.
 */
package ads.rewarded;

import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback;

import app.ads.mediation.FlowMessage;

/** Load result of a GoogleRewardedAd: keeps the ad with its show and paid listeners, or reports the failure. */
public final class RewardedLoadCallback extends RewardedAdLoadCallback {
    public final GoogleRewardedAd googleAd;

    public RewardedLoadCallback(GoogleRewardedAd googleAd) {
        this.googleAd = googleAd;
    }

    @Override
    public final void onAdFailedToLoad(LoadAdError loadAdError) {
        // Clearing drops any earlier ad reference, so only a fresh load can be shown.
        googleAd.rewardedAd = null;
        googleAd.onFlowFailed(new FlowMessage(loadAdError.getCode(), loadAdError.getMessage()));
    }

    @Override
    public final void onAdLoaded(RewardedAd ad) {
        // The ad and its callbacks are set before notifyLoaded, so anything reacting to the load
        // finds them in place.
        googleAd.rewardedAd = ad;
        ad.setFullScreenContentCallback(new RewardedShowCallback(googleAd));
        ad.setOnPaidEventListener(new PaidEventReporter(this, ad));
        googleAd.notifyLoaded();
    }
}
