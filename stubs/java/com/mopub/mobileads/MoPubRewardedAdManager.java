// Stand-in for the MoPub SDK (MoPubRewardedAdManager, with the fork's isCanFetch/resetPlayStatus): a plain stand-in, not the vendor's code.
package com.mopub.mobileads;

public class MoPubRewardedAdManager {
    public static boolean isCanFetch(String adUnitId) { return !MoPubRewardedAds.hasRewardedAd(adUnitId); }

    public static void resetPlayStatus() {
    }
}
