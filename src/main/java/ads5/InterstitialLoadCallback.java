/*
 * Receives the result of an AdMob interstitial load for an InterstitialAdManager and updates the
 * manager's state. A failure clears the manager's ad, posts a failure report when MJSDK ad health
 * is on, and passes the error code and message to onFlowFailed. A success optionally posts a JSON
 * report with adapter details, stores the ad, attaches full-screen and paid-event listeners, moves
 * extraCode from 2 to 3, and finally calls notifyLoaded. The private static decoders build the
 * JSON key strings.
 */
package ads5;

import com.alibaba.fastjson.JSONObject;
import com.calratec.sdk.base.MJSDK;
import com.zalneren.sdk.utils.TaskExecutor;
import com.facebook.m.t.s.a_2;
import com.google.android.gms.ads.AdapterResponseInfo;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

import adapter.JsonBuilder;
import app.ads.mediation.FlowMessage;

import ads4.AdapterInfoReporter;

public final class InterstitialLoadCallback extends InterstitialAdLoadCallback {


    /**
     * Subtracted from every lookupTable result in decodeShifted.
     */
    private static final int shiftOffset = 1542;


    /**
     * These flags are constants, so decodeShifted always adds the shift and always subtracts
     * shiftOffset.
     */
    private static final boolean addMode = true;
    private static final boolean subtractMode = false;
    private static final char keyA = 38302;
    private static final char keyB = 17027;
    private static final char keyC = 15553;
    private static final int xorKey = -1295987285;

    private static final char[] lookupTable = new char[]{

};

    public InterstitialLoadCallback(InterstitialAdManager interstitialAdManager) {
        adManager = interstitialAdManager;
    }

    /**
     * Swaps the inclusive range start..end in place.
     */
    private static void reverseChars(char[] array, int start, int end) {
        while (start < end) {
            char temp = array[start];
            array[start] = array[end];
            array[end] = temp;
            start++;
            end--;
        }
    }

    // Reverses the input, shifts each char and maps it through the lookup table.
    private static String decodeShifted(String input, int shift) {
        int length = input.length();
        char[] data = new char[length];
        
        for (int i = 0; i < input.length(); i++) {
            data[i] = input.charAt(i);
        }

        // Reverses the chars before shifting; the shifted values are then used as lookupTable
        // indexes, so the table must cover every shifted char.
        int half = length / 2;
        for (int i = 0; i < half; i++) {
            char temp = data[i];
            data[i] = data[length - 1 - i];
            data[length - 1 - i] = temp;
        }


        for (int i = 0; i < length; i++) {
            if (subtractMode) {
                data[i] -= shift;
            } else {
                data[i] += shift;
            }
        }

        char[] result = new char[length];
        for (int i = 0; i < length; i++) {
            char c = lookupTable[data[i]];
            result[i] = c;

            if (addMode) {
                result[i] = (char) (c - shiftOffset);
            } else {
                result[i] = (char) (c + shiftOffset);
            }
        }

        return new String(result);
    }

    // Reverses and rotates the input, then XORs it with a key derived from keyStr.
    private static String decodeXor(String input, String keyStr, int seed) {
        if (input.isEmpty()) return input;
        char[] buffers = input.toCharArray();
        char low = (char) seed; 
        char high = (char) (seed >>> 16);

        // The top 16 bits of seed choose the rotation; a zero result falls back to half the
        // length, for example length 6 with high 12 gives shift 3.
        int shift = high % buffers.length;

        if (shift == 0) {
            shift = buffers.length / 2;
        }

        // An odd low half reverses the whole array, while an even one reverses only the first
        // half.
        if (low % 2 == 1) {
            reverseChars(buffers, 0, buffers.length - 1);
        } else {
            reverseChars(buffers, 0, buffers.length / 2 - 1);
        }

        char[] copy = buffers.clone();
        // Rotates right by shift, for example "abcdef" with shift 2 becomes "efabcd".
        System.arraycopy(copy, buffers.length - shift, buffers, 0, shift);
        System.arraycopy(copy, 0, buffers, shift, buffers.length - shift);

        int keyChar = 0;
        // The key is the first char minus each later char, for example "db" gives 100 - 98 = 2; an
        // empty keyStr leaves 0, and only the low 16 bits survive the cast.
        if (keyStr.length() > 0) {
            keyChar = keyStr.charAt(0);
            for (int j = 1; j < keyStr.length(); j++) {
                keyChar -= keyStr.charAt(j);
            }
        }

        char[] result = new char[buffers.length];
        for (int i = 0; i < buffers.length; i++) {
            result[i] = (char) (buffers[i] ^ keyChar ^ xorKey);
        }

        return new String(result);
    }

    // XORs the input with a key stream generated from the two key strings.
    private static String decodeMixed(String input, char val, int num, String tempKey, String encKey) {
        char[] keys = encKey.toCharArray();
        char[] temps = tempKey.toCharArray();
        char[] buffers = input.toCharArray();

        // tempKey needs at least two chars, and encKey must be at least as long as tempKey because
        // both arrays are indexed modulo tempKey's length.
        keys[0] ^= val;
        temps[1] += num;

        char[] result = new char[buffers.length];
        int tLen = tempKey.length();

        for (int i = 0; i < result.length; i++) {
            // Each step writes new values back into keys and temps, so every output char depends
            // on all the steps before it.
            int tIndex = (i + 1411) % tLen;
            int kIndex = (i + 38868) % tLen;
            int product = keys[i % tLen] * 48158;
            int temp = product + temps[tIndex];
            char keyChar = (char) (temp % 46157);
            temps[kIndex] = (char) ((keys[kIndex] * 48158 + temps[tIndex]) / 46157);
            keys[kIndex] = keyChar;
            result[i] = (char) (buffers[i] ^ keyChar ^ keyA ^ keyB ^ keyC);
        }

        return new String(result);
    }

    public final InterstitialAdManager adManager;
    
    /**
     * Runs on the handler thread and reads the manager's request UUID and load time at that
     * moment.
     */
    public final void reportLoadFailure(LoadAdError loadAdError) {
        a_2.aHlLFl(adManager.requestUuid, 2, adManager.adUnitKey, loadAdError.getMessage(), adManager.getLoadTime(), "", "", "");
    }
    
    public final void reportLoadSuccess(InterstitialAd interstitialAd) {
        JSONObject object = JsonBuilder.create(decodeShifted("", 4223),
                decodeShifted("", 4534));
        object.put(decodeMixed("", '\ub65e', 1509, "",
                ""), adManager.adUnitKey);
        AdapterResponseInfo
                loadedAdapterResponseInfo = interstitialAd.getResponseInfo().getLoadedAdapterResponseInfo();
        // Adapter details are added only when AdMob reports a loaded adapter.
        if (loadedAdapterResponseInfo != null) {
            AdapterInfoReporter.putAdapterInfo(loadedAdapterResponseInfo,
                    object, decodeXor("", "", 2132472313), decodeShifted("", 44806));
        }
        a_2.aHlLSc(adManager.requestUuid, 2, object.toString(), adManager.adUnitKey, false, adManager.getLoadTime(), -1, "", "", "");
    }
    
    @Override
    public final void onAdFailedToLoad(LoadAdError loadAdError) {
        super.onAdFailedToLoad(loadAdError);
        // The ad is cleared before onFlowFailed so the manager holds no ad from an earlier load.
        adManager.interstitialAd = null;
        if (MJSDK.getIsUseAdHealth()) {
            TaskExecutor.INSTANCE.postToHandlerThread(() -> reportLoadFailure(loadAdError), 0L);
        }
        adManager.onFlowFailed(new FlowMessage(loadAdError.getCode(), loadAdError.getMessage()));
    }

    @Override
    public final void onAdLoaded(InterstitialAd interstitialAd) {
        super.onAdLoaded(interstitialAd);

        if (MJSDK.getIsUseAdHealth()) {
            TaskExecutor.INSTANCE.postToHandlerThread(() -> reportLoadSuccess(interstitialAd), 0L);
        }

        // The ad is stored first because the paid listener is attached by reading it back through
        // the manager.
        adManager.interstitialAd = interstitialAd;
        interstitialAd.setFullScreenContentCallback(new InterstitialCallback(this, interstitialAd));
        adManager.interstitialAd.setOnPaidEventListener(new InterstitialPaidListener(this, interstitialAd));
        // A pending extra with code 2 is dropped and marked 3 once an ad arrives.
        if (2 == adManager.extraCode) {
            adManager.extra = null;
            adManager.extraCode = 3;
        }
        // Called last, so listeners see an ad with both callbacks already attached.
        adManager.notifyLoaded();
    }
}
