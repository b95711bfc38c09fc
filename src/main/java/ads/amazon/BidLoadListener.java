/*
 * Turns an Amazon APS bid result into the loader's adRequest and then signals the loader's owner
 * on both success and failure, so the owner's request can go ahead with or without a bid.
 */
package ads.amazon;

import android.os.Bundle;

import com.amazon.admob_adapter.APSAdMobCustomEvent;
import com.amazon.device.ads.AdError;
import com.amazon.device.ads.DTBAdCallback;
import com.amazon.device.ads.DTBAdResponse;
import com.amazon.device.ads.DTBAdUtil;
import com.google.android.gms.ads.AdRequest;

/** The APS bid of a loader: kept as the loader's request (the response itself for MAX), or none on failure. */
public final class BidLoadListener implements DTBAdCallback {
    public final AdLoaderBase loader;

    public BidLoadListener(AdLoaderBase loader) {
        this.loader = loader;
    }

    @Override
    public void onSuccess(DTBAdResponse response) {
        if (3 == loader.state) {
            loader.adRequest = response;
        } else {
            // Banner loaders get a 320 by 50 banner bundle and every other loader an interstitial
            // bundle, both keyed by the slot id.
            Bundle extras = loader instanceof BannerAdLoader
                    ? DTBAdUtil.createAdMobBannerRequestBundle(loader.slotId, 320, 50)
                    : DTBAdUtil.createAdMobInterstitialRequestBundle(loader.slotId);
            loader.adRequest = new AdRequest.Builder().addNetworkExtrasBundle(APSAdMobCustomEvent.class, extras).build();
        }
        loader.onRequestReady();
    }

    @Override
    public void onFailure(AdError error) {
        // A failed bid leaves no request, and the owner is still told so it can load without the
        // bid.
        loader.adRequest = null;
        loader.onRequestReady();
    }
}
