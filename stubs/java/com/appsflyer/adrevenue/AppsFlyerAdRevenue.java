// Stand-in for the AppsFlyer ad-revenue module (com.appsflyer.adrevenue.AppsFlyerAdRevenue); not the real SDK.
package com.appsflyer.adrevenue;

import android.app.Application;
import android.util.Log;

public class AppsFlyerAdRevenue {
    private AppsFlyerAdRevenue() {
    }

    /**
     * Only logs; the SDK module starts ad-revenue reporting here.
     */
    public static void initialize(AppsFlyerAdRevenue adRevenue) {
        Log.i("AppsFlyer", "AppsFlyerAdRevenue initialize");
    }

    public static class Builder {
        public Builder(Application application) {
        }

        public AppsFlyerAdRevenue build() {
            return new AppsFlyerAdRevenue();
        }
    }
}
