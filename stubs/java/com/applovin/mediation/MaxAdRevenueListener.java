// Stand-in for the AppLovin MAX SDK (MaxAdRevenueListener): a plain stand-in, not the vendor's code.
package com.applovin.mediation;

public interface MaxAdRevenueListener {
    void onAdRevenuePaid(MaxAd ad);
}
