// Stand-in for the BidMachine SDK (io.bidmachine): not the real SDK.
package io.bidmachine.banner;

import io.bidmachine.AdRequest;
import io.bidmachine.PriceFloorParams;

public class BannerRequest extends AdRequest {
    public static class Builder {
        private AdRequestListener listener;

        /**
         * Ignores the size here, unlike the SDK, which requests that banner size.
         */
        public Builder setSize(BannerSize size) {
            return this;
        }

        public Builder setPriceFloorParams(PriceFloorParams params) {
            return this;
        }

        public Builder setListener(AdRequestListener listener) {
            this.listener = listener;
            return this;
        }

        public BannerRequest build() {
            BannerRequest request = new BannerRequest();
            request.setRequestListener(listener);
            return request;
        }
    }
}
