// Stand-in for the BidMachine SDK (io.bidmachine): not the real SDK.
package io.bidmachine.rewarded;

import android.content.Context;

import io.bidmachine.BidMachine;
import io.bidmachine.BidMachineAd;

public class RewardedAd extends BidMachineAd {
    private RewardedListener listener;

    public RewardedAd(Context context) {
    }

    public void setListener(RewardedListener listener) {
        this.listener = listener;
    }

    public void load(RewardedRequest request) {
        BidMachine.post(() -> {
            if (listener == null) return;
            loaded = true;
            listener.onAdLoaded(this);
        });
    }

    /**
     * Displays nothing here and grants the reward at once, unlike the SDK.
     */
    public void show() {
        BidMachine.post(() -> {
            if (listener == null) return;
            loaded = false;
            listener.onAdImpression(this);
            listener.onAdRewarded(this);
            listener.onAdClosed(this, true);
        });
    }
}
