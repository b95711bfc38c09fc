/*
 * Receives the outcome of a rewarded-ad load started by RewardedAdProvider and pushes it back into
 * that provider. On failure it clears the provider's ad and forwards a FlowMessage. On success it
 * stores the ad, attaches the full-screen and paid-event listeners, and notifies. When
 * MJSDK.getIsUseAdHealth() is on, either path also posts a report to the handler thread. That
 * report carries the provider's requestUuid, adUnitKey and load time. The two private helpers turn
 * the string constants passed to the report builders into key names.
 */
package ads.rewarded;

import com.alibaba.fastjson.JSONObject;
import com.calratec.sdk.base.MJSDK;
import com.zalneren.sdk.utils.TaskExecutor;
import com.facebook.m.t.s.a_2;
import com.google.android.gms.ads.AdapterResponseInfo;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback;

import adapter.JsonBuilder;
import ads4.AdapterInfoReporter;
import app.ads.mediation.AdInfo;
import app.ads.mediation.FlowMessage;

public final class RewardLoadHandler extends RewardedAdLoadCallback {
    /**
     * Mixed into every output char by decodeString together with the key-derived code.
     */
    private static final int seedInt = 1973701742;
    private static final char maskE = '\u84dc';
    private static final char maskF = '\ud1d1';
    private static final char maskG = '\uc8ad';
    /**
     * Shared with the provider: this handler reads its requestUuid, adUnitKey and load time, and
     * writes its rewardedAd field.
     */
    public final RewardedAdProvider provider;

    public RewardLoadHandler(RewardedAdProvider provider) {
        this.provider = provider;
    }

    /**
     * Swaps inclusive indices inward until they meet, so for an odd span the middle char stays
     * put.
     */
    private static void reverseChars(char[] arr, int start, int end) {
        while (start < end) {
            char t = arr[start]; arr[start] = arr[end]; arr[end] = t;
            start++; end--;
        }
    }

    // Decodes an obfuscated string constant.
    private static String decodeString(String input, String key, int rawSeed) {
        // Returning early also keeps the modulo below from dividing by a zero length.
        if (input.isEmpty()) return input;
        char[] chars = input.toCharArray();
        int low = rawSeed & 0xFFFF;
        int high = (rawSeed >>> 16) & 0xFFFF;
        // The high half of the seed picks the rotation; a zero result becomes half the length,
        // e.g. length 10 with high 30 gives 0, then 5.
        int off = high % chars.length; if (off == 0) off = chars.length / 2;
        // An odd low half reverses the whole array, an even one only the first half.
        if ((low % 2) == 1) reverseChars(chars, 0, chars.length - 1);
        else reverseChars(chars, 0, (chars.length / 2) - 1);
        char[] tmp = chars.clone();
        // Rotates right by off: the last off chars move to the front, e.g. abcde with off 2
        // becomes deabc.
        System.arraycopy(tmp, chars.length - off, chars, 0, off);
        System.arraycopy(tmp, 0, chars, off, chars.length - off);
        // keyCode is the first key char minus each later char, kept as an int.
        int keyCode = 0;
        for (int i = 0; i < key.length(); i++) {
            if (i == 0) keyCode = key.charAt(i);
            else keyCode -= key.charAt(i);
        }
        char[] out = new char[chars.length];
        for (int i = 0; i < chars.length; i++) {
            // The XOR runs on ints; the cast keeps only the low 16 bits.
            out[i] = (char) (chars[i] ^ keyCode ^ seedInt);
        }
        return new String(out);
    }

    // Decodes an obfuscated string constant.
    private static String decodeWithKey(String cipher, char keyCharA, int salt,
                                        String sbox, String twistInit) {
        // The early return also skips twist[3] and sboxArr[2], so a non-empty cipher needs
        // twistInit of length 4 or more and sbox of length 3 or more.
        if (cipher.isEmpty()) return cipher;
        final int M = 50470, A = 7820;
        char[] twist = twistInit.toCharArray();
        char[] sboxArr = sbox.toCharArray();
        char[] data = cipher.toCharArray();
        twist[3] = (char) (twist[3] ^ keyCharA);
        sboxArr[2] = (char) (sboxArr[2] + salt);
        char[] out = new char[data.length];
        final int n = sbox.length();
        for (int i = 0; i < data.length; i++) {
            // Both indices wrap modulo the sbox length, and twist is indexed the same way, so
            // twist must be at least as long as sbox.
            int i1 = (i + 29042) % n;
            int i2 = (56078 + i) % n;
            int base = (twist[i % n] * M) + sboxArr[i1];
            char tw = (char) (base % A);
            // sboxArr[i2] must be computed from the old twist[i2] before the next line overwrites
            // it, so each key char depends on all earlier steps.
            sboxArr[i2] = (char) ((twist[i2] * M + sboxArr[i1]) / A);
            twist[i2] = tw;
            char keyChar = tw;
            out[i] = (char) (data[i] ^ keyChar ^ maskE ^ maskF ^ maskG);
        }
        return new String(out);
    }

    /**
     * Runs on the handler thread, posted by onAdFailedToLoad; sends the error message with the
     * request id, unit key and load time.
     */
    public final void reportLoadFailure(LoadAdError error) {
        AdInfo info = provider;
        a_2.aHlLFl(info.requestUuid, 3, info.adUnitKey, error.getMessage(), provider.getLoadTime(), "", "", "");
    }

    /**
     * Builds a JSON report with the unit key, plus adapter details when the response names a
     * loaded adapter, and sends it with the request id.
     */
    public final void reportLoadSuccess(RewardedAd ad) {
        JSONObject result = JsonBuilder.create(
                decodeString("", "", -314464928),
                decodeWithKey("", (char) 4795, 58459, "", ""));
        result.put(decodeWithKey("", (char) 20404, 35241, "", ""), provider.adUnitKey);
        AdapterResponseInfo responseInfo = ad.getResponseInfo().getLoadedAdapterResponseInfo();
        // getLoadedAdapterResponseInfo can return null, in which case the adapter fields are left
        // out.
        if (responseInfo != null) {
            AdapterInfoReporter.putAdapterInfo(responseInfo, result,
                    decodeWithKey("", (char) 45137, 30947, "", ""),
                    decodeString("", "", -2098875759));
        }
        a_2.aHlLSc(provider.requestUuid, 3, result.toString(), provider.adUnitKey, false, provider.getLoadTime(), -1, "", "", "");
    }

    @Override
    public final void onAdFailedToLoad(LoadAdError loadAdError) {
        super.onAdFailedToLoad(loadAdError);
        // Clearing the ad makes the provider's isReady() return false after a failed load.
        provider.rewardedAd = null;
        if (MJSDK.getIsUseAdHealth()) {
            // The report is asynchronous and may run after onFlowFailed below.
            TaskExecutor.INSTANCE.postToHandlerThread(() -> reportLoadFailure(loadAdError), 0L);
        }
        provider.onFlowFailed(new FlowMessage(loadAdError.getCode(), loadAdError.getMessage()));
    }

    @Override
    public final void onAdLoaded(RewardedAd ad) {
        super.onAdLoaded(ad);
        if (MJSDK.getIsUseAdHealth()) {
            // The report uses only the ad argument and provider fields that this method does not
            // change, so posting it before the assignments is harmless.
            TaskExecutor.INSTANCE.postToHandlerThread(() -> reportLoadSuccess(ad), 0L);
        }
        provider.rewardedAd = ad;
        ad.setFullScreenContentCallback(new RewardedAdListener(this, ad));
        provider.rewardedAd.setOnPaidEventListener(new RewardedPaidHandler(this, ad));
        // Both listeners are attached before notifying, so a caller that shows immediately on this
        // notification already has them in place.
        provider.notifyLoaded();
    }
}
