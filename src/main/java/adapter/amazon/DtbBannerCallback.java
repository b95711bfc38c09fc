/*
 * Receives the outcome of a DTB ad request and forwards it to the owning AmazonVideoAdapter's
 * adapterListener. On success it stores the response and its price points on that adapter before
 * reporting a load. On failure it builds a JSON string holding the error code's ordinal and
 * message. Two private helpers turn coded literals into the JSON key names.
 */
package adapter.amazon;

import com.amazon.device.ads.AdError;
import com.amazon.device.ads.DTBAdCallback;
import com.amazon.device.ads.DTBAdResponse;

import org.json.JSONObject;

public final class DtbBannerCallback implements DTBAdCallback {
    public final AmazonVideoAdapter adapter;

    private static final int offsetKey = 8112;
    private static final char[] keyTable = {};

    public DtbBannerCallback(AmazonVideoAdapter adapter) {
        this.adapter = adapter;
    }

    // Decodes an obfuscated string constant using a slice of the key table.
    private static String decodeFromTable(String encoded, boolean reverse, int[] params) {
        if (encoded.isEmpty()) return encoded;
        char[] chars = encoded.toCharArray();
        int tableOffset = params[0];
        int len = params[1];
        int key = params[2];
        int shift = params[3];
        char[] result = new char[len];
        char[] keys = new char[len];
        System.arraycopy(keyTable, tableOffset, keys, 0, len);
        char prev = 0;
        for (int i = 0; i < len; i++) {
            // Subtracting the previously decoded char before the XOR chains each output to the one
            // before it; minus binds tighter than XOR.
            result[i] = (char) ((int) chars[i] - prev ^ (int) keys[i]);
            prev = result[i];
        }
        if (shift > 0) {
            char[] tmp = new char[len];
            // Left rotation by shift: abcd with shift 1 becomes bcda.
            System.arraycopy(result, 0, tmp, len - shift, shift);
            System.arraycopy(result, shift, tmp, 0, len - shift);
            result = tmp;
        }
        if (reverse) {
            char[] reversed = new char[len];
            for (int i = 0; i < len; i++) reversed[i] = result[len - i - 1];
            result = reversed;
        }
        if (key > 0) {
            for (int i = 0; i < len; i++) result[i] -= key;
        }
        return new String(result);
    }

    // Decodes an obfuscated string constant by offsetting, rotating and optionally reversing the chars.
    private static String decodeRotated(String encoded, int len, int shift, boolean reverse, int key) {
        if (encoded.isEmpty()) return encoded;
        char[] chars = encoded.toCharArray();
        char[] result = new char[len];
        // Each char moves by offsetKey minus key, and only the first len input chars are read.
        for (int i = 0; i < len; i++) result[i] = (char)((int) chars[i] - key + offsetKey);
        if (shift > 0) {
            char[] tmp = new char[len];
            System.arraycopy(result, 0, tmp, 0, len);
            int s = len - shift;
            // Right rotation by shift, the opposite direction to decodeFromTable: abcd with shift
            // 1 becomes dabc.
            System.arraycopy(tmp, 0, result, shift, s);
            System.arraycopy(tmp, s, result, 0, shift);
        }
        if (reverse) {
            char[] reversed = new char[len];
            for (int i = 0; i < len; i++) reversed[i] = result[len - i - 1];
            result = reversed;
        }
        return new String(result);
    }

    /**
     * The error code is sent as its enum ordinal, not a name. An exception from put is swallowed,
     * so the listener is still called with whatever fields were added.
     */
    @Override
    public void onFailure(AdError adError) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put(decodeFromTable("", false, new int[]{}), adError.getCode().ordinal());
            jsonObject.put(decodeRotated("", 3, 0, false, 45381), adError.getMessage());
        } catch (Exception e) {
        }
        adapter.adapterListener.onAdLoadFailed(adapter, jsonObject.toString());
    }

    /**
     * A null response still counts as a load: it clears adResponse and sets pricePoints to empty,
     * so no earlier bid stays on the adapter.
     */
    @Override
    public void onSuccess(DTBAdResponse adResponse) {
        if (adResponse != null) {
            adapter.adResponse = adResponse;
            adapter.storePricePoints(adResponse);
        } else {
            adapter.adResponse = null;
            adapter.pricePoints = "";
        }
        adapter.adapterListener.onAdLoaded(adapter);
    }
}
