/*
 * Keeps one router per stream name in a static map; get creates it on first use and hands the same
 * instance to every later caller of that name, so its properties carry over for the process. Each
 * router holds three JSON property bags. track and trackAt build a fresh object from the super
 * properties, then the session properties, then the event's own properties, so on a key clash the
 * later source wins. Every call ends in one log line: at debug level after setDebug(true),
 * otherwise at info level. Instance methods lock the router and get locks the class, so the map
 * and the bags change on one thread at a time.
 */
package analytics;

import android.util.Log;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * Named event streams of the SDK's own analytics. Each stream keeps its super properties
 * (kept until removed), session properties (kept for the process) and user properties, adds
 * the first two to every event, and writes what it records to the log under the tag
 * "AnalyticsRouter" as "<stream> <call> <event> <properties>".
 */
public final class AnalyticsRouter {
    private static final String TAG = "AnalyticsRouter";
    private static final Map<String, AnalyticsRouter> ROUTERS = new HashMap<>();
    /**
     * One flag for every stream; it changes only the log level, not the text.
     */
    private static boolean debug = false;

    private final String name;
    private final JSONObject superProperties = new JSONObject();
    private final JSONObject sessionProperties = new JSONObject();
    /**
     * Not part of eventProperties, so user properties reach the log only through the
     * setUserProperties line.
     */
    private final JSONObject userProperties = new JSONObject();

    private AnalyticsRouter(String name) {
        this.name = name;
    }

    public static synchronized AnalyticsRouter get(String name) {
        AnalyticsRouter router = ROUTERS.get(name);
        if (router == null) {
            router = new AnalyticsRouter(name);
            ROUTERS.put(name, router);
        }
        return router;
    }

    public static void setDebug(boolean enabled) {
        debug = enabled;
    }

    private void log(String call, String event, Object properties) {
        // Example: name "game", call "track", event "level" and {"a":1} give "game track level
        // {"a":1}"; a null event or properties drops that part and its space, so flush logs "game
        // flush".
        String text = name + " " + call + (event != null ? " " + event : "") + (properties != null ? " " + properties : "");
        if (debug) {
            Log.d(TAG, text);
        } else {
            Log.i(TAG, text);
        }
    }

    /**
     * Copies each top-level key and overwrites keys already in target; nested objects are put by
     * reference. A null source throws NullPointerException from keys().
     */
    private static void putAll(JSONObject target, JSONObject source) throws JSONException {
        Iterator<String> keys = source.keys();
        while (keys.hasNext()) {
            String key = keys.next();
            target.put(key, source.get(key));
        }
    }

    /**
     * Removes keys in place so the final field keeps its instance.
     */
    private static void clear(JSONObject target) {
        Iterator<String> keys = target.keys();
        while (keys.hasNext()) {
            keys.next();
            keys.remove();
        }
    }

    /**
     * Precedence example: super {"a":1}, session {"a":2} and event {"a":3} merge to "a":3. The
     * stored bags are not changed.
     */
    private JSONObject eventProperties(JSONObject properties) throws JSONException {
        JSONObject merged = new JSONObject();
        putAll(merged, superProperties);
        putAll(merged, sessionProperties);
        putAll(merged, properties);
        return merged;
    }

    public synchronized void track(String event, JSONObject properties) throws JSONException {
        log("track", event, eventProperties(properties));
    }

    // time is the event's time in milliseconds.
    public synchronized void trackAt(String event, String jsonStr, long time) {
        try {
            // An empty string means no event properties. Any other malformed text throws
            // JSONException, which is printed, and the event is not logged. A null jsonStr throws
            // NullPointerException.
            JSONObject properties = eventProperties(jsonStr.isEmpty() ? new JSONObject() : new JSONObject(jsonStr));
            // The time goes into the logged text after the properties, not into the JSON.
            log("track", event, properties + " time=" + time);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public synchronized void setSuperProperties(JSONObject properties) throws JSONException {
        // Merges into the existing super properties; keys not in properties keep their old values.
        putAll(superProperties, properties);
        log("setSuperProperties", null, properties);
    }

    public synchronized void unsetSuperProperty(String key) {
        superProperties.remove(key);
        log("unsetSuperProperty", key, null);
    }

    public synchronized void clearSuperProperties() {
        clear(superProperties);
        log("clearSuperProperties", null, null);
    }

    public synchronized void setSessionProperties(JSONObject properties) throws JSONException {
        putAll(sessionProperties, properties);
        log("setSessionProperties", null, properties);
    }

    public synchronized void unsetSessionProperty(String key) {
        sessionProperties.remove(key);
        log("unsetSessionProperty", key, null);
    }

    public synchronized void clearSessionProperties() {
        clear(sessionProperties);
        log("clearSessionProperties", null, null);
    }

    public synchronized void setUserProperties(JSONObject properties) throws JSONException {
        putAll(userProperties, properties);
        log("setUserProperties", null, properties);
    }

    public synchronized void flush() {
        log("flush", null, null);
    }
}
