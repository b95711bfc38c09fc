// Stand-in for Amazon Publisher Services (APS / DTB) header bidding: not the real SDK.
package com.amazon.device.ads;

public interface DTBAdCallback {
    void onFailure(AdError error);

    void onSuccess(DTBAdResponse response);
}
