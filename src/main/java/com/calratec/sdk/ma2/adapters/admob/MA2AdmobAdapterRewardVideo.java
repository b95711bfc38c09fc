/*
 * Loads and shows a rewarded video through the Google Mobile Ads RewardedAd API for the mediation
 * base adapter. loadAd checks the configured unit id and swaps in another id in test mode. It then
 * clears any held ad and cache time and passes RewardedAd.load a load listener built around this
 * adapter. The loaded ad sits in the public rewardedAd field, which isReady, getCreativeID, show
 * and onDestroy all read. Failures reach adapterListener as a JSON string holding a code of -9999
 * and a message, and several keys and texts come from the private string-decoding helpers.
 */
package com.calratec.sdk.ma2.adapters.admob;

import android.app.Activity;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import ads2.RewardEarnedListener;
import ads2.RewardVideoLoadListener;

import com.calratec.sdk.ma2.adapters.MA2BaseAdapter;
import com.zalneren.sdk.utils.Logger2;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.rewarded.RewardedAd;

import ad.banner.AdapterListener;

import adapter.ResultCallback;
import adapter.BaseAdAdapter;

import org.json.JSONObject;

public final class MA2AdmobAdapterRewardVideo extends BaseAdAdapter {
    /**
     * Public, and this class only ever sets it to null, so a loaded ad has to be stored here by
     * other code that holds a reference to this adapter.
     */
    public RewardedAd rewardedAd = null;

    public MA2AdmobAdapterRewardVideo(@NonNull Activity activity, @NonNull MA2BaseAdapter.MA2AdapterInfo info, @NonNull AdapterListener listener) {
        super(activity, info, listener);
    }

    public static final int DEFAULT_CODE = 0;

    private static final char[] KEY_TABLE = {};

    /**
     * Swaps characters in place between the inclusive indices start and end, so start 0 and end 3
     * turn "abcd" into "dcba"; when start is not below end the array is left unchanged.
     */
    private static void reverseChars3(char[] chars, int start, int end) {
        int left = start, right = end;
        while (left < right) {
            char temp = chars[left];
            chars[left++] = chars[right];
            chars[right--] = temp;
        }
    }

    /**
     * params is read as offset, length, shift and rotate, and the output always has params[1]
     * characters, so input needs at least that many. Each char first has the previously decoded
     * char subtracted, then is XORed with the matching KEY_TABLE char from offset. Then the result
     * is rotated left by rotate, optionally reversed, and finally every char is lowered by shift.
     */
    private static String decodeRotated(String input, boolean reverse, int[] params) {
        if (input.isEmpty()) return input;
        char[] source = input.toCharArray();
        int offset = params[0], length = params[1], shift = params[2], rotate = params[3];
        char[] result = new char[length];
        char prev = 0;
        char[] key = new char[length];
        System.arraycopy(KEY_TABLE, offset, key, 0, length);
        for (int m = 0; m < length; m++) {
            char current = (char) (source[m] - prev);
            result[m] = (char) (current ^ key[m]);
            prev = result[m];
        }
        if (rotate > 0) {
            char[] tmp = new char[length];
            // The two copies rotate left: with length 5 and rotate 2, "abcde" becomes "cdeab".
            System.arraycopy(result, 0, tmp, length - rotate, rotate);
            System.arraycopy(result, rotate, tmp, 0, length - rotate);
            result = tmp;
        }
        if (reverse) {
            char[] tmp = new char[length];
            for (int m = 0; m < length; m++) {
                tmp[m] = result[length - 1 - m];
            }
            result = tmp;
        }
        if (shift > 0) {
            for (int m = 0; m < length; m++) {
                result[m] -= shift;
            }
        }
        return new String(result);
    }

    private static final int KEY_INT = -1736365649;

    /**
     * The low 16 bits of mixValue pick the reversal and the high 16 bits the rotation; for example
     * 0x00030005 gives an odd shiftCount of 5, so the whole array is reversed, and a rotate of 3.
     */
    private static String decodeShuffled(String input, String seed, int mixValue) {
        if (input.isEmpty()) return input;
        char[] source = input.toCharArray();
        int shiftCount = (char) mixValue;
        int rotate = (char) (mixValue >>> 16);
        int applied = rotate % source.length;
        // A rotation that is a multiple of the length would change nothing, so half the length is
        // used instead.
        if (applied == 0) applied = source.length / 2;
        if (shiftCount % 2 == 1) {
            reverseChars3(source, 0, source.length - 1);
        } else {
            reverseChars3(source, 0, source.length / 2 - 1);
        }
        char[] temp = source.clone();
        // Rotates right by applied: with applied 1, "abcd" becomes "dabc".
        System.arraycopy(temp, source.length - applied, source, 0, applied);
        System.arraycopy(temp, 0, source, applied, source.length - applied);
        int seedVal = 0;
        // The seed value is its first char minus all the following chars, and 0 for an empty seed.
        if (seed.length() > 0) {
            seedVal = seed.charAt(0);
            for (int i = 1; i < seed.length(); i++) {
                seedVal -= seed.charAt(i);
            }
        }
        char[] result = new char[source.length];
        for (int i = 0; i < source.length; i++) {
            result[i] = (char) (source[i] ^ seedVal ^ KEY_INT);
        }
        return new String(result);
    }

    private static final char KEY_CHAR_A = '\u7435';
    private static final char KEY_CHAR_B = '\u1f43';

    /**
     * genKeyArr is built from saltKey and saltKeyArr from genKey, while keyLen is genKey's length.
     * So saltKey needs at least 3 chars and at least as many as genKey, and genKey needs at least
     * 4. Each step writes slot j of both arrays, so every output char depends on the ones before
     * it.
     */
    private static String decodeMixed(String input, char keyAdd, int firstKeyAdd, String genKey, String saltKey) {
        if (input.isEmpty()) return input;
        char[] genKeyArr = saltKey.toCharArray();
        char[] saltKeyArr = genKey.toCharArray();
        char[] inputArr = input.toCharArray();
        genKeyArr[2] = (char) (genKeyArr[2] ^ keyAdd);
        saltKeyArr[3] += (char) firstKeyAdd;
        int len = inputArr.length;
        char[] result = new char[len];
        int keyLen = genKey.length();
        for (int idx = 0; idx < len; idx++) {
            int i = (idx + 14852) % keyLen;
            int j = (idx + 7341) % keyLen;
            int seedKey = genKeyArr[idx % keyLen];
            int seedValue = saltKeyArr[i];
            char changedKey = (char) ((seedKey * 53412 + seedValue) % 31722);
            saltKeyArr[j] = (char) ((genKeyArr[j] * 53412 + seedValue) / 31722);
            genKeyArr[j] = changedKey;
            result[idx] = (char) (inputArr[idx] ^ changedKey ^ KEY_CHAR_A ^ KEY_CHAR_B ^ KEY_CHAR_C);
        }
        return new String(result);
    }

    private static final char KEY_CHAR_C = '\u41af';

    @Override
    public final void initAdapter(ResultCallback callback) {
        // Nothing needs to start here, so success is reported at once.
        callback.onResult(true);
    }

    @Override
    public final void loadAd() {
        // Worked out before the try so the catch block can prefix the failure message with it.
        final String messagePrefix = decodeShuffled("", "", -156547859);
        final String id = adapterInfo.id;
        // A missing or empty configured id fails before any request; this check runs even in test
        // mode, where the id is replaced.
        if (null == id || id.isEmpty()) {
            final JSONObject loadFailObj = new JSONObject();
            try {
                loadFailObj.put(decodeRotated("", false, new int[]{}), -9999);
                final String messageKey = decodeRotated("", false, new int[]{});
                final String message = decodeMixed("", '\u6496', 17258, "", "");
                loadFailObj.put(messageKey, message);
            } catch (Exception ignored) {
            }
            this.adapterListener.onAdLoadFailed(this, loadFailObj.toString());
            return;
        }

        try {
            String adUnitID = adapterInfo.id;
            if (this.isOpenTestMode) {
                adUnitID = decodeMixed("", '\u3024', 16927, "", "");
            }

            AdRequest.Builder builder = new AdRequest.Builder();
            AdRequest adRequest = builder.build();
            // Clearing the previous ad makes isReady return false until a newly loaded ad is
            // stored.
            this.cacheTime = 0;
            this.rewardedAd = null;
            RewardedAd.load(this.activityRef.get(), adUnitID, adRequest, new RewardVideoLoadListener(this));
        } catch (Exception e) {
            Logger2.logError(Logger2.join(decodeShuffled("", "", 1821896752), e.getMessage()));
            e.printStackTrace();
            JSONObject returnObj = new JSONObject();

            try {
                final String codeKey = decodeMixed("", '\ued6b', 60840, "", "");
                returnObj.put(codeKey, -9999);
                returnObj.put(decodeRotated("", true, new int[]{}), messagePrefix + e.getMessage());
            } catch (Exception ignored) {
            }
            this.adapterListener.onAdLoadFailed(this, returnObj.toString());
        }

    }

    @Nullable
    @Override
    public String getCreativeID() {
        // Uses the response id of the loaded ad, and null when no ad is held.
        return null != this.rewardedAd ? this.rewardedAd.getResponseInfo().getResponseId() : null;
    }

    @Override
    public boolean isReady() {
        return null != this.rewardedAd && !this.isExpired();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Callbacks are detached before the reference is dropped so the released ad no longer
        // calls into this adapter.
        if (null != this.rewardedAd) {
            this.rewardedAd.setFullScreenContentCallback(null);
            this.rewardedAd.setOnPaidEventListener(null);
            this.rewardedAd = null;
            this.cacheTime = 0;
        }
    }

    public void show() {
        // Showing needs both a loaded ad and a live activity; otherwise the failure goes to
        // onAdShowFailed and nothing is shown.
        if (null != this.rewardedAd && null != this.activityRef.get()) {
            this.rewardedAd.show(this.activityRef.get(), new RewardEarnedListener(this));
        } else {
            final String showError = decodeRotated("", false, new int[]{});
            this.adapterListener.onAdShowFailed(this, showError);
        }
    }

    @Override
    public boolean hasRevenueCallback() {
        return true;
    }

    /**
     * Both init and load are flagged to run on the main thread.
     */
    @Override
    public boolean isNeedMainThreadInit() {
        return true;
    }

    @Override
    public boolean isNeedMainThreadLoad() {
        return true;
    }
}
