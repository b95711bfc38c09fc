// Stand-in for Google Mobile Ads (com.google.android.gms.ads): not the real SDK.
package com.google.android.gms.ads;

import java.util.UUID;

public class ResponseInfo {
    private final String responseId = UUID.randomUUID().toString();
    private final AdapterResponseInfo loaded = new AdapterResponseInfo();

    public String getResponseId() {
        return responseId;
    }

    /**
     * Always an empty name in this stub, while the SDK reports the mediation adapter's class name.
     */
    public String getMediationAdapterClassName() {
        return "";
    }

    public AdapterResponseInfo getLoadedAdapterResponseInfo() {
        return loaded;
    }
}
