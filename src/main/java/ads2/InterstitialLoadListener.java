/*
 * Receives the result of an interstitial load for one MA2AdmobAdapterInterstitial and keeps the
 * adapter's cached-ad state in step with it. On success it stores the ad and its load time,
 * attaches the full-screen and paid-event listeners built from this object, and then reports
 * onAdLoaded. On failure it clears the ad and its time, then reports onAdLoadFailed with a JSON
 * string of the error's code and message. The listeners created here reach the adapter through
 * this object's adapter field.
 */
package ads2;

import android.os.SystemClock;

import adapter.BaseAdAdapter;
import com.calratec.sdk.ma2.adapters.admob.MA2AdmobAdapterInterstitial;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

import org.json.JSONObject;

public final class InterstitialLoadListener extends InterstitialAdLoadCallback
{
    private static final char MASK_1 = '\u5112';
    private static final char MASK_2 = '\uaa21';
    private static final char MASK_3 = '\u82b9';
    private static final int OFFSET = 6055;

    public final MA2AdmobAdapterInterstitial adapter;

    /**
     * Uses the same steps as the full-screen listener's decoder but with OFFSET. Each of the first
     * length chars moves by OFFSET minus key, the array is rotated right by rotation, and it is
     * then optionally reversed. A non-empty input shorter than length, or a rotation above length,
     * makes the copies throw.
     */
    private static String decryptString(String encryptedText, int length, int rotation, boolean reverse, int key) {
        if (encryptedText.isEmpty()) return encryptedText;
        char[] encryptedChars = encryptedText.toCharArray();
        char[] decryptedChars = new char[length];

        // Step 1: Subtract key from each character and add OFFSET
        for (int i = 0; i < length; i++) {
            decryptedChars[i] = (char) (encryptedChars[i] - key + OFFSET);
        }

        // Step 2: If rotation > 0, rotate the array right by rotation positions
        if (rotation > 0) {
            char[] temp = new char[length];
            System.arraycopy(decryptedChars, 0, temp, 0, length);
            System.arraycopy(temp, 0, decryptedChars, rotation, length - rotation);
            System.arraycopy(temp, length - rotation, decryptedChars, 0, rotation);
        }

        // Step 3: If reverse is true, reverse the array
        if (reverse) {
            char[] reversed = new char[length];
            for (int i = 0; i < length; i++) {
                reversed[i] = decryptedChars[length - i - 1];
            }
            decryptedChars = reversed;
        }

        // Step 4: Return the decrypted string as a result
        return new String(decryptedChars);
    }

    /**
     * XORs each input char with a keystream and the three MASK constants. The keystream comes from
     * working copies of both key strings. First, the second copy's first char is XORed with
     * keyChar and the first copy's second char is raised by keyInt. Then each step mixes the two
     * arrays and overwrites one slot of each. For non-empty input, fKeyName1 needs at least two
     * chars and fKeyName2 at least as many as fKeyName1, or indexing fails.
     */
    private static String decryptWithKeys(
            String encoded,
            char keyChar,
            int keyInt,
            String fKeyName1,
            String fKeyName2) {
        if (encoded.isEmpty()) return encoded;
        // Convert inputs to character arrays
        char[] encodedChars = encoded.toCharArray();
        char[] fKeyChars1 = fKeyName1.toCharArray();
        char[] fKeyChars2 = fKeyName2.toCharArray();

        // XOR and add operations to mutate keys
        fKeyChars2[0] ^= keyChar;

        fKeyChars1[1] += keyInt;

        // Prepare result array
        char[] result = new char[encodedChars.length];
        int numChars = encodedChars.length;
        int keyLen1 = fKeyName1.length();

        for (int i = 0; i < numChars; i++) {
            // Calculate indices for current iteration
            int idx1 = (i + 30840) % keyLen1;
            int idx2 = (56295 + i) % keyLen1;

            // Mutate character values in the key arrays for this iteration
            int mutatedValue1 = fKeyChars2[i % keyLen1] * 23580 + fKeyChars1[idx1];
            char mutatedChar1 = (char) (mutatedValue1 % 36674);
            fKeyChars1[idx2] = (char) ((fKeyChars2[idx2] * 23580 + fKeyChars1[idx1]) / 36674);
            fKeyChars2[idx2] = mutatedChar1;

            // Apply final XOR transformation with fixed keys
            result[i] = (char) (encodedChars[i] ^ mutatedChar1 ^ MASK_1 ^ MASK_2 ^ MASK_3);
        }

        // Convert result back to String
        return new String(result);
    }

    public InterstitialLoadListener(MA2AdmobAdapterInterstitial interstitial) {
        adapter = interstitial;
    }

    @Override
    public final void onAdFailedToLoad(LoadAdError loadAdError) {
        super.onAdFailedToLoad(loadAdError);
        MA2AdmobAdapterInterstitial interstitial = adapter;
        // Clearing the ad together with its load time keeps a stale ad from staying in the adapter
        // after a failed load.
        interstitial.interstitialAd = null;
        interstitial.cacheTime = 0L;

        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put(decryptWithKeys("", '\u3ab5', 5526, "", ""), loadAdError.getCode());

            jsonObject.put(decryptString("", 3, 0, false, 33097), loadAdError.getMessage());

        } catch (Exception exception) {

        }

        BaseAdAdapter baseAdAdapter = adapter;
        baseAdAdapter.adapterListener.onAdLoadFailed(baseAdAdapter, jsonObject.toString());
    }

    @Override
    public final void onAdLoaded(InterstitialAd interstitialAd1) {
        super.onAdLoaded(interstitialAd1);
        MA2AdmobAdapterInterstitial interstitial = adapter;

        int defaultFlag = MA2AdmobAdapterInterstitial.DEFAULT_FLAG;

        interstitial.postPriority = -1;
        interstitial.interstitialAd = interstitialAd1;
        // The load time comes from elapsedRealtime, a monotonic clock counted from boot, so
        // differences taken against cacheTime are not shifted by wall-clock changes.
        interstitial.cacheTime = SystemClock.elapsedRealtime();
        // Both listeners are attached before onAdLoaded is reported, so callbacks from showing the
        // ad reach the adapter.
        adapter.interstitialAd.setFullScreenContentCallback(new InterstitialFullScreenListener(this));
        adapter.interstitialAd.setOnPaidEventListener(new InterstitialPaidEventListener(this));
        BaseAdAdapter baseAdAdapter = adapter;
        baseAdAdapter.adapterListener.onAdLoaded(baseAdAdapter);
    }
}
