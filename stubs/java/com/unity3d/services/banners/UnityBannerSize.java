// Stand-in for Unity Ads (com.unity3d.ads / com.unity3d.services): not the real SDK.
package com.unity3d.services.banners;

import android.content.Context;

public class UnityBannerSize {
    public UnityBannerSize(int width, int height) {
    }

    public static UnityBannerSize getDynamicSize(Context context) {
        return new UnityBannerSize(320, 50);
    }
}
