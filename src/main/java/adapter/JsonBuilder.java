package adapter;

import com.alibaba.fastjson.JSONObject;

/** A new JSON object holding one entry. */
public final class JsonBuilder {
    public static JSONObject create(String key, Object value) {
        JSONObject jsonObject = new JSONObject();
        jsonObject.put(key, value);
        return jsonObject;
    }
}
