// Stand-in for the AppLovin MAX SDK (MaxAd): a plain stand-in, not the vendor's code.
package com.applovin.mediation;

public class MaxAd {
    private final String adUnitId;
    private final MaxAdFormat format;
    private final double revenue;
    private final String placement;

    public MaxAd(String adUnitId, MaxAdFormat format, double revenue, String placement) {
        this.adUnitId = adUnitId;
        this.format = format;
        this.revenue = revenue;
        this.placement = placement;
    }

    public String getAdUnitId() { return adUnitId; }
    public MaxAdFormat getFormat() { return format; }
    public double getRevenue() { return revenue; }
    /**
     * Precision, network and placement are fixed here, whereas the SDK reports the network that
     * won and how exact its revenue is.
     */
    public String getRevenuePrecision() { return "exact"; }
    public String getNetworkName() { return "AppLovin"; }
    public String getNetworkPlacement() { return adUnitId; }
    public String getCreativeId() { return "standin-creative"; }
    public String getAdReviewCreativeId() { return null; }
    public String getDspName() { return null; }
    public String getDspId() { return null; }
    public String getPlacement() { return placement; }
    public MaxAdWaterfallInfo getWaterfall() { return new MaxAdWaterfallInfo(); }
}
