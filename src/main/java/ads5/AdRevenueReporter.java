/*
 * Receives AppLovin MAX revenue callbacks and sends each paid impression to several reporting
 * channels. onAdRevenuePaid drops null ads and posts reportRevenue to TaskExecutor's handler
 * thread, so reporting runs off the callback's thread. reportRevenue reads the shared wrapper's
 * request id, unit key, slot id and lastShowTime, builds JSON payloads keyed by the results of the
 * three decode helpers, and hands them to a_2, e_2 and MJSDK.callbackExt. All calls except a_2's
 * ckSdRi are gated by flags or by a positive converted revenue.
 */
package ads5;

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

    private static final long longKey = -1960363594931618225L;
    private static final int keyedMask = 2057057787;

    /**
     * Supplies the request id, unit key, slot id and last show time for the reported ad.
     */
    public final BaseAdWrapper wrapper;
    /**
     * Passed unchanged to ckSdRi as the ad type code.
     */
    public final int adType;

    public AdRevenueReporter(BaseAdWrapper wrapper, int adType) {
        this.wrapper = wrapper;
        this.adType = adType;
    }

    /**
     * Reverses chars[start..end] inclusive by swapping from both ends inward; it does nothing when
     * start >= end, as in reverseRange(x, 0, -1).
     */
    private static void reverseRange(char[] chars, int start, int end) {
        while (start < end) {
            char tmp   = chars[start];
            chars[start] = chars[end];
            chars[end]   = tmp;
            start++;
            end--;
        }
    }

    // Decodes an obfuscated string literal with a per-position XOR key.
    public static String decodeXor(String input, int key) {
        char[] src = input.toCharArray();
        char[] out = new char[src.length];
        for (int i = 0; i < src.length; i++) {
            // Each char is XORed with i * key and the low 16 bits of longKey, since the cast to
            // char truncates, so position 0 gets only the longKey bits; the output has the input's
            // length.
            out[i] = (char) (src[i] ^ (i * key) ^ longKey);
        }
        return new String(out);
    }

    /**
     * decodeShuffled XOR-chains the slice [offset, offset + length) of this table into its output.
     */
    private static final char[] charTable = new char[]{};

    // Decodes an obfuscated string literal using a slice of the char table, an optional rotation,
    // an optional reversal and an optional subtraction.
    private static String decodeShuffled(String input, boolean reverseFirst, int[] params) {
        // An empty input returns before params is indexed.
        if (input.isEmpty()) return input;
        char[] raw = input.toCharArray();
        // params holds, in order, the table offset, the output length, the value subtracted from
        // each char at the end, and the rotation amount; raw needs at least length chars.
        int offset = params[0];
        int length = params[1];
        int post   = params[2];
        int shift  = params[3];

        char[] result = new char[length];
        char[] window = new char[length];
        System.arraycopy(charTable, offset, window, 0, length);

        char prev = 0;
        for (int i = 0; i < length; i++) {
            char code = raw[i];
            char ch   = window[i];
            // Subtraction binds tighter than ^, so each char is (code - prev) ^ ch; prev starts at
            // 0, so the first char is raw[0] ^ window[0].
            prev = (char) (code - prev ^ ch);
            result[i] = prev;
        }

        // Rotates left by shift: with length 5 and shift 2, result[2..4] moves to positions 0..2
        // and result[0..1] to positions 3..4.
        if (shift > 0) {
            char[] shifted = new char[length];
            int tail = length - shift;
            System.arraycopy(result, 0, shifted, tail, shift);
            System.arraycopy(result, shift, shifted, 0, tail);
            result = shifted;
        }

        // The reversal runs after the rotation, despite the parameter name.
        if (reverseFirst) {
            char[] rev = new char[length];
            for (int i = 0; i < length; i++) {
                rev[i] = result[length - i - 1];
            }
            result = rev;
        }

        // Subtraction comes last and wraps within the char range for chars smaller than post.
        if (post > 0) {
            for (int i = 0; i < length; i++) {
                result[i] = (char) (result[i] - post);
            }
        }
        return new String(result);
    }

    // Decodes an obfuscated string literal by rotating it around a pivot derived from the password.
    private static String decodeKeyed(String input, String password) {
        // The early return also avoids a modulo by zero length below.
        if (input.isEmpty()) return input;
        int sum = 0;
        for (int i = 0; i < password.length(); i++) sum += password.charAt(i);

        char[] buf = input.toCharArray();
        // pivot is the password's char sum modulo the input length; a zero pivot becomes half the
        // length, so a sum of 300 with 6 chars gives 0, then 3.
        int pivot = (sum % buf.length);
        if (pivot < 0) pivot *= (-1);
        if (pivot == 0) pivot = buf.length / 2;

        // The three reversals rotate left by pivot: "abcdef" with pivot 2 becomes "bafedc" and
        // then "cdefab".
        reverseRange(buf, pivot, buf.length - 1);
        reverseRange(buf, 0, pivot - 1);
        reverseRange(buf, 0, buf.length - 1);

        char[] xor = new char[buf.length];
        for (int i = 0; i < buf.length; i++) {
            // XORs in the whole char sum and the mask, keeping only the low 16 bits per char.
            xor[i] = (char) (buf[i] ^ sum ^ keyedMask);
        }
        return new String(xor);
    }

    @Override
    public final void onAdRevenuePaid(MaxAd ad) {
        if (ad == null) return;
        // A zero delay queues reportRevenue on the handler thread at once.
        TaskExecutor.INSTANCE.postToHandlerThread(() -> reportRevenue(ad), 0L);
    }

    public final void reportRevenue(MaxAd ad) {

        // Revenue in millionths, truncated toward zero: 0.5 becomes 500000.
        int adRevenue = (int) (ad.getRevenue() * 1000000);
        if (MJSDK.getIsUseAdHealth()) {
            String waterfallName = "";
            if (ad.getWaterfall() != null) {
                waterfallName = ad.getWaterfall().getTestName();
            }
            // -1 means the wrapper has recorded no show; otherwise this is the milliseconds since
            // lastShowTime, cast to int.
            int tempTime = -1;
            if (0L != wrapper.lastShowTime) {
                tempTime = (int) (System.currentTimeMillis() - wrapper.lastShowTime);
            }

            // Negative revenue is clamped to 0 here and at 144, but the millionths figure is
            // passed unclamped.
            a_2.aHlSwSc(wrapper.requestUuid, 2, MaxAdapterBase.adToJson(ad),   adRevenue, wrapper.adUnitKey, wrapper.slotId, ad.getRevenue() > 0 ? ad.getRevenue() : 0, ad.getCreativeId(), ad.getAdReviewCreativeId(), waterfallName, MaxAdapterBase.winningNetworkIndex(ad), tempTime);
        }

        JSONObject data = new JSONObject();
        // Exceptions from put are swallowed, so ckSdRi still receives whatever entries were added
        // before the failure.
        try {
            data.put(decodeXor("", 1855154948), decodeXor("", -1319997751));
            data.put(decodeXor("", 1397441869), ad.getRevenue() > 0 ? ad.getRevenue() : 0);
            data.put(decodeShuffled("", false, new int[]{}), ad.getNetworkName());
            data.put(decodeShuffled("", true, new int[]{}), ad.getAdUnitId());
            data.put(decodeXor("", -1979700495), c_2.getCny());
            data.put(decodeShuffled("", true, new int[]{}), ad.getAdUnitId());
        } catch (Exception ex) {
        }
        a_2.getInstance().ckSdRi(data.toString(), adType);

        // The three channels below run only when this converted revenue is positive.
        float revenue = a_2.iCSAInEt(ad.getRevenue());
        if (revenue > 0) {
            if (a_2.iFiAIpSVD()) {
                JSONObject jArrBody = new JSONObject();
                try {
                    jArrBody.put(decodeXor("", -797071019), decodeKeyed("", ""));
                    jArrBody.put(decodeShuffled("", true, new int[]{}), ad.getNetworkName());
                    jArrBody.put(decodeShuffled("", true, new int[]{}), ad.getFormat().getLabel());
                    jArrBody.put(decodeShuffled("", false, new int[]{}), ad.getAdUnitId());
                    jArrBody.put(decodeShuffled("", false, new int[]{}), revenue);
                    jArrBody.put(decodeKeyed("", ""), decodeKeyed("", ""));
                    e_2.fiE(decodeShuffled("", false, new int[]{}), jArrBody.toString());
                } catch (Exception ex) {
                }
            }

            if (a_2.iFoAIpSVD()) {
                e_2.fEAIsn(revenue);
            }

            // Needs a current activity as well as both flags; puts here are outside any try, so
            // exceptions propagate to the handler thread.
            if (MJSDK.getIsUseGaldeliaRoas() && a_2.iTjEtSVD() && MJSDK.currentActivity != null) {

                JSONObject jArrBodyTen = new JSONObject();
                String countryCode = h_2.getNCMx();
                jArrBodyTen.put(decodeXor("", -1956395294), countryCode);

                String adUnitId = ad.getAdUnitId();
                jArrBodyTen.put(decodeXor("", 547859097), adUnitId);
                String format = ad.getFormat().getLabel();
                jArrBodyTen.put(decodeXor("", -1822410258), format);

                String placement = ad.getPlacement();
                jArrBodyTen.put(decodeKeyed("", ""), placement);

                String networkPlacement = ad.getNetworkPlacement();
                jArrBodyTen.put(decodeXor("", -950783300), networkPlacement);
                String networkName = ad.getNetworkName();
                jArrBodyTen.put(decodeKeyed("", ""), networkName);
                String revenuePrecision = ad.getRevenuePrecision();
                jArrBodyTen.put(decodeKeyed("", ""), revenuePrecision);


                jArrBodyTen.put(decodeXor("", -501212397), revenue);
                jArrBodyTen.put(decodeKeyed("", ""), revenue);
                // The same converted revenue, scaled to millionths.
                jArrBodyTen.put(decodeKeyed("", ""), revenue * 1000000);

                jArrBodyTen.put(decodeXor("", 23948760), decodeXor("", -977281109));
                String apLovinCreativeId = ad.getCreativeId();
                jArrBodyTen.put(decodeShuffled("", false, new int[]{}), apLovinCreativeId);

                e_2.tjAIiEe(jArrBodyTen.toString());
            }
        }

        // This runs whatever the revenue is, so zero-revenue impressions still reach callbackExt.
        if (MJSDK.callbackExt != null) {

            JSONObject jsonObject = new JSONObject();
            String cnyCode = c_2.getCny();
            jsonObject.put(decodeShuffled("", true, new int[]{}), cnyCode);
            String adUnitId = ad.getAdUnitId();
            jsonObject.put(decodeXor("", -1171978822), adUnitId);
            String format = ad.getFormat().getLabel();
            jsonObject.put(decodeShuffled("", true, new int[]{}), format);
            String networkPlacement = ad.getNetworkPlacement();
            jsonObject.put(decodeXor("", -1474520144), networkPlacement);
            // The price is revenue times 1000 as text: 0.002 gives "2.0".
            String textPrice = String.valueOf(ad.getRevenue() * 1000);
            jsonObject.put(decodeShuffled("", false, new int[]{}), textPrice);
            MJSDK.callbackExt.onAdShown(jsonObject.toString());
        }
    }
}
