/*
 * Receives AppLovin MAX revenue callbacks for one banner, passes each impression to a handler
 * thread and there sends its revenue to several reporting sinks. reportRevenue converts revenue to
 * micros and, if ad health is enabled, logs a record that uses the owner's last load-attempt time,
 * ad unit key and placement. It then builds JSON payloads whose keys and some values come from the
 * three private string decoders. Sinks after the first payload are gated by flags from MJSDK and
 * a_2, and use the revenue value returned by a_2.iCSAInEt.
 */
package ads4;

import com.alibaba.fastjson.JSONObject;
import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdRevenueListener;
import com.calratec.sdk.base.MJSDK;
import com.zalneren.sdk.utils.TaskExecutor;
import com.facebook.m.t.s.a_2;
import com.facebook.m.t.s.c_2;
import com.facebook.adcallback.e_2;
import com.facebook.m.t.s.h_2;

import ads3.MaxAdapterBase;

public final class AdRevenueReporter implements MaxAdRevenueListener {
    /**
     * Shared schedule for decodeBlocks, which clones it per call so its in-place reversals never
     * alter this array.
     */
    private static final int[] keySchedule = new int[]{};
    /**
     * Banner whose lastAttemptTime, adUnitKey and placement feed the ad-health record; this class
     * only reads them.
     */
    public final MaxBannerAd owner;

    public AdRevenueReporter(MaxBannerAd maxBannerAd) {
        this.owner = maxBannerAd;
    }

    // Decodes a string packed as pairs of ints, using a Feistel-style round over the key schedule.
    private static String decodeBlocks(int[] inputBlocks, int outputLength) {
        // Empty input returns before the schedule is cloned or indexed. Each pair of ints is one
        // 64-bit block that yields four chars, so the input length must be even and output holds
        // twice as many chars as there are ints.
        if (inputBlocks.length == 0) return "";
        int index;
        int[] slot = inputBlocks;
        char[] chars = new char[4];
        char[] output = new char[slot.length << 1];
        int[] schedule = (int[]) keySchedule.clone();
        int pos = 0;
        while (pos < slot.length) {
            // Splitting each int into 16-bit halves and recombining them gives back the same int,
            // so leftHalf and index are the block's left and right words.
            chars[0] = (char) (slot[pos] >> 16);
            chars[1] = (char) slot[pos];
            chars[2] = (char) (slot[pos + 1] >> 16);
            chars[3] = (char) slot[pos + 1];
            int leftHalf = (chars[0] << 16) + chars[1];
            index = (chars[2] << 16) + chars[3];
            // Reversed before the rounds and reversed back after them, so every block sees the
            // same reversed order and the shared clone returns to its starting order.
            reverseInts(schedule);
            int round = 0;
            // In each of 30 rounds, the new right word is the old left word XOR the round key, and
            // the new left word is that value XOR the old right word XOR a fixed constant.
            while (round < 30) {
                int s = leftHalf ^ schedule[round];
                int previousRaw = -1969115282;
                leftHalf = index ^ (previousRaw ^ s);
                round++;
                index = s;
            }
            // Entries 30 and 31 whiten the halves, and the output swaps them, so the right word
            // supplies the first two chars.
            leftHalf ^= schedule[30];
            int out = index ^ schedule[31];
            chars[0] = (char) (out >>> 16);
            chars[1] = (char) out;
            chars[2] = (char) (leftHalf >>> 16);
            chars[3] = (char) leftHalf;
            reverseInts(schedule);
            // round is reused as the output offset: the block at pos fills chars 2*pos to 2*pos+3,
            // so pos 2 writes chars 4 to 7.
            round = pos << 1;
            output[round] = chars[0];
            output[round + 1] = chars[1];
            output[round + 2] = chars[2];
            output[round + 3] = chars[3];
            pos += 2;
        }
        // The result is cut to outputLength chars, which must be at most twice the int count.
        return new String(output, 0, outputLength);
    }

    // Decodes a string by rotating its chars by the key's char sum and XOR-ing with that sum.
    private static String decodeKeyed(String input, String key) {
        // Returning early on empty input also avoids a modulo by zero length below.
        if (input.isEmpty()) return input;
        int keySum = 0;
        for (int index = 0; index < key.length(); index++) {
            keySum += key.charAt(index);
        }
        char[] toCharArray = input.toCharArray();
        // For example, keySum 10 and length 4 give start 2. A zero start falls back to half the
        // length, so length 6 gives 3.
        int start = keySum % toCharArray.length;
        if (start < 0) {
            start *= -1;
        }
        if (start == 0) {
            start = toCharArray.length / 2;
        }
        // These three reversals rotate left by start: "abcd" with start 1 becomes "adcb", is
        // unchanged by the second step, then becomes "bcda".
        reverseChars(toCharArray, start, toCharArray.length - 1);
        reverseChars(toCharArray, 0, start - 1);
        reverseChars(toCharArray, 0, toCharArray.length - 1);
        char[] output = new char[toCharArray.length];
        for (int i = 0; i < toCharArray.length; i++) {
            // Every char is XORed with the same value, keySum combined with a constant, and only
            // the low 16 bits are kept.
            output[i] = (char) (toCharArray[i] ^ keySum ^ -1230086449);
        }
        return new String(output);
    }

    // Decodes a string by a partial reversal and rotation driven by the secret key, then an XOR with the key string's char difference.
    private static String decodeRotated(String toCharArray, String str2, int secretKey) {
        // Returning early on empty input avoids a modulo by zero length.
        if (toCharArray.isEmpty()) return toCharArray;
        char[] toCharArray2 = toCharArray.toCharArray();
        // The low 16 bits of secretKey choose the reversal, and the high 16 bits choose the
        // rotation count.
        char lowHalf = (char) secretKey;
        // The cast runs before %, so the count is non-negative and in 0..length-1. Zero falls back
        // to half the length.
        int rotationSteps = (char) (secretKey >>> 16) % toCharArray2.length;
        if (rotationSteps == 0) {
            rotationSteps = toCharArray2.length / 2;
        }
        // An odd low half reverses the whole array. An even one reverses only the first half, so
        // length 5 swaps indexes 0 and 1.
        if (lowHalf % 2 == 1) {
            reverseCharRange(toCharArray2, 0, toCharArray2.length - 1);
        } else {
            reverseCharRange(toCharArray2, 0, (toCharArray2.length / 2) - 1);
        }
        // The clone is the copy source because both arraycopy calls overwrite toCharArray2.
        // Together they rotate right by rotationSteps: "abcde" with 2 steps becomes "deabc".
        char[] chars2 = (char[]) toCharArray2.clone();
        System.arraycopy(chars2, toCharArray2.length - rotationSteps, toCharArray2, 0, rotationSteps);
        System.arraycopy(chars2, 0, toCharArray2, rotationSteps, toCharArray2.length - rotationSteps);
        int migrationKey;
        // The key is the first char minus every later char, so "ab" gives 97 - 98 = -1. An empty
        // key gives 0.
        if (str2.length() > 0) {
            migrationKey = str2.charAt(0);
            for (int i = 1; i < str2.length(); i++) {
                migrationKey -= str2.charAt(i);
            }
        } else {
            migrationKey = 0;
        }
        char[] output = new char[toCharArray2.length];
        for (int i = 0; i < toCharArray2.length; i++) {
            output[i] = (char) (toCharArray2[i] ^ migrationKey ^ 184525484);
        }
        return new String(output);
    }

    /**
     * Swaps from both ends toward the middle. A range with left >= right leaves the array
     * unchanged.
     */
    private static void reverseChars(char[] chars, int left, int right) {
        while (left < right) {
            char tmp = chars[left];
            chars[left] = chars[right];
            chars[right] = tmp;
            left++;
            right--;
        }
    }

    /**
     * Same inward swap as reverseChars; decodeRotated calls this one.
     */
    private static void reverseCharRange(char[] chars, int start, int end) {
        while (start < end) {
            char tmp = chars[start];
            chars[start] = chars[end];
            chars[end] = tmp;
            start++;
            end--;
        }
    }

    /**
     * Reverses the whole array in place; the middle entry of an odd-length array stays where it
     * is.
     */
    private static void reverseInts(int[] ints) {
        for (int i = 0; i < (ints.length / 2); i++) {
            int tmp = ints[i];
            ints[i] = ints[(ints.length - 1) - i];
            ints[(ints.length - 1) - i] = tmp;
        }
    }

    /**
     * Revenue becomes integer micros, so 0.0025 gives 2500. The double-to-int cast saturates at
     * Integer.MAX_VALUE instead of wrapping.
     */
    public final void reportRevenue(MaxAd revisionImei) {
        int revenueAsLong = (int) (revisionImei.getRevenue() * 1000000.0d);
        JSONObject jSONObject;
        if (MJSDK.getIsUseAdHealth()) {
            String testName = revisionImei.getWaterfall() != null ? revisionImei.getWaterfall().getTestName() : "";
            // Milliseconds since the owner's last load attempt, or -1 when that timestamp is 0.
            int currentTimeMillis = 0L != owner.lastAttemptTime ? (int) (System.currentTimeMillis() - owner.lastAttemptTime) : -1;
            String adDescription = MaxAdapterBase.adToJson(revisionImei);
            // Negative revenue is reported as 0.0, here and in the first payload.
            a_2.aHlSwSc("", 1, adDescription, revenueAsLong, owner.adUnitKey, owner.placement, revisionImei.getRevenue() > 0.0d ? revisionImei.getRevenue() : 0.0d, revisionImei.getCreativeId(), revisionImei.getAdReviewCreativeId(), testName, MaxAdapterBase.winningNetworkIndex(revisionImei), currentTimeMillis);
        }
        // The first payload is always built and passed to ckSdRi with 3, whatever the ad-health
        // flag. Exceptions from put are swallowed, so a partly filled object can still be sent.
        jSONObject = new JSONObject();
        try {
            jSONObject.put(decodeBlocks(new int[]{}, 13), decodeBlocks(new int[]{}, 6));
            jSONObject.put(decodeKeyed("", ""), Double.valueOf(revisionImei.getRevenue() > 0.0d ? revisionImei.getRevenue() : 0.0d));
            jSONObject.put(decodeKeyed("", "")
                , revisionImei.getNetworkName());
            jSONObject.put(decodeKeyed("", "")
                , revisionImei.getAdUnitId());
            jSONObject.put(decodeBlocks(new int[]{}, 7), c_2.getCny());
            jSONObject.put(decodeBlocks(new int[]{}, 10), revisionImei.getAdUnitId());
        } catch (Exception e) {
        }
        a_2.getInstance().ckSdRi(jSONObject.toString(), 3);
        // The later sinks use this converted float, and all of them are skipped unless it is
        // positive.
        float revenueAsFloat = a_2.iCSAInEt(revisionImei.getRevenue());
        if (revenueAsFloat > 0.0f) {
            if (a_2.iFiAIpSVD()) {
                jSONObject = new JSONObject();
                try {
                    jSONObject.put(decodeRotated("", "", -1546098680), decodeBlocks(new int[]{}, 8));
                    jSONObject.put(decodeBlocks(new int[]{}, 9), revisionImei.getNetworkName());
                    jSONObject.put(decodeBlocks(new int[]{}, 9), revisionImei.getFormat().getLabel());
                    jSONObject.put(decodeKeyed("", ""), revisionImei.getAdUnitId());
                    jSONObject.put(decodeBlocks(new int[]{}, 5), Float.valueOf(revenueAsFloat));
                    jSONObject.put(decodeRotated("", "", 1086090312), decodeKeyed("", ""));
                    e_2.fiE(decodeRotated("", "", -909045282), jSONObject.toString());
                } catch (Exception e) {
                }
            }
            if (a_2.iFoAIpSVD()) {
                e_2.fEAIsn(revenueAsFloat);
            }
            // This payload needs both flags and a non-null current activity. Its puts are outside
            // any try, so a throw leaves reportRevenue and the callbackExt step is skipped.
            if (MJSDK.getIsUseGaldeliaRoas()) {
                if (a_2.iTjEtSVD()) {
                    if (MJSDK.currentActivity != null) {
                        JSONObject jsonObject = new JSONObject();
                        jsonObject.put(decodeRotated("", "", -377784170), h_2.getNCMx());
                        jsonObject.put(decodeBlocks(new int[]{}, 10), revisionImei.getAdUnitId());
                        jsonObject.put(decodeRotated("", "", -851503327), revisionImei.getFormat().getLabel());
                        jsonObject.put(decodeBlocks(new int[]{}, 9), revisionImei.getPlacement());
                        jsonObject.put(decodeBlocks(new int[]{}, 17), revisionImei.getNetworkPlacement());
                        jsonObject.put(decodeKeyed("", ""), revisionImei.getNetworkName());
                        jsonObject.put(decodeBlocks(new int[]{}, 17), revisionImei.getRevenuePrecision());
                        jsonObject.put(decodeBlocks(new int[]{}, 7), Float.valueOf(revenueAsFloat));
                        jsonObject.put(decodeBlocks(new int[]{}, 25), Float.valueOf(revenueAsFloat));
                        // The converted revenue scaled by one million.
                        jsonObject.put(decodeRotated("", "", 1590776753), Float.valueOf(revenueAsFloat * ((float) 1000000)));
                        jsonObject.put(decodeKeyed("", ""), decodeRotated("", "", 2023067871));
                        jsonObject.put(decodeRotated("", "", 690290819), revisionImei.getCreativeId());
                        e_2.tjAIiEe(jsonObject.toString());
                    }
                }
            }
        }
        // Sent whenever an external callback is set, even at zero revenue. The value is revenue
        // times 1000 as a string, so 0.0025 gives roughly "2.5".
        if (MJSDK.callbackExt != null) {
            jSONObject = new JSONObject();
            jSONObject.put(decodeRotated("", "", 228684256), c_2.getCny());
            jSONObject.put(decodeBlocks(new int[]{}, 6), revisionImei.getAdUnitId());
            jSONObject.put(decodeRotated("", "", 263551236), revisionImei.getFormat().getLabel());
            jSONObject.put(decodeBlocks(new int[]{}, 9), revisionImei.getNetworkPlacement());
            jSONObject.put(decodeKeyed("", ""), String.valueOf(revisionImei.getRevenue() * 1000.0d));
            MJSDK.callbackExt.onAdShown(jSONObject.toString());
        }
    }

    /**
     * Null impressions are dropped. Others are posted with zero delay, so reportRevenue runs on
     * TaskExecutor's handler thread rather than inside the callback.
     */
    @Override
    // com.applovin.mediation.MaxAdRevenueListener
    public final void onAdRevenuePaid(MaxAd maxAd) {
        if (maxAd != null) {
            TaskExecutor.INSTANCE.postToHandlerThread(() -> {
                reportRevenue(maxAd);
            }, 0L);
        }
    }
}
