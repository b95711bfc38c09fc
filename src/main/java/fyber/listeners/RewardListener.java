package fyber.listeners;

import com.calratec.sdk.ma2.adapters.fyber.MA2FyberAdapterRewardVideo;
import com.fyber.inneractive.sdk.external.InneractiveAdSpot;
import com.fyber.inneractive.sdk.external.InneractiveFullScreenAdRewardedListener;

/** The Fyber rewarded video was watched: the reward goes to the adapter's listener. */
public final class RewardListener implements InneractiveFullScreenAdRewardedListener {
    public final MA2FyberAdapterRewardVideo video;

    public RewardListener(MA2FyberAdapterRewardVideo video) {
        this.video = video;
    }

    @Override
    public final void onAdRewarded(InneractiveAdSpot inneractiveAdSpot) {
        video.adapterListener.onRewarded();
    }
}
