// Stand-in for the ByteDance AppLog analytics SDK (com.bytedance.applog.AppLog); not the real SDK.
// Nothing in the program initialises AppLog, so getAppId() answers null and callers skip it;
// what it is sent is written to android.util.Log under the tag "AppLog".
package com.bytedance.applog;

import android.util.Log;

import org.json.JSONObject;

import java.util.HashMap;

public class AppLog {
    private static final String TAG = "AppLog";
    private static String appId = null;

    public static String getAppId() {
        return appId;
    }

    public static void onEventV3(String event) {
        Log.i(TAG, "onEventV3 " + event);
    }

    public static void onEventV3(String event, JSONObject params) {
        Log.i(TAG, "onEventV3 " + event + " " + params);
    }

    public static void profileSet(JSONObject profile) {
        Log.i(TAG, "profileSet " + profile);
    }

    public static void setHeaderInfo(HashMap<String, Object> header) {
        Log.i(TAG, "setHeaderInfo " + header);
    }
}
