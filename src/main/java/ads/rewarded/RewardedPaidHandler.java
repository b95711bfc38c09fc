/*
 * Turns each paid event of a rewarded ad into revenue reports for several SDK sinks. onPaidEvent
 * records the revenue on the host's provider at once, then posts handlePaidEvent to a handler
 * thread. handlePaidEvent builds JSON payloads from the AdValue, the ad's response info and
 * provider fields (ad unit key, request id, placement, show time), and hands them to each sink
 * that the SDK flags enable. The three private decoders produce the JSON keys and literal values
 * used in those payloads.
 */
package ads.rewarded;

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
import adapter.JsonBuilder;
import ads4.AdapterInfoReporter;

/**
 * Reports the paid events of a rewarded ad to the SDK's revenue trackers.
 */
public final class RewardedPaidHandler implements OnPaidEventListener {

    /**
     * Keys and tables read only by the private decoders below; handlePaidEvent never uses them
     * directly.
     */
    private static final int charOffset = 52909;
    private static final boolean xInv = false;
    private static final boolean caseInv = true;
    private static final int decKey = -524312148;
    private static final char matrixKey = '\ud83a';
    private static final char divider = '\n';
    private static final char[] check_c = new char[]{};
    private static final char[] matrix = new char[]{};

    /**
     * Owner whose provider supplies the ad unit key, request id, placement and show time, and
     * receives the revenue figure.
     */
    public final RewardLoadHandler host;
    /**
     * The ad this listener was made for; onPaidEvent passes it to handlePaidEvent.
     */
    public final RewardedAd rewardedAd;

    public RewardedPaidHandler(RewardLoadHandler host, RewardedAd rewardedAd) {
        this.host = host;
        this.rewardedAd = rewardedAd;
    }

    // Rotates the characters by an offset taken from the key, then XORs them with the key sum.
    private static String decodeShuffled(String encStr, String key) {
        // The sum of the key's chars sets both the rotation and the XOR mask.
        if (encStr.isEmpty()) return encStr;
        int intVal0 = 0;
        for (int i = 0; i < key.length(); i++) {
            intVal0 += key.charAt(i);
        }
        char[] chars = encStr.toCharArray();
        // The rotation is the key sum modulo the length, and half the length when that is zero, so
        // some rotation always happens.
        int n = intVal0 % chars.length;
        if (n < 0) {
            n *= -1;
        }
        if (n == 0) {
            n = chars.length / 2;
        }

        // These three reversals rotate the array left by n. For example, "abcde" with n = 2
        // becomes "abedc", then "baedc", then "cdeab".
        reverse(chars, n, chars.length - 1);
        n--;
        reverse(chars, 0, n);
        reverse(chars, 0, chars.length - 1);

        char[] decryChars = new char[chars.length];
        for (int i = 0; i < chars.length; i++) {
            // Each char is XORed with the key sum and decKey; truncating the int to char keeps
            // only the low 16 bits of the mask.
            decryChars[i] = (char) (chars[i] ^ intVal0 ^ decKey);
        }

        return new String(decryChars);
    }

    // Reverses and shifts the characters, then maps them through the lookup table.
    private static String decodeTable(String encStr, int shift) {
        int intVal0 = encStr.length();
        char[] chars = new char[intVal0];

        for (int i = 0; i < encStr.length(); i++) {
            chars[i] = encStr.charAt(i);
        }

        // Swaps from both ends towards the middle, so the input is read backwards.
        for (int begin = 0; begin < intVal0 / 2; begin++) {
            char temp = chars[begin];
            int end = intVal0 - 1 - begin;
            chars[begin] = chars[end];
            chars[end] = temp;
        }

        for (int i = 0; i < intVal0; i++) {
            // caseInv is constant, so this branch always subtracts the shift.
            if (caseInv) {
                chars[i] -= (char) shift;
            } else {
                chars[i] += (char) shift;
            }
        }

        char[] decryChars = new char[intVal0];
        for (int i = 0; i < intVal0; i++) {
            // Each shifted char is used as an index into check_c, and the result is then offset by
            // charOffset.
            char c = check_c[chars[i]];
            decryChars[i] = c;
            if (xInv) {
                decryChars[i] = (char) (c - charOffset);
            } else {
                decryChars[i] = (char) (c + charOffset);
            }
        }

        return new String(decryChars);
    }

    // Decodes character pairs against a square key matrix.
    private static String decodeWnd1(int len, byte seed, String encryFlag) {
        if (encryFlag.isEmpty()) return encryFlag;
        char[] encs = encryFlag.toCharArray();

        int size = matrix.length;
        char[] keyMatrix = new char[size];
        for (int i = 0; i < size; i++) {
            keyMatrix[i] = (char) (matrix[i] ^ matrixKey);
        }
        // The divider char (10) is the matrix width, so a char code c maps to row c / 10 and
        // column c % 10. For example, 23 is row 2, column 3.
        char kMatrix = divider;

        char[] plain = new char[len];
        // With an odd length, the last char is decoded alone by subtracting the seed, and the loop
        // below handles only whole pairs.
        if (len % 2 != 0) {
            len--;
            plain[len] = (char) (encs[len] - seed);
        }
        if (len > 1) {
            for (int i = 0; i < len; i += 2) {
                char cx = encs[i];
                int next = i + 1;
                char cy = encs[next];

                // Two equal chars in a pair are each decoded by subtracting the seed, not through
                // the matrix.
                if (cx == cy) {
                    plain[i] = (char) (cx - seed);
                    plain[next] = (char) (cy - seed);
                } else {
                    int x = cx / kMatrix;
                    int y = cx % kMatrix;
                    int mx = cy / kMatrix;
                    int my = cy % kMatrix;

                    // For a pair in the same column, each row steps back one and wraps: row 0
                    // becomes row 9.
                    if (y == my) {
                        x = (x + kMatrix - 1) % kMatrix;
                        mx = (mx + kMatrix - 1) % kMatrix;
                        plain[i] = keyMatrix[x * kMatrix + y];
                        plain[next] = keyMatrix[mx * kMatrix + my];
                    } else if (x == mx) {
                        y = (y + kMatrix - 1) % kMatrix;
                        my = (my + kMatrix - 1) % kMatrix;
                        plain[i] = keyMatrix[x * kMatrix + y];
                        plain[next] = keyMatrix[mx * kMatrix + my];
                    } else {
                        // Otherwise the two columns are swapped, so each char takes its partner's
                        // column.
                        plain[i] = keyMatrix[x * kMatrix + my];
                        plain[next] = keyMatrix[mx * kMatrix + y];
                    }
                }
            }
        }

        return new String(plain);
    }

    private static void reverse(char[] chars, int begin, int end) {
        for (; begin < end; begin++, end--) {
            char temp = chars[begin];
            chars[begin] = chars[end];
            chars[end] = temp;
        }
    }

    /**
     * Runs on the handler thread that onPaidEvent posts to. Revenue is always given in whole
     * units, valueMicros / 1e6.
     */
    public final void handlePaidEvent(RewardedAd ad, AdValue adValue) {
        JSONObject jSONObject = JsonBuilder.create(decodeTable("", 9802), decodeShuffled("", ""));
        jSONObject.put(decodeShuffled("", ""), host.provider.adUnitKey);
        AdapterResponseInfo loadedAdapterResponseInfo = ad.getResponseInfo().getLoadedAdapterResponseInfo();
        if (loadedAdapterResponseInfo != null) {
            // Adapter details are added only when a loaded adapter response exists. The same null
            // check gates the adapter fields further down.
            AdapterInfoReporter.putAdapterInfo(loadedAdapterResponseInfo, jSONObject, decodeShuffled("", ""), decodeWnd1(9, (byte) -6, ""));
        }
        if (MJSDK.getIsUseAdHealth()) {
            int adShowDuration = -1;
            // A zero show time means no show was recorded, so the duration stays -1. Otherwise it
            // is the milliseconds since the show, cast to int.
            if (0L != host.provider.showTimeMillis) {
                adShowDuration = (int) (System.currentTimeMillis() - host.provider.showTimeMillis);
            }
            a_2.aHlSwSc(host.provider.requestUuid, 3, jSONObject.toString(), 0, host.provider.adUnitKey, host.provider.placement, adValue.getValueMicros() / 1e6, ad.getResponseInfo().getResponseId(), "", "", -1, adShowDuration);
        }
        JSONObject varArd = new JSONObject();
        // Any exception while filling the map is swallowed, so ckSdRi below still receives
        // whatever fields were added before it.
        try {
            varArd.put(decodeShuffled("", ""), decodeWnd1(11, (byte) -123, ""));
            varArd.put(decodeWnd1(17, (byte) 64, ""), adValue.getValueMicros() / 1e6);
            if (ad.getResponseInfo() != null) varArd.put(decodeTable("", 16452), ad.getResponseInfo().getMediationAdapterClassName());
            varArd.put(decodeShuffled("", ""), String.valueOf(adValue.getPrecisionType()));
            varArd.put(decodeTable("", 50400), ad.getAdUnitId());
            varArd.put(decodeShuffled("", ""), c_2.getCny());
            varArd.put(decodeWnd1(10, (byte) -69, ""), ad.getAdUnitId());
        } catch (Exception ignore) {
        }
        a_2.getInstance().ckSdRi(varArd.toString(), 7);
        // The remaining sinks run only when this converted value is positive.
        float microValue = a_2.iCSAInEt(adValue.getValueMicros() / 1e6);
        if (microValue > 0) {
            if (a_2.iFiAIpSVD()) {
                JSONObject j = new JSONObject();
                try {
                    j.put(decodeShuffled("", ""), decodeWnd1(5, (byte) 55, ""));
                    if (ad.getResponseInfo() != null && ad.getResponseInfo().getLoadedAdapterResponseInfo() != null) {
                        j.put(decodeShuffled("", ""), ad.getResponseInfo().getLoadedAdapterResponseInfo().getAdSourceName());
                    }
                    j.put(decodeShuffled("", ""), decodeTable("", 23712));
                    j.put(decodeWnd1(12, (byte) -121, ""), ad.getAdUnitId());
                    j.put(decodeWnd1(5, (byte) -89, ""), microValue);
                    j.put(decodeShuffled("", ""), decodeTable("", 55514));
                    e_2.fiE(decodeWnd1(13, (byte) -33, ""), j.toString());
                } catch (Exception ignore) {
                }
            }
            if (a_2.iFoAIpSVD()) {
                e_2.fEAIsn(microValue);
            }
            if (MJSDK.getIsUseGaldeliaRoas() && a_2.iTjEtSVD() && MJSDK.currentActivity != null) {
                JSONObject j = new JSONObject();
                String country = h_2.getNCMx();
                j.put(decodeWnd1(7, (byte) -8, ""), country);
                String adUnitKey = ad.getAdUnitId();
                j.put(decodeShuffled("", ""), adUnitKey);
                j.put(decodeShuffled("", ""), decodeTable("", 8781));
                if (loadedAdapterResponseInfo != null) {
                    String adSourceId = loadedAdapterResponseInfo.getAdSourceId();
                    j.put(decodeWnd1(9, (byte) 102, ""), adSourceId);
                    adSourceId = loadedAdapterResponseInfo.getAdSourceId();
                    j.put(decodeTable("", 28087), adSourceId);
                    String adSourceName = loadedAdapterResponseInfo.getAdSourceName();
                    j.put(decodeWnd1(12, (byte) 71, ""), adSourceName);
                    String adSourceInstanceId = loadedAdapterResponseInfo.getAdSourceInstanceId();
                    j.put(decodeWnd1(11, (byte) 23, ""), adSourceInstanceId);
                }
                String precisionType = String.valueOf(adValue.getPrecisionType());
                j.put(decodeWnd1(17, (byte) -59, ""), precisionType);
                j.put(decodeWnd1(7, (byte) 18, ""), microValue);
                j.put(decodeWnd1(25, (byte) -122, ""), microValue);

                // Converts back to micros in float, for example 0.0025 becomes 2500, so float
                // rounding can make it differ slightly from getValueMicros.
                float valuemicros = microValue * 1000000f;
                j.put(decodeTable("", 60772), valuemicros);
                j.put(decodeWnd1(19, (byte) -57, ""), decodeTable("", 33325));
                e_2.tjAIiEe(j.toString());
            }
        }
        // The external callback gets its own payload on every call, whether or not the revenue
        // value above was positive.
        if (MJSDK.callbackExt != null) {
            JSONObject data = new JSONObject();
            String country = c_2.getCny();
            data.put(decodeShuffled("", ""), country);
            String adUnitKey = ad.getAdUnitId();
            data.put(decodeShuffled("", ""), adUnitKey);
            data.put(decodeShuffled("", ""), decodeTable("", 54632));
            if (loadedAdapterResponseInfo != null) {
                String adSourceId = loadedAdapterResponseInfo.getAdSourceId();
                data.put(decodeShuffled("", ""), adSourceId);
            }
            // Dividing by the float literal gives the same scaling as 1e6, for example 1,500,000
            // micros gives 1.5. The value is sent as a string.
            double valuemicros = (double) adValue.getValueMicros() / 1000000f;
            data.put(decodeTable("", 34678), String.valueOf(valuemicros));
            MJSDK.callbackExt.onAdShown(data.toString());
        }
    }

    @Override
    public final void onPaidEvent(AdValue adValue) {
        // Revenue is written on the calling thread before any reporting, so provider readers see
        // it even while handlePaidEvent is still queued.
        host.provider.revenue = adValue.getValueMicros() / 1e6;
        TaskExecutor executor = TaskExecutor.INSTANCE;
        // The stored ad is captured for the posted task, which runs with zero delay on the handler
        // thread.
        final RewardedAd ad = this.rewardedAd;
        executor.postToHandlerThread(() -> handlePaidEvent(ad, adValue), 0L);
    }
}
