/*
 * Turns the result of an interstitial ad request into load callbacks on the adapterListener of the
 * wrapped MA2FyberAdapterInterstitial. A failure reports onAdLoadFailed with the error code's
 * ordinal in a JSON object. A success checks, on the thread that delivered the callback, that
 * adSpot is present and ready, then reports onAdLoaded or onAdLoadFailed. teaDecrypt supplies the
 * JSON key and message strings.
 */
package fyber.listeners;

import com.calratec.sdk.ma2.adapters.fyber.MA2FyberAdapterInterstitial;
import com.fyber.inneractive.sdk.external.InneractiveAdSpot;
import com.fyber.inneractive.sdk.external.InneractiveErrorCode;

import org.json.JSONObject;

public final class InterstitialRequestListener implements InneractiveAdSpot.RequestListener {
    
    private static final int roundKey = 681822244;
    private static final int[] keySchedule = new int[]{};
    
    public final MA2FyberAdapterInterstitial interstitial;

    /**
     * Decodes int pairs into 4 chars each with 22 rounds and two whitening keys, then keeps the
     * first length chars; an empty array yields an empty string, and length must not exceed twice
     * the array length.
     */
    private static String teaDecrypt(int[] data, int length) {
        if (data.length == 0) return "";
        char[] buffer = new char[4];
        char[] result = new char[data.length << 1];
        int[] keys = (int[]) keySchedule.clone();

        for (int i = 0; i < data.length; i += 2) {
            buffer[0] = (char)(data[i] >> 16);
            buffer[1] = (char)data[i];
            buffer[2] = (char)(data[i + 1] >> 16);
            buffer[3] = (char)data[i + 1];

            // Unsigned chars make these sums equal the original ints.
            int v0 = (buffer[0] << 16) + buffer[1];
            int v1 = (buffer[2] << 16) + buffer[3];

            reverseInts(keys); // reverse key order

            // Each round swaps the halves, feeding v0^keys[j] into v1 and mixing roundKey into v0.
            for (int j = 0; j < 22; j++) {
                int temp = v0 ^ keys[j];
                v0 = v1 ^ (roundKey ^ temp);
                v1 = temp;
            }

            // XOR final
            v0 ^= keys[22];
            v1 ^= keys[23];

            // reconstruir char
            buffer[0] = (char)(v1 >>> 16);
            buffer[1] = (char)v1;
            buffer[2] = (char)(v0 >>> 16);
            buffer[3] = (char)v0;

            // Puts the schedule copy back in order so the next block starts from the same state.
            reverseInts(keys); // restore original

            System.arraycopy(buffer, 0, result, i << 1, 4);
        }

        return new String(result, 0, length);
    }

    private static void reverseInts(int[] keys) {
        for (int i = 0; i < keys.length / 2; i++) {
            int temp = keys[i];
            keys[i] = keys[keys.length - 1 - i];
            keys[keys.length - 1 - i] = temp;
        }
    }

    public InterstitialRequestListener(MA2FyberAdapterInterstitial ma2FyberAdapterInterstitial) {
        this.interstitial = ma2FyberAdapterInterstitial;
    }

    @Override
    public final void onInneractiveFailedAdRequest(InneractiveAdSpot inneractiveAdSpot, InneractiveErrorCode inneractiveErrorCode) {
        JSONObject errorDetails = new JSONObject();
        try {
            // The error is stored as its enum ordinal; a failed put is swallowed and
            // onAdLoadFailed still fires.
            errorDetails.put(teaDecrypt(new int[]{}, 4), inneractiveErrorCode.ordinal());
        } catch (Exception e) {
        }

        MA2FyberAdapterInterstitial ma2FyberAdapterInterstitial = this.interstitial;
        int code = MA2FyberAdapterInterstitial.DEFAULT_CODE;
        ma2FyberAdapterInterstitial.adapterListener.onAdLoadFailed(ma2FyberAdapterInterstitial, errorDetails.toString());
    }

    @Override
    public final void onInneractiveSuccessfulAdRequest(InneractiveAdSpot inneractiveAdSpot) {
        // Unlike the banner flow, there is no post to the main looper and no view binding;
        // readiness is checked right away.
        InneractiveAdSpot spot = this.interstitial.adSpot;
        
        if (spot == null || !spot.isReady()) {
            JSONObject errorDetails = new JSONObject();
            try {
                // The key comes from a block trimmed to 3 chars and the message from one trimmed
                // to 13.
                errorDetails.put(teaDecrypt(new int[]{}, 3), teaDecrypt(new int[]{}, 13));
            } catch (Exception e) {
            }

            MA2FyberAdapterInterstitial ma2FyberAdapterInterstitial = this.interstitial;
            ma2FyberAdapterInterstitial.adapterListener.onAdLoadFailed(ma2FyberAdapterInterstitial, errorDetails.toString());
        } else {
            MA2FyberAdapterInterstitial ma2FyberAdapterInterstitial2 = this.interstitial;
            ma2FyberAdapterInterstitial2.adapterListener.onAdLoaded(ma2FyberAdapterInterstitial2);
        }
    }
}
