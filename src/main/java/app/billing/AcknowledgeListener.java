/*
 * Handles the result of acknowledging a purchase. The result goes to
 * bridge.resetOnServiceDisconnect first, and then any response code other than 0 is logged as an
 * error with its debug message.
 */
package app.billing;

import com.android.billingclient.api.AcknowledgePurchaseResponseListener;
import com.android.billingclient.api.BillingResult;
import com.facebook.m.t.s.i_2;
import com.zalneren.sdk.utils.Logger2;

public final class AcknowledgeListener implements AcknowledgePurchaseResponseListener {
    public final i_2 bridge;

    public AcknowledgeListener(i_2 bridge) {
        this.bridge = bridge;
    }

    @Override
    public final void onAcknowledgePurchaseResponse(BillingResult result) {
        bridge.resetOnServiceDisconnect(result);
        if (result.getResponseCode() != 0) {
            Logger2.logError(Logger2.join("acknowledge ", result.getResponseCode(), " ", result.getDebugMessage()));
        }
    }
}
