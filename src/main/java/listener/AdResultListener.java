package listener;

import ad.banner.WaterfallAdManager;

/** Hears the paid result (revenue) of the ad a waterfall shows. */
public interface AdResultListener {
    void onAdResult(WaterfallAdManager manager);
}
