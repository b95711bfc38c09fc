package app.ads.tasks;

import com.calratec.sdk.utils.LogUtil;
import com.facebook.ads.bridge.AdvertiseClass;
import com.mopub.mobileads.MoPubRewardedAds;

import java.util.Map;

/**
 * Shows the rewarded ad mapped to placement and then marks that placement as not ready.
 */
public class ShowRewardRunnable implements Runnable {
    public final AdvertiseClass owner;
    public final String placement;

    public ShowRewardRunnable(AdvertiseClass ref, String p) {
        owner = ref;
        placement = p;
    }

    @Override
    public void run(){
        try {
            String item = owner.rewardPlacements.get(placement);
            // A null or empty mapping only logs an error and changes no state.
            if(item != null && !item.isEmpty()){
                // These flags and retryingTime are set before the show call, so they stay set even
                // if it throws.
                AdvertiseClass.setRewardFetching(owner, true);
                AdvertiseClass.setRewardPendingRetry(owner, true);
                owner.retryingTime = System.currentTimeMillis();
                AdvertiseClass.showLoadingView(owner);
                MoPubRewardedAds.showRewardedAd(item);
                Map<String, Integer> rewardReady = owner.rewardReady;
                // 0 marks the placement as used; this step is skipped when the map is null.
                if(null != rewardReady)
                    rewardReady.put(placement, 0);
            }else {
                LogUtil.logError("wrong placement "+placement);
            }
        } catch(Exception e) {
            e.printStackTrace();
        }
    }
}
