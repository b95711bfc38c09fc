package app.ads.mediation;

/** Events of one ad unit (AdInfo) sent to its owner. */
public interface AdCallback {
    void onAdLoaded(AdInfo adInfo);

    void onAdLoadFailed(String adUnitKey, FlowMessage message);

    void onAdDisplayed(AdInfo adInfo);

    void onAdDisplayFailed(AdInfo adInfo, FlowMessage message);

    void onAdClicked(AdInfo adInfo);

    void onAdHidden(AdInfo adInfo);

    void onAdRewarded(AdInfo adInfo);

    void onAdCompleted(AdInfo adInfo);
}
