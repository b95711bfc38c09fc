package ad.banner;

import listener.AdListener2;

/** Passes the paid result of a slot's banner on to the rotator's revenue listener. */
public final class RefreshTask implements AdListener2 {
    public final BannerRotator rotator;

    public RefreshTask(BannerRotator rotator) {
        this.rotator = rotator;
    }

    @Override
    public void onAdResult(WaterfallAdManager manager) {
        AdListener2 revenueListener = rotator.currentAd;
        if (revenueListener != null) revenueListener.onAdResult(manager);
    }
}
