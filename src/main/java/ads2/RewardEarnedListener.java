/*
 * Turns the Google Mobile Ads reward callback into an onRewarded call on the video adapter's
 * adapterListener; the reward item's type and amount are not passed on.
 */
package ads2;

import adapter.BaseAdAdapter;
import com.calratec.sdk.ma2.adapters.admob.MA2AdmobAdapterRewardVideo;
import com.google.android.gms.ads.OnUserEarnedRewardListener;
import com.google.android.gms.ads.rewarded.RewardItem;

public final class RewardEarnedListener implements OnUserEarnedRewardListener
{
    public final MA2AdmobAdapterRewardVideo adapter;

    public RewardEarnedListener(MA2AdmobAdapterRewardVideo video) {
        adapter = video;
    }

    @Override
    public final void onUserEarnedReward(RewardItem rewardItem) {
        BaseAdAdapter baseAdAdapter = adapter;
        int i = MA2AdmobAdapterRewardVideo.DEFAULT_CODE;
        baseAdAdapter.adapterListener.onRewarded();
    }
}
