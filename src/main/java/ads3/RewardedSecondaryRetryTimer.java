/*
 * Waits the given time, ticking each second with no tick work, then restarts loading of
 * RewardedAdapter's secondary ad.
 */
package ads3;

import android.os.CountDownTimer;

public final class RewardedSecondaryRetryTimer extends CountDownTimer {

  public RewardedSecondaryRetryTimer(final long millisInFuture) {
    super(millisInFuture, 1000L);
  }

  @Override
  public final void onTick(final long millisUntilFinished) {

  }

  @Override
  public final void onFinish() {
    // The state is set to 1 before the reload, and the shared listener serves as both ad and
    // revenue listener ahead of loadAd.
    RewardedAdapter.secondaryState = 1;
    RewardedAdapter.reloadSecondaryAd();
    RewardedAdapter.secondaryAd.setListener(RewardedAdapter.listener);
    RewardedAdapter.secondaryAd.setRevenueListener(RewardedAdapter.listener);
    RewardedAdapter.secondaryAd.loadAd();
  }
}
