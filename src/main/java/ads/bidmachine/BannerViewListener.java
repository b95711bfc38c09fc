/*
 * Forwards each BidMachine banner view event to the adapter listener of the owning request
 * listener, passing that adapter as the source; the view argument is not used.
 */
package ads.bidmachine;

import com.calratec.sdk.ma2.adapters.bidmachine.MA2BidmachineAdapterBanner;

import io.bidmachine.banner.BannerListener;
import io.bidmachine.banner.BannerView;
import io.bidmachine.utils.BMError;

/** Events of the loaded BidMachine banner view, sent to the adapter's listener. */
public final class BannerViewListener implements BannerListener {
    public final BannerRequestListener owner;

    public BannerViewListener(BannerRequestListener owner) {
        this.owner = owner;
    }

    @Override
    public final void onAdLoaded(BannerView view) {
        // The adapter is read from the owner on each event, so it is whatever adapter the owner
        // holds at that moment.
        MA2BidmachineAdapterBanner adapter = owner.adapter;
        adapter.adapterListener.onAdLoaded(adapter);
    }

    @Override
    public final void onAdLoadFailed(BannerView view, BMError error) {
        // The error text joins code and message with a space; for example, code 3 with message
        // "timeout" gives "3 timeout".
        owner.adapter.adapterListener.onAdLoadFailed(owner.adapter, error.getCode() + " " + error.getMessage());
    }

    @Override
    public final void onAdImpression(BannerView view) {
        owner.adapter.adapterListener.onAdImpression(owner.adapter);
    }

    @Override
    public final void onAdClicked(BannerView view) {
        owner.adapter.adapterListener.onAdClicked(owner.adapter);
    }

    @Override
    public final void onAdExpired(BannerView view) {
        owner.adapter.adapterListener.onAdExpired(owner.adapter);
    }
}
