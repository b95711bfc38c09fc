package ads.rewarded;

import com.amazon.device.ads.AdError;
import com.amazon.device.ads.DTBAdCallback;
import com.amazon.device.ads.DTBAdResponse;

/** The Amazon video bid of a AmazonMaxRewardedAdWrapper: handed to MAX as a local extra, then the MAX load starts. */
public final class DtbAdCallbackImpl implements DTBAdCallback {
    public final AmazonMaxRewardedAdWrapper wrapper;

    public DtbAdCallbackImpl(AmazonMaxRewardedAdWrapper wrapper) {
        this.wrapper = wrapper;
    }

    @Override
    public void onSuccess(DTBAdResponse response) {
        wrapper.rewardedAd.setLocalExtraParameter("", response);
        wrapper.loadAd();
    }

    @Override
    public void onFailure(AdError error) {
        wrapper.loadAd();
    }
}
