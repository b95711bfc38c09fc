/*
 * Reports an AdMob banner's paid event. onPaidEvent stores the revenue on the shared
 * GoogleBannerAd session, then posts reportPaidEvent to a handler thread. reportPaidEvent builds
 * several JSON payloads from the AdValue, the AdView's response info and the session's ad unit
 * key, placement, request id and load time. It hands each payload to a different reporting call,
 * and some of these run only when SDK flags allow. The JSON keys and several constant values come
 * at runtime from three private string decoders that share the class's char tables and constants.
 */
package ads4;

import com.alibaba.fastjson.JSONObject;
import com.calratec.sdk.base.MJSDK;
import com.zalneren.sdk.utils.TaskExecutor;
import com.facebook.m.t.s.c_2;
import com.facebook.adcallback.e_2;
import com.google.android.gms.ads.AdValue;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.AdapterResponseInfo;
import com.google.android.gms.ads.OnPaidEventListener;

import adapter.JsonBuilder;

public final class PaidEventReporter implements OnPaidEventListener {

    /**
     * Character grid for decodeString, read as rows of radix columns; each entry is XORed with
     * xorKey before use.
     */
    private static final char[] shuffleTable = new char[] {};
    /**
     * Source for decodeFromTable's key slice, which is copied out by the offset and length given
     * in its params.
     */
    private static final char[] saltTable = new char[] {};
    /**
     * XOR mask that decodeString applies to every shuffleTable entry when it builds its working
     * table.
     */
    private static final char xorKey = 0xA6CA;
    /**
     * Second XOR mask in decodeWithKey, applied after the key-sum mask; the cast to char keeps
     * only the low 16 bits of the combined value.
     */
    private static final int hashSeed = -450083782;
    /**
     * Column count of the decodeString grid: a char c sits at row c / radix and column c % radix.
     */
    private static final char radix = 17;

    public final AdView adView;
    public final GoogleBannerAd session;

    /**
     * Stores both references for the task that onPaidEvent posts.
     */
    public PaidEventReporter(GoogleBannerAd session2, AdView adView2) {
        session = session2;
        adView = adView2;
    }

    // Digraph substitution over a table of `radix` columns; equal pairs and an odd last char are only shifted.
    private static String decodeString(int length, byte caesarShift, String input) {
        // Empty input is returned as it is, before any index is read.
        if (input.isEmpty()) return input;
        char[] inputChars = input.toCharArray();
        // Works on a decoded copy, so the static table itself is never altered.
        char[] table = new char[shuffleTable.length];
        for (int k = 0; k < table.length; k++) {
            table[k] = (char) (shuffleTable[k] ^ xorKey);
        }
        int R = radix;
        char[] result = new char[length];
        // pos marks the end of the region that is handled in pairs, and an odd length leaves its
        // last char to a plain shift. For example, length 13 sets pos to 12, shifts char 12 and
        // pairs chars 0 to 11.
        int pos = length;
        if (length % 2 != 0) {
            pos = length - 1;
            result[pos] = (char) (inputChars[pos] - caesarShift);
        }
        // When pos is 0 there are no pairs to process.
        if (pos > 1) {
            for (int i = 0; i < pos; i += 2) {
                char ch1 = inputChars[i];
                int index2 = i + 1;
                char ch2 = inputChars[index2];
                // An equal pair cannot map to two distinct cells, so both chars are only shifted
                // by caesarShift.
                if (ch1 == ch2) {
                    result[i] = (char) (ch1 - caesarShift);
                    result[index2] = (char) (ch2 - caesarShift);
                } else {
                    // Grid position of each char; with radix 17, char 40 is row 2, column 6.
                    int row1 = ch1 / R;
                    char col1 = (char) (ch1 % R);
                    int row2 = ch2 / R;
                    char col2 = (char) (ch2 % R);
                    // In the same column, each char takes the cell one row up; adding R wraps row
                    // 0 to row radix - 1.
                    if (col1 == col2) {
                        int newRow1 = ((row1 - 1) + R) % R;
                        int newRow2 = ((row2 - 1) + R) % R;
                        result[i] = table[(newRow1 * R) + col1];
                        result[index2] = table[(newRow2 * R) + col2];
                    } else if (row1 == row2) {
                        int newCol1 = ((col1 - 1) + R) % R;
                        int newCol2 = ((col2 - 1) + R) % R;
                        result[i] = table[(row1 * R) + newCol1];
                        result[index2] = table[(row2 * R) + newCol2];
                    } else {
                        result[i] = table[(row1 * R) + col2];
                        result[index2] = table[(row2 * R) + col1];
                    }
                }
            }
        }
        return new String(result);
    }

    /**
     * Reverses input from start to end in place, both ends inclusive; nothing changes when start
     * >= end.
     */
    private static void reverseRange(char[] input, int start, int end) {
        while (start < end) {
            char tmp = input[start];
            input[start] = input[end];
            start++;
            input[end] = tmp;
            end--;
        }
    }

    // Rotates the characters around a pivot derived from the key's char sum, then XORs each one.
    private static String decodeWithKey(String input, String key) {
        if (input.isEmpty()) return input;
        // This local shadows the class constant xorKey; it holds the sum of the key's chars and
        // serves as both the pivot source and the first XOR mask.
        int xorKey = 0;
        for (int i = 0; i < key.length(); i++) {
            xorKey += (int) key.charAt(i);
        }
        char[] chars = input.toCharArray();
        // The pivot is the key sum mod the length; a negative remainder is made positive and zero
        // becomes half the length. For example, a key sum of 300 and length 7 give pivot 6.
        int pivot = xorKey % chars.length;
        if (pivot < 0) {
            pivot *= -1;
        }
        if (pivot == 0) {
            pivot = chars.length / 2;
        }
        // Three reversals rotate the array left by pivot. With pivot 2, abcde becomes abedc, then
        // baedc, then cdeab.
        reverseRange(chars, pivot, chars.length - 1);
        reverseRange(chars, 0, pivot - 1);
        reverseRange(chars, 0, chars.length - 1);
        char[] result = new char[chars.length];
        for (int j = 0; j < chars.length; j++) {
            result[j] = (char) ((chars[j] ^ xorKey) ^ hashSeed);
        }
        return new String(result);
    }

    // Chained XOR against a slice of the salt table, then optional rotation, reversal and shift.
    private static String decodeFromTable(String encoded, boolean reverse, int[] params) {
        if (encoded.isEmpty()) return encoded;
        char[] inputChars = encoded.toCharArray();
        // params holds the saltTable offset, the output length, caesarShift and rotation, in that
        // order; length chars are read from both the input and the table.
        int offset = params[0];
        int length = params[1];
        int caesarShift = params[2];
        int rotation = params[3];
        char[] result = new char[length];
        char[] keySlice = new char[length];
        System.arraycopy(saltTable, offset, keySlice, 0, length);
        char prev = 0;
        for (int i = 0; i < length; i++) {
            char key = keySlice[i];
            char enc = inputChars[i];
            // Each output char depends on the one before it, because the previous result is
            // subtracted before the XOR. Chars must therefore be decoded in order from the first.
            prev = (char) ((enc - prev) ^ key);
            result[i] = prev;
        }
        // Left rotation by rotation: the first rotation chars move to the end. For example, length
        // 5 with rotation 2 turns abcde into cdeab.
        if (rotation > 0) {
            char[] rotated = new char[length];
            System.arraycopy(result, 0, rotated, length - rotation, rotation);
            System.arraycopy(result, rotation, rotated, 0, length - rotation);
            result = rotated;
        }
        // Reversal comes after rotation, so swapping these two steps would change the result.
        if (reverse) {
            char[] reversed = new char[length];
            for (int i = 0; i < length; i++) {
                reversed[i] = result[(length - i) - 1];
            }
            result = reversed;
        }
        // The shift is subtracted last, from every char in the final order.
        if (caesarShift > 0) {
            for (int i = 0; i < length; i++) {
                result[i] = (char) (result[i] - caesarShift);
            }
        }
        return new String(result);
    }
    /**
     * Runs on the handler thread. It sends, in this order: the report gated by getIsUseAdHealth,
     * the wrapper payload, the blocks gated on a positive value from iCSAInEt, then the external
     * callback.
     */
    public final void reportPaidEvent(AdView adView, AdValue adValue) {
        JSONObject customData;

        String seedKey     = decodeFromTable("", false, new int[]{});
        String seedValue   = decodeFromTable("", false, new int[]{});
        // customData starts from one decoded key/value pair, then gains the session's ad unit key,
        // the adapter info and the revenue.
        customData = JsonBuilder.create(seedKey, seedValue);
        customData.put(decodeFromTable("", true, new int[]{}), session.adUnitKey);
        // getResponseInfo may return null, so the loaded adapter info may be null; later blocks
        // reuse this same value.
        AdapterResponseInfo adapterResponseInfo = adView.getResponseInfo() != null ? adView.getResponseInfo().getLoadedAdapterResponseInfo() : null;
        if (adapterResponseInfo != null) {
            String firstInfoKey      = decodeFromTable("", false, new int[]{});
            String secondInfoKey     = decodeFromTable("", true, new int[]{});
            AdapterInfoReporter.putAdapterInfo(adapterResponseInfo, customData, firstInfoKey, secondInfoKey);
        }
        long valueMicros= adValue.getValueMicros();
        // Long division drops the remainder, so 2,345,678 micros becomes 2345; the result is
        // autoboxed into a Long for the put.
        Long value     = valueMicros / 1000L;
        String revenueKey  = decodeFromTable("", false, new int[]{});
        customData.put(revenueKey, value);
        if (com.calratec.sdk.base.MJSDK.getIsUseAdHealth()) {
            String responseId2  = adView.getResponseInfo() != null ? adView.getResponseInfo().getResponseId() : null;
            long loadTs     = session.loadTimestamp;
            // Milliseconds since the session's load timestamp, or -1 when the timestamp is 0.
            int elapsedTime = loadTs != 0L ? (int)(System.currentTimeMillis() - loadTs) : -1;
            String sessionKey     = session.requestUuid;
            int codeTwo2A          = 1;
            int codeTwo2B = 0;
            // customData is serialized here, so this report carries exactly the fields added
            // above.
            String payloadStr        = customData.toString();
            String unitId = session.adUnitKey;
            String placement    = session.placement;
            // Revenue in whole currency units: 2,345,678 micros becomes 2.345678.
            double revenue    = adValue.getValueMicros() / 1E6;
            String emptyStr2    = "";
            String emptyStr3    = "";
            int nullParaI2      = -1;
            com.facebook.m.t.s.a_2.aHlSwSc(sessionKey, codeTwo2A, payloadStr, codeTwo2B,
                    unitId, placement, revenue, responseId2,
                    emptyStr2, emptyStr3, nullParaI2, elapsedTime);
        }
        org.json.JSONObject wrapper = new org.json.JSONObject();
        // All puts into wrapper share one try block, so an exception skips the remaining puts.
        // Whatever was added before that point is still sent below.
        try {
            String labelField = decodeString(13, (byte)98, "");
            String labelValue  = decodeFromTable("", false, new int[]{});
            wrapper.put(labelField, labelValue);
            String valueField = decodeFromTable("", true, new int[]{});
            double paidVal    = adValue.getValueMicros() / 1e6;
            wrapper.put(valueField, paidVal);
            if (adView.getResponseInfo() != null) {
                String adapterClassField = decodeWithKey("", "");
                String className   = adView.getResponseInfo().getMediationAdapterClassName();
                wrapper.put(adapterClassField, className);
            }
            String precisionField = decodeString(9, (byte)-122, "");
            int precisionType = adValue.getPrecisionType();
            // The precision type is stored as its decimal string, not as a number.
            wrapper.put(precisionField, String.valueOf(precisionType));
            String adUnitIdField = decodeFromTable("", true, new int[]{});
            String adUnitId   = adView.getAdUnitId();
            wrapper.put(adUnitIdField, adUnitId);
            String cnyField= decodeString(7, (byte)-92, "");
            wrapper.put(cnyField, c_2.getCny());
            String adUnitIdField2 = decodeFromTable("", false, new int[]{});
            wrapper.put(adUnitIdField2, adView.getAdUnitId());
        } catch (Exception ignored) {}
        // wrapper is sent whether or not its try block completed.
        int adMonetizeTopic  = com.facebook.m.t.s.a_2.getManT();
        com.facebook.m.t.s.a_2.getInstance().ckSdRi(wrapper.toString(), adMonetizeTopic);
        double revenueUp          = adValue.getValueMicros() / 1e6;
        // The blocks below run only when this value is above zero, and they send this value rather
        // than the raw revenue.
        float iCsaUp          = com.facebook.m.t.s.a_2.iCSAInEt(revenueUp);
        if (iCsaUp > 0.0F) {
            if (com.facebook.m.t.s.a_2.iFiAIpSVD()) {
                JSONObject facebookParams = new JSONObject();
                // If building this event throws, the event is dropped and the remaining blocks
                // still run.
                try {
                    facebookParams.put(decodeString(11, (byte)-79, ""), decodeString(5, (byte)-60, ""));
                    if (adView.getResponseInfo() != null && adView.getResponseInfo().getLoadedAdapterResponseInfo() != null) {
                        facebookParams.put(decodeString(9, (byte)74, ""),
                                adView.getResponseInfo().getLoadedAdapterResponseInfo().getAdSourceName());
                    }
                    facebookParams.put(decodeFromTable("", true, new int[]{}), decodeString(6, (byte)30, ""));
                    facebookParams.put(decodeFromTable("", true, new int[]{}), adView.getAdUnitId());
                    facebookParams.put(decodeWithKey("", ""), iCsaUp);
                    facebookParams.put(decodeString(8, (byte)91, ""), decodeFromTable("", true, new int[]{}));
                    String eventKey = decodeString(13, (byte)-5, "");
                    e_2.fiE(eventKey, facebookParams.toString());
                } catch (Exception ignored) {}
            }
            // This check is independent of the iFiAIpSVD gate above.
            if (com.facebook.m.t.s.a_2.iFoAIpSVD()) {
                e_2.fEAIsn(iCsaUp);
            }
            // Needs two SDK flags and a non-null currentActivity. It has no try block because
            // fastjson's put declares no checked exception.
            if (com.calratec.sdk.base.MJSDK.getIsUseGaldeliaRoas()
                    && com.facebook.m.t.s.a_2.iTjEtSVD()
                    && com.calratec.sdk.base.MJSDK.currentActivity != null) {
                JSONObject galdeliaParams = new JSONObject();
                String networkMxCode = com.facebook.m.t.s.h_2.getNCMx();
                galdeliaParams.put(decodeWithKey("", ""), networkMxCode);
                String unitIdLocal = adView.getAdUnitId();
                galdeliaParams.put(decodeWithKey("", ""), unitIdLocal);
                String fieldKey = decodeString(6, (byte)-116, "");
                String fieldValue = decodeFromTable("", false, new int[]{});
                galdeliaParams.put(fieldKey, fieldValue);
                // Reuses the adapter info read at the start instead of querying the response
                // again.
                AdapterResponseInfo innerAdapter = adapterResponseInfo;
                if (innerAdapter != null) {
                    galdeliaParams.put(decodeString(9, (byte)-25, ""), innerAdapter.getAdSourceId());
                    galdeliaParams.put(decodeWithKey("", ""), innerAdapter.getAdSourceId());
                    galdeliaParams.put(decodeWithKey("", ""), innerAdapter.getAdSourceName());
                    galdeliaParams.put(decodeWithKey("", ""), innerAdapter.getAdSourceInstanceId());
                }
                String rawPrecision = String.valueOf(adValue.getPrecisionType());
                galdeliaParams.put(decodeFromTable("", false, new int[]{}), rawPrecision);
                galdeliaParams.put(decodeFromTable("", false, new int[]{}), iCsaUp);
                galdeliaParams.put(decodeWithKey("", ""), iCsaUp);
                // The same value goes under three keys: twice unchanged and once multiplied by 1e6
                // as a float.
                galdeliaParams.put(decodeWithKey("", ""), iCsaUp * 1e6f);
                galdeliaParams.put(decodeWithKey("", ""), decodeFromTable("", false, new int[]{}));
                String galdeliaPayload = galdeliaParams.toString();
                e_2.tjAIiEe(galdeliaPayload);
            }
        }
        // Runs on every paid event while a callback is registered, whatever the iCSAInEt result.
        if (com.calratec.sdk.base.MJSDK.callbackExt != null) {
            JSONObject cbObj           = new JSONObject();
            String     cnyValue        = c_2.getCny();
            String     cnyKey          = decodeString(7, (byte)88, "");
            cbObj.put(cnyKey, cnyValue);
            String     adUnitIdCb      = adView.getAdUnitId();
            String     adUnitKey       = decodeString(6, (byte)-49, "");
            cbObj.put(adUnitKey,  adUnitIdCb);
            String     flagValue       = decodeString(6, (byte)-23, "");
            String     flagKey         = decodeWithKey("", "");
            cbObj.put(flagKey, flagValue);
            AdapterResponseInfo cbAdapterInfo = adapterResponseInfo;
            if (cbAdapterInfo != null) {
                String adSourceId        = cbAdapterInfo.getAdSourceId();
                String adSourceIdKey     = decodeWithKey("", "");
                cbObj.put(adSourceIdKey, adSourceId);
            }
            // The value is sent as the string form of the double, e.g. "2.345678".
            String     valueStr        = String.valueOf(adValue.getValueMicros() / 1e6);
            String     valueKey        = decodeString(4, (byte)23, "");
            cbObj.put(valueKey, valueStr);
            String jsonText          = cbObj.toString();
            com.calratec.sdk.base.MJSDK.callbackExt.onAdShown(jsonText);
        }
    }
    @Override
    public final void onPaidEvent(AdValue adValue) {
        // Revenue is stored synchronously, before the report is queued, so the session holds it
        // while the report is still pending.
        session.revenue = adValue.getValueMicros() / 1000000.0;
        // Posted with zero delay, so the decoding and reporting run on the handler thread rather
        // than on the listener's calling thread.
        TaskExecutor.INSTANCE.postToHandlerThread(new Runnable() {
            @Override
            public final void run() {
                reportPaidEvent(adView, adValue);
            }
        }, 0L);
    }
}
