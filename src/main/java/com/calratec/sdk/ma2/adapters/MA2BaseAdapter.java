/*
 * Maps one waterfall config line item, given as a fastjson object, onto the nested MA2AdapterInfo
 * holder through fastjson's bean conversion.
 */
package com.calratec.sdk.ma2.adapters;

import com.alibaba.fastjson.JSONObject;

import java.util.HashMap;

public final class MA2BaseAdapter {
    /** One line item of the waterfall config (a_2.rTtACiIo). */
    public static final class MA2AdapterInfo {
        public String adnetwork;
        public String id;
        public String id1;
        public String ceil;
        public Integer priority;
        public Integer priority2;
        public Integer ickw;
        public HashMap<String, String> info;

        public static MA2AdapterInfo CreateFromJsonObject(JSONObject item) {
            // Fields with no matching key stay null, since every field is a reference or boxed
            // type with no initializer.
            return item.toJavaObject(MA2AdapterInfo.class);
        }
    }
}
