// Stand-in for the MoPub SDK (MoPubView): a plain stand-in, not the vendor's code. loadAd answers the listener on the main thread.
package com.mopub.mobileads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.FrameLayout;

public class MoPubView extends FrameLayout {
    public interface BannerAdListener {
        void onBannerLoaded(MoPubView banner);

        void onBannerFailed(MoPubView banner, MoPubErrorCode errorCode);

        void onBannerClicked(MoPubView banner);

        void onBannerExpanded(MoPubView banner);

        void onBannerCollapsed(MoPubView banner);
    }

    private String adUnitId;
    private BannerAdListener listener;

    public MoPubView(Context context) {
        super(context);
    }

    public void setAdUnitId(String adUnitId) { this.adUnitId = adUnitId; }

    public String getAdUnitId() { return adUnitId; }

    public void setBannerAdListener(BannerAdListener listener) { this.listener = listener; }

    public void setKeywords(String keywords) {
    }

    public int getAdWidth() { return 320; }

    public int getAdHeight() { return 50; }

    public void loadAd() {
        // Every load succeeds here without a network request, while the MoPub SDK can answer
        // onBannerFailed instead.
        new Handler(Looper.getMainLooper()).post(() -> {
            if (listener != null) listener.onBannerLoaded(this);
        });
    }

    public void destroy() {
        listener = null;
    }
}
