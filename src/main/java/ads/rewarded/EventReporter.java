/*
 * Turns a finished ad result into revenue reports. onAdResult hands the WaterfallAdManager to a
 * background task, and reportMetrics reads its revenue, network, ad unit key and ad id. One
 * payload is passed on every time; up to three more go out only when the converted revenue is
 * positive and the matching flag is set. The string helpers rebuild keys and constant values at
 * run time and change no shared state, since keySchedule is cloned before use.
 */
package ads.rewarded;

import com.calratec.sdk.base.MJSDK;
import com.zalneren.sdk.utils.StringUtils2;
import com.zalneren.sdk.utils.TaskExecutor;
import com.facebook.m.t.s.a_2;

import ad.banner.WaterfallAdManager;

import adapter.BaseAdAdapter;

import listener.AdResultListener;

import org.json.JSONObject;

public final class EventReporter implements AdResultListener {
    private static final int mixKey = -862391007;
    private static final int offset = 60252; // 0xeb5c
    private static final long seed = 1498821883605064259L;
    private static final int[] keySchedule = {};

    /**
     * Swaps ends toward the middle, and for an odd length the centre stays put, e.g. {1,2,3}
     * becomes {3,2,1}.
     */
    private static void reverseInPlace(int[] keys) {
        for (int i = 0; i < keys.length / 2; ++i) {
            int temp = keys[i];
            keys[i] = keys[keys.length - 1 - i];
            keys[keys.length - 1 - i] = temp;
        }
    }

    // Shifts each char, then optionally rotates and reverses the result.
    private static String decodeString(String src, int length, int rotate, boolean reverse, int keyOffset) {
        // An empty source is returned as is, and the length and other arguments are ignored.
        if (src.isEmpty()) return src;
        char[] in = src.toCharArray();
        char[] buf = new char[length];
        for (int i = 0; i < length; i++) {
            buf[i] = (char) (in[i] - keyOffset + offset);
        }
        if (rotate > 0) {
            char[] tmp = new char[length];
            System.arraycopy(buf, 0, tmp, 0, length);
            // Rotates right by rotate: with length 5 and rotate 2, abcde becomes deabc, because
            // the first three chars move to index 2 and the last two wrap to the front. rotate
            // must not exceed length.
            int rest = length - rotate;
            System.arraycopy(tmp, 0, buf, rotate, rest);
            System.arraycopy(tmp, rest, buf, 0, rotate);
        }
        if (reverse) {
            char[] tmp = new char[length];
            for (int i = 0; i < length; i++) {
                tmp[i] = buf[length - i - 1];
            }
            buf = tmp;
        }
        return new String(buf);
    }

    /**
     * XORs each char with the low 16 bits of (i * key) ^ seed, with the int product widened to
     * long first. Calling it again with the same key restores the input, since XOR undoes itself.
     */
    public static String xorDecode(String src, int key) {
        char[] in = src.toCharArray();
        char[] out = new char[in.length];
        for (int i = 0; i < in.length; i++) {
            out[i] = (char) (in[i] ^ ((i * key) ^ seed));
        }
        return new String(out);
    }

    // Decodes strings packed as pairs of ints, two chars per int.
    private static String decodeBlocks(int[] data, int length) {
        // data must have an even length, because each pass reads two ints; the 2 * data.length
        // chars produced are trimmed to length.
        if (data.length == 0) return "";
        char[] tmp = new char[4];
        char[] out = new char[data.length << 1];
        int[] schedule = keySchedule.clone();

        for (int i = 0; i < data.length; i += 2) {
            int hi = data[i];
            tmp[0] = (char) (hi >> 16);
            tmp[1] = (char) hi;
            int lo = data[i + 1];
            tmp[2] = (char) (lo >> 16);
            tmp[3] = (char) lo;

            // Joining the split halves gives back hi and lo unchanged, so a and b are simply the
            // two input ints.
            int a = (tmp[0] << 16) + tmp[1];
            int b = (tmp[2] << 16) + tmp[3];

            // Reversed before the rounds and again after, so every block runs with the same order
            // and the clone ends as it started.
            reverseInPlace(schedule);

            // Twenty-two rounds use schedule entries 0 to 21. Each round mixes a with an entry and
            // mixKey, then swaps the halves. Entries 22 and 23 are XORed in afterwards, and b is
            // written out before a.
            for (int j = 0; j < 22; j++) {
                int t = schedule[j] ^ a;
                a = b ^ (t ^ mixKey);
                b = t;
            }

            int rb = b ^ schedule[23];
            int ra = a ^ schedule[22];

            tmp[0] = (char) (rb >>> 16);
            tmp[1] = (char) rb;
            tmp[2] = (char) (ra >>> 16);
            tmp[3] = (char) ra;

            reverseInPlace(schedule);

            int idx = i << 1;
            out[idx] = tmp[0];
            out[idx + 1] = tmp[1];
            out[idx + 2] = tmp[2];
            out[idx + 3] = tmp[3];
        }

        return new String(out, 0, length);
    }

    public static void reportMetrics(WaterfallAdManager ad) {
        JSONObject aFToken = new JSONObject();
        // All puts share one try block, so a failure drops the fields after it, but the partial
        // object is still passed on below.
        try {
            aFToken.put(
                    decodeBlocks(new int[]{}, 13),
                    decodeString("", 11, 1, false, 49293)
            );

            // Negative revenue is sent as 0.0, and so is NaN, because NaN > 0.0 is false.
            aFToken.put(
                    decodeBlocks(new int[]{}, 17),
                    ad.getCurrentRevenue() > 0.0 ? ad.getCurrentRevenue() : 0.0
            );

            aFToken.put(
                    decodeBlocks(new int[]{}, 12),
                    ad.getCurrentNetwork()
            );

            aFToken.put(
                    decodeString("", 9, 2, true, 17264),
                    ad.adUnitKey
            );

            aFToken.put(
                    decodeString("", 7, 0, true, 5851),
                    com.facebook.m.t.s.c_2.getCny()
            );

            aFToken.put(
                    decodeBlocks(new int[]{}, 10),
                    ad.getCurrentAdId()
            );
        } catch (Exception e) {

        }
        a_2.getInstance().ckSdRi(aFToken.toString(), a_2.getManT());

        // Every report below uses this converted value, and all of them are skipped unless it is
        // above zero.
        float revenue = a_2.iCSAInEt(ad.getCurrentRevenue());
        if (revenue > 0) {
            if (a_2.iFiAIpSVD()) {
                com.alibaba.fastjson.JSONObject eventParams = new com.alibaba.fastjson.JSONObject();
                try {
                    eventParams.put(
                            xorDecode("", 1312889560),
                            xorDecode("", -974552438)
                    );

                    eventParams.put(
                            decodeBlocks(new int[]{}, 9),
                            ad.getCurrentNetwork()
                    );

                    eventParams.put(
                            xorDecode("", -1310562515),
                            decodeBlocks(new int[]{}, 11)
                    );

                    eventParams.put(
                            decodeString("", 12, 10, false, 19193),
                            ad.adUnitKey
                    );

                    eventParams.put(
                            decodeBlocks(new int[]{}, 5),
                            Float.valueOf(revenue)
                    );

                    eventParams.put(
                            xorDecode("", -1013949745),
                            xorDecode("", 1775883334)
                    );
                    com.facebook.m.t.s.e_2.fiE(
                            xorDecode("", 972294179),
                            eventParams.toString()
                    );
                } catch (Exception e) {
                }
            }

            if (a_2.iFoAIpSVD()) {
                com.facebook.adcallback.e_2.fEAIsn(revenue);
            }
            // This needs the SDK flag, the a_2 check and a non-null current activity. Unlike the
            // block above, its puts are not wrapped in a try.
            if (MJSDK.getIsUseGaldeliaRoas()) {
                if (a_2.iTjEtSVD() && MJSDK.currentActivity != null) {
                    com.alibaba.fastjson.JSONObject galdeliaData = new com.alibaba.fastjson.JSONObject();

                    String countryCode = com.facebook.m.t.s.h_2.getNCMx();
                    galdeliaData.put(xorDecode("", -1727008785), countryCode);

                    galdeliaData.put(decodeBlocks(new int[]{}, 10), ad.adUnitKey);

                    galdeliaData.put(decodeString("", 6, 4, true, 14032), decodeBlocks(new int[]{}, 8));

                    String adId = ad.getCurrentAdId();
                    galdeliaData.put(decodeBlocks(new int[]{}, 9), adId);

                    String adId2 = ad.getCurrentAdId();
                    galdeliaData.put(decodeBlocks(new int[]{}, 17), adId2);

                    String network = ad.getCurrentNetwork();
                    galdeliaData.put(decodeBlocks(new int[]{}, 12), network);

                    galdeliaData.put(xorDecode("", 1447282645), xorDecode("", -774922578));

                    Float revenueFloat = Float.valueOf(revenue);
                    galdeliaData.put(decodeString("", 7, 5, false, 10049), revenueFloat);
                    galdeliaData.put(decodeString("", 25, 0, false, 5977), revenueFloat);

                    // Revenue is scaled by a million and boxed as a Float, e.g. 0.0025 becomes
                    // about 2500.0.
                    Float revenueMicros = (Float) (revenue * 1000000.0f);
                    galdeliaData.put(decodeString("", 23, 8, true, 42024), revenueMicros);

                    galdeliaData.put(decodeString("", 19, 3, false, 41059), decodeString("", 3, 2, false, 33879));

                    String creativeKey = decodeString("", 11, 0, false, 22706);
                    BaseAdAdapter adapter = ad.currentAd;
                    String creativeId;
                    // Falls back to a fixed string when there is no current adapter or its
                    // creative ID is null or empty.
                    if ((adapter != null) && !StringUtils2.isNullOrEmpty(creativeId = adapter.getCreativeID())) {
                    } else {
                        creativeId = decodeString("", 7, 0, false, 3089);
                    }
                    galdeliaData.put(creativeKey, creativeId);
                    com.facebook.adcallback.e_2.tjAIiEe(galdeliaData.toString());
                }
            }
        }
    }

    @Override
    public final void onAdResult(WaterfallAdManager advertAd) {
        // Posted with zero delay to TaskExecutor's handler thread, so the result callback returns
        // before any payload is built.
        TaskExecutor.INSTANCE.postToHandlerThread(() -> {
            reportMetrics(advertAd);
        }, 0L);
    }
}
