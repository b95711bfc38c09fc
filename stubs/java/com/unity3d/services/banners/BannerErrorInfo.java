// Stand-in for Unity Ads (com.unity3d.ads / com.unity3d.services): not the real SDK.
package com.unity3d.services.banners;

public class BannerErrorInfo {
    public final String errorMessage;

    public BannerErrorInfo(String errorMessage) {
        this.errorMessage = errorMessage;
    }
}
