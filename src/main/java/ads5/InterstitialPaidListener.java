/*
 * Reports an interstitial ad's paid event. onPaidEvent records the revenue in units on the owner's
 * adManager at once, then queues reportPaidEvent on the handler thread. reportPaidEvent builds
 * several JSON payloads from the AdValue, the ad's response info and adManager state, and sends
 * them to a_2, e_2 and MJSDK.callbackExt. Each payload's keys and some of its values come from the
 * three static string helpers, which read the shared static tables and constants below.
 */
package ads5;

import com.alibaba.fastjson.JSONObject;
import com.calratec.sdk.base.MJSDK;
import com.zalneren.sdk.utils.TaskExecutor;
import com.facebook.m.t.s.a_2;
import com.facebook.m.t.s.c_2;
import com.facebook.adcallback.e_2;
import com.facebook.m.t.s.h_2;
import com.google.android.gms.ads.AdValue;
import com.google.android.gms.ads.AdapterResponseInfo;
import com.google.android.gms.ads.OnPaidEventListener;
import com.google.android.gms.ads.interstitial.InterstitialAd;

import adapter.JsonBuilder;

import ads4.AdapterInfoReporter;

public final class InterstitialPaidListener
        implements OnPaidEventListener {

    /**
     * Gives access to owner.adManager, whose slotId, requestUuid, adUnitKey and impressionTime are
     * read and whose sessionScore is written.
     */
    public final InterstitialLoadCallback owner;
    /**
     * The ad that onPaidEvent passes to reportPaidEvent, so each report describes the ad this
     * listener was built for.
     */
    public final InterstitialAd interstitialAd;

    public InterstitialPaidListener(
            InterstitialLoadCallback owner,
            InterstitialAd interstitialAd
    ) {
        this.owner = owner;
        this.interstitialAd = interstitialAd;
    }

    /**
     * Round keys for decodeInts, which reads indexes 0 to 23, so it must hold at least 24 entries;
     * decodeInts works on a clone and never changes this array.
     */
    private final static int[] keyTable = new int[]{

    };
    /**
     * Added to every char in shiftAndRotate after the per-call shift is subtracted.
     */
    private final static int baseOffset = 33158;

    /**
     * Lookup table for reverseAndShift, indexed by each shifted char code, so it must cover every
     * code that step can produce.
     */
    private final static char[] charTable = new char[]{

    };
    /**
     * XORed into every round of decodeInts alongside the round key.
     */
    private final static int xorKey = -348580467;
    private final static int charShift = 28943;
    /**
     * The two flags fix which branch reverseAndShift takes: chars are shifted up and then
     * charShift is subtracted from each looked-up char.
     */
    private final static boolean subtractChars = true;
    private final static boolean negateShift = false;

    // 字符偏移后循环右移，可选整体反转
    private static String shiftAndRotate(String str, int oriLen, int moveLen, boolean fromLeft, int shift) {
        // Input of length zero is returned unchanged; otherwise str must have at least oriLen
        // chars, and chars past oriLen are dropped.
        if (str.isEmpty()) return str;
        char[] chars = str.toCharArray();
        char[] shifted = new char[oriLen];
        for (int i = 0; i < oriLen; i++) {
            // The char cast wraps the result modulo 65536.
            shifted[i] = (char) (chars[i] - shift + baseOffset);
        }
        // Rotates right by moveLen, which must not exceed oriLen: with oriLen 5 and moveLen 2,
        // "abcde" becomes "deabc". The copy in temp keeps the two arraycopy calls from reading
        // already overwritten chars.
        if (moveLen > 0) {
            char[] temp = new char[oriLen];
            System.arraycopy(shifted, 0, temp, 0, oriLen);
            int len = oriLen - moveLen;
            System.arraycopy(temp, 0, shifted, moveLen, len);
            System.arraycopy(temp, len, shifted, 0, moveLen);
        }
        // Reversal runs after the rotation, so with the example above "deabc" becomes "cbaed".
        if (fromLeft) {
            char[] reversed = new char[oriLen];
            for (int i = 0; i < oriLen; i++) {
                reversed[i] = shifted[oriLen - i - 1];
            }
            shifted = reversed;
        }
        return new String(shifted);
    }

    /**
     * Decodes ints two at a time, so ints.length must be even; each pair yields four chars, and
     * realLen, which may be at most twice ints.length, cuts off the trailing padding.
     */
    private static String decodeInts(int[] ints, int realLen) {
        char[] buffer = new char[4];
        char[] result = new char[ints.length * 2];
        int[] keys = keyTable.clone();
        int index = 0;
        for (int i = 0; i < ints.length; i += 2) {
            // Splitting each int into high and low 16-bit halves and joining them again gives back
            // the same int in n1 and n2.
            buffer[0] = (char) (ints[i] >> 16);
            buffer[1] = (char) ints[i];
            buffer[2] = (char) (ints[i + 1] >> 16);
            buffer[3] = (char) ints[i + 1];
            // 逆向XOR解密
            int n1 = (buffer[0] << 16) + buffer[1];
            int n2 = (buffer[2] << 16) + buffer[3];
            // Reversing before the block and again after it means every block uses the table in
            // reversed order while keys is back in its first order between blocks.
            reverseInts(keys);
            int value1 = n1;
            int value2 = n2;
            // Twenty-two rounds each XOR the left value with a round key, then swap, XORing the
            // old right value with xorKey and the mixed value; keys 22 and 23 then whiten the
            // swapped outputs.
            for (int round = 0; round < 22; ++round) {
                int mixed = value1 ^ keys[round];
                value1 = value2 ^ (xorKey ^ mixed);
                value2 = mixed;
            }
            n1 = value2 ^ keys[23];
            n2 = value1 ^ keys[22];
            buffer[0] = (char) (n1 >>> 16);
            buffer[1] = (char) n1;
            buffer[2] = (char) (n2 >>> 16);
            buffer[3] = (char) n2;
            reverseInts(keys);
            // 写入结果数组
            result[index++] = buffer[0];
            result[index++] = buffer[1];
            result[index++] = buffer[2];
            result[index++] = buffer[3];
        }
        // 返回实际长度字符串
        return new String(result, 0, realLen);
    }

    /**
     * Swaps ends toward the middle in place; for an odd length the middle element stays put.
     */
    private static void reverseInts(int[] intArray) {
        for (int i = 0; i < intArray.length / 2; i++) {
            int temp = intArray[i];
            intArray[i] = intArray[intArray.length - 1 - i];
            intArray[intArray.length - 1 - i] = temp;
        }
    }

    // 通用字符串反转+偏移+特殊字符替换
    private static String reverseAndShift(String str, int shift) {
        int n = str.length();
        char[] arr = new char[n];
        for (int i = 0; i < str.length(); i++) {
            arr[i] = str.charAt(i);
        }
        // Reverses the copy before shifting, so the last input char is mapped first.
        for (int i = 0; i < n / 2; i++) {
            char temp = arr[i];
            arr[i] = arr[n - 1 - i];
            arr[n - 1 - i] = temp;
        }
        for (int i = 0; i < n; i++) {
            if (negateShift) {
                arr[i] -= (char) shift;
            } else {
                // Adding wraps modulo 65536 because arr is a char array: a char of 65 with shift
                // 49166 gives index 49231.
                arr[i] += (char) shift;
            }
        }
        char[] mapped = new char[n];
        for (int i = 0; i < n; i++) {
            mapped[i] = charTable[arr[i]];
            if (subtractChars) {
                // The looked-up char has charShift subtracted, again wrapping as a char.
                mapped[i] -= charShift;
            } else {
                mapped[i] += charShift;
            }
        }

        return new String(mapped);
    }

    /**
     * Runs on the handler thread. Steps after the ad-health call are gated one by one by SDK
     * flags, a_2 checks and the converted revenue, and none depends on an earlier one having run.
     */
    public final void reportPaidEvent(
            InterstitialAd interstitialAd,
            AdValue adValue
    ) {

        // JsonBuilder.create gets a first key and value; the slot id is added next.
        JSONObject json = JsonBuilder.create(
                decodeInts(new int[]{

                }, 6),
                reverseAndShift("", 49166)
        );

        json.put(
                decodeInts(new int[]{

                }, 8),
                owner.adManager.slotId
        );

        // Null when the response names no loaded adapter; each later use of it is guarded.
        AdapterResponseInfo adapterResponseInfo =
                interstitialAd.getResponseInfo().getLoadedAdapterResponseInfo();

        if (adapterResponseInfo != null) {
            AdapterInfoReporter.putAdapterInfo(
                    adapterResponseInfo,
                    json,
                    shiftAndRotate("", 4, 0, true, 19638),
                    shiftAndRotate("", 9, 5, false, 2594)
            );
        }

        if (MJSDK.getIsUseAdHealth()) {
            // 计算距记录时间的耗时，未记录时为-1
            int loadSpendTime = -1;
            // An impressionTime of zero means none was recorded, so -1 is sent; otherwise the
            // elapsed milliseconds are sent, for example 1000 when it was set one second ago.
            if (0 != owner.adManager.impressionTime) {
                long nowTime = System.currentTimeMillis();
                loadSpendTime = (int) (nowTime - owner.adManager.impressionTime);
            }
            // adhealth回调
            a_2.aHlSwSc(
                    owner.adManager.requestUuid,
                    2,
                    json.toString(),
                    0,
                    owner.adManager.adUnitKey,
                    owner.adManager.slotId,
                    adValue.getValueMicros() / 1_000_000.0,
                    interstitialAd.getResponseInfo().getResponseId(),
                    "",
                    "",
                    -1,
                    loadSpendTime
            );
        }

        JSONObject eventJson = new JSONObject();
        // If a put throws, the remaining keys are skipped but the partly filled eventJson is still
        // sent below.
        try {
            eventJson.put(shiftAndRotate("", 13, 11, false, 51263), decodeInts(new int[]{

            }, 12));
            eventJson.put(
                    decodeInts(new int[]{

                    }, 17),
                    adValue.getValueMicros() / 1_000_000.0
            );
            // This check guards only the adapter class name put.
            if (interstitialAd.getResponseInfo() != null)
                eventJson.put(reverseAndShift("", 54160), interstitialAd.getResponseInfo().getMediationAdapterClassName());
            eventJson.put(shiftAndRotate("", 9, 7, false, 51094), String.valueOf(adValue.getPrecisionType()));
            eventJson.put(reverseAndShift("", 8627), interstitialAd.getAdUnitId());
            eventJson.put(reverseAndShift("", 17376), c_2.getCny());
            eventJson.put(shiftAndRotate("", 10, 7, false, 5825), interstitialAd.getAdUnitId());
        } catch (Exception ignored) {
        }
        a_2.getInstance().ckSdRi(eventJson.toString(), 0x07);

        // The value a_2 returns from the units figure gates every ROAS and revenue step that
        // follows; at zero or below none of them run.
        float revenue = a_2.iCSAInEt(adValue.getValueMicros() / 1_000_000.0);
        if (revenue > 0) {
            if (a_2.iFiAIpSVD()) {
                JSONObject revenueJson = new JSONObject();
                try {
                    revenueJson.put(reverseAndShift("", 57286), reverseAndShift("", 34710));
                    // Both the response info and its loaded adapter info must be present before
                    // the ad source name is read.
                    if (interstitialAd.getResponseInfo() != null && interstitialAd.getResponseInfo().getLoadedAdapterResponseInfo() != null) {
                        revenueJson.put(decodeInts(new int[]{

                        }, 9), interstitialAd.getResponseInfo().getLoadedAdapterResponseInfo().getAdSourceName());
                    }
                    revenueJson.put(shiftAndRotate("", 9, 5, true, 60922), decodeInts(new int[]{

                    }, 12));
                    revenueJson.put(decodeInts(new int[]{

                    }, 12), interstitialAd.getAdUnitId());
                    revenueJson.put(shiftAndRotate("", 5, 2, true, 52991), revenue);
                    revenueJson.put(reverseAndShift("", 54810), shiftAndRotate("", 3, 2, true, 55519));
                    e_2.fiE(decodeInts(new int[]{

                    }, 13), revenueJson.toString());
                } catch (Exception ignored) {
                }
            }

            if (a_2.iFoAIpSVD()) {
                e_2.fEAIsn(revenue);
            }
            // Needs the SDK flag, the a_2 check and a current activity, all three.
            if (MJSDK.getIsUseGaldeliaRoas() && a_2.iTjEtSVD() && MJSDK.currentActivity != null) {
                JSONObject roasJson = new JSONObject();
                String galdeliaCountry = h_2.getNCMx();
                roasJson.put(decodeInts(new int[]{

                }, 7), galdeliaCountry);
                String adUnitId = interstitialAd.getAdUnitId();
                roasJson.put(shiftAndRotate("", 10, 2, false, 27380), adUnitId);
                roasJson.put(decodeInts(new int[]{

                }, 6), reverseAndShift("", 43693));
                if (adapterResponseInfo != null) {
                    String adSourceId = adapterResponseInfo.getAdSourceId();
                    roasJson.put(reverseAndShift("", 18195), adSourceId);
                    // The same ad source id is stored under two keys.
                    String sourceId = adapterResponseInfo.getAdSourceId();
                    roasJson.put(shiftAndRotate("", 17, 4, true, 2668), sourceId);
                    String adSourceName = adapterResponseInfo.getAdSourceName();
                    roasJson.put(shiftAndRotate("", 12, 4, true, 44475), adSourceName);
                    String adSourceInstanceId = adapterResponseInfo.getAdSourceInstanceId();
                    roasJson.put(decodeInts(new int[]{

                    }, 11), adSourceInstanceId);
                }
                String precisionType = String.valueOf(adValue.getPrecisionType());
                roasJson.put(shiftAndRotate("", 17, 8, true, 60841), precisionType);
                Float boxedRevenue = revenue;
                roasJson.put(shiftAndRotate("", 7, 0, true, 51052), boxedRevenue);
                Float roasRevenue = revenue;
                roasJson.put(shiftAndRotate("", 25, 17, true, 32375), roasRevenue);
                // The float revenue is scaled back to micros, so 2.5 gives 2500000.0.
                Float roasRevenueMicros = revenue * 1_000_000;
                roasJson.put(shiftAndRotate("", 23, 10, false, 31585), roasRevenueMicros);
                roasJson.put(decodeInts(new int[]{

                }, 19), shiftAndRotate("", 3, 1, false, 52308));

                e_2.tjAIiEe(roasJson.toString());
            }
        }
        // 外部回调
        if (MJSDK.callbackExt != null) {
            JSONObject extJson = new JSONObject();
            String country = c_2.getCny();
            extJson.put(decodeInts(new int[]{

            }, 7), country);
            String adUnitId = interstitialAd.getAdUnitId();
            extJson.put(reverseAndShift("", 2120), adUnitId);
            extJson.put(shiftAndRotate("", 6, 2, true, 14739), decodeInts(new int[]{

            }, 12));
            if (adapterResponseInfo != null) {
                String adSourceId = adapterResponseInfo.getAdSourceId();
                extJson.put(shiftAndRotate("", 9, 0, true, 27170), adSourceId);
            }
            // Unlike the other payloads, the value goes in as a string of the units figure.
            String valueMicros = String.valueOf(adValue.getValueMicros() / 1_000_000.0);
            extJson.put(decodeInts(new int[]{

            }, 4), valueMicros);
            MJSDK.callbackExt.onAdShown(extJson.toString());
        }
    }

    @Override
    public final void onPaidEvent(
            AdValue adValue
    ) {
        // Stored at once on the calling thread, before the queued report runs.
        owner.adManager.sessionScore = adValue.getValueMicros() / 1_000_000.0;
        // A zero delay queues the report to run as soon as the handler thread gets to it, keeping
        // JSON building and sending off the thread that fired the event.
        TaskExecutor.INSTANCE.postToHandlerThread(
                () -> reportPaidEvent(interstitialAd, adValue),
                0L
        );
    }
}
