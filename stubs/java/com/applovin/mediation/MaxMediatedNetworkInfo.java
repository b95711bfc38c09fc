// Stand-in for the AppLovin MAX SDK (MaxMediatedNetworkInfo): a plain stand-in, not the vendor's code.
package com.applovin.mediation;

public interface MaxMediatedNetworkInfo {
    String getName();
}
