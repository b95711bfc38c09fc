/*
 * Listens for paid-revenue events on AppLovin MAX ads and passes each one on to several reporting
 * calls. onAdRevenuePaid sends each non-null ad to a handler thread. There, reportRevenue reads
 * fields of the shared wrapper session, builds JSON payloads whose keys come from three private
 * string decoders, and passes them to static helpers. The optional reports depend on SDK flags and
 * on a converted revenue value being positive. An external callback, when one is registered,
 * receives its payload last.
 */
package ads.rewarded;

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

public final class AdRevenueReporter2 implements MaxAdRevenueListener {
    /**
     * The wrapper this listener reports for. reportRevenue reads its requestUuid, adUnitKey,
     * placement and lastShowMillis on the handler thread, so these values are whatever the wrapper
     * holds when the task runs.
     */
    public final AmazonMaxRewardedAdWrapper session;

    public AdRevenueReporter2(AmazonMaxRewardedAdWrapper wrapper) {
        this.session = wrapper;
    }

    private static final char[] lookupTable = {};
    private static final char[] xorTable = {};
    /**
     * These constants parameterize the decoders below. The two booleans fix the direction of the
     * decoders' arithmetic: both are true, so the shift and the offset are always subtracted.
     */
    private static final char xorKey = 15283;
    private static final char modulus = 16;
    private static final int[] initialState = {};
    private static final int roundKey = 1250181644;
    private static final int offset = 12478;
    private static final boolean subtractOffset = true;
    private static final boolean subtractShift = true;

    // Reverses and shifts the input, then maps each char through the lookup table.
    private static String decryptString(String input, int shift) {
        char[] temp = new char[input.length()];
        for (int i = 0; i < input.length(); i++) {
            temp[i] = input.charAt(i);
        }
        for (int i = 0; i < temp.length / 2; i++) {
            char tmp = temp[i];
            temp[i] = temp[temp.length - 1 - i];
            temp[temp.length - 1 - i] = tmp;
        }
        for (int i = 0; i < temp.length; i++) {
            if (subtractShift) {
                // Char arithmetic wraps modulo 65536. For example, char 100 with shift 30 becomes
                // 70, and the result then serves as an index into lookupTable.
                temp[i] -= (char) shift;
            } else {
                temp[i] += (char) shift;
            }
        }
        char[] result = new char[input.length()];
        for (int i = 0; i < result.length; i++) {
            result[i] = lookupTable[temp[i]];
            if (subtractOffset) {
                result[i] -= offset;
            } else {
                result[i] += offset;
            }
        }
        return new String(result);
    }

    // Feistel-style decoding of int pairs into chars.
    private static String decryptIntArray(int[] input, int count) {
        if (input.length == 0) return "";
        // The state is cloned so that the swaps below never change the shared initialState array.
        int[] s = initialState.clone();
        char[] b = new char[4];
        // Each pair of input ints yields four chars, so four ints fill eight slots. The count
        // passed to the String constructor then keeps only a prefix, for example seven of those
        // eight chars.
        char[] temp = new char[input.length << 1];
        for (int i = 0; i < input.length; i += 2) {
            b[0] = (char) (input[i] >> 16);
            b[1] = (char) (input[i]);
            b[2] = (char) (input[i + 1] >> 16);
            b[3] = (char) (input[i + 1]);
            int left = (b[0] << 16) + b[1];
            int right = (b[2] << 16) + b[3];
            int l = left;
            int r = right;
            // Reversing the state before the rounds and again after them means each block is
            // decoded with the reversed state, while the next block starts from the original
            // order.
            swapHalves(s);
            for (int j = 0; j < 21; j++) {
                int t = l ^ s[j];
                l = r ^ (roundKey ^ t);
                r = t;
            }
            l ^= s[21];
            r ^= s[22];
            b[0] = (char) (r >>> 16);
            b[1] = (char) (r);
            b[2] = (char) (l >>> 16);
            b[3] = (char) (l);
            swapHalves(s);
            temp[i << 1] = b[0];
            temp[(i << 1) + 1] = b[1];
            temp[(i << 1) + 2] = b[2];
            temp[(i << 1) + 3] = b[3];
        }
        return new String(temp, 0, count);
    }

    // Decodes char pairs using a grid built from the xor table.
    private static String decryptChars(int count, byte shift, String input) {
        if (input.isEmpty()) return input;
        char[] chars = input.toCharArray();
        char[] codex = xorTable;
        char[] buffer = new char[codex.length];
        for (int i = 0; i < codex.length; i++) {
            buffer[i] = (char) (codex[i] ^ xorKey);
        }
        char stride = modulus;
        char[] output = new char[count];
        // With an odd count the last char is only shifted and is not paired. For example, count 11
        // shifts index 10, then pairs indices 0 to 9.
        if (count % 2 != 0) {
            output[count - 1] = (char) (chars[count - 1] - shift);
            count--;
        }
        if (count > 1) {
            for (int i = 0; i < count; i += 2) {
                char a = chars[i];
                char b = chars[i + 1];
                // Two equal chars in a pair bypass the grid, and each is just shifted.
                if (a == b) {
                    output[i] = (char) (a - shift);
                    output[i + 1] = (char) (b - shift);
                } else {
                    // Each char is placed in a grid with 16 columns. For example, char 37 lands in
                    // row 2, column 5.
                    int row_a = a / stride;
                    int col_a = a % stride;
                    int row_b = b / stride;
                    int col_b = b % stride;
                    if (col_a == col_b) {
                        // When both chars share a column, each moves up one row, and row 0 wraps
                        // to 15.
                        row_a = (row_a + stride - 1) % stride;
                        row_b = (row_b + stride - 1) % stride;
                        output[i] = buffer[row_a * stride + col_a];
                        output[i + 1] = buffer[row_b * stride + col_b];
                    } else if (row_a == row_b) {
                        col_a = (col_a + stride - 1) % stride;
                        col_b = (col_b + stride - 1) % stride;
                        output[i] = buffer[row_a * stride + col_a];
                        output[i + 1] = buffer[row_b * stride + col_b];
                    } else {
                        // When the chars share neither a row nor a column, they swap columns and
                        // each keeps its own row.
                        output[i] = buffer[row_a * stride + col_b];
                        output[i + 1] = buffer[row_b * stride + col_a];
                    }
                }
            }
        }
        return new String(output);
    }

    /**
     * Reverses the array in place; applying it twice restores the original order.
     */
    private static void swapHalves(int[] array) {
        for (int i = 0; i < array.length / 2; i++) {
            int tmp = array[i];
            array[i] = array[array.length - 1 - i];
            array[array.length - 1 - i] = tmp;
        }
    }

    @Override
    public final void onAdRevenuePaid(MaxAd ad) {
        // A null ad is ignored. Otherwise the report is posted with zero delay, so the MAX
        // callback returns without doing the JSON and reporting work itself.
        if (ad != null) {
            TaskExecutor.INSTANCE.postToHandlerThread(() -> reportRevenue(ad), 0L);
        }
    }

    public final void reportRevenue(MaxAd ad) {
        // Revenue is scaled to millionths and truncated to an int, so 0.0025 becomes 2500.
        int revenue = (int) (ad.getRevenue() * 1000000.0);
        if (MJSDK.getIsUseAdHealth()) {
            String adTestName = "";
            if (ad.getWaterfall() != null) {
                adTestName = ad.getWaterfall().getTestName();
            }
            // This is the time in milliseconds since the last show, for example 1500; it is -1
            // when lastShowMillis is still 0.
            int elapsed = session.lastShowMillis != 0L
                    ? (int) (System.currentTimeMillis() - session.lastShowMillis)
                    : -1;
            // A negative revenue is sent as 0 in the double argument. The scaled int above is not
            // clamped.
            a_2.aHlSwSc(
                    session.requestUuid,
                    3,
                    MaxAdapterBase.adToJson(ad),
                    revenue,
                    session.adUnitKey,
                    session.placement,
                    ad.getRevenue() > 0 ? ad.getRevenue() : 0,
                    ad.getCreativeId(),
                    ad.getAdReviewCreativeId(),
                    adTestName,
                    MaxAdapterBase.winningNetworkIndex(ad),
                    elapsed);
        }
        JSONObject args = new JSONObject();
        // Any exception stops the filling early and is swallowed. Whatever keys were already put
        // are still sent below.
        try {
            args.put(
                    decryptString("", 25375),
                    decryptChars(11, (byte) -109, ""));
            args.put(
                    decryptIntArray(new int[]{}, 17),
                    ad.getRevenue() > 0 ? ad.getRevenue() : 0);
            args.put(decryptChars(12, (byte) 28, ""), ad.getNetworkName());
            args.put(decryptIntArray(new int[]{}, 9), ad.getAdUnitId());
            args.put(decryptIntArray(new int[]{}, 7), c_2.getCny());
            args.put(decryptChars(10, (byte) -47, ""), ad.getAdUnitId());
        } catch (Exception e) {
        }
        a_2.getInstance().ckSdRi(args.toString(), 8);
        // The converted value returned here gates all three follow-up reports. Only a value above
        // zero lets any of them run.
        float flurryRevenue = a_2.iCSAInEt(ad.getRevenue());
        boolean flurryEnabled = flurryRevenue > 0;
        if (flurryEnabled) {
            // Each follow-up checks its own flag, so any combination of them can fire for one ad.
            if (a_2.iFiAIpSVD()) {
                JSONObject fbObj = new JSONObject();
                try {
                    fbObj.put(
                            decryptChars(11, (byte) -117, ""),
                            decryptIntArray(new int[]{}, 8));
                    fbObj.put(decryptString("", 39249), ad.getNetworkName());
                    fbObj.put(decryptIntArray(new int[]{}, 9), ad.getFormat().getLabel());
                    fbObj.put(decryptIntArray(new int[]{}, 12), ad.getAdUnitId());
                    fbObj.put(decryptIntArray(new int[]{}, 5), flurryRevenue);
                    fbObj.put(decryptIntArray(new int[]{}, 8), decryptIntArray(new int[]{}, 3));
                    e_2.fiE(decryptIntArray(new int[]{}, 13), fbObj.toString());
                } catch (Exception e) {
                }
            }
            if (a_2.iFoAIpSVD()) {
                e_2.fEAIsn(flurryRevenue);
            }
            if (MJSDK.getIsUseGaldeliaRoas()) {
                // Besides the flag, this report needs a current activity. A null activity skips it
                // without an error.
                if (a_2.iTjEtSVD() && MJSDK.currentActivity != null) {
                    JSONObject tjObj = new JSONObject();
                    String ncMx = h_2.getNCMx();
                    tjObj.put(decryptChars(7, (byte) 109, ""), ncMx);
                    String adUnitKey = ad.getAdUnitId();
                    tjObj.put(decryptChars(10, (byte) -90, ""), adUnitKey);
                    String label = ad.getFormat().getLabel();
                    tjObj.put(decryptChars(6, (byte) -11, ""), label);
                    String placement = ad.getPlacement();
                    tjObj.put(decryptIntArray(new int[]{}, 9), placement);
                    String networkPlacement = ad.getNetworkPlacement();
                    tjObj.put(decryptIntArray(new int[]{}, 17), networkPlacement);
                    String networkName = ad.getNetworkName();
                    tjObj.put(decryptString("", 46699), networkName);
                    String revenuePrecision = ad.getRevenuePrecision();
                    tjObj.put(decryptIntArray(new int[]{}, 17), revenuePrecision);
                    tjObj.put(decryptChars(7, (byte) -27, ""), (Float) flurryRevenue);
                    tjObj.put(decryptString("", 52577), (Float) flurryRevenue);
                    // This is the converted value scaled to millionths, so 0.0025f is sent as
                    // about 2500.
                    tjObj.put(decryptChars(23, (byte) -98, ""), (Float) (flurryRevenue * 1000000f));
                    tjObj.put(decryptIntArray(new int[]{}, 19), decryptIntArray(new int[]{}, 3));
                    String creativeId = ad.getCreativeId();
                    tjObj.put(decryptChars(11, (byte) 7, ""), creativeId);
                    e_2.tjAIiEe(tjObj.toString());
                }
            }
        }
        // The external callback is independent of the revenue gate above, so it receives even
        // zero-revenue ads.
        if (MJSDK.callbackExt != null) {
            JSONObject cbObj = new JSONObject();
            String cny = c_2.getCny();
            cbObj.put(decryptChars(7, (byte) -83, ""), cny);
            String adUnitIdCb = ad.getAdUnitId();
            cbObj.put(decryptIntArray(new int[]{}, 6), adUnitIdCb);
            String formatLabel = ad.getFormat().getLabel();
            cbObj.put(decryptChars(6, (byte) -94, ""), formatLabel);
            String networkPlacementCb = ad.getNetworkPlacement();
            cbObj.put(decryptChars(9, (byte) 35, ""), networkPlacementCb);
            // Revenue is scaled by 1000 and sent as text, so 0.0025 becomes "2.5".
            String rp = String.valueOf(ad.getRevenue() * 1000.0);
            cbObj.put(decryptIntArray(new int[]{}, 4), rp);
            MJSDK.callbackExt.onAdShown(cbObj.toString());
        }
    }
}
