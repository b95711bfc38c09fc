package ads2;

import com.google.android.gms.ads.AdValue;
import com.google.android.gms.ads.OnPaidEventListener;

/** Paid event of the AdMob interstitial: stores the value as the post priority, then reports the impression. */
public final class InterstitialPaidEventListener implements OnPaidEventListener {
    public final InterstitialLoadListener owner;

    public InterstitialPaidEventListener(InterstitialLoadListener owner) {
        this.owner = owner;
    }

    @Override
    public final void onPaidEvent(AdValue adValue) {
        owner.adapter.postPriority = (int) adValue.getValueMicros();
        owner.adapter.adapterListener.onAdImpression(owner.adapter);
    }
}
