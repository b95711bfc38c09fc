/*
 * Turns each paid-revenue event from the MAX mediation SDK into several reports, moving the work
 * off the listener callback onto a handler thread. reportRevenue builds its outputs in a fixed
 * order. First comes an optional health report that also reads the banner adapter's last load
 * time. Next is a revenue JSON passed to a_2. Then, only when the revenue converted by
 * a_2.iCSAInEt is positive, up to three further payloads are sent, each behind its own flag. Last
 * is a summary for MJSDK.callbackExt when one is set. Every JSON key comes from one of three
 * private decoders that share the static values set in the class initializer.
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

public final class AdRevenueReporter3 implements MaxAdRevenueListener {
    /**
     * Indexed by each shifted char in decodeString, so its length must cover every shifted char
     * value reached.
     */
    private static final char[] lookupTable;
    /**
     * Subtracted from each looked-up char in decodeString; char arithmetic wraps modulo 65536.
     */
    private static final int offset;
    /**
     * Both flags are final and true, so decodeString always takes the subtracting branch for both
     * the shift and the offset.
     */
    private static final boolean reverseFlag;
    private static final boolean negateFlag;
    /**
     * Copied per call by decodeBlocks, which reads entries 0 through 27 of the copy.
     */
    private static final int[] roundKeys;
    /**
     * XORed into every round of decodeBlocks.
     */
    private static final int cipherKey;
    /**
     * keyA, keyB and keyC are XORed together into every output char of decodeChars, so they act as
     * one combined constant.
     */
    private static final char keyA;
    private static final char keyB;
    private static final char keyC;

    static {
        offset = 30548;
        reverseFlag = true;
        negateFlag = true;
        keyA = '\u9329';
        keyB = '\u4e03';
        keyC = '\u2be5';
        cipherKey = -77401267;
        lookupTable = new char[]{};
        roundKeys = new int[]{};
    }

    /**
     * Banner adapter whose lastLoadTime, adUnitKey and placement feed the health report.
     */
    public final MaxBannerAdapter session;
    public AdRevenueReporter3(MaxBannerAdapter adapter) {
        session = adapter;
    }

    // Decodes a string with a key stream built from the seed and key characters.
    private static String decodeChars(String data, char mask, int shift, String seed, String key) {
        // Empty input returns at once, before key or seed is read.
        if (data.isEmpty()) return data;
        // Key needs at least four chars and seed at least two; key must also be at least as long
        // as seed, because both are indexed modulo the seed length.
        char[] keyChars = key.toCharArray();
        char[] seedChars = seed.toCharArray();
        char[] dataChars = data.toCharArray();
        keyChars[3] = (char) (mask ^ keyChars[3]);
        seedChars[1] += (char) shift;
        int length = dataChars.length;
        char[] result = new char[length];
        int seedLength = seed.length();
        // Each step reads one seed char and overwrites a seed char and a key char at writePos, so
        // every output char depends on all earlier steps and decoding must run from the start.
        for (int index = 0; index < length; index++) {
            int readPos = (index + 22952) % seedLength;
            int writePos = (index + 16343) % seedLength;
            int scaled = keyChars[index % seedLength] * 44599;
            char seedChar = seedChars[readPos];
            // Example: a key char of 2 and a seed char of 10 give (2*44599+10)%32187 = 89208%32187
            // = 24834.
            char stream = (char) ((scaled + seedChar) % 32187);
            seedChars[writePos] = (char) ((keyChars[writePos] * 44599 + seedChar) / 32187);
            keyChars[writePos] = stream;
            result[index] = (char) (dataChars[index] ^ stream ^ keyA ^ keyB ^ keyC);
        }
        return new String(result);
    }

    /**
     * Swaps ends toward the middle in place; an odd middle element stays put, and empty or
     * single-element arrays are unchanged.
     */
    private static void reverseInts(int[] values) {
        for (int index = 0; index < values.length / 2; index++) {
            int tmp = values[index];
            values[index] = values[values.length - 1 - index];
            values[values.length - 1 - index] = tmp;
        }
    }

    // Decodes pairs of ints as 64-bit blocks through a Feistel-like round network.
    private static String decodeBlocks(int[] blocks, int length) {
        // Empty input yields an empty string without touching roundKeys.
        if (blocks.length == 0) return "";
        char[] block = new char[4];
        // Each pair of ints yields four chars, so out holds twice as many chars as there are ints,
        // and the length argument then trims the result; input is read in pairs, so it needs an
        // even length.
        char[] out = new char[blocks.length << 1];
        // Cloned so the in-place reversals never alter the shared static array.
        int[] keys = roundKeys.clone();
        for (int pos = 0; pos < blocks.length; pos += 2) {
            int first = blocks[pos];
            char high1 = block[0] = (char) (first >> 16);
            char low1 = block[1] = (char) first;
            int second = blocks[pos + 1];
            char high2 = block[2] = (char) (second >> 16);
            char low2 = block[3] = (char) second;
            int left = (high1 << 16) + low1;
            int right = (high2 << 16) + low2;
            // Reversing before the rounds and again after means each block runs with keys in
            // reversed order and leaves the copy back in its original order for the next block.
            reverseInts(keys);
            int round = 0;
            // Each of the 26 rounds swaps halves: the new right is the old left masked with the
            // round key, and the new left is the old right XORed with cipherKey and that masked
            // value.
            while (round < 26) {
                int mixed = left ^ keys[round];
                left = right ^ (cipherKey ^ mixed);
                round++;
                right = mixed;
            }
            // Final masking uses entries 26 and 27, and the halves are written back swapped, right
            // half first.
            int outLeft = left ^ keys[26];
            int outRight = right ^ keys[27];
            block[0] = (char) (outRight >>> 16);
            block[1] = (char) outRight;
            block[2] = (char) (outLeft >>> 16);
            block[3] = (char) outLeft;
            reverseInts(keys);
            int outPos = pos << 1;
            out[outPos] = block[0];
            out[outPos + 1] = block[1];
            out[outPos + 2] = block[2];
            out[outPos + 3] = block[3];
        }
        // length must not exceed out's size, or the String constructor throws.
        return new String(out, 0, length);
    }

    // Reverses the string, shifts each char and maps it through the lookup table.
    private static String decodeString(String data, int shift) {
        // Reverses a copy of data, shifts every char down by shift, then maps each through
        // lookupTable and subtracts offset.
        int length = data.length();
        char[] chars = new char[length];
        for (int index = 0; index < data.length(); index++) {
            chars[index] = data.charAt(index);
        }
        for (int index = 0; index < length / 2; index++) {
            char tmp = chars[index];
            int mirror = length - 1 - index;
            chars[index] = chars[mirror];
            chars[mirror] = tmp;
        }
        for (int index = 0; index < length; index++) {
            if (negateFlag) {
                // Char subtraction wraps, e.g. 65 minus 70 gives 65531.
                chars[index] -= (char) shift;
            } else {
                chars[index] += (char) shift;
            }
        }
        char[] result = new char[length];
        for (int index = 0; index < length; index++) {
            // A shifted value at or beyond lookupTable's length throws
            // ArrayIndexOutOfBoundsException.
            char mapped = lookupTable[chars[index]];
            result[index] = mapped;
            if (reverseFlag) {
                result[index] = (char) (mapped - offset);
            } else {
                result[index] = (char) (mapped + offset);
            }
        }
        return new String(result);
    }

    @Override
    public final void onAdRevenuePaid(MaxAd ad) {
        // Null ads are ignored; otherwise reporting is posted to the handler thread with no delay.
        if (ad != null) {
            TaskExecutor.INSTANCE.postToHandlerThread(
                    () -> reportRevenue(ad), 0L
            );
        }
    }

    public final void reportRevenue(MaxAd ad) {
        // Revenue in micro units, truncated toward zero: 0.0025 becomes 2500, and a very large
        // revenue saturates at Integer.MAX_VALUE.
        int revenueMicro = (int) (ad.getRevenue() * 1_000_000);
        if (MJSDK.getIsUseAdHealth()) {
            String networkTestCode = ad.getWaterfall() != null ?
                    ad.getWaterfall().getTestName() : "";
            // Milliseconds since the adapter's last load, e.g. a load at 1000 and a current time
            // of 4500 give 3500; a lastLoadTime of 0 gives -1.
            int loadDuration = 0L != session.lastLoadTime ? (int) (System.currentTimeMillis() - session.lastLoadTime) : -1;
            String fullAdJson = MaxAdapterBase.adToJson(ad);
            // Negative revenue is passed as 0.0 here and in the revenue JSON, while revenueMicro
            // keeps the raw sign.
            a_2.aHlSwSc(
                    "",
                    1,
                    fullAdJson,
                    revenueMicro,
                    session.adUnitKey,
                    session.placement,
                    ad.getRevenue() > 0.0 ? ad.getRevenue() : 0.0,
                    ad.getCreativeId(),
                    ad.getAdReviewCreativeId(),
                    networkTestCode,
                    MaxAdapterBase.winningNetworkIndex(ad),
                    loadDuration
            );
        }

        JSONObject adJson = new JSONObject();
        // A failing put leaves the keys added so far, and the empty catch lets the partial object
        // still be sent below.
        try {
            adJson.put(
                    decodeString("", 50986),
                    decodeChars("", '\uC6C4', 1091, "", "")
            );
            adJson.put(
                    decodeBlocks(new int[]{}, 17),
                    ad.getRevenue() > 0.0 ? ad.getRevenue() : 0.0
            );
            adJson.put(
                    decodeChars("", '\u4EA4', 40854, "", ""),
                    ad.getNetworkName()
            );
            adJson.put(
                    decodeChars("", '\u088B', 48043, "", ""),
                    ad.getAdUnitId()
            );
            adJson.put(
                    decodeChars("", '\u3BCC', 16438, "", ""),
                    c_2.getCny()
            );
            adJson.put(
                    decodeString("", 31793),
                    ad.getAdUnitId()
            );
        } catch (Exception e) {
        }

        // Sent whether or not every put succeeded.
        a_2.getInstance().ckSdRi(
                adJson.toString(), 8
        );
        // All later revenue reporting uses this converted value instead of ad.getRevenue().
        float convertedRevenue = a_2.iCSAInEt(
                ad.getRevenue()
        );
        // Zero or negative converted revenue skips all three flagged payloads, but the callback
        // summary below still runs.
        if (convertedRevenue > 0) {
            if (a_2.iFiAIpSVD()) {
                JSONObject normalData = new JSONObject();
                // A failing put here also skips the e_2.fiE send, since that call sits inside the
                // same try.
                try {
                    normalData.put(
                            decodeBlocks(new int[]{}, 11),
                            decodeString("", 60550)
                    );
                    normalData.put(
                            decodeChars("", '\u311D', 28756, "", ""),
                            ad.getNetworkName()
                    );
                    normalData.put(
                            decodeString("", 37220),
                            ad.getFormat().getLabel()
                    );
                    normalData.put(
                            decodeBlocks(new int[]{}, 12),
                            ad.getAdUnitId()
                    );
                    normalData.put(
                            decodeString("", 21374),
                            convertedRevenue
                    );
                    normalData.put(
                            decodeString("", 53018),
                            decodeBlocks(new int[]{}, 3)
                    );
                    e_2.fiE(
                            decodeString("", 19722),
                            normalData.toString()
                    );
                } catch (Exception e) {
                }
            }
            // Independent of the block above; it receives the bare converted value.
            if (a_2.iFoAIpSVD()) {
                e_2.fEAIsn(
                        convertedRevenue);
            }

            if (MJSDK.getIsUseGaldeliaRoas()) {
                if (a_2.iTjEtSVD()) {
                    // With no current activity this payload is dropped for this event, not queued.
                    if (MJSDK.currentActivity != null) {
                        JSONObject dataObj = new JSONObject();
                        String advertisingId = h_2.getNCMx();
                        dataObj.put(decodeString("", 23193),
                                advertisingId);

                        String adId = ad.getAdUnitId();
                        dataObj.put(decodeChars("", '\uC7D4', 29048, "", ""), adId);

                        String formatLabel = ad.getFormat().getLabel();
                        dataObj.put(decodeChars("", '\u244C', 42639, "", ""), formatLabel);

                        String placementId = ad.getPlacement();
                        dataObj.put(decodeChars("", '\u0ECC', 60409, "", ""), placementId);

                        String networkPlacement = ad.getNetworkPlacement();
                        dataObj.put(decodeString("", 59632), networkPlacement);

                        String mediationPlatformName = ad.getNetworkName();
                        dataObj.put(decodeChars("", '\u439E', 21893, "", ""), mediationPlatformName);

                        String revenuePrecision = ad.getRevenuePrecision();
                        dataObj.put(decodeChars("", '\u5970', 49995, "", ""), revenuePrecision);

                        // The same converted value is stored under two keys as a boxed Float.
                        Float revenueValue = convertedRevenue;
                        dataObj.put(decodeString("", 47087), revenueValue);

                        Float revenueValue1 = convertedRevenue;
                        dataObj.put(decodeChars("", '\u9537', 3847, "", ""), revenueValue1);

                        // Micros derived from the converted float, e.g. 0.0025 gives about 2500,
                        // subject to float rounding.
                        Float revenueMicros = convertedRevenue * 1_000_000;
                        dataObj.put(decodeChars("", '\u6C43', 21706, "", ""), revenueMicros);

                        dataObj.put(decodeBlocks(new int[]{}, 19), decodeBlocks(new int[]{}, 3));

                        String creativeId = ad.getCreativeId();
                        dataObj.put(decodeString("", 54818), creativeId);

                        e_2.tjAIiEe(
                                dataObj.toString()
                        );
                    }
                }

            }
        }

        // Runs whenever a callback is registered, even when converted revenue was zero.
        if (MJSDK.callbackExt != null) {
            JSONObject callbackData = new JSONObject();

            String cny = c_2.getCny();
            callbackData.put(decodeChars("", '\u309A', 60739, "", ""), cny);

            String adUnitId = ad.getAdUnitId();
            callbackData.put(decodeBlocks(new int[]{}, 6), adUnitId);

            String formatLabel = ad.getFormat().getLabel();
            callbackData.put(decodeChars("", '\u8B45', 27807, "", ""), formatLabel);

            String networkPlacement = ad.getNetworkPlacement();
            callbackData.put(decodeBlocks(new int[]{}, 9), networkPlacement);

            // Revenue per thousand as text, e.g. 0.5 gives "500.0".
            String revenuePerMille = String.valueOf(ad.getRevenue() * 1_000);
            callbackData.put(decodeBlocks(new int[]{}, 4), revenuePerMille);
            MJSDK.callbackExt.onAdShown(
                    callbackData.toString()
            );
        }
    }
}
