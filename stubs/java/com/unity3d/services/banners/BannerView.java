// Stand-in for Unity Ads (com.unity3d.ads / com.unity3d.services): not the real SDK.
package com.unity3d.services.banners;

import android.app.Activity;
import android.widget.FrameLayout;

import com.unity3d.ads.UnityAds;

/** load answers loaded then shown, unless destroyed on load (or "no fill"). */
public class BannerView extends FrameLayout {
    public interface IListener {
        void onBannerLoaded(BannerView bannerView);

        void onBannerShown(BannerView bannerView);

        void onBannerClick(BannerView bannerView);

        void onBannerFailedToLoad(BannerView bannerView, BannerErrorInfo errorInfo);
    }

    private IListener listener;

    public BannerView(Activity activity, String placementId, UnityBannerSize size) {
        // placementId and size are ignored here, unlike Unity Ads, which loads a banner for that
        // placement at that size.
        super(activity);
    }

    public void setListener(IListener listener) {
        this.listener = listener;
    }

    public void load() {
        UnityAds.post(() -> {
            if (listener == null) return;
            if (UnityAds.noFill) {
                listener.onBannerFailedToLoad(this, new BannerErrorInfo("No fill"));
            } else {
                listener.onBannerLoaded(this);
                if (listener != null) listener.onBannerShown(this);
            }
        });
    }

    public void destroy() {
        listener = null;
    }
}
