// Stand-in for AppsFlyer's request result listener (com.appsflyer.attribution.AppsFlyerRequestListener); not the real SDK.
package com.appsflyer.attribution;

public interface AppsFlyerRequestListener {
    void onSuccess();

    void onError(int code, String message);
}
