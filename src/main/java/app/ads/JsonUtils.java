package app.ads;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

/**
 * Helpers for reading values from Gson JSON objects.
 */
public abstract class JsonUtils {

    public static Object getString(JsonObject parent, String key) {
        JsonElement el = parent.get(key);
        return (el == null || el.isJsonNull()) ? null : el.getAsString();
    }
}
