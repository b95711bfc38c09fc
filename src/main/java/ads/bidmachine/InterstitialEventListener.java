/*
 * Relays BidMachine interstitial ad events to the adapter held by the InterstitialRequestListener
 * that created this listener, reaching it through that listener's public adapter field. Clicks,
 * closes, expiries and impressions map directly onto adapter-listener calls, and an impression is
 * also reported as the ad being shown. Load and show failures become JSON strings that carry the
 * error's code and message. A loaded ad that is null or cannot be shown is reported as a load
 * failure instead of a load. Three private routines, with two reversal helpers, produce the JSON
 * key and value text.
 */
package ads.bidmachine;

import io.bidmachine.IAd;
import io.bidmachine.interstitial.InterstitialAd;
import io.bidmachine.interstitial.InterstitialListener;
import io.bidmachine.utils.BMError;

import org.json.JSONObject;

public final class InterstitialEventListener
        implements InterstitialListener {
    public final InterstitialRequestListener adapter;

    public InterstitialEventListener(InterstitialRequestListener requestListener) {
        this.adapter = requestListener;
    }

    /**
     * seedB is XORed into every char by decodeKeyedSwap, offset is added by decodeCyclicShift, and
     * mask is mixed into each Feistel round.
     */
    private static final int seedB = 536579916;
    private static final int offset = 14983;
    private static final int mask = -1081082413;
    /**
     * decodeBlockCipher reads indices 0 through 27 of a clone of this table, so it must hold at
     * least 28 ints.
     */
    private static final int[] keyTable = {};

    // Decodes an obfuscated string constant by shifting, rotating and optionally reversing it.
    private static String decodeCyclicShift(String input, int shiftSize, int cycles, boolean reverse, int xorKey) {
        if (input.isEmpty()) return input;
        char[] src = input.toCharArray();
        char[] shifted = new char[shiftSize];
        for (int i = 0; i < shiftSize; i++) {
            // Despite its name, xorKey is subtracted, and offset is added, with the result wrapped
            // to 16 bits.
            shifted[i] = (char) (src[i] - xorKey + offset);
        }
        // Rotates right by cycles, so with shiftSize 3 and cycles 2 the chars abc become bca.
        if (cycles > 0) {
            char[] rotated = new char[shiftSize];
            System.arraycopy(shifted, 0, rotated, 0, shiftSize);
            System.arraycopy(rotated, 0, shifted, cycles, shiftSize - cycles);
            System.arraycopy(rotated, shiftSize - cycles, shifted, 0, cycles);
        }
        if (reverse) {
            char[] flipped = new char[shiftSize];
            for (int i = 0; i < shiftSize; i++) flipped[i] = shifted[shiftSize - i - 1];
            shifted = flipped;
        }
        return new String(shifted);
    }

    // Decodes an obfuscated string constant: rotates it by the key's char sum, then XORs each char.
    private static String decodeKeyedSwap(String encoded, String key) {
        if (encoded.isEmpty()) return encoded;
        int keySum = 0;
        for (int i = 0; i < key.length(); i++) keySum += key.charAt(i);
        char[] data = encoded.toCharArray();
        // The split point is the key's char sum modulo the length; a remainder of zero falls back
        // to half the length.
        int split = keySum % data.length;
        if (split < 0) split *= -1;
        if (split == 0) split = data.length / 2;
        // Three reversals rotate left by split, so abcde with split 2 becomes abedc, then baedc,
        // then cdeab.
        reverseChars(data, split, data.length - 1);
        reverseChars(data, 0, split - 1);
        reverseChars(data, 0, data.length - 1);
        char[] output = new char[data.length];
        for (int i = 0; i < data.length; i++) {
            // Both keySum and seedB are XORed in, but only their low 16 bits survive the char
            // cast.
            output[i] = (char) (data[i] ^ keySum ^ seedB);
        }
        return new String(output);
    }

    /**
     * Reverses in place; decodeBlockCipher calls it before and after each block, so every block
     * sees the reversed order and k is restored for the next.
     */
    private static void reverseInts(int[] arr) {
        for (int i = 0; i < arr.length / 2; i++) {
            int temp = arr[i];
            arr[i] = arr[arr.length - 1 - i];
            arr[arr.length - 1 - i] = temp;
        }
    }

    // Decodes an obfuscated string constant with a 26-round Feistel network over pairs of ints.
    private static String decodeBlockCipher(int[] blocks, int length) {
        if (blocks.length == 0) return "";
        char[] e = new char[4];
        // Each pair of ints yields four chars, so blocks must have an even length or blocks[i + 1]
        // goes out of range.
        char[] p = new char[blocks.length << 1];
        int[] k = keyTable.clone();
        for (int i = 0; i < blocks.length; i += 2) {
            e[0] = (char) (blocks[i] >> 16);
            e[1] = (char) blocks[i];
            e[2] = (char) (blocks[i + 1] >> 16);
            e[3] = (char) blocks[i + 1];
            // Splitting into 16-bit halves and recombining gives back exactly blocks[i] and
            // blocks[i + 1].
            int le = (e[0] << 16) + e[1];
            int re = (e[2] << 16) + e[3];
            reverseInts(k);
            int t;
            int l = le;
            int r = re;
            // Each round XORs l with the round key into f, folds f and mask into r, then swaps, so
            // that l takes the new r and r takes f.
            for (int s = 0; s < 26; s = t) {
                int f = l ^ k[s];
                r ^= f ^ mask;
                t = s + 1;
                l = r;
                r = f;
            }
            // After the rounds the last two table entries whiten the halves, and they are written
            // out in swapped order, z before y.
            int y = l ^ k[26];
            int z = r ^ k[27];
            e[0] = (char) (z >>> 16);
            e[1] = (char) z;
            e[2] = (char) (y >>> 16);
            e[3] = (char) y;
            reverseInts(k);
            int o = i << 1;
            p[o] = e[0];
            p[o + 1] = e[1];
            p[o + 2] = e[2];
            p[o + 3] = e[3];
        }
        // length trims the output and must not exceed twice the number of ints.
        return new String(p, 0, length);
    }

    /**
     * Bounds are inclusive; when l is not below r nothing changes.
     */
    private static void reverseChars(char[] a, int l, int r) {
        for (; l < r; l++, r--) {
            char t = a[l];
            a[l] = a[r];
            a[r] = t;
        }
    }

    @Override
    public final void onAdClicked(IAd ad) {
        InterstitialAd interstitialAd = (InterstitialAd) ad;
        // this.adapter is the request listener, and its adapter field is the interstitial adapter
        // whose listener is notified.
        this.adapter.adapter.adapterListener.onAdClicked(this.adapter.adapter);
    }

    @Override
    public final void onAdClosed(IAd ad, boolean finished) {
        InterstitialAd interstitialAd = (InterstitialAd) ad;
        this.adapter.adapter.adapterListener.onAdClosed(this.adapter.adapter);
    }

    @Override
    public final void onAdExpired(IAd ad) {
        InterstitialAd interstitialAd = (InterstitialAd) ad;
        this.adapter.adapter.adapterListener.onAdExpired(this.adapter.adapter);
    }

    @Override
    public final void onAdImpression(IAd ad) {
        InterstitialAd interstitialAd = (InterstitialAd) ad;
        // An impression is reported first as an impression and then as the ad being shown, in that
        // order.
        this.adapter.adapter.adapterListener.onAdImpression(this.adapter.adapter);
        this.adapter.adapter.adapterListener.onAdShown(this.adapter.adapter);
    }

    @Override
    public final void onAdLoadFailed(IAd ad, BMError error) {
        InterstitialAd interstitialAd = (InterstitialAd) ad;
        JSONObject json = new JSONObject();
        try {
            json.put(decodeKeyedSwap("", ""), error.getCode());
            json.put(decodeBlockCipher(new int[]{}, 3), error.getMessage());
        } catch (Exception ignored) { }
        // Failure is always reported, even when put threw and the JSON is partly or wholly empty.
        this.adapter.adapter.adapterListener.onAdLoadFailed(this.adapter.adapter, json.toString());
    }

    @Override
    public final void onAdLoaded(IAd ad) {
        InterstitialAd interstitialAd = (InterstitialAd) ad;
        // The null test runs first, so canShow is only called on a real ad.
        if (interstitialAd == null || !interstitialAd.canShow()) {
            JSONObject json = new JSONObject();
            try {
                json.put(decodeCyclicShift("", 3, 0, false, 7994), decodeCyclicShift("", 13, 9, false, 18678));
            } catch (Exception ignored) { }
            this.adapter.adapter.adapterListener.onAdLoadFailed(this.adapter.adapter, json.toString());
            return;
        }
        this.adapter.adapter.adapterListener.onAdLoaded(this.adapter.adapter);
    }

    @Override
    public final void onAdShowFailed(IAd ad, BMError error) {
        InterstitialAd interstitialAd = (InterstitialAd) ad;
        JSONObject json = new JSONObject();
        try {
          json.put(decodeKeyedSwap("", ""), error.getCode());
           json.put(decodeCyclicShift("", 3, 2, false, 35457), error.getMessage());
        } catch (Exception ignored) { }
        // Show errors go to onAdShowFailed, keeping them apart from load failures.
        this.adapter.adapter.adapterListener.onAdShowFailed(this.adapter.adapter, json.toString());
    }
}
