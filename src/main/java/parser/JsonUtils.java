/*
 * Thin static wrappers that pass text straight to fastjson's JSON.parseObject, either as a generic
 * object or bound to a given class.
 */
package parser;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

/**
 * JSON parsing helpers over fastjson.
 */
public final class JsonUtils {
    private JsonUtils() {
    }

    public static JSONObject parseObject(String text) {
        return JSON.parseObject(text);
    }

    public static <T> T parseTo(String text, Class<T> type) {
        return JSON.parseObject(text, type);
    }
}
