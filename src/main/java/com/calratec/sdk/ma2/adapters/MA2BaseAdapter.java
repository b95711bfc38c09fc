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
            MA2AdapterInfo adapterInfo = new MA2AdapterInfo();
            adapterInfo.adnetwork = item.getString("adnetwork");
            adapterInfo.id = item.getString("id");
            adapterInfo.id1 = item.getString("id1");
            adapterInfo.ceil = item.getString("ceil");
            adapterInfo.priority = item.getInteger("priority");
            adapterInfo.priority2 = item.getInteger("priority2");
            adapterInfo.ickw = item.getInteger("ickw");
            JSONObject info = item.getJSONObject("info");
            if (info != null) {
                adapterInfo.info = new HashMap<>();
                for (String key : info.keySet()) adapterInfo.info.put(key, info.getString(key));
            }
            return adapterInfo;
        }
    }
}
