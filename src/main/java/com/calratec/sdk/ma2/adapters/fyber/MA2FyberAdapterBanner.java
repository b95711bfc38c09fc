/*
 * Connects the Inneractive ad SDK to the BaseAdAdapter contract for banner ads. initAdapter reads
 * an app key from the adapter's info map and starts SDK initialization. It reports false straight
 * to the ResultCallback when it cannot start, and otherwise leaves the outcome to SdkInitListener.
 * loadAd builds an ad spot with a view unit controller, attaches listeners that receive this
 * adapter, and requests an ad for the placement id. getBannerView and getCreativeID only read the
 * public container and creative id fields, and onDestroy releases the SDK objects; the private
 * static helpers rebuild the strings used as map keys, log text and error fields.
 */
package com.calratec.sdk.ma2.adapters.fyber;

import android.app.Activity;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.calratec.sdk.ma2.adapters.MA2BaseAdapter;
import com.zalneren.sdk.utils.Logger2;
import com.fyber.inneractive.sdk.external.InneractiveAdManager;
import com.fyber.inneractive.sdk.external.InneractiveAdRequest;
import com.fyber.inneractive.sdk.external.InneractiveAdSpot;
import com.fyber.inneractive.sdk.external.InneractiveAdSpotManager;
import com.fyber.inneractive.sdk.external.InneractiveAdViewUnitController;

import ad.banner.AdapterListener;

import java.util.HashMap;

import adapter.ResultCallback;
import adapter.BaseAdAdapter;

import fyber.listeners.BannerAdListener;
import fyber.listeners.SdkInitListener;
import fyber.listeners.BannerRequestListener;

import org.json.JSONObject;

public final class MA2FyberAdapterBanner extends BaseAdAdapter {
    /**
     * Replaced by a new controller on each loadAd call, and destroyed and set to null in
     * onDestroy.
     */
    public InneractiveAdViewUnitController adViewController;
    public InneractiveAdSpot adSpot;
    /**
     * Never assigned in this class, so getBannerView returns null until something else sets this
     * public field.
     */
    public RelativeLayout bannerContainer;
    public String creativeId;
    /**
     * Zero; used as the starting index of every helper loop and as the base of the -9999 load
     * error code.
     */
    public static final int DEFAULT_CODE = 0;

    /**
     * Everything is passed to the superclass, which supplies the inherited activityRef,
     * adapterInfo and adapterListener used below.
     */
    public MA2FyberAdapterBanner(@NonNull Activity activity, @NonNull MA2BaseAdapter.MA2AdapterInfo adapterInfo, @NonNull AdapterListener adapterListener) {
        super(activity, adapterInfo, adapterListener);
    }

    @Override // adapter.BaseAdAdapter
    public final void initAdapter(final ResultCallback resultCallback) {
        // A null info map means there are no credentials, so false is reported without calling the
        // SDK.
        HashMap<String, String> extras = this.adapterInfo.info;
        if (extras != null) {
            try {
                final String appKey = extras.get(decodeChars("", false, new int[]{}));
                // A missing or empty key fails synchronously, and initialize is never reached.
                if (appKey == null || appKey.isEmpty()) {
                    resultCallback.onResult(false);
                } else {
                    // The real success or failure arrives later through SdkInitListener, which
                    // holds both this adapter and the callback.
                    InneractiveAdManager.initialize(this.activityRef.get(), appKey, new SdkInitListener(this, resultCallback));
                }
            } catch (Exception e) {
                String customMessage = e.getMessage();
                // Any exception from the lookup or the initialize call is logged with its message
                // and reported as false, so the caller still gets an answer.
                Logger2.logError(Logger2.concat(decodeRotate("", 24, 13, true, 28732), customMessage));
                resultCallback.onResult(false);
            }
        } else {
            resultCallback.onResult(false);
        }
    }

    @Override // adapter.BaseAdAdapter
    public final void loadAd() {
        // Without a placement id no spot is created, and the failure is reported synchronously as
        // a JSON string whose code is DEFAULT_CODE-9999, that is -9999.
        if (this.adapterInfo.id == null || this.adapterInfo.id.isEmpty()) {
            JSONObject errorJson = new JSONObject();
            try {
                errorJson.put(decodeChars("", false, new int[]{}), DEFAULT_CODE-9999);
                errorJson.put(decodeRotate("", 3, 0, true, 46132), decodeTable("", 35516));
            } catch (Exception e) {
                // 忽略异常
            }
            // If a put threw, the exception was swallowed, so the listener receives whatever
            // fields were added before it.
            this.adapterListener.onAdLoadFailed(this, errorJson.toString());
            return;
        }
        // Each load builds a fresh spot and controller and stores them in the fields.
        this.adSpot = InneractiveAdSpotManager.get().createSpot();
        this.adViewController = new InneractiveAdViewUnitController();
        this.adSpot.addUnitController(this.adViewController);
        InneractiveAdRequest request = new InneractiveAdRequest(this.adapterInfo.id);
        // Both listeners are attached before requestAd, so the request's outcome can reach this
        // adapter.
        this.adViewController.setEventsListener(new BannerAdListener(this));
        this.adSpot.setRequestListener(new BannerRequestListener(this));
        this.adSpot.requestAd(request);
    }

    /**
     * Both flags are fixed true, so decodeTable always takes its subtracting branches.
     */
    private static final boolean subtractFlag = true;
    private static final boolean reverseFlag = true;
    private static final int offsetKey = 11375;
    private static final int shiftKey = 9978;
    private static final char[] lookupTable = new char[] {};
    private static final char[] keyTable = new char[] {};

    /**
     * Adds offsetKey minus seed to each of the first v2 chars, rotates the result right by v3
     * places, then reverses it if asked. Example: v2=5, v3=2 turns "abcde" into "deabc", and
     * reversal then gives "cbaed". encoded must hold at least v2 chars and v3 must not exceed v2,
     * or an ArrayIndexOutOfBoundsException is thrown.
     */
    private static String decodeRotate(String encoded, int v2, int v3, boolean reverse, int seed) {
        if (encoded.isEmpty()) return encoded;
        char[] data = encoded.toCharArray();
        char[] buf = new char[v2];
        for (int i = DEFAULT_CODE; i < v2; i++) {
            // The cast to char keeps only the low 16 bits, so the sum wraps modulo 65536.
            buf[i] = (char) ((int) data[i] - seed + offsetKey);
        }
        if (v3 > DEFAULT_CODE) {
            char[] tmp = new char[v2];
            System.arraycopy(buf, DEFAULT_CODE, tmp, DEFAULT_CODE, v2);
            int keepLen = v2 - v3;
            System.arraycopy(tmp, DEFAULT_CODE, buf, v3, keepLen);
            System.arraycopy(tmp, keepLen, buf, DEFAULT_CODE, v3);
        }
        if (reverse) {
            char[] tmp = new char[v2];
            for (int i = DEFAULT_CODE; i < v2; i++) {
                tmp[i] = buf[v2 - i - 1];
            }
            buf = tmp;
        }
        return new String(buf);
    }

    /**
     * v2 packs four ints: offset into keyTable, output length, a final subtraction and a
     * left-rotation count. Each output char depends on the one before it, starting from zero.
     * Example of the rotation: len=5 and mode=2 turn "abcde" into "cdeab". Reversal and
     * subtraction are applied after the rotation.
     */
    private static String decodeChars(String encoded, boolean reverse, int[] v2) {
        if (encoded.isEmpty()) return encoded;
        char[] data = encoded.toCharArray();
        int offset = v2[0];
        int len = v2[1];
        int shift = v2[2];
        int mode = v2[3];
        char[] buf = new char[len];
        char[] key = new char[len];
        System.arraycopy(keyTable, offset, key, 0, len);
        char prev = DEFAULT_CODE;
        for (int i = DEFAULT_CODE; i < len; i++) {
            // Subtraction binds tighter than ^, so this is (data[i] - prev) XOR key[i].
            char decoded = (char) (data[i] - prev ^ key[i]);
            buf[i] = decoded;
            prev = decoded;
        }
        if (mode > DEFAULT_CODE) {
            char[] tmp = new char[len];
            int keepLen = len - mode;
            System.arraycopy(buf, DEFAULT_CODE, tmp, keepLen, mode);
            System.arraycopy(buf, mode, tmp, DEFAULT_CODE, keepLen);
            buf = tmp;
        }
        if (reverse) {
            char[] tmp = new char[len];
            for (int i = DEFAULT_CODE; i < len; i++) {
                tmp[i] = buf[len - i - 1];
            }
            buf = tmp;
        }
        if (shift > DEFAULT_CODE) {
            for (int i = DEFAULT_CODE; i < len; i++) {
                buf[i] = (char) (buf[i] - shift);
            }
        }
        return new String(buf);
    }

    /**
     * Copies the input, reverses it in place, subtracts v2 from each char, maps each through
     * lookupTable and subtracts shiftKey. Every char left after the subtraction must be a valid
     * lookupTable index.
     */
    private static String decodeTable(String encoded, int v2) {
        int len = encoded.length();
        char[] buf = new char[len];
        for (int i = DEFAULT_CODE; i < len; i++) {
            buf[i] = encoded.charAt(i);
        }
        // Swapping only up to len/2 exchanges each pair once; with odd lengths the middle char
        // stays in place, for example "abc" becomes "cba".
        for (int i = DEFAULT_CODE; i < len / 2; i++) {
            char tmp = buf[i];
            buf[i] = buf[len - 1 - i];
            buf[len - 1 - i] = tmp;
        }
        for (int i = DEFAULT_CODE; i < len; i++) {
            char val = (char) v2;
            if (reverseFlag) {
                buf[i] -= val;
            } else {
                buf[i] += val;
            }
        }
        char[] out = new char[len];
        for (int i = DEFAULT_CODE; i < len; i++) {
            // A char is unsigned, so the index is in 0..65535, and an out-of-range index throws.
            char c = lookupTable[buf[i]];
            if (subtractFlag) {
                c = (char) (c - (char) shiftKey);
            } else {
                c = (char) (c + (char) shiftKey);
            }
            out[i] = c;
        }
        return new String(out);
    }

    @Override // adapter.BaseAdAdapter
    public final boolean isNeedMainThreadInit() {
        return false;
    }

    @Override // adapter.BaseAdAdapter
    public final boolean isNeedMainThreadLoad() {
        return false;
    }

    @Override // adapter.BaseAdAdapter
    @Nullable
    public final View getBannerView() {
        return this.bannerContainer;
    }

    @Override // adapter.BaseAdAdapter
    @Nullable
    public final String getCreativeID() {
        return this.creativeId;
    }

    @Override // adapter.BaseAdAdapter
    public void onDestroy() {
        super.onDestroy();
        if (this.adViewController != null) {
            this.adViewController.destroy();
            this.adViewController = null;
        }
        if (this.adSpot != null) {
            this.adSpot.destroy();
            this.adSpot = null;
        }
        this.bannerContainer = null;
    }
}
