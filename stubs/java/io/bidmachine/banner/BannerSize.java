// Stand-in for the BidMachine SDK (io.bidmachine): not the real SDK.
package io.bidmachine.banner;

public enum BannerSize {
    Size_320x50
}
