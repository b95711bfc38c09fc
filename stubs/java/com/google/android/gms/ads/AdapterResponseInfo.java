// Stand-in for Google Mobile Ads (com.google.android.gms.ads): not the real SDK.
package com.google.android.gms.ads;

public class AdapterResponseInfo {
    public String getAdSourceName() {
        return "AdMob Network";
    }

    public String getAdSourceId() {
        return "";
    }

    public String getAdSourceInstanceId() {
        return "";
    }
}
