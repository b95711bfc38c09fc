// Stand-in for the HyBid (Verve) SDK (HyBid): a plain stand-in, not the vendor's code.
package net.pubnative.lite.sdk;

import android.app.Application;

public class HyBid {
    public static void initialize(String appToken, Application application) {
    }
}
