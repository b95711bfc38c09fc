// Stand-in for Google Play Billing (com.android.billingclient); not the real library.
// It connects at once, answers product queries from the ids asked (no prices), and answers a purchase
// UNPAID (USER_CANCELED) unless a test sets testPaid; then it delivers a purchased Purchase with an order id,
// which queryPurchasesAsync keeps answering until it is consumed.
package com.android.billingclient.api;

import android.app.Activity;
import android.content.Context;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class BillingClient {
    static final String SUBS = "subs";
    private static final int OK = 0;
    private static final int USER_CANCELED = 1;
    private static final int ITEM_NOT_OWNED = 8;

    // Set only by tests: purchases then succeed.
    public static boolean testPaid = false;
    private static final List<Purchase> bought = new ArrayList<>();
    private static int orders;

    private final PurchasesUpdatedListener listener;

    private BillingClient(PurchasesUpdatedListener listener) {
        this.listener = listener;
    }

    public static Builder newBuilder(Context context) {
        return new Builder();
    }

    public void startConnection(BillingClientStateListener stateListener) {
        // Answers at once on the calling thread, whereas the real client reports setup later;
        // onBillingServiceDisconnected is never called here.
        stateListener.onBillingSetupFinished(new BillingResult(OK, ""));
    }

    public void queryProductDetailsAsync(QueryProductDetailsParams params, ProductDetailsResponseListener responseListener) {
        List<ProductDetails> list = new ArrayList<>();
        // Every id asked gets an entry, even one no store knows, whereas the real library leaves
        // unknown products out.
        for (QueryProductDetailsParams.Product product : params.productList) {
            list.add(new ProductDetails(product.productId, product.productType));
        }
        responseListener.onProductDetailsResponse(new BillingResult(OK, ""), list);
    }

    public BillingResult launchBillingFlow(Activity activity, BillingFlowParams params) {
        if (!testPaid) {
            listener.onPurchasesUpdated(new BillingResult(USER_CANCELED, "stand-in: not paid"), null);
            return new BillingResult(OK, "");
        }
        // Only the first product in the params is bought, and no purchase screen is shown.
        ProductDetails details = params.productDetailsParamsList.get(0).productDetails;
        Purchase purchase;
        synchronized (bought) {
            int n = ++orders;
            purchase = new Purchase(details.getProductId(), details.getProductType(),
                    "GPA.STAND-IN-" + n, "token-" + n, System.currentTimeMillis());
            bought.add(purchase);
        }
        listener.onPurchasesUpdated(new BillingResult(OK, ""), Collections.singletonList(purchase));
        return new BillingResult(OK, "");
    }

    public void queryPurchasesAsync(QueryPurchasesParams params, PurchasesResponseListener responseListener) {
        List<Purchase> list = new ArrayList<>();
        synchronized (bought) {
            for (Purchase purchase : bought) {
                if (String.valueOf(purchase.productType).equals(params.productType)) {
                    list.add(purchase);
                }
            }
        }
        responseListener.onQueryPurchasesResponse(new BillingResult(OK, ""), list);
    }

    public void acknowledgePurchase(AcknowledgePurchaseParams params, AcknowledgePurchaseResponseListener responseListener) {
        Purchase purchase = find(params.purchaseToken, false);
        if (purchase != null) {
            purchase.acknowledged = true;
        }
        responseListener.onAcknowledgePurchaseResponse(new BillingResult(purchase != null ? OK : ITEM_NOT_OWNED, ""));
    }

    public void consumeAsync(ConsumeParams params, ConsumeResponseListener responseListener) {
        Purchase purchase = find(params.purchaseToken, true);
        responseListener.onConsumeResponse(new BillingResult(purchase != null ? OK : ITEM_NOT_OWNED, ""), params.purchaseToken);
    }

    private static Purchase find(String token, boolean remove) {
        synchronized (bought) {
            for (Purchase purchase : bought) {
                if (purchase.getPurchaseToken().equals(token)) {
                    if (remove) {
                        bought.remove(purchase);
                    }
                    return purchase;
                }
            }
        }
        return null;
    }

    public static final class Builder {
        private PurchasesUpdatedListener listener;

        /**
         * The argument is ignored and build() checks nothing, whereas the real builder rejects a
         * missing listener or pending-purchases setting.
         */
        public Builder enablePendingPurchases(PendingPurchasesParams params) {
            return this;
        }

        public Builder setListener(PurchasesUpdatedListener listener) {
            this.listener = listener;
            return this;
        }

        public BillingClient build() {
            return new BillingClient(listener);
        }
    }
}
