package ads.rewarded;

import adapter.JsonBuilder;
import ads4.AdapterInfoReporter;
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
import com.google.android.gms.ads.rewarded.RewardedAd;

public final class PaidEventReporter implements OnPaidEventListener {

    /**
     * Key material for the three decoders. Only the low 16 bits of each survive the char casts
     * where they are applied.
     */
    private static final long seedKey = 7272773599145676142L;
    private static final int saltKey = 1156679285;
    private static final int offsetKey = 14618;

    /**
     * Each char is XORed with i * salt and seedKey, and the result is cut to 16 bits. For example,
     * at i = 2 with salt 3 the mask is 6 ^ seedKey. Output length always equals input length.
     */
    public static String decodeXor(String encryptedBase64, int salt) {
        char[] data = encryptedBase64.toCharArray();
        char[] result = new char[data.length];
        for (int i = 0; i < data.length; i++) {
            result[i] = (char) (data[i] ^ (i * salt) ^ seedKey);
        }
        return new String(result);
    }

    /**
     * Swaps inward from both ends, reversing arr[start..end] inclusive. Nothing changes when start
     * >= end.
     */
    private static void reverseRange(char[] arr, int start, int end) {
        while (start < end) {
            char temp = arr[start];
            arr[start] = arr[end];
            arr[end] = temp;
            start++;
            end--;
        }
    }

    /**
     * length must not exceed input.length(), or the first loop indexes past the data. rotation
     * must not exceed length, or headLength goes negative and array creation throws.
     */
    private static String unscramble(String input, int length, int rotation, boolean reverse, int salt) {
        if (input.isEmpty()) return input;
        char[] data = input.toCharArray();
        // 先减去一个固定值（剥离第一层干扰）
        char[] intermediate = new char[length];
        // Subtraction and addition wrap modulo 65536 through the char cast.
        for (int i = 0; i < length; i++) {
            intermediate[i] = (char) (data[i] - salt + offsetKey);
        }
        
        // 循环右移 rotation 位
        char[] afterRotation;
        if (rotation > 0) {
            afterRotation = new char[length];
            System.arraycopy(intermediate, 0, afterRotation, 0, length);
            // Moves the last rotation chars to the front. With length 5 and rotation 2, "abcde"
            // becomes "deabc".
            int headLength = length - rotation;
            char[] headPart = new char[headLength];
            System.arraycopy(intermediate, 0, headPart, 0, headLength);
            System.arraycopy(intermediate, headLength, afterRotation, 0, rotation);
            System.arraycopy(headPart, 0, afterRotation, rotation, headLength);
        } else {
            afterRotation = intermediate;
        }
        // 步骤C：如果有反转标志，可选
        char[] finalArr;
        // Mirrors the array, so index i takes the char from length - 1 - i.
        if (reverse) {
            char[] reversedArr = new char[length];
            for (int i = 0; i < length; i++) {
                reversedArr[i] = afterRotation[length - 1 - i];
            }
            finalArr = reversedArr;
        } else {
            finalArr = afterRotation;
        }
        return new String(finalArr);
    }

    private static String deobfuscate(String obfuscated, String dynamicKey, int seed) {
        if (obfuscated.isEmpty()) return obfuscated;
        char[] data = obfuscated.toCharArray();
        // The cast keeps the low 16 bits of seed; seed >>> 16 supplies the high 16 bits.
        char lowByte = (char) seed;
        char highByte = (char) (seed >>> 16);
        // The rotation step comes from the high half of seed. A step of 0 falls back to half the
        // length, so a one-char input keeps step 0 and the copies below leave it unchanged.
        int step = highByte % data.length;
        if (step == 0) {
            step = data.length / 2;
        }
        // The parity of the low half picks the reversal: odd reverses the whole array, even
        // reverses only the first half.
        if (lowByte % 2 == 1) {
            reverseRange(data, 0, data.length - 1);
        } else {
            reverseRange(data, 0, data.length / 2 - 1);
        }
        // 步骤B：解环形移位
        char[] temp = data.clone();
        // Rotates right by step. With length 4 and step 1, "abcd" becomes "dabc".
        System.arraycopy(temp, data.length - step, data, 0, step);
        System.arraycopy(temp, 0, data, step, data.length - step);

        // 步骤C：生成叠加密钥流
        int streamKey = 0;
        // The stream key is the first char minus every later char. An empty dynamicKey leaves it
        // at 0, so only saltKey is applied.
        if (dynamicKey.length() > 0) {
            streamKey = dynamicKey.charAt(0);
            for (int i = 1; i < dynamicKey.length(); i++) {
                streamKey -= dynamicKey.charAt(i);
            }
        }

        // 步骤D：一次性解码（两层逆运算）
        char[] result = new char[data.length];
        for (int i = 0; i < data.length; i++) {
            result[i] = (char) (data[i] ^ streamKey ^ saltKey);
        }
        return new String(result);
    }

    /**
     * Ad whose response info and unit id feed every payload; trackPaidEvent reads its parameter of
     * the same name, not this field.
     */
    public final RewardedAd rewardedAd;

    /**
     * Load callback whose googleAd holds the unit key, request id, placement and report timestamp,
     * and receives the revenue.
     */
    public final RewardedLoadCallback context;

    public PaidEventReporter(RewardedLoadCallback context, RewardedAd rewardedAd) {
        this.context = context;
        this.rewardedAd = rewardedAd;
    }

    /**
     * Runs on the handler thread, posted there by onPaidEvent.
     */
    public final void trackPaidEvent(RewardedAd rewardedAd, AdValue adValue) {
        JSONObject params = JsonBuilder.create(decodeXor("", 2109464637), deobfuscate("", "", 177674425));
        params.put(decodeXor("", -147220804), context.googleAd.adUnitKey);
        AdapterResponseInfo adInfo = rewardedAd.getResponseInfo().getLoadedAdapterResponseInfo();
        if (adInfo != null) {
            AdapterInfoReporter.putAdapterInfo(adInfo, params, deobfuscate("", "", 1927957056), unscramble("", 9, 8, false, 57138));
        }
        // Micros divided by 1000 with integer division, so 2,500,000 micros gives 2500.
        Long value = adValue.getValueMicros() / 1000L;
        params.put(decodeXor("", 1751445088), value);
        if (MJSDK.getIsUseAdHealth()) {
            // Milliseconds since googleAd.reportedAt, or -1 when no timestamp has been recorded
            // (0). The difference is truncated to int.
            int elapsed = context.googleAd.reportedAt != 0 ? (int) (System.currentTimeMillis() - context.googleAd.reportedAt) : -1;
            a_2.aHlSwSc(context.googleAd.requestUuid, 3, params.toString(), 0, context.googleAd.adUnitKey, context.googleAd.placement, adValue.getValueMicros() / 1000000d, rewardedAd.getResponseInfo().getResponseId(), "", "", -1, elapsed);
        }

        JSONObject paidData = new JSONObject();
        // Any exception while filling paidData is ignored, and whatever fields were already added
        // are still sent on the next line.
        try {
            paidData.put(deobfuscate("", "", 1650339801), decodeXor("", -1308783274));
            paidData.put(unscramble("", 17, 7, false, 10434), adValue.getValueMicros() / 1000000.0d);
            if (rewardedAd.getResponseInfo() != null)
                paidData.put(unscramble("", 12, 7, true, 23735), rewardedAd.getResponseInfo().getMediationAdapterClassName());
            paidData.put(deobfuscate("", "", 1058874242), String.valueOf(adValue.getPrecisionType()));
            paidData.put(unscramble("", 9, 7, true, 22317), rewardedAd.getAdUnitId());
            paidData.put(unscramble("", 7, 2, false, 11852), c_2.getCny());
            paidData.put(deobfuscate("", "", -1328131584), rewardedAd.getAdUnitId());
        } catch (Exception e) {
        }

        a_2.getInstance().ckSdRi(paidData.toString(), a_2.getManT());

        // Converts whole-unit revenue (micros / 1e6, so 2,500,000 gives 2.5) through a_2. All
        // three reporting blocks below run only for a positive result.
        float iUsd = a_2.iCSAInEt(adValue.getValueMicros() / 1000000d);

        if (iUsd > 0) {
            if (a_2.iFiAIpSVD()) {
                // Exceptions are swallowed, so a failure here does not stop the later reports.
                try {
                    JSONObject firebaseData = new JSONObject();
                    firebaseData.put(deobfuscate("", "", -1409211848), unscramble("", 5, 0, true, 7406));

                    if (rewardedAd.getResponseInfo() != null
                            && rewardedAd.getResponseInfo().getLoadedAdapterResponseInfo() != null) {
                        firebaseData.put(unscramble("", 9, 1, false, 37447), rewardedAd.getResponseInfo().getLoadedAdapterResponseInfo().getAdSourceName());
                    }
                    firebaseData.put(decodeXor("", 1044649167), unscramble("", 11, 5, true, 12663));
                    firebaseData.put(deobfuscate("", "", 729107737), rewardedAd.getAdUnitId());
                    firebaseData.put(deobfuscate("", "", -20728587), iUsd);
                    firebaseData.put(deobfuscate("", "", -668762244), unscramble("", 3, 1, true, 41943));

                    String eventName =  unscramble("", 13, 8, true, 46944);
                    e_2.fiE(eventName, firebaseData.toString());
                } catch (Exception e) {
                }
            }

            if (a_2.iFoAIpSVD()) {
                e_2.fEAIsn(iUsd);
            }

            // Galdelia Analytics 
            if (MJSDK.getIsUseGaldeliaRoas()) {
                // Needs a current activity in addition to both flags.
                if (a_2.iTjEtSVD() && MJSDK.currentActivity != null) {
                    JSONObject galdeliaData = new JSONObject();
                    String currentCurrency = h_2.getNCMx();
                    galdeliaData.put(decodeXor("", 1519919479), currentCurrency);
                    String adType = rewardedAd.getAdUnitId();
                    galdeliaData.put(unscramble( "", 10, 0, false, 28944), adType);
                    galdeliaData.put(decodeXor("", 1420535654), decodeXor("", -2047880122));
                    if (adInfo != null) {
                        galdeliaData.put(unscramble("", 9, 5, false, 60125), adInfo.getAdSourceId());
                        galdeliaData.put(deobfuscate("", "", 1451827650), adInfo.getAdSourceId());
                        galdeliaData.put(decodeXor("", -1585704816), adInfo.getAdSourceName());
                        galdeliaData.put(decodeXor("", -1691184500), adInfo.getAdSourceInstanceId());
                    }
                    galdeliaData.put(decodeXor("", 2101875991), String.valueOf(adValue.getPrecisionType()));
                    galdeliaData.put(deobfuscate("", "", -1803858481), iUsd);
                    galdeliaData.put(unscramble("", 25, 2, true, 34817), iUsd);
                    // Scales the value back by one million; 2.5 becomes 2,500,000.
                    galdeliaData.put(deobfuscate("", "", -36611995), iUsd * 1000000f);
                    galdeliaData.put(decodeXor("", 412240204), unscramble("", 3, 0, true, 16616));
                    e_2.tjAIiEe(galdeliaData.toString());
                }
            }
        }

        // External callback
        if (MJSDK.callbackExt != null) {
            JSONObject extData = new JSONObject();
            String nowCny = c_2.getCny();
            extData.put(decodeXor("", 1526876260), nowCny);
            String unitId = rewardedAd.getAdUnitId();
            extData.put(decodeXor("", 1265314655), unitId);
            extData.put(decodeXor("", 1315416911), unscramble("", 11, 9, false, 57050));
            if (adInfo != null) {
                extData.put(unscramble("", 9, 7, false, 35442), adInfo.getAdSourceId());
            }
            extData.put(deobfuscate("", "", -1171836155), String.valueOf(adValue.getValueMicros() / 1000000d));
            MJSDK.callbackExt.onAdShown(extData.toString());
        }
    }

    @Override
    public final void onPaidEvent(AdValue adValue) {
        // Stored synchronously, so googleAd.revenue is updated before the posted report runs.
        context.googleAd.revenue = (adValue.getValueMicros() / 1000000d);
        // A zero delay only queues the work; the listener returns before trackPaidEvent executes
        // on the handler thread.
        TaskExecutor.INSTANCE.postToHandlerThread(() -> {
            trackPaidEvent(rewardedAd, adValue);
        }, 0L);
    }
}
