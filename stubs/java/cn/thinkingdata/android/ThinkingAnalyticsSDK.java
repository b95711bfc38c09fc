// Stand-in for the ThinkingData analytics SDK (cn.thinkingdata.android.ThinkingAnalyticsSDK); not the real SDK.
// A small working replacement: one instance per app id; everything it is sent is written to
// android.util.Log under the tag "ThinkingData" as "<appId> <call> <event> <properties>".
package cn.thinkingdata.android;

import android.content.Context;
import android.util.Log;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.TimeZone;
import java.util.UUID;

public class ThinkingAnalyticsSDK {
    private static final String TAG = "ThinkingData";
    private static final Map<String, ThinkingAnalyticsSDK> INSTANCES = new HashMap<>();

    /**
     * This stub declares no constants, so only an empty list or null can be passed; the real enum
     * names the auto-tracked events.
     */
    public enum AutoTrackEventType {
    }

    private final String appId;
    private final JSONObject superProperties = new JSONObject();
    /**
     * A new random id per instance and per process that is never stored, whereas the real SDK
     * keeps the id across launches.
     */
    private String distinctId = UUID.randomUUID().toString();
    private String accountId = null;

    private ThinkingAnalyticsSDK(String appId) {
        this.appId = appId;
    }

    public static synchronized ThinkingAnalyticsSDK sharedInstance(Context context, String appId) {
        ThinkingAnalyticsSDK sdk = INSTANCES.get(appId);
        if (sdk == null) {
            sdk = new ThinkingAnalyticsSDK(appId);
            INSTANCES.put(appId, sdk);
        }
        return sdk;
    }

    public static ThinkingAnalyticsSDK sharedInstance(Context context, String appId, String serverUrl) {
        ThinkingAnalyticsSDK sdk = sharedInstance(context, appId);
        // Only logs the server url; no connection is made.
        sdk.log("init", serverUrl, null);
        return sdk;
    }

    private synchronized void log(String call, String name, Object data) {
        StringBuilder text = new StringBuilder(appId).append(' ').append(call);
        if (name != null) {
            text.append(' ').append(name);
        }
        if (data != null) {
            text.append(' ').append(data);
        }
        Log.i(TAG, text.toString());
    }

    private synchronized JSONObject withSuperProperties(JSONObject properties) {
        JSONObject merged = new JSONObject();
        try {
            for (JSONObject source : new JSONObject[]{superProperties, properties}) {
                if (source == null) {
                    continue;
                }
                Iterator<String> keys = source.keys();
                while (keys.hasNext()) {
                    String key = keys.next();
                    merged.put(key, source.get(key));
                }
            }
        } catch (JSONException ignored) {
        }
        return merged;
    }

    public void track(String eventName, JSONObject properties) {
        log("track", eventName, withSuperProperties(properties));
    }

    public void track(String eventName, JSONObject properties, Date time) {
        log("track", eventName, withSuperProperties(properties) + " time=" + time.getTime());
    }

    public void track(String eventName, JSONObject properties, Date time, TimeZone timeZone) {
        log("track", eventName, withSuperProperties(properties) + " time=" + time.getTime() + " tz=" + timeZone.getID());
    }

    public void user_set(JSONObject properties) {
        log("user_set", null, properties);
    }

    public void user_setOnce(JSONObject properties) {
        log("user_setOnce", null, properties);
    }

    public void user_add(JSONObject properties) {
        log("user_add", null, properties);
    }

    public void user_delete() {
        log("user_delete", null, null);
    }

    public synchronized void setSuperProperties(JSONObject properties) {
        try {
            Iterator<String> keys = properties.keys();
            while (keys.hasNext()) {
                String key = keys.next();
                superProperties.put(key, properties.get(key));
            }
        } catch (JSONException ignored) {
        }
        log("setSuperProperties", null, properties);
    }

    public synchronized void unsetSuperProperty(String name) {
        superProperties.remove(name);
        log("unsetSuperProperty", name, null);
    }

    public synchronized void clearSuperProperties() {
        Iterator<String> keys = superProperties.keys();
        while (keys.hasNext()) {
            keys.next();
            keys.remove();
        }
        log("clearSuperProperties", null, null);
    }

    public synchronized void identify(String id) {
        distinctId = id;
        log("identify", id, null);
    }

    public synchronized String getDistinctId() {
        return distinctId;
    }

    public synchronized void login(String id) {
        accountId = id;
        log("login", id, null);
    }

    public synchronized void logout() {
        log("logout", accountId, null);
        accountId = null;
    }

    /**
     * Only writes a log line, whereas the real SDK uploads queued events.
     */
    public void flush() {
        log("flush", null, null);
    }

    /**
     * Only logs the list; no lifecycle events are recorded, unlike the real SDK.
     */
    public void enableAutoTrack(List<AutoTrackEventType> eventTypes) {
        log("enableAutoTrack", null, eventTypes);
    }
}
