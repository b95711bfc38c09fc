/*
 * Forwards fullscreen interstitial events from the Inneractive SDK to the adapterListener of the
 * wrapped MA2FyberAdapterInterstitial. Clicks and dismissals map to onAdClicked and onAdClosed. A
 * display error maps to onAdShowFailed with a JSON string. An impression that comes with data
 * stores the creative id, then reports onAdShown followed by onAdImpression. The private
 * decodeMixed and teaDecrypt routines produce the default error message and the JSON key when a
 * display error occurs.
 */
package fyber.listeners;

import com.calratec.sdk.ma2.adapters.fyber.MA2FyberAdapterInterstitial;
import com.fyber.inneractive.sdk.external.ImpressionData;
import com.fyber.inneractive.sdk.external.InneractiveAdSpot;
import com.fyber.inneractive.sdk.external.InneractiveFullscreenAdEventsListenerWithImpressionData;
import com.fyber.inneractive.sdk.external.InneractiveUnitController;

import org.json.JSONObject;

public final class InterstitialAdListener implements InneractiveFullscreenAdEventsListenerWithImpressionData {
    
    /**
     * All three are XORed into every decodeMixed output char, so only their combined XOR affects
     * the result.
     */
    private static final char mixKeyA = '\ue206';
    private static final char mixKeyB = '\u2c75';
    private static final char mixKeyC = '\ue4bc';
    
    /**
     * Mixed into each of the 29 teaDecrypt rounds.
     */
    private static final int roundKey = -559651644;
    private static final int[] keySchedule = new int[]{};
    
    public final MA2FyberAdapterInterstitial interstitial;

    /**
     * Same keystream scheme as the banner listener but with multiplier 1504, modulus 21937 and
     * offsets 37568 and 43644; b seeds aArr, a seeds bArr, and a.length() sets the period, e.g.
     * for length 5 at i=0, idx1=3 and idx2=4.
     */
    private static String decodeMixed(String str, char xor1, int add, String a, String b) {
        if (str.isEmpty()) return str;
        char[] aArr = b.toCharArray();
        char[] bArr = a.toCharArray();
        char[] encoded = str.toCharArray();

        aArr[0] = (char) (aArr[0] ^ xor1);
        bArr[0] = (char) (bArr[0] + add);

        int len = encoded.length;
        char[] output = new char[len];
        int baseLen = a.length();

        for (int i = 0; i < len; i++) {
            int idx1 = (i + 37568) % baseLen;
            int idx2 = (i + 43644) % baseLen;
            // The remainder is below 21937, so it fits in a char, and the product stays within int
            // range since a char times 1504 is under 99 million.
            char decodedChar = (char) ((aArr[i % baseLen] * 1504 + bArr[idx1]) % 21937);
            // The state slot keeps the quotient while aArr at the same slot takes the remainder,
            // so later steps depend on both parts.
            bArr[idx2] = (char) ((aArr[idx2] * 1504 + bArr[idx1]) / 21937);
            aArr[idx2] = decodedChar;
            output[i] = (char) (encoded[i] ^ decodedChar ^ mixKeyA ^ mixKeyB ^ mixKeyC);
        }
        return new String(output);
    }

    private static void reverseInts(int[] keys) {
        for (int i = 0; i < keys.length / 2; i++) {
            int temp = keys[i];
            keys[i] = keys[keys.length - 1 - i];
            keys[keys.length - 1 - i] = temp;
        }
    }

    private static String teaDecrypt(int[] data, int length) {
        // An empty data array returns an empty string before any key is read, whatever length asks
        // for.
        if (data.length == 0) return "";
        char[] buffer = new char[4];
        char[] result = new char[data.length << 1];
        int[] keys = (int[]) InterstitialAdListener.keySchedule.clone();

        for (int i = 0; i < data.length; i += 2) {
            buffer[0] = (char)(data[i] >> 16);
            buffer[1] = (char)data[i];
            buffer[2] = (char)(data[i + 1] >> 16);
            buffer[3] = (char)data[i + 1];

            // Since char is unsigned, these rebuild the input ints exactly.
            int v0 = (buffer[0] << 16) + buffer[1];
            int v1 = (buffer[2] << 16) + buffer[3];

            reverseInts(keys); // reverse key order

            // Rounds use keys 0 to 28 after the copy is reversed, and keys 29 and 30 whiten the
            // halves afterwards.
            for (int j = 0; j < 29; j++) {
                int temp = v0 ^ keys[j];
                v0 = v1 ^ (roundKey ^ temp);
                v1 = temp;
            }

            // XOR final
            v0 ^= keys[29];
            v1 ^= keys[30];

            // reconstruir char
            buffer[0] = (char)(v1 >>> 16);
            buffer[1] = (char)v1;
            buffer[2] = (char)(v0 >>> 16);
            buffer[3] = (char)v0;

            // Restoring the order here lets the reversal at the start of the next block produce
            // the same key order again.
            reverseInts(keys); // restore original

            System.arraycopy(buffer, 0, result, i << 1, 4);
        }

        return new String(result, 0, length);
    }

    public InterstitialAdListener(MA2FyberAdapterInterstitial ma2FyberAdapterInterstitial) {
        this.interstitial = ma2FyberAdapterInterstitial;
    }

    @Override
    public final void onAdClicked(InneractiveAdSpot inneractiveAdSpot) {
        MA2FyberAdapterInterstitial ma2FyberAdapterInterstitial = this.interstitial;
        int code = MA2FyberAdapterInterstitial.DEFAULT_CODE;
        ma2FyberAdapterInterstitial.adapterListener.onAdClicked(ma2FyberAdapterInterstitial);
    }

    @Override
    public final void onAdDismissed(InneractiveAdSpot inneractiveAdSpot) {
        MA2FyberAdapterInterstitial ma2FyberAdapterInterstitial = this.interstitial;
        int code = MA2FyberAdapterInterstitial.DEFAULT_CODE;
        ma2FyberAdapterInterstitial.adapterListener.onAdClosed(ma2FyberAdapterInterstitial);
    }

    @Override
    public final void onAdEnteredErrorState(InneractiveAdSpot inneractiveAdSpot, InneractiveUnitController.AdDisplayError adDisplayError) {
        // Used only when no AdDisplayError arrives; an SDK message replaces it.
        String errorMessage = decodeMixed("", '\u768a', 19999,
                "", "");
        if (adDisplayError != null) {
            errorMessage = adDisplayError.getMessage();
        }

        JSONObject errorDetails = new JSONObject();
        try {
            // A failed put is swallowed, and onAdShowFailed still runs with whatever the object
            // holds.
            errorDetails.put(teaDecrypt(new int[]{}, 3), errorMessage);
        } catch (Exception e) {
        }

        MA2FyberAdapterInterstitial ma2FyberAdapterInterstitial = this.interstitial;
        int code = MA2FyberAdapterInterstitial.DEFAULT_CODE;
        ma2FyberAdapterInterstitial.adapterListener.onAdShowFailed(ma2FyberAdapterInterstitial, errorDetails.toString());
    }

    /**
     * The overload without data does nothing; only the data-bearing one reports shown and
     * impression.
     */
    @Override
    public final void onAdImpression(InneractiveAdSpot inneractiveAdSpot) {
    }

    @Override
    public final void onAdImpression(InneractiveAdSpot inneractiveAdSpot, ImpressionData impressionData) {
        // The creative id is stored before the listener calls, so handlers of onAdShown can
        // already read it; missing data keeps the old value.
        if (impressionData != null) {
            this.interstitial.creativeId = impressionData.getCreativeId();
        }
        MA2FyberAdapterInterstitial ma2FyberAdapterInterstitial = this.interstitial;
        int code = MA2FyberAdapterInterstitial.DEFAULT_CODE;
        // onAdShown is reported first and onAdImpression second, both on the same impression
        // callback.
        ma2FyberAdapterInterstitial.adapterListener.onAdShown(ma2FyberAdapterInterstitial);
        MA2FyberAdapterInterstitial ma2FyberAdapterInterstitial2 = this.interstitial;
        ma2FyberAdapterInterstitial2.adapterListener.onAdImpression(ma2FyberAdapterInterstitial2);
    }

    @Override
    public final void onAdWillCloseInternalBrowser(InneractiveAdSpot inneractiveAdSpot) {
    }

    @Override
    public final void onAdWillOpenExternalApp(InneractiveAdSpot inneractiveAdSpot) {
    }
}
