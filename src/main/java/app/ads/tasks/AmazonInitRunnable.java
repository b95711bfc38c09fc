/*
 * Requests an Amazon interstitial bid sized from adManager.amazonPubKey and writes the result back
 * to the shared adManager. The callback either stores the returned keywords through
 * a.setInterstitialKeywords or marks the attempt as failed.
 */
package app.ads.tasks;

import com.amazon.device.ads.AdError;
import com.amazon.device.ads.DTBAdCallback;
import com.amazon.device.ads.DTBAdRequest;
import com.amazon.device.ads.DTBAdResponse;
import com.amazon.device.ads.DTBAdSize;
import com.calratec.sdk.utils.LogUtil;

import com.facebook.m.t.s.a;

public class AmazonInitRunnable implements Runnable {
    public final a adManager;
    public AmazonInitRunnable(a manager) {
        adManager = manager;
    }
    @Override
    public void run(){
        DTBAdRequest loader = new DTBAdRequest();
        // The size is built from amazonPubKey, so that field must be set before run is called.
        loader.setSizes(new DTBAdSize.DTBInterstitialAdSize(adManager.amazonPubKey));
        // amazonInterstitialState records the outcome: 2 on failure, 1 on success. On success the
        // keywords are passed to a.setInterstitialKeywords before it becomes 1.
        loader.loadAd(new DTBAdCallback() {
            @Override
            public void onFailure(AdError adError) {
                LogUtil.logDebug("Amazon Failed to load the ad" + adError.getMessage());
                adManager.amazonInterstitialState = 2;
            }
            @Override
            public void onSuccess(DTBAdResponse dtbAdResponse) {
                LogUtil.logDebug("Amazon load banner success " + dtbAdResponse.getMoPubKeywords());
                // The keywords are stored before the state becomes 1, so any code that sees 1
                // already finds them in place.
                a.setInterstitialKeywords(adManager, dtbAdResponse.getMoPubKeywords());
                adManager.amazonInterstitialState = 1;
            }
        });
    }
}
