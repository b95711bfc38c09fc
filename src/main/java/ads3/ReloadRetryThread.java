/*
 * Waits out a retry delay once, then marks RewardedLoadCallback's secondary state as 1, rebuilds
 * the secondary unit and starts its load with the shared listener.
 */
package ads3;

import android.os.CountDownTimer;

/** Reloads the secondary unit of RewardedLoadCallback after the retry delay. */
public final class ReloadRetryThread extends CountDownTimer {

    public ReloadRetryThread(final long millisInFuture) {
        // The one-second tick interval has no effect, since onTick is empty and only onFinish
        // acts.
        super(millisInFuture, 1000L);
    }

    @Override
    public final void onTick(final long millisUntilFinished) {
    }

    @Override
    public final void onFinish() {
        RewardedLoadCallback.secondaryState = 1;
        RewardedLoadCallback.refreshSecondary();
        // Listeners are attached after refreshSecondary, so they go onto whatever object
        // secondaryAd holds once it has been rebuilt.
        RewardedLoadCallback.secondaryAd.setListener(RewardedLoadCallback.listener);
        RewardedLoadCallback.secondaryAd.setRevenueListener(RewardedLoadCallback.listener);
        RewardedLoadCallback.secondaryAd.loadAd();
    }
}
