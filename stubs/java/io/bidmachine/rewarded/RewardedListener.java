// Stand-in for the BidMachine SDK (io.bidmachine): not the real SDK.
package io.bidmachine.rewarded;

import io.bidmachine.interstitial.InterstitialListener;
import io.bidmachine.IAd;

public interface RewardedListener extends InterstitialListener {
    void onAdRewarded(IAd ad);
}
