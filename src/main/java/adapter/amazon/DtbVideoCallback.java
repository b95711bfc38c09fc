/*
 * Receives the result of a video bid request and reports it to the DtbVideoAdapter that made it.
 * On success it stores the response and its price points on the adapter, then signals a load. On
 * failure it builds a JSON string with the error code's ordinal and message and passes it to
 * onAdLoadFailed. Two private helpers turn coded literals into the JSON key names.
 */
package adapter.amazon;

import com.amazon.device.ads.AdError;
import com.amazon.device.ads.DTBAdCallback;
import com.amazon.device.ads.DTBAdResponse;

import org.json.JSONObject;

public final class DtbVideoCallback implements DTBAdCallback {
    public final DtbVideoAdapter adapter;

    private static final int offsetKey = 1464;
    private static final int xorKey = -1038120495;

    public DtbVideoCallback(DtbVideoAdapter adapter) {
        this.adapter = adapter;
    }

    private static void reverseChars(char[] chars, int start, int end) {
        // Inclusive in-place swap; when start is at or past end, the array is left unchanged.
        while (start < end) { char tmp = chars[start]; chars[start] = chars[end]; chars[end] = tmp; start++; end--; }
    }

    // Decodes an obfuscated string constant: rotates the chars, then XORs them with the key's char sum.
    private static String decodeKeyed(String encoded, String key) {
        if (encoded.isEmpty()) return encoded;
        int keyVal = 0;
        for (int i = 0; i < key.length(); i++) keyVal += (int) key.charAt(i);
        int keyedInt = keyVal;
        char[] chars = encoded.toCharArray();
        int shift = keyedInt % chars.length;
        if (shift < 0) shift *= -1;
        if (shift == 0) shift = chars.length / 2;
        // Reversing the tail, then the head, then everything rotates left by shift: abcde with
        // shift 2 gives cdeab.
        reverseChars(chars, shift, chars.length - 1);
        reverseChars(chars, 0, shift - 1);
        reverseChars(chars, 0, chars.length - 1);
        char[] result = new char[chars.length];
        // keyedInt is the plain sum of the key's chars, so key ab gives 195; only the low 16 bits
        // of the XOR remain after the cast.
        for (int i = 0; i < chars.length; i++) result[i] = (char)((int) chars[i] ^ keyedInt ^ xorKey);
        return new String(result);
    }

    // Decodes an obfuscated string constant by offsetting, rotating and optionally reversing the chars.
    private static String decodeRotated(String encoded, int len, int shift, boolean reverse, int key) {
        if (encoded.isEmpty()) return encoded;
        char[] chars = encoded.toCharArray();
        char[] result = new char[len];
        // Moves each char by offsetKey minus key over the first len input chars, which must exist.
        for (int i = 0; i < len; i++) result[i] = (char)((int) chars[i] - key + offsetKey);
        if (shift > 0) {
            char[] tmp = new char[len];
            System.arraycopy(result, 0, tmp, 0, len);
            int s = len - shift;
            // Right rotation: abcd with shift 1 becomes dabc.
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
     * The code is reported as the enum ordinal. Any exception inside the try is swallowed, so
     * onAdLoadFailed is still called.
     */
    @Override
    public void onFailure(AdError adError) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put(decodeRotated("", 4, 0, true, 49861), adError.getCode().ordinal());
            jsonObject.put(decodeKeyed("", ""), adError.getMessage());
        } catch (Exception e) {
        }
        adapter.adapterListener.onAdLoadFailed(adapter, jsonObject.toString());
    }

    /**
     * A null response clears adResponse and pricePoints yet still reports a load, so the listener
     * sees a load with no stored bid.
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
