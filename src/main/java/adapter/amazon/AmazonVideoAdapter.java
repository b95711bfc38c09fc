/*
 * Adapts a video ad network to the mediation adapter base. initAdapter registers the SDK from the
 * adapter's info map and reports success through the ResultCallback. loadAd then requests one
 * video slot whose dimensions follow the orientation captured at construction, and load results
 * reach the base adapter through a DtbBannerCallback. Map keys, error fields and version strings
 * are produced at run time by three private decoders that share the static constants declared at
 * the top. Only initAdapter registers the SDK; loadAd does not.
 */
package adapter.amazon;

import android.app.Activity;
import android.content.res.Configuration;

import com.amazon.device.ads.AdRegistration;
import com.amazon.device.ads.DTBAdNetwork;
import com.amazon.device.ads.DTBAdNetworkInfo;
import com.amazon.device.ads.DTBAdRequest;
import com.amazon.device.ads.DTBAdSize;
import com.amazon.device.ads.MRAIDPolicy;
import com.calratec.sdk.ma2.adapters.MA2BaseAdapter;

import ad.banner.AdapterListener;

import adapter.ResultCallback;

import com.zalneren.sdk.utils.Logger2;

import java.util.HashMap;

import org.json.JSONObject;

public final class AmazonVideoAdapter extends DtbAdapterBase {

    /**
     * Xored into every character produced by decodeXor; the cast to char keeps only its low 16
     * bits.
     */
    private static final int xorMask;
    /**
     * Mixed into each of the 25 rounds in decodeInts.
     */
    private static final int cipherKey;
    /**
     * Xored into every entry of charTable2 to build the substitution table used by decodeChars.
     */
    private static final char tableXor;
    /**
     * Side length of the square table in decodeChars; a character value c maps to row c / 17 and
     * column c % 17.
     */
    private static final char tableSize;
    /**
     * Round keys for decodeInts; each call clones them, so the reversals made while decoding never
     * alter this shared array.
     */
    private static final int[] roundKeys;
    private static final char[] charTable2;
    /**
     * Decides whether loadAd requests a 320x480 or a 480x320 video size; it is public, so callers
     * may change it before loading.
     */
    public boolean portrait = true;

    static {
        xorMask = -743499932;
        cipherKey = 1200433894;
        tableXor = '\u3dee';
        tableSize = '\u0011';
        roundKeys = new int[]{};
        charTable2 = new char[]{};
    }

    public AmazonVideoAdapter(Activity activity, MA2BaseAdapter.MA2AdapterInfo adapterInfo, AdapterListener listener) {
        super(activity, adapterInfo, listener);
        // Orientation is read once here, so a later rotation does not update portrait.
        portrait = activity.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT;
    }

    // Decodes an obfuscated string packed into int pairs with a round-key cipher.
    private static String decodeInts(int[] in, int len) {
        // Each pair of input ints becomes four 16-bit chars, so out holds twice as many chars as
        // there are ints; for example, 4 ints yield 8 chars, and len 5 keeps the first 5.
        if (in.length == 0) return "";
        int i, j, tmp0, tmp1;
        char[] c = new char[4];
        char[] out = new char[in.length << 1];
        // Working copy of the round keys, reversed before each block's rounds and reversed back
        // after, so every block starts from the same key order.
        int[] skey = roundKeys.clone();


        for (i = 0; i < in.length; i += 2) {

            c[0] = (char) (in[i] >> 16);
            c[1] = (char) in[i];
            c[2] = (char) (in[i + 1] >> 16);
            c[3] = (char) in[i + 1];

            // Rejoins the high and low halves, giving back the two input ints.
            tmp0 = (c[0] << 16) + c[1];
            tmp1 = (c[2] << 16) + c[3];

            reverseInts4(skey);

            // Each round xors the left word with the next round key, folds in cipherKey and swaps
            // the halves.
            for (j = 0; j < 25; j++) {
                int tmp2 = tmp0 ^ skey[j];
                tmp0 = tmp1 ^ (cipherKey ^ tmp2);
                tmp1 = tmp2;
            }

            // Final whitening uses the two keys after the 25 consumed by the rounds, at indexes 25
            // and 26.
            tmp0 ^= skey[j];
            tmp1 ^= skey[j + 1];

            // The halves are emitted swapped: tmp1 first, then tmp0, each split into its high 16
            // bits and then its low 16 bits.
            c[0] = (char) (tmp1 >>> 16);
            c[1] = (char) tmp1;
            c[2] = (char) (tmp0 >>> 16);
            c[3] = (char) tmp0;

            reverseInts4(skey);

            out[i << 1] = c[0];
            out[(i << 1) + 1] = c[1];
            out[(i << 1) + 2] = c[2];
            out[(i << 1) + 3] = c[3];
        }

        // Chars beyond len are dropped.
        return new String(out, 0, len);
    }

    // Decodes an obfuscated string by substituting character pairs through a square table.
    private static String decodeChars(int len, byte xorKey, String src) {
        // An empty source is returned as is, before the table is built.
        if (src.isEmpty()) return src;
        char[] result;
        char[] data;
        char[] initTable2 = charTable2;
        char[] table2 = new char[initTable2.length];
        char tableXor2 = tableXor;

        // The table is rebuilt on each call by xoring each stored entry with tableXor, so the
        // static array stays unchanged.
        for (int i = 0; i < table2.length; i++) {
            table2[i] = (char) (initTable2[i] ^ tableXor2);
        }

        data = src.toCharArray();
        char c = tableSize;
        result = new char[len];
        char[] chars = data;

        int temp = len;
        // With an odd length the last character has no partner, so it is only shifted back by
        // xorKey; for example, len 3 decodes index 2 this way and the pair 0–1 through the table.
        if (temp % 2 != 0) {
            --temp;
            result[temp] = (char) (chars[temp] - xorKey);
        }

        // Lengths 0 and 1 have no pair to substitute.
        if (temp <= 1) {
            return new String(result);
        }
        for (int i = 0; i < temp; i += 2) {
            char c1 = chars[i];
            char c2 = chars[i + 1];

            // Identical pairs bypass the table and are shifted by xorKey, like a lone trailing
            // character.
            if (c1 == c2) {
                result[i] = (char) (c1 - xorKey);
                result[i + 1] = (char) (c2 - xorKey);
            } else {
                // Row and column come from the char value in base 17; for example, char 40 sits at
                // row 2, column 6.
                int row1 = c1 / c;
                int col1 = c1 % c;
                int row2 = c2 / c;
                int col2 = c2 % c;

                // In the same column, each character takes the one a row above it, wrapping row 0
                // to row 16.
                if (col1 == col2) {
                    row1 = (row1 + c - 1) % c;
                    row2 = (row2 + c - 1) % c;

                    result[i] = table2[row1 * c + col1];
                    result[i + 1] = table2[row2 * c + col2];
                } else if (row1 == row2) {
                    col1 = (col1 + c - 1) % c;
                    col2 = (col2 + c - 1) % c;

                    result[i] = table2[row1 * c + col1];
                    result[i + 1] = table2[row2 * c + col2];
                } else {
                    result[i] = table2[row1 * c + col2];
                    result[i + 1] = table2[row2 * c + col1];
                }
            }
        }

        return new String(result);
    }

    /**
     * Reverses array in place between left and right, both inclusive.
     */
    private static void reverseChars9(char[] array, int left, int right) {
        while (left < right) {
            char temp = array[left];
            array[left] = array[right];
            array[right] = temp;
            left++;
            right--;
        }
    }

    // Decodes an obfuscated string by reversing, rotating and xoring its characters.
    private static String decodeXor(String value, String key, int code) {
        // Empty input returns at once, which also keeps the later modulo by ch.length from
        // dividing by zero.
        if (value.isEmpty()) return value;
        int end;
        int offset;

        char[] ch = value.toCharArray();

        // The low 16 bits pick the reversal mode; the high 16 bits pick the rotation distance.
        char low16 = (char) code;
        int uShift = (char) (code >>> 16);

        // A remainder of zero falls back to half the length; for example, length 6 with high bits
        // 12 gives 0, then 3.
        int i = uShift % ch.length;
        if (i == 0) {
            i = ch.length / 2;
        }

        // Odd low bits reverse the whole array; even ones reverse only the first half, for length
        // 6 indexes 0 to 2.
        if (low16 % 2 == 1) {
            reverseChars9(ch, 0, ch.length - 1);
        } else {
            end = ch.length / 2 - 1;
            reverseChars9(ch, 0, end);
        }

        // The copy lets both arraycopy steps read the order from before the rotation.
        char[] clone = ch.clone();

        end = ch.length - i;

        offset = i;
        // Together with the next copy this rotates right by i: for length 6 and i 2, the last two
        // chars move to the front.
        System.arraycopy(clone, end, ch, 0, offset);

        offset = ch.length - i;
        System.arraycopy(clone, 0, ch, i, offset);

        int xorKey;
        // The key is the first character minus each later one; an empty key gives 0.
        if (key.length() > 0) {
            xorKey = key.charAt(0);
            for (end = 1; end < key.length(); end++) {
                xorKey -= key.charAt(end);
            }
        } else {
            xorKey = 0;
        }

        char[] answer = new char[ch.length];
        for (end = 0; end < ch.length; end++) {
            // Each char is xored with both keys, then truncated to 16 bits.
            answer[end] = (char) ((ch[end] ^ xorKey) ^ xorMask);
        }

        return new String(answer);
    }

    /**
     * Reverses the whole int array in place; calling it twice restores the original order.
     */
    private static void reverseInts4(int[] array) {
        for (int i = 0; i < array.length / 2; i++) {
            int j = array[i];
            array[i] = array[array.length - 1 - i];
            array[array.length - 1 - i] = j;
        }
    }

    @Override
    public void initAdapter(ResultCallback callback) {
        // Missing configuration fails initialization without touching the SDK.
        HashMap<String, String> info = adapterInfo.info;
        if (info == null) {
            callback.onResult(false);
            return;
        }
        try {
            // The app key is looked up under a key name decoded at run time; an absent or empty
            // value fails initialization.
            String appKey = info.get(decodeInts(new int[]{}, 5));
            if (appKey == null || appKey.isEmpty()) {
                callback.onResult(false);
                return;
            }
            // Registration uses the application context rather than the activity.
            AdRegistration.getInstance(appKey, activityRef.get().getApplicationContext());
            // Logging and test ads both follow the base class test-mode flag.
            AdRegistration.enableLogging(isOpenTestMode);
            AdRegistration.enableTesting(isOpenTestMode);
            AdRegistration.useGeoLocation(false);

            // Three version strings are decoded at run time and paired with the CUSTOM policy set
            // next.
            AdRegistration.setMRAIDSupportedVersions(new String[]{
                    decodeXor("", "", -980445732),
                    decodeXor("", "", 707362040),
                    decodeChars(3, (byte) -72, "")
            });
            AdRegistration.setMRAIDPolicy(MRAIDPolicy.CUSTOM);
            AdRegistration.setAdNetworkInfo(new DTBAdNetworkInfo(DTBAdNetwork.MAX));

            callback.onResult(true);
        } catch (Exception e) {
            String error = e.getMessage();
            Logger2.logError(Logger2.join(decodeChars(22, (byte) -87, ""), error));
            callback.onResult(false);
        }
    }

    @Override
    public void loadAd() {
        // Without a slot id no request is made, and failure is reported synchronously with a JSON
        // body holding code -9999 and a message.
        if (adapterInfo.id == null || adapterInfo.id.isEmpty()) {
            JSONObject jSONObject = new JSONObject();
            // A JSON error is swallowed, and whatever was added so far is still sent.
            try {
                jSONObject.put(decodeXor("", "", 245635734), -9999);
                jSONObject.put(decodeInts(new int[]{}, 3), decodeXor("", "", -35344835));
            } catch (Exception e) {
            }
            adapterListener.onAdLoadFailed(this, jSONObject.toString());
            return;
        }
        DTBAdRequest adRequest = new DTBAdRequest();
        DTBAdSize size;
        // The single requested size follows the orientation saved in portrait.
        if (this.portrait) {
            size = new DTBAdSize.DTBVideo(320, 480, adapterInfo.id);
        } else {
            size = new DTBAdSize.DTBVideo(480, 320, adapterInfo.id);
        }
        adRequest.setSizes(size);
        // The callback receives this adapter so that load results are routed back to it.
        adRequest.loadAd(new DtbBannerCallback(this));
    }
}
