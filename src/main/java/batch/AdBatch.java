/*
 * Registers itself as the callback of every banner in its list, so each banner's events pass
 * through here before reaching listener and callback. The first banner to load becomes current and
 * is the only one shown; later loads stay hidden but loaded. visible records whether the batch
 * should be on screen, and show and onAdLoaded respect it.
 */
package batch;

import java.util.ArrayList;

import ads4.BannerAdBase;
import app.ads.mediation.AdCallback;
import app.ads.mediation.AdInfo;
import app.ads.mediation.FlowMessage;

/**
 * The banners of one AdLoadManager batch (first/second): loads them all and shows the first that loads.
 * Events go to the listener given to start() (loaded, none could load, clicked) and to the waterfall
 * loader's callback.
 */
public class AdBatch implements AdCallback {
    public final ArrayList ads;
    public AdCallback listener;
    public AdCallback callback;
    public BannerAdBase current;
    /**
     * Starts true, so a banner that loads before any show or hide call is shown.
     */
    public boolean visible = true;

    public AdBatch(ArrayList ads, boolean priority) {
        this.ads = ads;
    }

    public void start(AdCallback listener) {
        this.listener = listener;
        for (Object o : ads) {
            BannerAdBase ad = (BannerAdBase) o;
            ad.callback = this;
            // All loads start together; whichever finishes first becomes current, not the first in
            // the list.
            ad.loadAsync();
        }
    }

    public void show() {
        visible = true;
        if (current != null) current.showAsync();
    }

    public void hide() {
        visible = false;
        for (Object o : ads) ((BannerAdBase) o).hideAsync();
    }

    public void destroy() {
        for (Object o : ads) ((BannerAdBase) o).releaseAsync();
        current = null;
    }

    public void release(String adUnitKey) {
        for (Object o : ads) {
            BannerAdBase ad = (BannerAdBase) o;
            if (ad.adUnitKey.equals(adUnitKey)) {
                ad.releaseAsync();
                // Clears current so the next banner to load takes its place. Every banner with
                // that key is released.
                if (current == ad) current = null;
            }
        }
    }

    @Override
    public void onAdLoaded(AdInfo adInfo) {
        BannerAdBase ad = (BannerAdBase) adInfo;
        if (current == null) current = ad;
        // Example: A loads first and is shown, B loads next and is hidden. If hide() ran before A
        // loaded, A still becomes current but stays hidden until show().
        if (current == ad && visible) {
            ad.showAsync();
        } else {
            ad.hideAsync();
        }
        if (listener != null) listener.onAdLoaded(adInfo);
        if (callback != null) callback.onAdLoaded(adInfo);
    }

    @Override
    public void onAdLoadFailed(String adUnitKey, FlowMessage message) {
        boolean noneLoaded = true;
        for (Object o : ads) {
            // A banner in any state but 3 blocks the report to listener; callback hears every
            // failure.
            if (3 != ((AdInfo) o).state) noneLoaded = false;
        }
        if (noneLoaded && listener != null) listener.onAdLoadFailed(adUnitKey, message);
        if (callback != null) callback.onAdLoadFailed(adUnitKey, message);
    }

    @Override
    public void onAdDisplayed(AdInfo adInfo) {
        if (callback != null) callback.onAdDisplayed(adInfo);
    }

    @Override
    public void onAdDisplayFailed(AdInfo adInfo, FlowMessage message) {
        if (callback != null) callback.onAdDisplayFailed(adInfo, message);
    }

    @Override
    public void onAdClicked(AdInfo adInfo) {
        if (listener != null) listener.onAdClicked(adInfo);
        if (callback != null) callback.onAdClicked(adInfo);
    }

    @Override
    public void onAdHidden(AdInfo adInfo) {
        if (callback != null) callback.onAdHidden(adInfo);
    }

    @Override
    public void onAdRewarded(AdInfo adInfo) {
    }

    @Override
    public void onAdCompleted(AdInfo adInfo) {
    }
}
