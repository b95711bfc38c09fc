/*
 * Turns each paid-ad event from a Google Mobile Ads banner into several revenue reports.
 * onPaidEvent stores the revenue on the BannerAd and queues reportPaidEvent onto a handler thread.
 * That method builds separate JSON payloads from the AdView's response info and the AdValue, and
 * each payload goes to its own reporting call. Some payloads are sent only when SDK flags allow
 * it, and some only when the converted revenue is positive. Three static decoders produce the
 * string keys and values used in those payloads.
 */
package ads4;

import com.alibaba.fastjson.JSONObject;
import com.calratec.sdk.base.MJSDK;
import com.zalneren.sdk.utils.TaskExecutor;
import com.facebook.m.t.s.a_2;
import com.facebook.m.t.s.c_2;
import com.facebook.adcallback.e_2;
import com.facebook.m.t.s.h_2;
import com.google.android.gms.ads.AdValue;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.AdapterResponseInfo;
import com.google.android.gms.ads.OnPaidEventListener;

import adapter.JsonBuilder;

/**
 * Keeps the banner's metadata and its view so the asynchronous report can read both after the
 * callback returns.
 */
public final class AdPaidEventListener implements OnPaidEventListener {

    /**
     * Used by decodeXor, where the cast to char keeps only the low 16 bits of the result, so only
     * those bits of this key affect output.
     */
    private static final long XOR_KEY = -8476425076343664573L;
    private static final char MASK_A = '\u810c';
    private static final char MASK_B = '\ubd68';
    private static final char MASK_C = '\u6e6a';
    /**
     * decodeTable copies its slice from this array at params[0] for params[1] chars, so each
     * call's offset plus length must stay within its bounds.
     */
    private static final char[] TABLE = new char[]{};

    /**
     * Captured by the lambda in onPaidEvent and passed back into reportPaidEvent.
     */
    public final AdView adView;
    public final BannerAd adInfo;

    public AdPaidEventListener(BannerAd adInfo, AdView adView) {
        this.adInfo = adInfo;
        this.adView = adView;
    }

    // 字符串解码：按种子与密钥滚动计算后异或
    private static String decodeKeyed(String data, char mask, int shift, String seed, String key) {
        if (data.isEmpty()) return data;
        char[] keyChars = key.toCharArray();
        char[] seedChars = seed.toCharArray();
        char[] dataChars = data.toCharArray();
        // Works on copies from toCharArray, so the caller's strings are never changed.
        keyChars[1] = (char) (mask ^ keyChars[1]);
        seedChars[1] += (char) shift;
        int length = dataChars.length;
        char[] result = new char[length];
        // Loop indices are taken modulo the seed length, so the key must have at least that many
        // chars and at least two for index 1.
        int seedLength = seed.length();
        for (int index = 0; index < length; index++) {
            // Read and write positions move apart at a fixed distance, so each step reads seed
            // state that an earlier step may have rewritten, which makes every output char depend
            // on the ones before it.
            int readPos = (index + 27397) % seedLength;
            int writePos = (index + 17643) % seedLength;
            int product = keyChars[index % seedLength] * 3705;
            char seedChar = seedChars[readPos];
            char digit = (char) ((product + seedChar) % 3039);
            seedChars[writePos] = (char) ((keyChars[writePos] * 3705 + seedChar) / 3039);
            keyChars[writePos] = digit;
            // XOR with a char keeps the result within 16 bits; the three masks combine into one
            // fixed constant for every position.
            result[index] = (char) (dataChars[index] ^ digit ^ MASK_A ^ MASK_B ^ MASK_C);
        }
        return new String(result);
    }

    // 字符串解码：查表异或，再按参数旋转、反转和偏移
    private static String decodeTable(String data, boolean reverse, int[] params) {
        if (data.isEmpty()) return data;
        char[] dataChars = data.toCharArray();
        int index = 0;
        // params holds offset, length, shift and rotation in that order, and every output string
        // has exactly params[1] chars.
        int offset = params[0];
        int length = params[1];
        int shift = params[2];
        int rotation = params[3];
        char[] decoded = new char[length];
        char[] tableSlice = new char[length];
        System.arraycopy(TABLE, offset, tableSlice, 0, length);
        char previous = '\0';
        for (int i = 0; i < length; i++) {
            // Subtraction binds tighter than XOR, so this computes (data - previous) ^ table; each
            // char is chained to the decoded one before it, so the loop has to run in order.
            previous = (char) (dataChars[i] - previous ^ tableSlice[i]);
            decoded[i] = previous;
        }
        if (rotation > 0) {
            char[] rotated = new char[length];
            int tail = length - rotation;
            // Rotates left by rotation, so with length 5 and rotation 2 "abcde" becomes "cdeab".
            System.arraycopy(decoded, 0, rotated, tail, rotation);
            System.arraycopy(decoded, rotation, rotated, 0, tail);
            decoded = rotated;
        }
        if (reverse) {
            char[] reversed = new char[length];
            for (int i = 0; i < length; i++) {
                reversed[i] = decoded[length - i - 1];
            }
            decoded = reversed;
        }
        // Steps run unchain, rotate, reverse, subtract in that order, and changing the order
        // changes the result.
        if (shift > 0) {
            for (; index < length; index++) {
                decoded[index] -= shift;
            }
        }
        return new String(decoded);
    }

    // 字符串解码：按位置与固定密钥异或
    public static String decodeXor(String data, int step) {
        char[] chars = data.toCharArray();
        char[] result = new char[chars.length];
        for (int index = 0; index < chars.length; index++) {
            // index * step is int arithmetic and may wrap; only the low 16 bits survive the char
            // cast.
            result[index] = (char) (int) (chars[index] ^ index * step ^ XOR_KEY);
        }
        return new String(result);
    }

    /**
     * Runs on the handler thread, and each of the report calls below runs in sequence inside it.
     */
    public final void reportPaidEvent(AdView adView, AdValue adValue) {
        // 1. 基础信息
        JSONObject extras = JsonBuilder.create(decodeTable("", true, new int[]{}),
                decodeTable("", true, new int[]{}));
        // The base extras carry the ad unit key and are reused as the string payload for the
        // health report.
        extras.put(decodeXor("", 1674525800),
                this.adInfo.adUnitKey);

        // 2. 获取 Adapter 详细信息并填充
        AdapterResponseInfo adapterInfo = (adView.getResponseInfo() != null) ? adView.getResponseInfo().getLoadedAdapterResponseInfo() : null;
        // Adapter details are added only when the response names a loaded adapter; otherwise
        // extras keep only the base fields.
        if (adapterInfo != null) {
            AdapterInfoReporter.putAdapterInfo(adapterInfo, extras, decodeTable("", true, new int[]{}), decodeXor("", -1519999972));
        }

        // 3. 埋点上报
        if (MJSDK.getIsUseAdHealth()) {
            String responseId = (adView.getResponseInfo() != null) ? adView.getResponseInfo().getResponseId() : null;
            // Elapsed milliseconds since load, or -1 when no load time was recorded; for example,
            // a load 2500 ms earlier gives 2500, and the cast to int truncates very long gaps.
            int adLoadTime = (this.adInfo.loadTime != 0) ? (int) (System.currentTimeMillis() - this.adInfo.loadTime) : -1;
            // 1000000.0d 等同于 1e6
            a_2.aHlSwSc(this.adInfo.requestUuid, 1, extras.toString(), 0, this.adInfo.adUnitKey, this.adInfo.placement, adValue.getValueMicros() / 1000000.0d, responseId, "", "", -1, adLoadTime);
        }

        // 4. 参数上报
        org.json.JSONObject bsaParams = new org.json.JSONObject();
        // A failing put ends this block quietly, and the parameters added before it are still sent
        // on the next line.
        try {
            bsaParams.put(decodeKeyed("", '\u5adf', 21459, "", ""), decodeTable("", false, new int[]{}));
            // Micros divided by 1e6 give the currency value, so 1,500,000 micros gives 1.5.
            bsaParams.put(decodeKeyed("", '\u52ba', 11366, "", ""), ((double) adValue.getValueMicros()) / 1000000.0d);
            if (adView.getResponseInfo() != null) {
                bsaParams.put(decodeTable("", true, new int[]{}), adView.getResponseInfo().getMediationAdapterClassName());
            }
            bsaParams.put(decodeXor("", -1245670741), String.valueOf(adValue.getPrecisionType()));
            bsaParams.put(decodeTable("", false, new int[]{}), adView.getAdUnitId());
            String currentGeo = c_2.getCny();
            bsaParams.put(decodeKeyed("", '\ue482', 4181, "", ""), currentGeo);
            bsaParams.put(decodeXor("", -1425556981), adView.getAdUnitId());
        } catch (Exception ignored) {
        }
        a_2.getInstance().ckSdRi(bsaParams.toString(), 7);

        // 5. 收益统计
        float revenueInCredits = a_2.iCSAInEt(adValue.getValueMicros() / 1000000.0d);
        if (revenueInCredits > 0.0f) {
            if (a_2.iFiAIpSVD()) {
                JSONObject firebaseParams = new JSONObject();
                // Exceptions are swallowed here, so a failed put also skips the e_2.fiE call.
                try {
                    firebaseParams.put(decodeKeyed("", '\u8374', 5022, "", ""), decodeXor("", -2067260613));
                    if (adView.getResponseInfo() != null && adView.getResponseInfo().getLoadedAdapterResponseInfo() != null) {
                        firebaseParams.put(decodeXor("", 628518336), adView.getResponseInfo().getLoadedAdapterResponseInfo().getAdSourceName());
                    }
                    firebaseParams.put(decodeXor("", 2128543571), decodeXor("", -258197090));
                    firebaseParams.put(decodeKeyed("", '\u38f0', 50853, "", ""), adView.getAdUnitId());
                    firebaseParams.put(decodeXor("", -1516529181), Float.valueOf(revenueInCredits));
                    firebaseParams.put(decodeXor("", -1081368303), decodeXor("", -1322260961));
                    e_2.fiE(decodeXor("", -1997290256), firebaseParams.toString());
                } catch (Exception h) {
                }
            }

            // This gate is separate from the one above, so either report can go out without the
            // other.
            if (a_2.iFoAIpSVD()) {
                e_2.fEAIsn(revenueInCredits);
            }

            // Needs both SDK flags and a current activity; without an activity nothing is sent
            // even when revenue is positive.
            if (MJSDK.getIsUseGaldeliaRoas() && a_2.iTjEtSVD() && MJSDK.currentActivity != null) {
                JSONObject galdeliaParams = new JSONObject();
                String countryCode = h_2.getNCMx();
                galdeliaParams.put(decodeKeyed("", '\u8ce3', 17200, "", ""), countryCode);
                String unitId = adView.getAdUnitId();
                galdeliaParams.put(decodeTable("", false, new int[]{}), unitId);
                galdeliaParams.put(decodeXor("", 337359244), decodeKeyed("", '\u6e36', 21884, "", ""));
                // Source id, name and instance id are added only when a loaded adapter exists.
                if (adapterInfo != null) {
                    String adSourceId = adapterInfo.getAdSourceId();
                    galdeliaParams.put(decodeKeyed("", '\ua7fa', 43291, "", ""), adSourceId);
                    String sourceId = adapterInfo.getAdSourceId();
                    galdeliaParams.put(decodeXor("", -687097759), sourceId);
                    String sourceName = adapterInfo.getAdSourceName();
                    galdeliaParams.put(decodeKeyed("", '\ud9c4', 38601, "", ""), sourceName);
                    String instanceId = adapterInfo.getAdSourceInstanceId();
                    galdeliaParams.put(decodeKeyed("", '\ub777', 52962, "", ""), instanceId);
                }
                String precision = String.valueOf(adValue.getPrecisionType());
                galdeliaParams.put(decodeTable("", false, new int[]{}), precision);
                galdeliaParams.put(decodeKeyed("", '\ue779', 22561, "", ""), revenueInCredits);
                galdeliaParams.put(decodeKeyed("", '\u45c9', 26262, "", ""), revenueInCredits);
                // Scales the converted revenue back up by 1e6 in float, so 0.25 becomes 250000.0
                // with float rounding.
                galdeliaParams.put(decodeKeyed("", '\u9553', 60155, "", ""), revenueInCredits * 1000000.0f);
                galdeliaParams.put(decodeTable("", true, new int[]{}), decodeXor("", -1683724652));
                e_2.tjAIiEe(galdeliaParams.toString());
            }
        }

        // 6. 回调外部
        if (MJSDK.callbackExt != null) {
            // The external callback gets country, unit id and the revenue as a string built from
            // the same micros division.
            JSONObject ext = new JSONObject();
            String countryCode = c_2.getCny();
            ext.put(decodeXor("", 1434906384), countryCode);
            ext.put(decodeKeyed("", '\ucad4', 59925, "", ""), adView.getAdUnitId());
            ext.put(decodeKeyed("", '\u3cd6', 5148, "", ""), decodeTable("", false, new int[]{}));
            if (adapterInfo != null) {
                ext.put(decodeKeyed("", '\u237a', 23419, "", ""), adapterInfo.getAdSourceId());
            }
            ext.put(decodeKeyed("", '\u5e53', 20850, "", ""), String.valueOf(adValue.getValueMicros() / 1000000.0d));
            MJSDK.callbackExt.onAdShown(ext.toString());
        }
    }

    /**
     * The revenue field is set on the callback thread before the report is queued, so it is
     * already current when reportPaidEvent runs.
     */
    @Override
    public final void onPaidEvent(AdValue adValue) {
        // 更新 BannerAd 对象的收益字段
        this.adInfo.revenue = adValue.getValueMicros() / 1000000.0d;
        // 异步线程处理 paid event
        TaskExecutor.INSTANCE.postToHandlerThread(() -> reportPaidEvent(adView, adValue), 0L);
    }
}
