/*
 * Forwards the user-earned reward of a shown Google ad to its RewardedAdProvider.
 */
package ads.rewarded;

import com.google.android.gms.ads.OnUserEarnedRewardListener;
import com.google.android.gms.ads.rewarded.RewardItem;

/** The reward of a RewardedAdProvider's shown ad. */
public final class RewardListener implements OnUserEarnedRewardListener {
    public final RewardedAdProvider provider;

    public RewardListener(RewardedAdProvider provider) {
        this.provider = provider;
    }

    @Override
    public final void onUserEarnedReward(RewardItem rewardItem) {
        // Only the event is passed on, not the reward item's type or amount.
        provider.notifyAdRewarded();
    }
}
