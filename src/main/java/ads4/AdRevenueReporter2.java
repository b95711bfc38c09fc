/*
 * Gathers revenue details from a waterfall ad manager's current ad and reports them to several
 * tracking calls. reportRevenue first builds one JSON record and always passes it to ckSdRi, with
 * the revenue clamped to zero when it is not positive. It then converts the revenue with iCSAInEt
 * and, only when that value is above zero, checks three independent switches, each sending its own
 * payload. onAdResult is the listener entry point and moves the whole report onto a handler
 * thread. The decrypt helpers and their constant tables turn encoded literals into the JSON keys
 * and fixed values.
 */
package ads4;

import com.calratec.sdk.base.MJSDK;
import com.zalneren.sdk.utils.StringUtils2;

import listener.AdResultListener;

import ad.banner.WaterfallAdManager;
import adapter.BaseAdAdapter;



import org.json.JSONObject;

public final class AdRevenueReporter2 implements AdResultListener {

    /**
     * Reports the revenue of the current ad and, when it is positive, forwards it
     * to the enabled trackers.
     *
     * @param manager ad manager whose current ad produced the revenue.
     */
    public static void reportRevenue(WaterfallAdManager manager) {
        // Any failing put is swallowed by the empty catch, so a partly filled record is still sent
        // below.
        JSONObject ecpmObj = new JSONObject();
        try {
            ecpmObj.put(decryptBlocks(new int[] {}, 13), decryptPairs(("")));
            ecpmObj.put(decryptLookup((""),
                    23794), manager.getCurrentRevenue() > 0.0 ? manager.getCurrentRevenue() : 0.0);
            ecpmObj.put(decryptBlocks(new int[] {}, 12), manager.getCurrentNetwork());
            ecpmObj.put(decryptLookup((""), 22391), manager.adFormat);
            ecpmObj.put(decryptLookup((""), 15071), com.facebook.m.t.s.c_2.getCny());
            ecpmObj.put(decryptPairs(("")),
                    manager.getCurrentAdId());
        } catch (Exception e) {

        }
        // Runs outside the try, so this call happens whatever the puts above did.
        com.facebook.m.t.s.a_2
                .getInstance().ckSdRi(ecpmObj.toString(),
                        com.facebook.m.t.s.a_2.getManT());

        //收益不为空后续打点
        float revenueFloat = com.facebook.m.t.s.a_2.iCSAInEt(manager.getCurrentRevenue());
        // Everything below depends on the converted float, not on the raw revenue used above.
        if (revenueFloat > 0) {
            //判断是否开启Firebase
            boolean isFirebase = com.facebook.m.t.s.a_2.iFiAIpSVD();
            if (isFirebase) {
                // Built with fastjson rather than org.json; any exception inside skips the fiE
                // call.
                com.alibaba.fastjson.JSONObject paidEvent = new com.alibaba.fastjson.JSONObject();
                try {
                    paidEvent.put(decryptLookup((""),
                            29473), decryptBlocks(new int[] {}, 8));
                    paidEvent.put(decryptLookup((""),
                            26546), manager.getCurrentNetwork());
                    paidEvent.put(decryptLookup((""), 44674), decryptBlocks(new int[] {}, 6));
                    paidEvent.put(decryptPairs(("")),
                            manager.adFormat);
                    paidEvent.put(decryptLookup((""),
                            30357), revenueFloat);
                    paidEvent.put(decryptLookup((""), 29848), decryptLookup((""), 27746));
                    com.facebook.adcallback.e_2.fiE(decryptBlocks(new int[] {}, 13),
                            paidEvent.toString());
                } catch (Exception e) {
                }
            }

            //判断是否开启FB
            boolean isFb = com.facebook.m.t.s.a_2.iFoAIpSVD();
            if (isFb) {
                com.facebook.adcallback.e_2.fEAIsn(revenueFloat);
            }

            //判断是否开启tj
            boolean isTjRoas = MJSDK.getIsUseGaldeliaRoas();
            if (isTjRoas) {
                //判断是否开启tjSdk
                boolean isTj = com.facebook.m.t.s.a_2.iTjEtSVD();
                // Needs both switches on and a non-null current activity; otherwise no payload is
                // built.
                if (isTj && MJSDK.currentActivity != null) {
                    //上报收益给Tenjin

                    com.alibaba.fastjson.JSONObject galdeliaObj = new com.alibaba.fastjson.JSONObject();
                    String country = com.facebook.m.t.s.h_2.getNCMx();
                    galdeliaObj.put(decryptLookup((""),
                            30492), country);
                    galdeliaObj.put(decryptPairs(("")),
                            manager.adFormat);
                    galdeliaObj.put(decryptLookup((""),
                            12418), decryptLookup((""), 41960));
                    galdeliaObj.put(decryptLookup((""),
                            56871), manager.getCurrentAdId());
                    galdeliaObj.put(decryptBlocks(new int[] {}, 17), manager.getCurrentAdId());
                    galdeliaObj.put(decryptBlocks(new int[] {}, 12),
                            manager.getCurrentNetwork());
                    galdeliaObj.put(decryptBlocks(new int[] {}, 17),
                            decryptLookup((""), 41606));
                    galdeliaObj.put(decryptLookup((""),
                            18001), revenueFloat);
                    galdeliaObj.put(decryptLookup((""),
                            56750), revenueFloat);
                    // Scales the revenue by one million, e.g. 0.0025f becomes 2500.0.
                    galdeliaObj.put(decryptLookup((""),
                            28873), (revenueFloat * 1000000));
                    galdeliaObj.put(decryptLookup((""), 41526), decryptLookup((""), 22004));
                    String creativeIdKey = decryptBlocks(new int[] {}, 11);
                    BaseAdAdapter currentAd = manager.currentAd;
                    String creativeID;
                    // The assignment inside the condition runs only when currentAd is non-null; a
                    // null adapter or an empty creative ID falls back to a fixed decoded value.
                    if (currentAd == null || StringUtils2.isNullOrEmpty(creativeID = currentAd.getCreativeID())) {
                        creativeID = decryptLookup((""), 22852);
                    }
                    galdeliaObj.put(creativeIdKey, creativeID);

                    com.facebook.adcallback.e_2.tjAIiEe(galdeliaObj.toString());
                }
            }
        }
    }

    /**
     * Decodes two chars at a time through 16 mixing rounds, each undoing the right half and then
     * the left with the xorKey constants and a running key k. The input length must be even,
     * because src[i + 1] is read for every even i.
     */
    private static String decryptPairs(String encoded) {
        char[] src = encoded.toCharArray();
        char[] dst = new char[src.length];
        char[] blk = new char[2];

        for (int i = 0; i < src.length; i += 2) {
            blk[0] = src[i];
            blk[1] = src[i + 1];
            char k = '\u1e69';
            for (int r = 0; r < 16; r++) {
                char left = blk[0];
                char right = (char) (blk[1] - (left + k ^ xorKeyE + left ^ xorKeyF + left));
                blk[1] = right;
                blk[0] = (char) (left - (right + xorKeyD ^ (right + k ^ xorKeyC + right)));
                // k is a char, so subtracting 53098 wraps modulo 65536 each round.
                k -= 53098;
            }
            dst[i] = blk[0];
            dst[i + 1] = blk[1];
        }
        return new String(dst);
    }

    private static final char xorKeyE = '\u0c92';
    private static final char xorKeyF = '\u156a';

    private static final char xorKeyC = '\u61c6';
    private static final char xorKeyD = '\u0c4e';

    /**
     * Reverses the string, shifts every char by k, then maps each shifted char through charTable
     * and applies shiftOffset. Every shifted char must be a valid index into charTable.
     */
    private static String decryptLookup(String s, int k) {
        char[] arr = new char[s.length()];
        for (int i = 0; i < s.length(); i++)
            arr[i] = s.charAt(i);

        for (int i = 0; i < arr.length / 2; i++) {
            char rightCharTmp = arr[i];
            int leftIndex = (arr.length - 1) - i;
            arr[i] = arr[leftIndex];
            arr[leftIndex] = rightCharTmp;
        }

        for (int i = 0; i < arr.length; i++) {
            // negateShift is false, so chars are shifted up by k, wrapping as chars.
            if (negateShift ? true : false) {
                arr[i] = (char) (arr[i] - k);
            } else {
                arr[i] = (char) (arr[i] + k);
            }
        }

        char[] out = new char[arr.length];
        for (int i = 0; i < out.length; i++) {
            char shifted;
            // useSubtract is true because 3446 * 4 is greater than 2, so shiftOffset (54507) is
            // subtracted.
            if (useSubtract) {
                shifted = (char) (charTable[arr[i]] - shiftOffset);
            } else {
                shifted = (char) (charTable[arr[i]] + shiftOffset);
            }
            out[i] = shifted;
        }
        return new String(out);
    }

    private static final boolean useSubtract = (3446 * 4 > 2);
    private static final int shiftOffset = 54507 + 0
            - (false ? 1 : 0) * 3;
    private static final char[] charTable = new char[] {};

    private static final boolean negateShift = false;

    /**
     * Treats each pair of ints as one 64-bit block, runs 24 rounds and a final key whitening on
     * it, and emits four chars per block, returning the first n. inArr must have even length,
     * roundKeys needs at least 26 entries, and n must not exceed twice the input length.
     */
    private static String decryptBlocks(int[] inArr, int n) {
        if (inArr.length == 0) return "";
        int cipherStep = (3 - 1) * 8;

        // temp char arrays
        char[] tmp = new char[(13 - 9)];
        char[] out = new char[inArr.length * (5 - 3)];

        // temporary key array
        int[] keys = new int[roundKeys.length];
        // Works on a copy so the shared roundKeys array is never changed.
        System.arraycopy(roundKeys, 0, keys, 0, roundKeys.length);

        // iterate blocks
        for (int blockIndex = 0; blockIndex < inArr.length; blockIndex += 2) {
            // high and low int halves
            tmp[0] = (char) (inArr[blockIndex] >> 16);
            tmp[1] = (char) (inArr[blockIndex]);
            tmp[2] = (char) (inArr[blockIndex + 1] >> 16);
            tmp[3] = (char) (inArr[blockIndex + 1]);

            // rebuild to int L,R
            int L = (tmp[0] << 16) + tmp[1];
            int R = (tmp[2] << 16) + tmp[3];

            // reverse round keys (decrypt order)
            reverseHalves(keys);

            // 24 rounds
            for (int round = 0; round < 6 * 4; round++) {
                int tmpLR = L ^ keys[round];
                // L <- old R mixed with the round key
                L = R ^ (roundKey ^ tmpLR);
                // R <- old L xor key
                R = tmpLR;
            }

            // final whitening
            int lFinal = L ^ keys[6 * 4];
            int rFinal = R ^ keys[6 * 4 + 1];

            // write back to tmp
            tmp[0] = (char) (rFinal >>> cipherStep);
            tmp[1] = (char) (rFinal);
            tmp[2] = (char) (lFinal >>> cipherStep);
            tmp[3] = (char) (lFinal);

            // restore round key order
            reverseHalves(keys);

            // write block into out[]
            out[blockIndex << 1] = tmp[0];
            out[(blockIndex << 1) + 1] = tmp[1];
            out[(blockIndex << 1) + 2] = tmp[2];
            out[(blockIndex << 1) + 3] = tmp[3];
        }

        return new String(out, 0, n);
    }

    private static final int roundKey = 1407068646;

    private static final int[] roundKeys = new int[] {};

    /**
     * Reverses the array in place with XOR swaps; i stays below the mirror index, so no element is
     * XORed with itself, and an odd-length middle is untouched.
     */
    private static void reverseHalves(int[] a) {
        for (int i = 0; i < a.length / 2; i++) {
            a[i] ^= a[a.length - 1 - i];
            a[a.length - 1 - i] ^= a[i];
            a[i] ^= a[a.length - 1 - i];
        }
    }

    @Override
    public final void onAdResult(WaterfallAdManager manager) {
        // Posts with zero delay so reporting runs on the handler thread rather than the caller's.
        com.zalneren.sdk.utils.TaskExecutor.INSTANCE.postToHandlerThread(() -> reportRevenue(manager),
                0L);
    }
}
