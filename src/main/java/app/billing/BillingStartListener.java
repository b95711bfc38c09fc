/*
 * Keeps bridge.connectionState in step with the billing client's connection callbacks.
 */
package app.billing;

import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingResult;
import com.facebook.m.t.s.i_2;
import com.zalneren.sdk.utils.Logger2;

// Connection state of the billing client: 1 connected, 0 not connected (2 = connecting, set by i_2).
public final class BillingStartListener implements BillingClientStateListener {
    public final i_2 bridge;

    public BillingStartListener(i_2 bridge) {
        this.bridge = bridge;
    }

    @Override
    public final void onBillingSetupFinished(BillingResult result) {
        // Response code 0 means setup succeeded. Any other code sets the state to 0, so the client
        // is not treated as connected. The outcome is logged as a warning either way.
        bridge.connectionState = result.getResponseCode() == 0 ? 1 : 0;
        Logger2.logWarning(Logger2.join("billing setup ", result.getResponseCode(), " ", result.getDebugMessage()));
    }

    @Override
    public final void onBillingServiceDisconnected() {
        bridge.connectionState = 0;
    }
}
