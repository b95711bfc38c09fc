package ads4;

import com.alibaba.fastjson.JSONObject;
import com.google.android.gms.ads.AdapterResponseInfo;

/** Puts the AdMob adapter's ad source (name, id) into a report under the two keys given. */
public final class AdapterInfoReporter {
    public static void putAdapterInfo(AdapterResponseInfo info, JSONObject json, String nameKey, String idKey) {
        json.put(nameKey, info.getAdSourceName());
        json.put(idKey, info.getAdSourceId());
    }
}
