/*
 * Maps Unity Ads banner view events onto the adapter's adapterListener: load success and failure,
 * an impression when the banner is shown, and clicks. It keeps no state of its own beyond the
 * adapter it reports for and touches no adapter field besides adapterListener.
 */
package unity;

import com.calratec.sdk.ma2.adapters.unity.MA2UnityAdapterBanner;
import com.unity3d.services.banners.BannerErrorInfo;
import com.unity3d.services.banners.BannerView;

/** Events of the Unity Ads banner, sent to the adapter's listener. */
public final class BannerListener implements BannerView.IListener {
    public final MA2UnityAdapterBanner adapter;

    public BannerListener(MA2UnityAdapterBanner adapter) {
        this.adapter = adapter;
    }

    @Override
    public final void onBannerLoaded(BannerView bannerView) {
        adapter.adapterListener.onAdLoaded(adapter);
    }

    @Override
    public final void onBannerShown(BannerView bannerView) {
        adapter.adapterListener.onAdImpression(adapter);
    }

    @Override
    public final void onBannerClick(BannerView bannerView) {
        adapter.adapterListener.onAdClicked(adapter);
    }

    @Override
    public final void onBannerFailedToLoad(BannerView bannerView, BannerErrorInfo errorInfo) {
        // Only the error message text is passed on; any other detail in errorInfo is not
        // forwarded.
        adapter.adapterListener.onAdLoadFailed(adapter, errorInfo.errorMessage);
    }
}
