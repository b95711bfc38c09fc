/*
 * Loads and shows fullscreen interstitial ads through a single static MaxInterstitialAd that every
 * instance of this adapter shares. loadAd checks the unit id, reports a missing one as a JSON
 * failure payload, then reuses the shared ad or destroys and recreates it, attaches listeners and
 * extras, and starts the load. isReady and show then act on that same shared ad. Three private
 * helpers turn stored strings into the keys and messages handed to the SDK and the listener.
 */
package ads3;

import android.app.Activity;
import android.content.Context;

import com.applovin.mediation.ads.MaxInterstitialAd;
import com.calratec.sdk.base.MJSDK;
import com.calratec.sdk.ma2.adapters.MA2BaseAdapter.MA2AdapterInfo;
import com.zalneren.sdk.utils.TaskExecutor;

import org.json.JSONObject;

import ad.banner.AdapterListener;
import adapter.ResultCallback;

/**
 * Interstitial ad adapter for MAX SDK.
 * 
 * Handles fullscreen interstitial ads from MAX networks.
 */
public final class InterstitialAdapter extends MaxAdapterBase {

    /**
     * Static, so a new adapter instance can pick up the ad that an earlier instance created;
     * whoever replaces it must first detach its listeners and destroy it.
     */
    public static MaxInterstitialAd interstitialAd;
    // Cached ad unit ID for reuse
    public static String lastAdUnitId;
    /**
     * cipherTable, alphabetSize and xorMask feed decipher; encodedData feeds unscramble; keyA to
     * keyD feed unswapPairs.
     */
    private static final char[] cipherTable = {
};private static final char alphabetSize = 0x0011;private static final char xorMask = 0x8218;private static final char[] encodedData = {
};private static final char keyA = 0x50ca;private static final char keyB = 0xac77;private static final char keyC = 0x23b6;private static final char keyD = 0xc1b4;
// Decodes a string: chained xor against encodedData, then optional rotate, reverse and shift
private static String unscramble(String str, boolean reverse, int[] params) {
        // An empty input returns at once, before params is read.
        if (str.isEmpty()) return str;
        char[] bytes = str.toCharArray();
        int offset = params[0];
        int len = params[1];
        int shift = params[2];
        int rotate = params[3];

        // Decodes exactly params[1] chars, so the input must be at least that long, and params[0]
        // plus that length must fit inside encodedData.
        char[] decoded = new char[len];
        char[] keyBytes = new char[len];
        System.arraycopy(encodedData, offset, keyBytes, 0, len);

        char prev = 0;
        // The decoding is chained: each output char is the input char minus the previous output
        // char, then XORed with its key char. A wrong char therefore also corrupts the one after
        // it.
        for (int i = 0; i < len; i++) {
            char val = (char) (bytes[i] - prev);
            char ch = (char) (val ^ keyBytes[i]);
            decoded[i] = ch;
            prev = ch;
        }

        // This is a left rotation. With len 5 and rotate 2, "abcde" becomes "cdeab".
        if (rotate > 0) {
            char[] rotated = new char[len];
            System.arraycopy(decoded, 0, rotated, len - rotate, rotate);
            System.arraycopy(decoded, rotate, rotated, 0, len - rotate);
            decoded = rotated;
        }

        // Reversal runs after the rotation, so swapping these two steps would give a different
        // result.
        if (reverse) {
            char[] rev = new char[len];
            for (int i = 0; i < len; i++)
                rev[i] = decoded[len - i - 1];
            decoded = rev;
        }

        // The shift is subtracted last, from every char, after the reordering.
        if (shift > 0) {
            for (int i = 0; i < len; i++) {
                decoded[i] = (char) (decoded[i] - shift);
            }
        }

        return new String(decoded);
    }
// Decodes a string two chars at a time with 16 feistel-like rounds
private static String unswapPairs(String input) {
        char[] src = input.toCharArray();
        char[] out = new char[src.length];

        // Works on pairs of chars, so the input must have an even length; an odd length reads past
        // the end of the array.
        for (int base = 0; base < src.length; base += 2) {
            char[] pair = { src[base], src[base + 1] };
            char key = (char) 0xd77c;

            // Each pair goes through 16 rounds. Every round first updates the second char from the
            // first, then updates the first from the new second. The round key starts at 0xd77c
            // for each pair and drops by 13150 after each round.
            for (int i = 0; i < 16; i++) {
                char temp = pair[1];
                char a = pair[0];
                char b = (char) (temp - (a + key ^ keyC + a ^ keyD + a));
                pair[1] = b;
                int t1 = b + key ^ keyA + b;
                pair[0] = (char) (a - (b + keyB ^ t1));
                key = (char) (key - 13150);
            }
            out[base] = pair[0];
            out[base + 1] = pair[1];
        }

        return new String(out);
    }
// Decodes a string with a playfair-like table cipher over cipherTable
private static String decipher(int size, byte shift, String input) {
        // Only size chars are produced, and size must not exceed the input length.
        if (input.isEmpty()) return input;
        char[] src = input.toCharArray();
        int keyLen = cipherTable.length;
        char[] table = new char[keyLen];
        char alpha = alphabetSize;

        for (int i = 0; i < keyLen; i++) {
            table[i] = (char) (cipherTable[i] ^ xorMask);
        }

        char[] plain = new char[size];
        int i, x1, y1, x2, y2;

        // An odd size decodes the last char on its own by subtracting the shift, so the loop below
        // only sees full pairs. For example, size 3 decodes index 2 alone, then one pair.
        if (size % 2 != 0) {
            size--;
            plain[size] = (char) (src[size] - shift);
        }

        // A size of 0 or 1 leaves nothing to pair, so the result is returned as it is.
        if (size <= 1)
            return new String(plain);

        for (i = 0; i < size; i += 2) {
            char a = src[i];
            char b = src[i + 1];
            // A pair of equal chars is not looked up in the table; both chars are only shifted.
            if (a == b) {
                plain[i] = (char) (a - shift);
                plain[i + 1] = (char) (b - shift);
            } else {
                // Each char maps to a row and column of an alpha-by-alpha grid. With alpha 17,
                // char 40 gives row 2 and column 6.
                x1 = a / alpha;
                y1 = a % alpha;
                x2 = b / alpha;
                y2 = b % alpha;

                // In the same column, both chars step up one row, wrapping around; in the same
                // row, both step left one column.
                if (y1 == y2) {
                    x1 = (x1 + alpha - 1) % alpha;
                    x2 = (x2 + alpha - 1) % alpha;
                    plain[i] = table[x1 * alpha + y1];
                    plain[i + 1] = table[x2 * alpha + y2];
                } else if (x1 == x2) {
                    y1 = (y1 + alpha - 1) % alpha;
                    y2 = (y2 + alpha - 1) % alpha;
                    plain[i] = table[x1 * alpha + y1];
                    plain[i + 1] = table[x2 * alpha + y2];
                } else {
                    // Otherwise the two columns are swapped between the pair's rows.
                    plain[i] = table[x1 * alpha + y2];
                    plain[i + 1] = table[x2 * alpha + y1];
                }
            }
        }

        return new String(plain);
    }

    public InterstitialAdapter(Activity activity, MA2AdapterInfo info, AdapterListener listener) {
        super(activity, info, listener);
    }

    @Override
    public final void initAdapter(adapter.ResultCallback callback) {
        // No setup is needed here, so success is reported at once.
        callback.onResult(Boolean.TRUE);
    }

    @Override
    public final void loadAd() {
        // In mode 6 the ad is reused while the unit id stays the same and ickw is not positive
        if (com.facebook.m.t.s.a_2.getManT() == 6) {
            // A missing unit id ends the load with a failure code of -9999, and no ad is created.
            if (adapterInfo.id == null || adapterInfo.id.isEmpty()) {
                JSONObject json = new JSONObject();
                try {
                    json.put(unswapPairs(""), -9999);
                    json.put(decipher(3, (byte)-4, ""), decipher(10, (byte)-11, ""));
                } catch (Exception ignored) { }
                adapterListener.onAdLoadFailed(this, json.toString());
                return;
            }

            // Recreates the ad when no unit id has been cached yet, when the unit id has changed,
            // or when ickw is positive.
            if (lastAdUnitId == null || !adapterInfo.id.contentEquals(lastAdUnitId)
                    || (adapterInfo.ickw != null && adapterInfo.ickw > 0)) {
                // The old ad's listeners are detached before it is destroyed, so no callbacks
                // arrive from it afterwards.
                if (interstitialAd != null) {
                    interstitialAd.setListener(null);
                    interstitialAd.setRevenueListener(null);
                    interstitialAd.destroy();
                }
                interstitialAd = new MaxInterstitialAd(adapterInfo.id, (Context) activityRef.get());
                lastAdUnitId = adapterInfo.id;
            }
            // When ceil is set, it is passed as an extra parameter. If ad health is on, it is also
            // reported off the caller's thread through the handler thread.
            if (adapterInfo.ceil != null) {
                interstitialAd.setExtraParameter(unscramble("", false, new int[] { }), adapterInfo.ceil);
                if (MJSDK.getIsUseAdHealth()) {
                    TaskExecutor.INSTANCE.postToHandlerThread(() -> {
                        com.facebook.m.t.s.a_2.aHlMxCl(adapterUUID, 2, adapterInfo.id, adapterInfo.ceil);
                    }, 0L);
                }
            }
        } else {
            if (adapterInfo.id == null || adapterInfo.id.isEmpty()) {
                JSONObject json = new JSONObject();
                try {
                    json.put(unswapPairs(""), -9999);
                    json.put(decipher(3, (byte)101, ""), unswapPairs(""));
                } catch (Exception ignored) { }
                adapterListener.onAdLoadFailed(this, json.toString());
                return;
            }

            // Outside mode 6, the unit id is compared with the live ad's own id, not with
            // lastAdUnitId, so lastAdUnitId is not updated on this path.
            if (interstitialAd == null) {
                interstitialAd = new MaxInterstitialAd(adapterInfo.id, (Context) activityRef.get());
            } else if (!adapterInfo.id.contentEquals(interstitialAd.getAdUnitId())
                    || (adapterInfo.ickw != null && adapterInfo.ickw > 0)) {
                if (interstitialAd != null) {
                    interstitialAd.setListener(null);
                    interstitialAd.setRevenueListener(null);
                    interstitialAd.destroy();
                }
                interstitialAd = new MaxInterstitialAd(adapterInfo.id, (Context) activityRef.get());
            }
        }

        // Listeners are set again on every load, because a reused ad may still carry listeners
        // bound to an earlier adapter instance.
        interstitialAd.setListener(new BannerAdListener(this));
        interstitialAd.setRevenueListener(new AdRevenueListener(this));

        // Clears the previous load's result so that callbacks from this load start fresh.
        maxAd = null;
        error = null;

        if (extra != null) {
            interstitialAd.setLocalExtraParameter(unscramble("", false, new int[] { }), extra);
        }
        // extra is consumed by a single load and does not carry over to the next one.
        extra = null;

        interstitialAd.loadAd();
    }

    @Override
    public final boolean isReady() {
        return interstitialAd != null ? interstitialAd.isReady() : false;
    }

    @Override
    public final void show() {
        if (interstitialAd != null) {
            String uuid = adapterUUID;
            // When the loaded ad has a creative id, it is appended to the uuid before the show
            // call gets its extra data.
            if (maxAd != null && maxAd.getCreativeId() != null) {
                uuid = CreativeUtils.concat(uuid, "") + maxAd.getCreativeId();
            }
            interstitialAd.showAd("", com.facebook.m.t.s.a_2.gMxCsDai(uuid));
        } else {
            // Calling show before any ad exists reports a show failure instead of throwing.
            adapterListener.onAdShowFailed(this, unscramble("", true, new int[] { }));
        }
    }
}
