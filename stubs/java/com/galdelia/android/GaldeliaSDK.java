// Stand-in for the Galdelia attribution SDK (com.galdelia.android.GaldeliaSDK); not the real SDK.
// A small working replacement: one client; what it is sent is written to android.util.Log under
// the tag "Galdelia". o0/C0/W/i0 are the shortened names the code calls (get client, start,
// start session, ask for the deferred deep link).
package com.galdelia.android;

import android.content.Context;
import android.util.Log;

import java.util.HashMap;

public class GaldeliaSDK {
    static final String TAG = "Galdelia";
    private static GaldeliaSDK instance;

    private final String apiKey;

    private GaldeliaSDK(String apiKey) {
        this.apiKey = apiKey;
    }

    public static synchronized GaldeliaSDK getInstance(Context context, String apiKey) {
        if (instance == null) {
            instance = new GaldeliaSDK(apiKey);
        }
        return instance;
    }

    public static GaldeliaSDK o0(Context context, String apiKey) {
        return getInstance(context, apiKey);
    }

    public void C0() {
        Log.i(TAG, "start " + apiKey);
    }

    public void W() {
        Log.i(TAG, "startSession");
    }

    // No deferred deep link is known here: the callback hears that none came.
    public void i0(Callback callback) {
        callback.onSuccess(true, false, new HashMap<String, String>());
    }

    public void setCustomerUserId(String userId) {
        Log.i(TAG, "setCustomerUserId " + userId);
    }

    public void eventWithName(String name) {
        Log.i(TAG, "event " + name);
    }

    public void eventWithNameAndValue(String name, int value) {
        Log.i(TAG, "event " + name + " " + value);
    }

    public void eventWithNameAndValue(String name, String value) {
        Log.i(TAG, "event " + name + " " + value);
    }

    public void eventAdImpressionAppLovin(String json) {
        Log.i(TAG, "adImpression " + json);
    }

    public void transaction(String productId, String currency, int quantity, double unitPrice,
                            String purchaseData, String signature) {
        Log.i(TAG, "transaction " + productId + " " + currency + " " + quantity + " " + unitPrice);
    }
}
