/*
 * Receives the outcome of an AppsFlyer request and reports it as a JSON event through MJSDK.TGE.
 * On error, it takes the object from JsonBuilder.create and adds one field holding the error code
 * and message joined with decoded text. On success, it builds a fresh object with two decoded
 * key/value pairs. Every key, value and event name is produced at runtime by the three private
 * decoders, which read the class's static masks, seed and table and keep no other state.
 */
package app.billing;

import com.alibaba.fastjson.JSONObject;
import com.appsflyer.attribution.AppsFlyerRequestListener;
import com.calratec.sdk.base.MJSDK;
import adapter.JsonBuilder;

public final class AttributionListener implements AppsFlyerRequestListener {

    /**
     * maskB through maskE are read only by decodePairs, which mixes them into every round of its
     * pair loop.
     */
    private static final char maskB = '\u6f5f';
    private static final char maskC = '\ud7ad';
    private static final char maskD = '\u661d';
    private static final char maskE = '\u9d59';
    /**
     * xorString XORs seed into every character; the expression widens to long, and the char cast
     * keeps only its low 16 bits.
     */
    private static final long seed = 3898810179817345436L;
    /**
     * decodeSegments copies params[1] characters starting at params[0] from this array, so that
     * range must lie inside it.
     */
    private static final char[] table = {};

    // Decodes an obfuscated string constant by xoring each character with a position-dependent key.
    public static String xorString(String text, int key) {
        char[] chars = text.toCharArray();
        char[] decoded = new char[chars.length];
        for (int i = 0; i < chars.length; i++) {
            // XOR is its own inverse, so running the same key over the output gives back the
            // input; for example, with key 0 the i*key term is zero and only seed remains.
            decoded[i] = (char) (chars[i] ^ (i * key) ^ seed);
        }
        return new String(decoded);
    }

    // Decodes an obfuscated string constant: chained xor with a table slice, then rotation, optional reversal and shift.
    private static String decodeSegments(String text, boolean reverse, int[] params) {
        char[] input = text.toCharArray();
        int tableOffset = params[0];
        int length = params[1];
        int step = params[2];
        int specialValue = params[3];
        char[] result = new char[length];
        char[] tbl = new char[length];
        System.arraycopy(table, tableOffset, tbl, 0, length);
        char prev = 0;
        for (int i = 0; i < length; i++) {
            // By Java precedence this is (input[i] - prev) ^ tbl[i]; subtracting the previous
            // decoded character chains each result to all earlier ones.
            prev = (char) (input[i] - prev ^ tbl[i]);
            result[i] = prev;
        }
        // Rotates left by specialValue, which must not exceed length; for example, length 5 and
        // specialValue 2 turn "abcde" into "cdeab".
        if (specialValue > 0) {
            char[] temp = new char[length];
            System.arraycopy(result, 0, temp, length - specialValue, specialValue);
            System.arraycopy(result, specialValue, temp, 0, length - specialValue);
            result = temp;
        }
        if (reverse) {
            char[] temp2 = new char[length];
            for (int i = 0; i < length; i++) {
                temp2[i] = result[(length - i) - 1];
            }
            result = temp2;
        }
        // The shift runs after rotation and reversal, so the three steps must keep this order.
        if (step > 0) {
            for (int i = 0; i < length; i++) {
                result[i] = (char) (result[i] - step);
            }
        }
        return new String(result);
    }

    // Decodes an obfuscated string constant two characters at a time over 16 rounds.
    private static String decodePairs(String text) {
        char[] input = text.toCharArray();
        char[] output = new char[input.length];
        char[] pair = new char[2];
        // Characters are read in pairs, so an odd-length input makes input[i + 1] run past the
        // end.
        for (int i = 0; i < input.length; i += 2) {
            int c2 = 18457;
            pair[0] = input[i];
            pair[1] = input[i + 1];
            for (int j = 0; j < 16; j++) {
                // Each of the 16 rounds updates the second character from the first, then the
                // first from the updated second; c2 starts at 18457 for every pair and drops by
                // 18502 each round, wrapped to 16 bits by the char cast.
                pair[1] = (char) (pair[1] - ((pair[0] + c2) ^ (maskD + pair[0]) ^ (maskE + pair[0])));
                pair[0] = (char) (pair[0] - ((pair[1] + maskC) ^ ((pair[1] + c2) ^ (maskB + pair[1]))));
                c2 -= 18502;
                c2 = (char) c2;
            }
            char c = pair[0];
            output[i] = (char) c;
            output[i + 1] = (char) pair[1];
        }
        return new String(output);
    }

    @Override
    public final void onError(int i, String str) {
        JSONObject json = JsonBuilder.create(xorString("", 91788514), xorString("", -352122571));
        // The message is a decoded prefix, the error code, a decoded separator and the error text,
        // concatenated in that order.
        String message = decodeSegments("", true, new int[]{}) + i + decodeSegments("",
                false, new int[]{}) + str;
        json.put(xorString("", 1153755277), message);
        String jSONObject = json.toString();
        MJSDK.TGE(decodeSegments("", true, new int[]{}), jSONObject);
    }

    @Override
    public final void onSuccess() {
        JSONObject jSONObject = new JSONObject();

        // Unlike onError, this starts from an empty JSONObject rather than one from JsonBuilder.
        jSONObject.put(decodeSegments("", false, new int[]{}), decodePairs(""));
        jSONObject.put(decodeSegments("", true, new int[]{}), xorString("", -1512787983));
        String jSONObject2 = jSONObject.toString();
        MJSDK.TGE(decodePairs(""), jSONObject2);
    }
}
