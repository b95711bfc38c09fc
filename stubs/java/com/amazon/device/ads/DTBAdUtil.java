// Stand-in for Amazon Publisher Services (APS / DTB) header bidding: not the real SDK.
package com.amazon.device.ads;

import android.os.Bundle;

public class DTBAdUtil {
    public static Bundle createAdMobBannerRequestBundle(String slotUUID, int width, int height) {
        return new Bundle();
    }

    public static Bundle createAdMobInterstitialRequestBundle(String slotUUID) {
        return new Bundle();
    }
}
