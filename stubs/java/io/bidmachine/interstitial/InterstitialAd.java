// Stand-in for the BidMachine SDK (io.bidmachine): not the real SDK.
package io.bidmachine.interstitial;

import android.content.Context;

import io.bidmachine.BidMachine;
import io.bidmachine.BidMachineAd;

public class InterstitialAd extends BidMachineAd {
    private InterstitialListener listener;

    public InterstitialAd(Context context) {
    }

    public void setListener(InterstitialListener listener) {
        this.listener = listener;
    }

    public void load(InterstitialRequest request) {
        BidMachine.post(() -> {
            if (listener == null) return;
            loaded = true;
            listener.onAdLoaded(this);
        });
    }

    /**
     * Displays nothing here, unlike the SDK; it just reports impression and close.
     */
    public void show() {
        BidMachine.post(() -> {
            if (listener == null) return;
            loaded = false;
            listener.onAdImpression(this);
            listener.onAdClosed(this, true);
        });
    }
}
