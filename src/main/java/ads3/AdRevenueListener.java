package ads3;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdRevenueListener;

/** MAX paid event of a single-unit MA2 adapter, passed to its adapter listener as the impression. */
public final class AdRevenueListener implements MaxAdRevenueListener {
    public final MaxAdapterBase owner;

    public AdRevenueListener(MaxAdapterBase owner) {
        this.owner = owner;
    }

    @Override
    public void onAdRevenuePaid(MaxAd ad) {
        owner.adapterListener.onAdImpression(owner);
    }
}
