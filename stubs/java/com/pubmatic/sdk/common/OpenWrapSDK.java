// Stand-in for the PubMatic OpenWrap SDK (OpenWrapSDK): a plain stand-in, not the vendor's code.
package com.pubmatic.sdk.common;

import com.pubmatic.sdk.common.models.POBApplicationInfo;

public class OpenWrapSDK {
    public static void setApplicationInfo(POBApplicationInfo info) {
    }
}
