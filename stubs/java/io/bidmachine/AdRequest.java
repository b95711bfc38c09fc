// Stand-in for the BidMachine SDK (io.bidmachine): not the real SDK.
package io.bidmachine;

import android.content.Context;

import io.bidmachine.models.AuctionResult;
import io.bidmachine.utils.BMError;

/** A bid request: request(Context) answers its listener with a won auction, or "no fill". */
public abstract class AdRequest {
    public interface AdRequestListener {
        void onRequestSuccess(AdRequest request, AuctionResult result);

        void onRequestFailed(AdRequest request, BMError error);

        void onRequestExpired(AdRequest request);
    }

    private AdRequestListener listener;
    private AuctionResult auctionResult;

    protected void setRequestListener(AdRequestListener listener) {
        this.listener = listener;
    }

    public void request(Context context) {
        BidMachine.post(() -> {
            AdRequestListener l = listener;
            if (l == null) return;
            if (BidMachine.noFill) {
                l.onRequestFailed(this, BMError.NoFill);
            } else {
                auctionResult = new AuctionResult();
                l.onRequestSuccess(this, auctionResult);
            }
        });
    }

    public AuctionResult getAuctionResult() {
        return auctionResult;
    }

    /**
     * Always false here and onRequestExpired is never called, unlike the BidMachine SDK, where a
     * loaded request can expire.
     */
    public boolean isExpired() {
        return false;
    }

    public void destroy() {
        listener = null;
    }
}
