// Stand-in for Amazon Publisher Services (APS / DTB) header bidding: not the real SDK.
package com.amazon.device.ads;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** Answers loadAd on the main thread: a response for the sizes set, or "no fill". */
public class DTBAdRequest {
    private final List<DTBAdSize> sizes = new ArrayList<>();

    public void setSizes(DTBAdSize... adSizes) {
        sizes.clear();
        sizes.addAll(Arrays.asList(adSizes));
    }

    public void loadAd(DTBAdCallback callback) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (AdRegistration.noFill || sizes.isEmpty()) {
                callback.onFailure(new AdError(AdError.ErrorCode.NO_FILL, "no fill"));
            } else {
                callback.onSuccess(new DTBAdResponse(sizes));
            }
        });
    }
}
