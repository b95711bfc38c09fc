/*
 * Reports ad revenue after each ad result: onAdResult queues reportEvents on a handler thread, and
 * reportEvents copies revenue, network, ad id and request UUID from the WaterfallAdManager into
 * JSON payloads. The first payload always goes to a_2. Further payloads are sent only when the
 * revenue converted by a_2.iCSAInEt is positive, and each one has its own a_2 or MJSDK check. Keys
 * and several values come from three local string decoders that share the static key constants.
 */
package ads5;

import adapter.BaseAdAdapter;

import com.calratec.sdk.base.MJSDK;
import com.zalneren.sdk.utils.StringUtils2;
import com.zalneren.sdk.utils.TaskExecutor;
import com.facebook.m.t.s.a_2;
import com.facebook.m.t.s.c_2;
import com.facebook.adcallback.e_2;
import com.facebook.m.t.s.h_2;

import listener.AdResultListener;

import ad.banner.WaterfallAdManager;

import org.json.JSONObject;

public final class RoasReporter implements AdResultListener {
    private static final long xorKeyLong = -6507650794822630127L;
    private static final int xorKey = 2121012101;
    private static final int[] keySchedule = {};
    private static final int roundKey = -1968193699;


    /**
     * Reverses the array in place, leaving the middle element of an odd-length array untouched;
     * decode relies on it to flip its schedule copy.
     */
    private static void reverse(int[] iArr) {
        for (int i = 0; i < iArr.length / 2; i++) {
            int i2 = iArr[i];
            iArr[i] = iArr[(iArr.length - 1) - i];
            iArr[(iArr.length - 1) - i] = i2;
        }
    }

    /**
     * Swaps chars inward between two inclusive bounds and does nothing when i >= i2, such as the
     * range (0, -1).
     */
    private static void reverseChars(char[] cArr, int i, int i2) {
        while (i < i2) {
            char c = cArr[i];
            cArr[i] = cArr[i2];
            cArr[i2] = c;
            i++;
            i2--;
        }
    }

    public static void reportEvents(WaterfallAdManager manager) {
        JSONObject adInfo = new JSONObject();
        // A failing put stops filling the rest of the fields, but the partly filled object is
        // still sent below.
        try {
            adInfo.put(unscramble("", ""), xorString("", -2131069339));
            // Zero, negative or NaN revenue is stored as 0.0, so -0.5 becomes 0.0.
            adInfo.put(decode(new int[]{}, 17), manager.getCurrentRevenue() > 0.0 ? manager.getCurrentRevenue() : 0.0);
            String networkName = manager.getCurrentNetwork();
            adInfo.put(decode(new int[]{}, 12), networkName);
            adInfo.put(xorString("", 2081757515), manager.requestUuid);
            adInfo.put(xorString("", -212313571), c_2.getCny());
            String adUnitId = manager.getCurrentAdId();
            adInfo.put(xorString("", 938694140), adUnitId);
        } catch (Exception unused) {
        }
        a_2.getInstance().ckSdRi(adInfo.toString(), a_2.getManT());
        float revenue = a_2.iCSAInEt(manager.getCurrentRevenue());
        // The gate uses the converted float, not the manager's raw revenue.
        if (revenue > 0.0F) {
            if (a_2.iFiAIpSVD()) {
                com.alibaba.fastjson.JSONObject eventParams = new com.alibaba.fastjson.JSONObject();
                try {
                    eventParams.put(decode(new int[]{}, 11), decode(new int[]{}, 8));
                    eventParams.put(xorString("", -919370477), manager.getCurrentNetwork());
                    eventParams.put(unscramble("", ""), decode(new int[]{}, 12));
                    eventParams.put(decode(new int[]{}, 12), manager.requestUuid);
                    eventParams.put(xorString("", 1314281951), Float.valueOf(revenue));
                    eventParams.put(xorString("", -291232914), xorString("", -1306035753));
                    e_2.fiE(xorString("", 2090586797), eventParams.toString());
                } catch (Exception unused2) {
                }
            }
            if (a_2.iFoAIpSVD()) {
                e_2.fEAIsn(revenue);
            }

            // All three checks must pass, including a non-null current activity.
            if (MJSDK.getIsUseGaldeliaRoas() && a_2.iTjEtSVD() && MJSDK.currentActivity != null) {
                com.alibaba.fastjson.JSONObject storedJson = new com.alibaba.fastjson.JSONObject();
                String mca = h_2.getNCMx();
                storedJson.put(decode(new int[]{}, 7), mca);
                storedJson.put(xorString("", 38619618), manager.requestUuid);
                String value = unscramble("", "");
                storedJson.put(xorString("", 1878900530), value);
                String adId = manager.getCurrentAdId();
                storedJson.put(xorString("", -658183535), adId);
                String adTypeString = manager.getCurrentAdId();
                storedJson.put(decode(new int[]{}, 17), adTypeString);
                String partner = manager.getCurrentNetwork();
                storedJson.put(decode(new int[]{}, 12), partner);
                storedJson.put(xorString("", -1636124023), decode(new int[]{}, 5));
                storedJson.put(unscramble("", ""), revenue);
                storedJson.put(decode(new int[]{}, 25), revenue);
                // Revenue is scaled to millionths, so 0.0025 becomes about 2500.0.
                storedJson.put(xorString("", 1131502345), revenue * 1000000.0f);
                storedJson.put(unscramble("", ""), xorString("", 806850141));
                String creativeId = unscramble("", "");
                String creativeIdStr;
                BaseAdAdapter ad = manager.currentAd;
                // Fall back to a default value when there is no ad or it has no creative id
                if (ad == null || StringUtils2.isNullOrEmpty(creativeIdStr = ad.getCreativeID())) {
                    creativeIdStr = xorString("", 1491402371);
                }
                storedJson.put(creativeId, creativeIdStr);
                e_2.tjAIiEe(storedJson.toString());
            }
        }
    }

    // Decodes a string packed as pairs of ints through a Feistel-style round over the key schedule
    private static String decode(int[] iArr, int i) {
        // An empty array returns "" before the schedule is touched; otherwise the input needs an
        // even length because the loop reads ints in pairs.
        if (iArr.length == 0) return "";
        char[] cArr = new char[4];
        // Each int pair yields four chars, so the buffer holds twice the int count.
        char[] cArr2 = new char[iArr.length << 1];
        int[] clone = (int[]) keySchedule.clone();
        int i3 = 0;
        while (i3 < iArr.length) {
            int i4 = iArr[i3];
            int i5 = i3 + 1;
            int i6 = iArr[i5];
            cArr[0] = (char) (i4 >> 16);
            cArr[1] = (char) i4;
            cArr[2] = (char) (i6 >> 16);
            cArr[3] = (char) i6;
            int i7 = (cArr[0] << 16) + cArr[1];
            int i8 = (cArr[2] << 16) + cArr[3];
            reverse(clone);
            // Each round XORs one half with a schedule entry and the round key, then swaps halves;
            // entries 26 and 27 mask the final halves, so the schedule needs at least 28 entries.
            for (int i9 = 0; i9 < 26; i9++) {
                int i10 = i7 ^ clone[i9];
                i7 = i8 ^ (i10 ^ roundKey);
                i8 = i10;
            }
            int i11 = i7 ^ clone[26];
            int i12 = i8 ^ clone[27];
            // The halves are written out in swapped order.
            cArr[0] = (char) (i12 >>> 16);
            cArr[1] = (char) i12;
            cArr[2] = (char) (i11 >>> 16);
            cArr[3] = (char) i11;
            // Reversing again restores the schedule copy before the next pair.
            reverse(clone);
            int i13 = i3 << 1;
            cArr2[i13] = cArr[0];
            cArr2[i13 + 1] = cArr[1];
            cArr2[i13 + 2] = cArr[2];
            cArr2[i13 + 3] = cArr[3];
            i3 = i5 + 1;
        }
        // The argument trims the output, so one pair gives four chars and 3 keeps the first three.
        return new String(cArr2, 0, i);
    }

    // Decodes a string by XOR-ing each char with its index times the given key and a fixed key
    public static String xorString(String str, int i) {
        char[] charArray = str.toCharArray();
        char[] cArr = new char[charArray.length];
        for (int i2 = 0; i2 < charArray.length; i2++) {
            // Char i2 is XORed with i2 times the key and then with the long key, keeping the low
            // 16 bits; index 0 gets only the long key, and an empty input returns "".
            cArr[i2] = (char) ((i2 * i ^ charArray[i2]) ^ xorKeyLong);
        }
        return new String(cArr);
    }

    // Decodes a string by rotating its chars by an offset derived from the second argument, then XOR-ing them
    private static String unscramble(String str, String str2) {
        // Returning early on empty input also avoids a modulo by zero below.
        if (str.isEmpty()) return str;
        int i = 0;
        // The offset starts as the char sum of the second argument, so "ab" gives 97 + 98 = 195.
        for (int i2 = 0; i2 < str2.length(); i2++) {
            i += str2.charAt(i2);
        }
        char[] charArray = str.toCharArray();
        // A negative remainder from an overflowed sum is negated, and a zero remainder becomes
        // half the length: a sum of 195 with length 5 gives 0, so the offset is 2.
        int length = i % charArray.length;
        if (length < 0) {
            length *= -1;
        }
        if (length == 0) {
            length = charArray.length / 2;
        }
        // These three reversals rotate the array left by the offset, so "abcde" with offset 2
        // becomes "cdeab".
        reverseChars(charArray, length, charArray.length - 1);
        reverseChars(charArray, 0, length - 1);
        reverseChars(charArray, 0, charArray.length - 1);
        char[] cArr = new char[charArray.length];
        for (int i3 = 0; i3 < charArray.length; i3++) {
            // Each char is XORed with the full sum and the int key, then truncated to 16 bits.
            cArr[i3] = (char) ((charArray[i3] ^ i) ^ xorKey);
        }
        return new String(cArr);
    }

    @Override // listener.AdResultListener
    public final void onAdResult(WaterfallAdManager manager) {
        // Reporting is posted to a handler thread with no delay instead of running inside the
        // result callback.
        TaskExecutor.INSTANCE.postToHandlerThread(() -> reportEvents(manager), 0L);
    }
}
