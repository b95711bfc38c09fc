// Stand-in for the MobileFuse SDK (MobileFuseTargetingData): a plain stand-in, not the vendor's code.
package com.mobilefuse.sdk;

public class MobileFuseTargetingData {
    public static void setAllowLocation(boolean allow) {
    }
}
