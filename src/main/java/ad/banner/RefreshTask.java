package ad.banner;

import listener.AdResultListener;

/** Passes the paid result of a slot's banner on to the rotator's revenue listener. */
public final class RefreshTask implements AdResultListener {
    public final BannerRotator rotator;

    public RefreshTask(BannerRotator rotator) {
        this.rotator = rotator;
    }

    @Override
    public void onAdResult(WaterfallAdManager manager) {
        AdResultListener revenueListener = rotator.currentAd;
        if (revenueListener != null) revenueListener.onAdResult(manager);
    }
}
