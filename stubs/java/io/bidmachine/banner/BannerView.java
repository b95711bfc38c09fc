// Stand-in for the BidMachine SDK (io.bidmachine): not the real SDK.
package io.bidmachine.banner;

import android.content.Context;
import android.widget.FrameLayout;

import io.bidmachine.BidMachine;
import io.bidmachine.IAd;

/** load answers loaded then impression (the banner counts as seen once loaded, unless destroyed on load). */
public class BannerView extends FrameLayout implements IAd {
    private BannerListener listener;
    private boolean loaded;

    public BannerView(Context context) {
        super(context);
    }

    public void setListener(BannerListener listener) {
        this.listener = listener;
    }

    public void load(BannerRequest request) {
        BidMachine.post(() -> {
            if (listener == null) return;
            loaded = true;
            listener.onAdLoaded(this);
            if (listener != null) listener.onAdImpression(this);
        });
    }

    @Override
    public boolean canShow() {
        return loaded;
    }

    @Override
    public void destroy() {
        loaded = false;
        listener = null;
    }
}
