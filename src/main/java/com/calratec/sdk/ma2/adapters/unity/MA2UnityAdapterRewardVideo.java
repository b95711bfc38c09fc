/*
 * Adapts Unity Ads rewarded video to the BaseAdAdapter lifecycle, reporting results through the
 * ResultCallback and AdapterListener it is given. initAdapter reads a key from the adapter info
 * map and starts the Unity SDK, or reports success at once if it is already running. loadAd
 * requests the placement named by adapterInfo.id, and show plays it. placementId is the shared
 * state: loadAd clears it before each request, and isReady and show treat only a non-null value as
 * a loaded ad. Nothing in this class sets placementId again after a load.
 */
package com.calratec.sdk.ma2.adapters.unity;

import android.app.Activity;
import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.calratec.sdk.ma2.adapters.MA2BaseAdapter;
import com.zalneren.sdk.utils.Logger2;
import com.unity3d.ads.UnityAds;

import ad.banner.AdapterListener;

import java.util.HashMap;

import adapter.ResultCallback;
import adapter.BaseAdAdapter;

import unity.AdLoadListener;
import unity.AdInitListener;
import unity.AdShowListener;

import org.json.JSONObject;

public final class MA2UnityAdapterRewardVideo extends BaseAdAdapter {

    public static final int DEFAULT_INDEX = 0;
    public String placementId = null;

    public MA2UnityAdapterRewardVideo(@NonNull Activity activity, @NonNull MA2BaseAdapter.MA2AdapterInfo aInfo, @NonNull AdapterListener adapterListener) {
        super(activity, aInfo, adapterListener);
    }

    @Override
    public final void initAdapter(ResultCallback resultCallback) {
        // With no info map there is no key to read, so initialization fails without touching the
        // Unity SDK.
        if (adapterInfo.info != null) {
            try {
                String key = adapterInfo.info.get(decodeWithTable2("", true, new int[]{}));
                // A missing or empty key is reported as failure before any SDK call.
                if (key == null || key.isEmpty()) {
                    resultCallback.onResult(false);
                    return;
                }
                // An SDK that is already initialized is not started twice, and success is reported
                // in the same call.
                if (UnityAds.isInitialized()) {
                    resultCallback.onResult(true);
                } else {
                    // From here the result is delivered later, through AdInitListener, which holds
                    // both this adapter and the callback.
                    UnityAds.initialize((Context) activityRef.get(), key, new AdInitListener(this, resultCallback));
                }
            } catch (Exception e) {
                // Any exception from the lookup or the SDK call is logged and turned into a false
                // result, so the callback still gets an answer.
                Logger2.logError(Logger2.join(decodeWithKey("", ""), e.getMessage()));
                resultCallback.onResult(false);
            }
        } else {
            resultCallback.onResult(false);
        }
    }

    @Override
    public final void loadAd() {
        if (adapterInfo.id != null && !adapterInfo.id.isEmpty()) {
            // Clearing placementId and cacheTime first makes isReady false until a fresh load
            // result arrives.
            placementId = null;
            cacheTime = 0L;
            UnityAds.load(adapterInfo.id, new AdLoadListener(this));
            return;
        }
        // Without a placement id, a JSON error with code -9999 is built. Exceptions from put are
        // ignored, so the failure is still reported with whatever fields were added.
        JSONObject lErrorJsonObject = new JSONObject();
        try {
            lErrorJsonObject.put(decodeWithKey("", ""), -9999);
            lErrorJsonObject.put(decodeWithTable2("", false, new int[]{}), decodeWithTable2("", true, new int[]{}));
        } catch (Exception e) {
        }
        adapterListener.onAdLoadFailed(this, lErrorJsonObject.toString());
    }

    @Override
    public void initTimeOut() {
        initTimeOut(2);
    }

    @Override
    public boolean isReady() {
        // An ad counts as ready only while a placement is held and isExpired is false.
        return placementId != null && !isExpired();
    }

    @Override
    public void show() {
        if (placementId != null) {
            // When no placement is loaded, the listener gets onAdShowFailed and Unity is not asked
            // to show anything.
            UnityAds.show(activityRef.get(), placementId, new AdShowListener(this));
        } else {
            adapterListener.onAdShowFailed(this, decodeWithKey("", ""));
        }
    }

    @Nullable
    @Override
    public String getCreativeID() {
        return null;
    }

    @Override
    public int initTestRetryCount() {
        return 10;
    }

    @Override
    public boolean isNeedMainThreadInit() {
        return false;
    }

    @Override
    public boolean isNeedMainThreadLoad() {
        return false;
    }

    // --- obfuscation runtime helpers ---

    private static String decodeWithKey(String input, String k) {
        // Sums the key's chars into s and rotates the array left by s mod length, using half the
        // length when that is zero. For example, "abcdef" with mod 1 becomes "bcdefa" after the
        // three reversals. Each char is then XORed with s and a constant.
        if (input.isEmpty()) return input;
        int s = 0;
        for (int x = 0; x < k.length(); x++) s += k.charAt(x);
        char[] ch = input.toCharArray();
        int mod = s % ch.length;
        if (mod < 0) mod *= -1;
        if (mod == 0) mod = ch.length / 2;
        reverseRange(ch, mod, ch.length - 1);
        reverseRange(ch, 0, mod - 1);
        reverseRange(ch, 0, ch.length - 1);
        char[] out = new char[ch.length];
        for (int x = 0; x < ch.length; x++) out[x] = (char) (ch[x] ^ s ^ -717901709);
        return new String(out);
    }

    private static String decodeWithTable2(String s, boolean rev, int[] p) {
        if (s.isEmpty()) return s;
        // p[0] is the offset into table2, p[1] the output length, p[2] a value subtracted at the
        // end, and p[3] a left rotation.
        char[] src = s.toCharArray(), out = new char[p[1]], k = new char[p[1]];
        int prev = 0, i;
        System.arraycopy(table2, p[0], k, 0, p[1]);
        // Chained: each char is (src[i] - previous output) ^ k[i], so a wrong char corrupts every
        // later one.
        for (i = 0; i < p[1]; i++) { prev = (char) (src[i] - prev ^ k[i]); out[i] = (char) prev; }
        if (p[3] > 0) {
            char[] t = new char[p[1]];
            // Rotates left by p[3]. For example, with p[1]=5 and p[3]=2, "abcde" becomes "cdeab".
            System.arraycopy(out, 0, t, p[1] - p[3], p[3]);
            System.arraycopy(out, p[3], t, 0, p[1] - p[3]);
            out = t;
        }
        if (rev) {
            char[] t = new char[p[1]];
            for (i = 0; i < t.length; i++) t[i] = out[t.length - i - 1];
            out = t;
        }
        if (p[2] > 0) for (i = 0; i < out.length; i++) out[i] = (char) (out[i] - p[2]);
        return new String(out);
    }

    /**
     * Bounds are inclusive. A range where start >= end, such as 0..0, leaves the array unchanged.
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

    private static final char[] table2 = {};
}
