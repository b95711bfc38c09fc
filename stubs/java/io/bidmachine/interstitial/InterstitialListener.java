// Stand-in for the BidMachine SDK (io.bidmachine): not the real SDK.
package io.bidmachine.interstitial;

import io.bidmachine.IAd;
import io.bidmachine.utils.BMError;

public interface InterstitialListener {
    void onAdLoaded(IAd ad);

    void onAdLoadFailed(IAd ad, BMError error);

    void onAdShowFailed(IAd ad, BMError error);

    void onAdImpression(IAd ad);

    void onAdClicked(IAd ad);

    void onAdClosed(IAd ad, boolean finished);

    void onAdExpired(IAd ad);
}
