/*
 * Drives Amazon pre-bid loaders for a set of banners. start registers this object as each loader's
 * listener and calls loadAd; every ready request is pushed to all banners through setPendingAd.
 * When the callback field receives a banner load or a load failure, scheduleBids posts start to
 * the handler thread after interval seconds, so bidding repeats until released is set.
 */
package waterfall;

import com.zalneren.sdk.utils.TaskExecutor;

import java.util.ArrayList;

import ads.amazon.AdLoaderBase;
import ads4.BannerAdBase;
import app.ads.mediation.AdCallback;
import app.ads.mediation.AdInfo;
import app.ads.mediation.FlowMessage;

/**
 * Amazon pre-bids for the banners: each ready bid is handed to the banners; after a banner loads or fails
 * a new bid is asked for `interval` seconds later, until released.
 */
public final class BannerLoader implements AdLoaderBase.RequestListener {
    public final ArrayList banners;
    public final ArrayList loaders;
    /**
     * Guards released; it is held only while the flag is read or written, never during loadAd or
     * setPendingAd.
     */
    public final Object lock = new Object();
    public boolean released = false;
    /**
     * Delay between bid rounds in seconds; scheduleBids multiplies it by 1000L, so 30 becomes
     * 30000 ms in long arithmetic.
     */
    public int interval = 30;
    public final AdCallback callback = new AdCallback() {
        @Override
        public void onAdLoaded(AdInfo adInfo) {
            scheduleBids();
        }

        @Override
        public void onAdLoadFailed(String adUnitKey, FlowMessage message) {
            scheduleBids();
        }

        @Override
        public void onAdDisplayed(AdInfo adInfo) {
        }

        @Override
        public void onAdDisplayFailed(AdInfo adInfo, FlowMessage message) {
        }

        @Override
        public void onAdClicked(AdInfo adInfo) {
        }

        @Override
        public void onAdHidden(AdInfo adInfo) {
        }

        @Override
        public void onAdRewarded(AdInfo adInfo) {
        }

        @Override
        public void onAdCompleted(AdInfo adInfo) {
        }
    };

    public BannerLoader(ArrayList banners, ArrayList loaders) {
        this.banners = banners;
        this.loaders = loaders;
    }

    public void start() {
        synchronized (lock) {
            // A released loader neither re-registers nor bids; a start already posted by
            // scheduleBids still runs but stops here.
            if (released) return;
        }
        for (Object o : loaders) {
            AdLoaderBase loader = (AdLoaderBase) o;
            loader.listener = this;
            loader.loadAd();
        }
    }

    public void resume() {
        synchronized (lock) {
            released = false;
        }
    }

    public void scheduleBids() {
        // With interval 30 the next start runs 30000 ms later. Both load success and failure lead
        // here, so one bid round follows every banner result.
        TaskExecutor.INSTANCE.postToHandlerThread(this::start, interval * 1000L);
    }

    @Override
    public void onRequestReady(AdLoaderBase loader) {
        synchronized (lock) {
            // A loader with no request has nothing to hand out; the check is under the lock, but
            // the banner loop after it is not.
            if (released || loader.adRequest == null) return;
        }
        for (Object o : banners) {
            ((BannerAdBase) o).setPendingAd(loader.adRequest);
        }
    }
}
