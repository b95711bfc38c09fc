/*
 * Base for one ad unit that tracks its load and show state and forwards its events to callback.
 * Each notify method first sets state on the calling thread, then posts the callback to the main
 * thread with no delay, so the state has already changed when the owner hears of it. callback is
 * read when the posted task runs, and a null callback drops the event.
 */
package app.ads.mediation;

import android.app.Activity;

import com.zalneren.sdk.utils.TaskExecutor;

import java.lang.ref.WeakReference;

/**
 * One ad unit: its id, state (0 idle, 1 loading, 2 loaded, 3 load failed, 4 showing, 5 expired)
 * and the callback its events go to (on the main thread).
 */
public abstract class AdInfo {
    public String adUnitKey;
    /**
     * Weak, so holding an AdInfo does not keep the Activity alive; get() can return null once it
     * is gone.
     */
    public final WeakReference<Activity> activityRef;
    public int state = 0;
    public int failCount = 0;
    public String requestUuid = "";
    public long loadStartTime = 0L;
    public AdCallback callback;

    public AdInfo(String adUnitKey, Activity activity) {
        this.adUnitKey = adUnitKey;
        this.activityRef = new WeakReference<>(activity);
    }

    /**
     * Only state 2 counts; showing, failed and expired units are not finished.
     */
    public boolean isFinished() {
        return 2 == state;
    }

    public boolean hasCachedAd() {
        return false;
    }

    public final long getLoadTime() {
        // 0 until loadStartTime is set; e.g. a load started at 1000 and read at 3500 gives 2500
        // ms.
        return loadStartTime > 0L ? System.currentTimeMillis() - loadStartTime : 0L;
    }

    public final void notifyLoaded() {
        state = 2;
        failCount = 0;
        TaskExecutor.postToMainThread(() -> {
            if (callback != null) callback.onAdLoaded(this);
        }, 0L);
    }

    public final void onFlowFailed(FlowMessage message) {
        state = 3;
        // Counts load failures since the last success and feeds the back-off in
        // AdLoadChain.onAdLoadFailed; notifyLoaded resets it to 0.
        failCount++;
        TaskExecutor.postToMainThread(() -> {
            if (callback != null) callback.onAdLoadFailed(adUnitKey, message);
        }, 0L);
    }

    /** The app is not in front: the load waits (state 4) and the owner hears why. */
    public final void notifyBackground() {
        TaskExecutor.postToMainThread(() -> {
            // Leaves state unchanged; the owner gets code 113 with empty text.
            if (callback != null) callback.onAdLoadFailed(adUnitKey, new FlowMessage(113, ""));
        }, 0L);
    }

    public final void notifyAdShown() {
        state = 4;
        TaskExecutor.postToMainThread(() -> {
            if (callback != null) callback.onAdDisplayed(this);
        }, 0L);
    }

    public final void notifyShowFailed(FlowMessage message) {
        state = 0;
        TaskExecutor.postToMainThread(() -> {
            if (callback != null) callback.onAdDisplayFailed(this, message);
        }, 0L);
    }

    public final void notifyAdClicked() {
        TaskExecutor.postToMainThread(() -> {
            if (callback != null) callback.onAdClicked(this);
        }, 0L);
    }

    public final void notifyAdClosed() {
        state = 0;
        TaskExecutor.postToMainThread(() -> {
            if (callback != null) callback.onAdHidden(this);
        }, 0L);
    }

    public final void notifyAdRewarded() {
        TaskExecutor.postToMainThread(() -> {
            if (callback != null) callback.onAdRewarded(this);
        }, 0L);
    }

    public final void notifyAdExpired() {
        // Posts no callback; AdLoadChain.resume reloads units in state 5.
        state = 5;
    }
}
