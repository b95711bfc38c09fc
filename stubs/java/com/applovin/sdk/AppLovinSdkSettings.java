// Stand-in for the AppLovin SDK (AppLovinSdkSettings): a plain stand-in, not the vendor's code.
package com.applovin.sdk;

import java.util.HashMap;
import java.util.Map;

public class AppLovinSdkSettings {
    private final Map<String, String> extraParameters = new HashMap<>();

    public void setMuted(boolean muted) {
    }

    public void setCreativeDebuggerEnabled(boolean enabled) {
    }

    public void setUserIdentifier(String userId) {
    }

    public void setExtraParameter(String key, String value) { extraParameters.put(key, value); }

    public Map<String, String> getExtraParameters() { return extraParameters; }
}
