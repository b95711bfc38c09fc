// Stand-in for the AppLovin SDK (AppLovinSdkInitializationConfiguration): a plain stand-in, not the vendor's code.
package com.applovin.sdk;

import android.content.Context;

import com.applovin.mediation.MaxSegmentCollection;

import java.util.List;

public class AppLovinSdkInitializationConfiguration {
    /**
     * The SDK key and every builder setting are dropped here; the SDK sets itself up from them.
     */
    public static Builder builder(String sdkKey, Context context) { return new Builder(); }

    public static class Builder {
        public Builder setMediationProvider(String provider) { return this; }

        public Builder setSegmentCollection(MaxSegmentCollection segments) { return this; }

        public Builder setAdUnitIds(List<String> adUnitIds) { return this; }

        public AppLovinSdkInitializationConfiguration build() { return new AppLovinSdkInitializationConfiguration(); }
    }
}
