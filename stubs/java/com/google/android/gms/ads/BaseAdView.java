// Stand-in for Google Mobile Ads (com.google.android.gms.ads): not the real SDK.
package com.google.android.gms.ads;

import android.content.Context;
import android.widget.FrameLayout;

/** Loads by answering its AdListener: loaded, impression and paid event (or "no fill"); a view destroyed on load gets no more. */
public abstract class BaseAdView extends FrameLayout {
    private String adUnitId;
    private AdListener adListener;
    private OnPaidEventListener paidListener;
    private ResponseInfo responseInfo;

    public BaseAdView(Context context) {
        super(context);
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public String getAdUnitId() {
        return adUnitId;
    }

    /**
     * The size is ignored.
     */
    public void setAdSize(AdSize adSize) {
    }

    public void setAdListener(AdListener adListener) {
        this.adListener = adListener;
    }

    public AdListener getAdListener() {
        return adListener;
    }

    public void setOnPaidEventListener(OnPaidEventListener listener) {
        this.paidListener = listener;
    }

    public ResponseInfo getResponseInfo() {
        return responseInfo;
    }

    /**
     * The request is ignored; the answer depends only on MobileAds.noFill.
     */
    public void loadAd(AdRequest request) {
        MobileAds.post(() -> {
            AdListener listener = adListener;
            if (listener == null) return;
            if (MobileAds.noFill) {
                listener.onAdFailedToLoad(MobileAds.noFillError());
                return;
            }
            responseInfo = new ResponseInfo();
            listener.onAdLoaded();
            if (adListener != null) listener.onAdImpression();
            if (paidListener != null) paidListener.onPaidEvent(MobileAds.paidValue());
        });
    }

    /**
     * Pause and resume do nothing here.
     */
    public void pause() {
    }

    public void resume() {
    }

    public void destroy() {
        adListener = null;
        paidListener = null;
    }
}
