// Stand-in for the Galdelia SDK client under its shortened name (com.galdelia.android.e_2), as
// older code calls it; not the real SDK. It hands everything to the GaldeliaSDK stand-in, so
// what it is sent is written to android.util.Log under the tag "Galdelia".
package com.galdelia.android;

import android.content.Context;

public class e_2 {
    private final GaldeliaSDK client;

    private e_2(GaldeliaSDK client) {
        this.client = client;
    }

    public static e_2 o0(Context context, String apiKey) {
        return new e_2(GaldeliaSDK.getInstance(context, apiKey));
    }

    // event
    public void Z(String name) {
        client.eventWithName(name);
    }

    // event with value
    public void a0(String name, int value) {
        client.eventWithNameAndValue(name, value);
    }

    // purchase
    public void J0(String productId, String currency, int quantity, double unitPrice,
                   String purchaseData, String signature) {
        client.transaction(productId, currency, quantity, unitPrice, purchaseData, signature);
    }
}
