package ads2;

import com.google.android.gms.ads.AdValue;
import com.google.android.gms.ads.OnPaidEventListener;

/** Paid event of the AdMob rewarded video: stores the value as the post priority, then reports the impression. */
public final class RewardVideoPaidEventListener implements OnPaidEventListener {
    public final RewardVideoLoadListener owner;

    public RewardVideoPaidEventListener(RewardVideoLoadListener owner) {
        this.owner = owner;
    }

    @Override
    public final void onPaidEvent(AdValue adValue) {
        owner.adapter.postPriority = (int) adValue.getValueMicros();
        owner.adapter.adapterListener.onAdImpression(owner.adapter);
    }
}
