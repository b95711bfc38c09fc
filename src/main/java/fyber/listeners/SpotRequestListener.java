/*
 * Listens for the result of a Fyber rewarded-video ad request and reports a load or a load failure
 * to the adapter's listener, passing the video adapter itself.
 */
package fyber.listeners;

import com.calratec.sdk.ma2.adapters.fyber.MA2FyberAdapterRewardVideo;
import com.fyber.inneractive.sdk.external.InneractiveAdSpot;
import com.fyber.inneractive.sdk.external.InneractiveErrorCode;

/** Ad request result of the Fyber rewarded video. */
public final class SpotRequestListener implements InneractiveAdSpot.RequestListener {
    public final MA2FyberAdapterRewardVideo video;

    public SpotRequestListener(MA2FyberAdapterRewardVideo video) {
        this.video = video;
    }

    @Override
    public final void onInneractiveFailedAdRequest(InneractiveAdSpot inneractiveAdSpot, InneractiveErrorCode inneractiveErrorCode) {
        // The error code is sent as its ordinal as text; for example, the third constant of
        // InneractiveErrorCode gives "2".
        video.adapterListener.onAdLoadFailed(video, String.valueOf(inneractiveErrorCode.ordinal()));
    }

    @Override
    public final void onInneractiveSuccessfulAdRequest(InneractiveAdSpot inneractiveAdSpot) {
        InneractiveAdSpot spot = video.adSpot;
        // A success from Fyber is not trusted alone. The adapter's own spot must exist and be
        // ready, otherwise the load is reported as failed with an empty reason.
        if (spot == null || !spot.isReady()) {
            video.adapterListener.onAdLoadFailed(video, "");
        } else {
            video.adapterListener.onAdLoaded(video);
        }
    }
}
