/*
 * Feeds Amazon pre-bid requests into the AdFlow units of a chain. requestBids registers this
 * object as every loader's listener and calls loadAd; each ready request is copied into every flow
 * whose extra is still null, together with the loader's state as extraCode. The callback field
 * asks for a new round right away when a unit fails to load, fails to display or is hidden, and
 * pause stops those rounds until resume.
 */
package waterfall;

import java.util.ArrayList;

import ads.amazon.AdLoaderBase;
import app.ads.mediation.AdCallback;
import app.ads.mediation.AdFlow;
import app.ads.mediation.AdInfo;
import app.ads.mediation.FlowMessage;

/**
 * Amazon pre-bids for a chain's full-screen units: each ready bid goes to the units that have none (used by their
 * next load); after a unit is closed or fails, a new bid is asked for.
 */
public final class ListWaterfall implements AdLoaderBase.RequestListener {
    public final ArrayList flows;
    public final ArrayList loaders;
    /**
     * Plain field with no synchronization; requestBids is the only method that reads it, so a
     * ready bid is still handed out while paused.
     */
    public boolean paused = false;
    public final AdCallback callback = new AdCallback() {
        @Override
        public void onAdLoaded(AdInfo adInfo) {
        }

        @Override
        public void onAdLoadFailed(String adUnitKey, FlowMessage message) {
            requestBids();
        }

        @Override
        public void onAdDisplayed(AdInfo adInfo) {
        }

        @Override
        public void onAdDisplayFailed(AdInfo adInfo, FlowMessage message) {
            requestBids();
        }

        @Override
        public void onAdClicked(AdInfo adInfo) {
        }

        // Hiding, like a load or display failure, starts a round at once with no delay, unlike the
        // timed scheduleBids in BannerLoader.
        @Override
        public void onAdHidden(AdInfo adInfo) {
            requestBids();
        }

        @Override
        public void onAdRewarded(AdInfo adInfo) {
        }

        @Override
        public void onAdCompleted(AdInfo adInfo) {
        }
    };

    public ListWaterfall(ArrayList flows, ArrayList loaders) {
        this.flows = flows;
        this.loaders = loaders;
    }

    public void start() {
        requestBids();
    }

    public void resume() {
        paused = false;
    }

    public void pause() {
        paused = true;
    }

    public void requestBids() {
        if (paused) return;
        for (Object o : loaders) {
            AdLoaderBase loader = (AdLoaderBase) o;
            loader.listener = this;
            loader.loadAd();
        }
    }

    @Override
    public void onRequestReady(AdLoaderBase loader) {
        // A loader without a request leaves every flow untouched.
        if (loader.adRequest == null) return;
        for (Object o : flows) {
            AdFlow flow = (AdFlow) o;
            // A flow that already holds a bid keeps it, so the first ready loader wins: with two
            // loaders ready for one empty flow, the second finds extra set and is skipped.
            if (flow.extra == null) {
                flow.extra = loader.adRequest;
                flow.extraCode = loader.state;
            }
        }
    }
}
