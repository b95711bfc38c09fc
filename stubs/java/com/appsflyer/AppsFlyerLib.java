// Stand-in for the AppsFlyer attribution SDK (com.appsflyer.AppsFlyerLib); not the real SDK.
// A small working replacement: events and settings are written to android.util.Log under the tag "AppsFlyer".
package com.appsflyer;

import android.content.Context;
import android.util.Log;

import java.util.Map;
import java.util.TreeMap;
import java.util.UUID;

public class AppsFlyerLib {
    private static final String TAG = "AppsFlyer";
    private static final AppsFlyerLib INSTANCE = new AppsFlyerLib();

    /**
     * A new id on every process start; the SDK keeps its id across launches of the installed app.
     */
    private final String uid = UUID.randomUUID().toString();
    private boolean debugLog = false;

    public static AppsFlyerLib getInstance() {
        return INSTANCE;
    }

    public AppsFlyerLib init(String devKey, AppsFlyerConversionListener listener, Context context) {
        Log.i(TAG, "init " + devKey);
        return this;
    }

    public void enableTCFDataCollection(boolean enabled) {
        Log.i(TAG, "enableTCFDataCollection " + enabled);
    }

    public void logEvent(Context context, String eventName, Map<String, Object> eventValues) {
        Log.i(TAG, "logEvent " + eventName + " " + (eventValues == null ? "{}" : new TreeMap<>(eventValues)));
    }

    public void setLogLevel(AFLogger.LogLevel level) {
        Log.i(TAG, "setLogLevel " + level);
    }

    public void setDebugLog(boolean enabled) {
        debugLog = enabled;
        Log.i(TAG, "setDebugLog " + debugLog);
    }

    /**
     * Only logged; the SDK attaches this id to the events it sends afterwards.
     */
    public void setCustomerUserId(String userId) {
        Log.i(TAG, "setCustomerUserId " + userId);
    }

    public String getAppsFlyerUID(Context context) {
        return uid;
    }
}
