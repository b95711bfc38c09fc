/*
 * Relays the full-screen events of a GoogleRewardedAd's shown ad to its notify methods and records
 * when the ad appeared. A failed show and a dismissal both clear the stored ad, since an AdMob
 * full-screen ad is shown only once, so another show needs a new load. It also receives the reward
 * event itself.
 */
package ads.rewarded;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.OnUserEarnedRewardListener;
import com.google.android.gms.ads.rewarded.RewardItem;

import app.ads.mediation.FlowMessage;

/** Show events and the reward of a GoogleRewardedAd; the shown ad is used up. */
public final class RewardedShowCallback extends FullScreenContentCallback implements OnUserEarnedRewardListener {
    public final GoogleRewardedAd googleAd;

    public RewardedShowCallback(GoogleRewardedAd googleAd) {
        this.googleAd = googleAd;
    }

    @Override
    public final void onAdShowedFullScreenContent() {
        // The display time is set before notifying, so listeners of the show already see it.
        googleAd.displayedAt = System.currentTimeMillis();
        googleAd.notifyAdShown();
    }

    @Override
    public final void onAdFailedToShowFullScreenContent(AdError adError) {
        googleAd.rewardedAd = null;
        googleAd.notifyShowFailed(new FlowMessage(adError.getCode(), adError.getMessage()));
    }

    @Override
    public final void onAdClicked() {
        googleAd.notifyAdClicked();
    }

    @Override
    public final void onAdDismissedFullScreenContent() {
        // Cleared before notifyAdClosed, so code that runs on close already sees no ad.
        googleAd.rewardedAd = null;
        googleAd.notifyAdClosed();
    }

    @Override
    public final void onUserEarnedReward(RewardItem rewardItem) {
        googleAd.notifyAdRewarded();
    }
}
