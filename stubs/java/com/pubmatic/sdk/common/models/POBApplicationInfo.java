// Stand-in for the PubMatic OpenWrap SDK (POBApplicationInfo): a plain stand-in, not the vendor's code.
package com.pubmatic.sdk.common.models;

import java.net.URL;

public class POBApplicationInfo {
    public void setStoreURL(URL url) {
    }
}
