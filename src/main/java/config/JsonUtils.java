package config;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

/** Parses the native side's JSON ad config (fastjson). */
public final class JsonUtils {
    public static JSONObject parse(String text) {
        return JSON.parseObject(text);
    }
}
