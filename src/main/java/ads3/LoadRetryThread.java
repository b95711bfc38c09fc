/*
 * Waits out a retry delay once, then marks RewardedLoadCallback's primary state as 1, rebuilds the
 * primary unit and starts its load with the shared listener.
 */
package ads3;

import android.os.CountDownTimer;

/** Reloads the primary unit of RewardedLoadCallback after the retry delay. */
public final class LoadRetryThread extends CountDownTimer {

    public LoadRetryThread(final long millisInFuture) {
        // The one-second tick interval has no effect, since onTick is empty and only onFinish
        // acts.
        super(millisInFuture, 1000L);
    }

    @Override
    public final void onTick(final long millisUntilFinished) {
    }

    @Override
    public final void onFinish() {
        RewardedLoadCallback.primaryState = 1;
        RewardedLoadCallback.refreshPrimary();
        // Listeners are attached after refreshPrimary, so they go onto whatever object primaryAd
        // holds once it has been rebuilt.
        RewardedLoadCallback.primaryAd.setListener(RewardedLoadCallback.listener);
        RewardedLoadCallback.primaryAd.setRevenueListener(RewardedLoadCallback.listener);
        RewardedLoadCallback.primaryAd.loadAd();
    }
}
