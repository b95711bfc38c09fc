package ads3;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxReward;
import com.applovin.mediation.MaxRewardedAdListener;

/** MAX rewarded listener of RewardedAdAdapter: the ad events of BannerAdListener plus the reward. */
public final class RewardedShowCallback extends BannerAdListener implements MaxRewardedAdListener {
    public RewardedShowCallback(RewardedAdAdapter owner) {
        super(owner);
    }

    @Override
    public void onUserRewarded(MaxAd ad, MaxReward reward) {
        state.adapterListener.onRewarded();
    }
}
