/*
 * Waits the given time, ticking each second with no tick work, then restarts loading of
 * RewardedAdapter's primary ad.
 */
package ads3;

import android.os.CountDownTimer;

public final class RewardedPrimaryRetryTimer extends CountDownTimer {

  public RewardedPrimaryRetryTimer(final long millisInFuture) {
    super(millisInFuture, 1000L);
  }

  @Override
  public final void onTick(final long millisUntilFinished) {

  }

  @Override
  public final void onFinish() {
    // The state is set to 1 before the reload, and the shared listener serves as both ad and
    // revenue listener ahead of loadAd.
    RewardedAdapter.primaryState = 1;
    RewardedAdapter.reloadPrimaryAd();
    RewardedAdapter.primaryAd.setListener(RewardedAdapter.listener);
    RewardedAdapter.primaryAd.setRevenueListener(RewardedAdapter.listener);
    RewardedAdapter.primaryAd.loadAd();
  }
}
