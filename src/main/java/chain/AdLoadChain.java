/*
 * Registers itself as the callback of every AdFlow, so each unit's events reach listener, then
 * callback, and drive reloading. A closed or failed show reloads the unit at once, and a failed
 * load reloads it after a doubling delay; reloads run on the handler thread and are skipped while
 * paused. lastShowTime, set on each display, gates both isReady and fetch.
 */
package chain;

import com.zalneren.sdk.utils.TaskExecutor;

import java.util.ArrayList;

import app.ads.mediation.AdCallback;
import app.ads.mediation.AdFlow;
import app.ads.mediation.AdInfo;
import app.ads.mediation.FlowMessage;

/**
 * Loads a list of full-screen ad units (AdFlow) of one kind (2 interstitial, 3 rewarded), keeps them loaded
 * (reload after close or failure, with back-off) and shows the best loaded one. `timeout` is the least time in ms
 * between two shows.
 */
public final class AdLoadChain implements AdCallback {
    public final int adType;
    public final ArrayList ads;
    public int timeout = 0;
    public AdCallback listener;
    /** Also hears the chain's events (the fallback waterfall). */
    public AdCallback callback;
    public boolean paused = false;
    public long lastShowTime = 0L;

    public AdLoadChain(int adType, ArrayList ads) {
        this.adType = adType;
        this.ads = ads;
    }

    public void load(AdCallback listener) {
        this.listener = listener;
        for (Object o : ads) {
            AdFlow flow = (AdFlow) o;
            flow.callback = this;
            flow.load();
        }
    }

    public boolean isReady(int waitMs) {
        // Example: waitMs 30000 with the last show 20000 ms ago gives false even if an ad is
        // loaded. lastShowTime 0 lets the first show through.
        return System.currentTimeMillis() - lastShowTime >= waitMs && best() != null;
    }

    /** Shows the best loaded ad for the placement; answers its unit id, or "" when none could be shown. */
    public String fetch(int waitMs, String placement) {
        if (System.currentTimeMillis() - lastShowTime < waitMs) return "";
        AdFlow flow = best();
        if (flow == null) return "";
        // The unit id is returned as soon as the show is posted, before any display or failure
        // event.
        flow.postShow(placement);
        return flow.adUnitKey;
    }

    public void resume() {
        paused = false;
        for (Object o : ads) {
            AdFlow flow = (AdFlow) o;
            // Reloads only idle, failed and expired units; loading, loaded and showing units are
            // left alone.
            if (0 == flow.state || 3 == flow.state || 5 == flow.state) flow.load();
        }
    }

    public void pause() {
        // Loads already running are not cancelled; only reloads not yet started are skipped.
        paused = true;
    }

    private AdFlow best() {
        AdFlow best = null;
        for (Object o : ads) {
            AdFlow flow = (AdFlow) o;
            // Strict > keeps the earlier unit in list order on equal priority.
            if (flow.isFinished() && flow.canShow() && (best == null || flow.getPriority() > best.getPriority())) best = flow;
        }
        return best;
    }

    private void reload(AdInfo adInfo, long delay) {
        if (!(adInfo instanceof AdFlow)) return;
        TaskExecutor.INSTANCE.postToHandlerThread(() -> {
            // paused is read when the task runs, so pausing after a failure still stops the
            // delayed reload.
            if (!paused) ((AdFlow) adInfo).load();
        }, delay);
    }

    @Override
    public void onAdLoaded(AdInfo adInfo) {
        if (listener != null) listener.onAdLoaded(adInfo);
        if (callback != null) callback.onAdLoaded(adInfo);
    }

    @Override
    public void onAdLoadFailed(String adUnitKey, FlowMessage message) {
        if (listener != null) listener.onAdLoadFailed(adUnitKey, message);
        if (callback != null) callback.onAdLoadFailed(adUnitKey, message);
        for (Object o : ads) {
            AdFlow flow = (AdFlow) o;
            if (flow.adUnitKey.equals(adUnitKey) && 3 == flow.state) {
                // The delay is 1000 ms shifted by failCount minus one, clamped to 0..6: failCount
                // 1 gives 1 s, 3 gives 4 s, and 7 or more gives 64 s. Only the first matching unit
                // still in state 3 is reloaded.
                reload(flow, 1000L << Math.min(6, Math.max(0, flow.failCount - 1)));
                break;
            }
        }
    }

    @Override
    public void onAdDisplayed(AdInfo adInfo) {
        // Set before forwarding, so a listener that calls isReady already sees the new gap.
        lastShowTime = System.currentTimeMillis();
        if (listener != null) listener.onAdDisplayed(adInfo);
        if (callback != null) callback.onAdDisplayed(adInfo);
    }

    @Override
    public void onAdDisplayFailed(AdInfo adInfo, FlowMessage message) {
        if (listener != null) listener.onAdDisplayFailed(adInfo, message);
        if (callback != null) callback.onAdDisplayFailed(adInfo, message);
        reload(adInfo, 0L);
    }

    @Override
    public void onAdClicked(AdInfo adInfo) {
        if (listener != null) listener.onAdClicked(adInfo);
        if (callback != null) callback.onAdClicked(adInfo);
    }

    @Override
    public void onAdHidden(AdInfo adInfo) {
        if (listener != null) listener.onAdHidden(adInfo);
        if (callback != null) callback.onAdHidden(adInfo);
        reload(adInfo, 0L);
    }

    @Override
    public void onAdRewarded(AdInfo adInfo) {
        if (listener != null) listener.onAdRewarded(adInfo);
        if (callback != null) callback.onAdRewarded(adInfo);
    }

    @Override
    public void onAdCompleted(AdInfo adInfo) {
        if (listener != null) listener.onAdCompleted(adInfo);
        if (callback != null) callback.onAdCompleted(adInfo);
    }
}
