package ads2;

import com.calratec.sdk.ma2.adapters.admob.MA2AdmobAdapterBanner;
import com.google.android.gms.ads.AdValue;
import com.google.android.gms.ads.OnPaidEventListener;

/** Paid event of the AdMob banner: stores the value as the post priority, then reports the impression. */
public final class AdmobPaidEventListener implements OnPaidEventListener {
    public final MA2AdmobAdapterBanner adapter;

    public AdmobPaidEventListener(MA2AdmobAdapterBanner adapter) {
        this.adapter = adapter;
    }

    @Override
    public final void onPaidEvent(AdValue adValue) {
        adapter.postPriority = (int) adValue.getValueMicros();
        adapter.adapterListener.onAdImpression(adapter);
    }
}
