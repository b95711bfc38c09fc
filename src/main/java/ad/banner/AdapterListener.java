package ad.banner;

import adapter.BaseAdAdapter;

/** Events of one network adapter (BaseAdAdapter) sent to the ad unit that loads it. */
public interface AdapterListener {
    void onAdLoaded(BaseAdAdapter adapter);

    void onAdLoadFailed(BaseAdAdapter adapter, String error);

    void onAdShown(BaseAdAdapter adapter);

    void onAdShowFailed(BaseAdAdapter adapter, String error);

    /** Impression with its paid value. */
    void onAdImpression(BaseAdAdapter adapter);

    void onAdClicked(BaseAdAdapter adapter);

    void onAdClosed(BaseAdAdapter adapter);

    void onAdExpired(BaseAdAdapter adapter);

    void onRewarded();
}
