/*
 * Shows the rewarded ad whose unit is mapped to placement in owner.rewardPlacements. Before the
 * show call it sets owner's fetching and pending-retry flags, stamps rewardRetryTime and shows the
 * loading view; after it, the placement is marked 0 in rewardReady. A missing or empty mapping
 * only logs, and any exception is caught and printed.
 */
package app.ads.tasks;

import com.calratec.sdk.utils.LogUtil;
import com.facebook.m.t.s.a;
import com.mopub.mobileads.MoPubRewardedAds;

import java.util.Map;

public class ShowRewardRunnable implements Runnable {
    public final a owner;
    public final String placement;

    public ShowRewardRunnable(a ref, String p) {
        owner = ref;
        placement = p;
    }

    @Override
    public void run(){
        try {
            String item = owner.rewardPlacements.get(placement);
            if(item != null && !item.isEmpty()){
                // These flags and rewardRetryTime are set before the show call, so they stay set
                // even if it throws.
                a.setRewardFetching(owner, true);
                a.setRewardPendingRetry(owner, true);
                owner.rewardRetryTime = System.currentTimeMillis();
                a.showLoadingView(owner);
                MoPubRewardedAds.showRewardedAd(item);
                // rewardReady is keyed by placement, not by the ad unit looked up above.
                Map<String, Integer> rewardReady = owner.rewardReady;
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
