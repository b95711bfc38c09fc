// Stand-in for AppsFlyer's conversion-data listener (com.appsflyer.AppsFlyerConversionListener); not the real SDK.
// The stand-in reports no conversion data, so it calls none of these.
package com.appsflyer;

import java.util.Map;

public interface AppsFlyerConversionListener {
    void onConversionDataSuccess(Map<String, Object> conversionData);

    void onConversionDataFail(String error);

    void onAppOpenAttribution(Map<String, String> attributionData);

    void onAttributionFailure(String error);
}
