// Stand-in for the BidMachine SDK (io.bidmachine): not the real SDK.
package io.bidmachine.rewarded;

import io.bidmachine.AdRequest;
import io.bidmachine.PriceFloorParams;

public class RewardedRequest extends AdRequest {
    public static class Builder {
        private AdRequestListener listener;

        /**
         * Ignores the floors here, unlike the SDK, which bids against them.
         */
        public Builder setPriceFloorParams(PriceFloorParams params) {
            return this;
        }

        public Builder setListener(AdRequestListener listener) {
            this.listener = listener;
            return this;
        }

        public RewardedRequest build() {
            RewardedRequest request = new RewardedRequest();
            request.setRequestListener(listener);
            return request;
        }
    }
}
