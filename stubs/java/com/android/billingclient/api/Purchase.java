// Stand-in for Google Play Billing (com.android.billingclient); not the real library.
package com.android.billingclient.api;

import java.util.Collections;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public final class Purchase {
    final String productType;
    private final String productId;
    private final String orderId;
    private final String purchaseToken;
    private final long purchaseTime;
    boolean acknowledged;

    Purchase(String productId, String productType, String orderId, String purchaseToken, long purchaseTime) {
        this.productId = productId;
        this.productType = productType;
        this.orderId = orderId;
        this.purchaseToken = purchaseToken;
        this.purchaseTime = purchaseTime;
    }

    public List<String> getProducts() {
        return Collections.singletonList(productId);
    }

    public String getOrderId() {
        return orderId;
    }

    public String getPurchaseToken() {
        return purchaseToken;
    }

    public long getPurchaseTime() {
        return purchaseTime;
    }

    // 1 = PURCHASED
    public int getPurchaseState() {
        // Always reports purchased here; the library can also return a pending purchase (state 2)
        // that must not be granted yet.
        return 1;
    }

    public boolean isAcknowledged() {
        return acknowledged;
    }

    public String getSignature() {
        // The library returns the Play signature over getOriginalJson; here it is always empty.
        return "";
    }

    public String getOriginalJson() {
        try {
            return new JSONObject().put("orderId", orderId).put("productId", productId)
                    .put("purchaseToken", purchaseToken).put("purchaseTime", purchaseTime).toString();
        } catch (JSONException e) {
            return "{}";
        }
    }
}
