/*
 * Sets up the DTB SDK and requests video ads sized for the activity's orientation. The constructor
 * records whether the activity was in portrait. initAdapter reads the app ID from
 * adapterInfo.info, registers it, applies test mode, MRAID and network settings, and reports
 * success through ResultCallback. loadAd fails at once when no slot ID is set; otherwise it
 * requests a 320x480 or 480x320 video and routes the result to a DtbVideoCallback, which stores
 * the response back on this adapter. Three private helpers, one of them a 24-round block routine,
 * turn coded literals into the map key, MRAID versions, JSON keys and messages.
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
import com.zalneren.sdk.utils.Logger2;

import ad.banner.AdapterListener;

import adapter.ResultCallback;

import org.json.JSONObject;

public final class DtbVideoAdapter extends DtbAdapterBase {
    /**
     * Set from the orientation when the adapter is built; loadAd reads it to choose the video
     * width and height.
     */
    public boolean portrait;

    private static final int roundKey = 94534398;
    private static final int mixKey = 1777474153;
    private static final char[] keyTable = {};
    private static final int[] keySchedule = {};

    public DtbVideoAdapter(Activity activity, MA2BaseAdapter.MA2AdapterInfo adapterInfo, AdapterListener listener) {
        super(activity, adapterInfo, listener);
        portrait = true;
        // Any orientation other than portrait, including landscape or undefined, counts as not
        // portrait.
        if (activity.getResources()
                .getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
            portrait = true;
        } else {
            portrait = false;
        }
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
        // params must hold at least four values, and the slice from tableOffset of length len must
        // fit in keyTable, or arraycopy throws.
        System.arraycopy(keyTable, tableOffset, keys, 0, len);
        char prev = 0;
        for (int i = 0; i < len; i++) {
            // Subtracting the previously decoded char before the XOR chains each output to the one
            // before it.
            result[i] = (char) ((int) chars[i] - prev ^ (int) keys[i]);
            prev = result[i];
        }
        if (shift > 0) {
            char[] tmp = new char[len];
            // Left rotation: abcd with shift 1 becomes bcda.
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
            // The key is subtracted from each char after rotation and reversal, wrapping within 16
            // bits.
            for (int i = 0; i < len; i++) result[i] -= key;
        }
        return new String(result);
    }

    // Decodes an obfuscated string constant packed as int pairs, running a 24-round Feistel-like network per pair.
    private static String decodeBlocks(int[] encoded, int out_len) {
        if (encoded.length == 0) return "";
        char[] state = new char[4];
        // Each int carries two 16-bit chars, so two ints fill four output chars; encoded needs an
        // even length and keySchedule at least 26 entries.
        char[] result = new char[encoded.length << 1];
        // Working on a copy leaves the shared static schedule unchanged, even when calls overlap.
        int[] schedule = keySchedule.clone();

        for (int i = 0; i < encoded.length; i += 2) {
            state[0] = (char)(encoded[i] >> 16);
            state[1] = (char)(encoded[i]);
            state[2] = (char)(encoded[i + 1] >> 16);
            state[3] = (char)(encoded[i + 1]);
            // Rebuilding from the two halves gives back encoded[i] and encoded[i + 1] unchanged,
            // since chars are unsigned.
            int a = (state[0] << 16) + state[1];
            int b = (state[2] << 16) + state[3];

            // Each block runs with the schedule in reverse order, and the second reversal below
            // restores it for the next block.
            reverseInts(schedule);

            for (int j = 0; j < 24; j++) {
                int c = a ^ schedule[j];
                // In each round, a becomes b ^ a ^ schedule[j] ^ roundKey and b becomes a ^
                // schedule[j]; after 24 rounds, entries 24 and 25 are XORed in.
                a = b ^ c ^ roundKey;
                b = c;
            }
            a ^= schedule[24];
            b ^= schedule[25];

            // The halves go out swapped, b first, each written as its high char then its low char.
            state[0] = (char)(b >>> 16);
            state[1] = (char)(b);
            state[2] = (char)(a >>> 16);
            state[3] = (char)(a);

            reverseInts(schedule);

            // The block starting at ints i and i + 1 fills chars 2i to 2i + 3; for i = 2 that is
            // chars 4 to 7.
            result[i << 1] = state[0];
            result[(i << 1) + 1] = state[1];
            result[(i << 1) + 2] = state[2];
            result[(i << 1) + 3] = state[3];
        }
        // out_len trims the unused chars of the last block and must not exceed twice the input
        // length.
        return new String(result, 0, out_len);
    }

    private static void reverseInts(int[] arr) {
        // Swaps ends toward the middle; the middle entry of an odd-length array stays put.
        for (int i = 0; i < arr.length / 2; i++) {
            int tmp = arr[i]; arr[i] = arr[arr.length - 1 - i]; arr[arr.length - 1 - i] = tmp;
        }
    }

    // Decodes an obfuscated string constant; the low and high halves of params select the reversal and the rotation.
    private static String decodeSalted(String encoded, String key, int params) {
        if (encoded.isEmpty()) return encoded;
        char[] chars = encoded.toCharArray();
        // The low 16 bits of params pick the reversal and the high 16 bits the rotation; for
        // 0x00030005, the low half 5 is odd and the high half gives 3.
        char total = (char) params;
        int saltOffset = (char)(params >>> 16);
        int shift = saltOffset % chars.length;
        // A zero remainder becomes half the length, so with two or more chars some rotation always
        // happens.
        if (shift == 0) shift = chars.length / 2;
        int flag = total % 2;
        // An odd low half reverses the whole array; an even one reverses only the first half.
        if (flag == 1) {
            reverseChars(chars, 0, chars.length - 1);
        } else {
            reverseChars(chars, 0, chars.length / 2 - 1);
        }
        char[] shifted = chars.clone();
        // Right rotation by shift: abcde with shift 2 becomes deabc.
        System.arraycopy(shifted, chars.length - shift, chars, 0, shift);
        System.arraycopy(shifted, 0, chars, shift, chars.length - shift);
        int keyVal = 0;
        if (key.length() > 0) {
            // The key value is its first char minus every later char, so key abc gives 97 - 98 -
            // 99 = -100.
            keyVal = (int) key.charAt(0);
            for (int i = 1; i < key.length(); i++) keyVal -= (int) key.charAt(i);
        }
        char[] result = new char[chars.length];
        // Only the low 16 bits of keyVal ^ mixKey matter after the char cast.
        for (int i = 0; i < chars.length; i++) result[i] = (char)((int) chars[i] ^ keyVal ^ mixKey);
        return new String(result);
    }

    private static void reverseChars(char[] chars, int start, int end) {
        // In-place swap between inclusive bounds; passing chars.length / 2 - 1 as end reverses
        // just the first half.
        while (start < end) { char tmp = chars[start]; chars[start] = chars[end]; chars[end] = tmp; start++; end--; }
    }

    @Override
    public void initAdapter(ResultCallback resultCallback) {
        // Without the info map there is no app ID, so initialization fails without touching the
        // SDK.
        if (adapterInfo.info == null) {
            resultCallback.onResult(false);
            return;
        }
        try {
            String appID = adapterInfo.info.get(decodeSalted("", "", -561500348));
            if (appID == null || appID.isEmpty()) {
                resultCallback.onResult(false);
                return;
            }
            AdRegistration.getInstance(appID, activityRef.get().getApplicationContext());
            AdRegistration.enableLogging(isOpenTestMode);
            AdRegistration.enableTesting(isOpenTestMode);
            AdRegistration.useGeoLocation(false);
            AdRegistration.setMRAIDSupportedVersions(new String[]{
                    decodeBlocks(new int[]{}, 3),
                    decodeBlocks(new int[]{}, 3),
                    decodeSalted("", "", 2085987971)
            });
            // MRAID support uses the CUSTOM policy together with the version list given just
            // above.
            AdRegistration.setMRAIDPolicy(MRAIDPolicy.CUSTOM);
            DTBAdNetworkInfo dtbAdNetworkInfo = new DTBAdNetworkInfo(DTBAdNetwork.MAX);
            // Declares the mediating ad network to the SDK before success is reported.
            AdRegistration.setAdNetworkInfo(dtbAdNetworkInfo);
            resultCallback.onResult(true);
        } catch (Exception e) {
            // Any failure during registration is logged with its message and reported as false
            // instead of propagating.
            String errorMsg = e.getMessage();
            Logger2.logError(Logger2.join(decodeBlocks(new int[]{}, 22), errorMsg));
            resultCallback.onResult(false);
        }
    }

    @Override
    public void loadAd() {
        // With no slot ID the load fails synchronously with code -9999, and no request is made.
        if (adapterInfo.id == null || adapterInfo.id.isEmpty()) {
            JSONObject jsonObject = new JSONObject();
            try {
                jsonObject.put(decodeFromTable("", false, new int[]{}), -9999);
                jsonObject.put(decodeFromTable("", true, new int[]{}), decodeBlocks(new int[]{}, 10));
            } catch (Exception e) {
            }
            adapterListener.onAdLoadFailed(this, jsonObject.toString());
            return;
        }
        DTBAdRequest dtbAdRequest = new DTBAdRequest();
        // Portrait asks for 320 wide by 480 high; otherwise the dimensions are swapped.
        if (portrait) {
            dtbAdRequest.setSizes(new DTBAdSize.DTBVideo(320, 480, adapterInfo.id));
        } else {
            dtbAdRequest.setSizes(new DTBAdSize.DTBVideo(480, 320, adapterInfo.id));
        }
        dtbAdRequest.loadAd(new DtbVideoCallback(this));
    }
}
