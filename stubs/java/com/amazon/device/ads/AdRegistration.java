// Stand-in for Amazon Publisher Services (APS / DTB) header bidding: not the real SDK.
package com.amazon.device.ads;

import android.content.Context;

public class AdRegistration {
    /** Tests set this to make every bid request answer "no fill". */
    public static boolean noFill = false;
    private static final AdRegistration INSTANCE = new AdRegistration();

    public static AdRegistration getInstance(String appKey, Context context) {
        return INSTANCE;
    }

    public static void enableLogging(boolean enable) {
    }

    public static void enableTesting(boolean enable) {
    }

    public static void useGeoLocation(boolean enable) {
    }

    public static void setMRAIDSupportedVersions(String[] versions) {
    }

    public static void setMRAIDPolicy(MRAIDPolicy policy) {
    }

    public static void setAdNetworkInfo(DTBAdNetworkInfo info) {
    }
}
