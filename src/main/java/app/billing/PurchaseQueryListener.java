package app.billing;

import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesResponseListener;
import com.facebook.m.t.s.i_2;

import java.util.List;

// Owned products (one-time and subscriptions) found by i_2.queryPurchases: each one is handled again as a restored purchase.
public final class PurchaseQueryListener implements PurchasesResponseListener {
    public final i_2 bridge;

    public PurchaseQueryListener(i_2 bridge) {
        this.bridge = bridge;
    }

    @Override
    public final void onQueryPurchasesResponse(BillingResult result, List<Purchase> purchases) {
        bridge.resetOnServiceDisconnect(result);
        if (result.getResponseCode() == 0 && purchases != null) {
            for (Purchase purchase : purchases) {
                bridge.postPurchaseHandling(purchase, 1);
            }
        }
    }
}
