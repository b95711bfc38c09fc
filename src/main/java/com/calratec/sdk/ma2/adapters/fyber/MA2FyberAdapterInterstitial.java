/*
 * Connects the Inneractive ad SDK to the BaseAdAdapter contract for full-screen interstitials.
 * initAdapter reads an app key from the info map and starts SDK initialization, much as the banner
 * adapter does. loadAd builds a video content controller inside a fullscreen unit controller
 * inside an ad spot, then requests an ad. isReady and show both depend on that spot: show refuses
 * when there is no spot, no activity or no ready ad, and otherwise displays the spot's selected
 * controller. Two static helpers turn encoded strings into the key, log text and error messages.
 */
package com.calratec.sdk.ma2.adapters.fyber;

import android.app.Activity;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.calratec.sdk.ma2.adapters.MA2BaseAdapter;
import com.zalneren.sdk.utils.Logger2;
import com.fyber.inneractive.sdk.external.InneractiveAdManager;
import com.fyber.inneractive.sdk.external.InneractiveAdRequest;
import com.fyber.inneractive.sdk.external.InneractiveAdSpot;
import com.fyber.inneractive.sdk.external.InneractiveAdSpotManager;
import com.fyber.inneractive.sdk.external.InneractiveFullscreenUnitController;
import com.fyber.inneractive.sdk.external.InneractiveFullscreenVideoContentController;

import ad.banner.AdapterListener;

import java.util.HashMap;

import adapter.ResultCallback;
import adapter.BaseAdAdapter;

import fyber.listeners.InterstitialAdListener;
import fyber.listeners.InterstitialRequestListener;
import fyber.listeners.SdkInitListener;

import org.json.JSONObject;

public final class MA2FyberAdapterInterstitial extends BaseAdAdapter {
    /**
     * Created in loadAd and destroyed and set to null in onDestroy.
     */
    public InneractiveFullscreenUnitController fullscreenUnitController;
    public String creativeId;
    public static final int DEFAULT_CODE = 0;

    public MA2FyberAdapterInterstitial(@NonNull Activity activity, @NonNull MA2BaseAdapter.MA2AdapterInfo adapterInfo, @NonNull AdapterListener adapterListener) {
        super(activity, adapterInfo, adapterListener);
    }

    /**
     * Stays null until loadAd passes its id check, and isReady and show treat null as not ready.
     */
    public InneractiveAdSpot adSpot;

    @Override // adapter.BaseAdAdapter
    public final void loadAd() {
        // A missing placement id yields a synchronous failure with code -9999, and no spot is
        // built.
        if (this.adapterInfo.id == null || this.adapterInfo.id.isEmpty()) {
            JSONObject errorJson = new JSONObject();
            try {
                errorJson.put(xorDecode("", -891181101), DEFAULT_CODE-9999);
                errorJson.put(xorDecode("", -388842468), xorDecode("", -1585702229));
            } catch (Exception e) {
                // 忽略异常
            }
            this.adapterListener.onAdLoadFailed(this, errorJson.toString());
            return;
        }
        // The wiring goes from content controller to unit controller to spot, and the request is
        // issued last, after both listeners are attached.
        InneractiveFullscreenVideoContentController videoContentController = new InneractiveFullscreenVideoContentController();
        this.fullscreenUnitController = new InneractiveFullscreenUnitController();
        this.fullscreenUnitController.addContentController(videoContentController);
        this.fullscreenUnitController.setEventsListener(new InterstitialAdListener(this));
        this.adSpot = InneractiveAdSpotManager.get().createSpot();
        this.adSpot.addUnitController(this.fullscreenUnitController);
        this.adSpot.setRequestListener(new InterstitialRequestListener(this));
        InneractiveAdRequest request = new InneractiveAdRequest(this.adapterInfo.id);
        this.adSpot.requestAd(request);
    }

    @Override // adapter.BaseAdAdapter
    public final void initAdapter(ResultCallback resultCallback) {
        HashMap<String, String> extras = this.adapterInfo.info;
        if (extras != null) {
            try {
                // A missing map, missing key or empty key reports false at once; otherwise
                // SdkInitListener delivers the result.
                String appKey = extras.get(decodeWithKey("", '\ubf78', 28666, "", ""));
                if (appKey == null || appKey.isEmpty()) {
                    resultCallback.onResult(false);
                } else {
                    InneractiveAdManager.initialize(this.activityRef.get(), appKey, new SdkInitListener(this, resultCallback));
                }
            } catch (Exception e) {
                String customMessage = e.getMessage();
                // Any exception is logged with its message and turned into a false result.
                Logger2.logError(Logger2.concat(decodeWithKey("", '\u103c', 13633, "", ""), customMessage));
                resultCallback.onResult(false);
            }
        } else {
            resultCallback.onResult(false);
        }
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
    public boolean isReady() {
        // Without a spot the answer is false; otherwise it is the SDK spot's own readiness.
        if (this.adSpot != null) {
            return this.adSpot.isReady();
        }
        return false;
    }

    @Override // adapter.BaseAdAdapter
    public void onDestroy() {
        // creativeId is not cleared here, only the SDK objects.
        super.onDestroy();
        if (this.fullscreenUnitController != null) {
            this.fullscreenUnitController.destroy();
            this.fullscreenUnitController = null;
        }
        if (this.adSpot != null) {
            this.adSpot.destroy();
            this.adSpot = null;
        }
    }

    private static final long keySeed = 5606786848064098324L;
    private static final char keyCharA = '\u673f';
    private static final char keyCharB = '\uab19';
    private static final char keyCharC = '\u9213';

    /**
     * Copies both key strings, XORs key1[1] with reverseVal and adds v2 to key2[3]. For each
     * position it computes c = (key1[i % len2] * 17918 + key2[(i+27547) % len2]) % 4344 and writes
     * values back at (i+40576) % len2, so later chars depend on earlier ones. keyStr1 needs at
     * least 4 chars and keyStr2 at least as many as keyStr1.
     */
    private static String decodeWithKey(String encoded, char reverseVal, int v2, String keyStr1, String keyStr2) {
        if (encoded.isEmpty()) return encoded;
        char[] key1 = keyStr2.toCharArray();
        char[] key2 = keyStr1.toCharArray();
        char[] data = encoded.toCharArray();
        int len = data.length;
        char[] buf = new char[len];
        int len2 = keyStr1.length();
        int idx1 = 1;
        int idx2 = 3;
        key1[idx1] = (char) (key1[idx1] ^ reverseVal);
        key2[idx2] = (char) (key2[idx2] + v2);
        for (int i = DEFAULT_CODE; i < len; i++) {
            // Example: with len2=10 and i=0, idx3 is 7 and idx4 is 6.
            int idx3 = (i + 27547) % len2;
            int idx4 = (i + 40576) % len2;
            int val = key1[i % len2] * 17918;
            char keyChar = key2[idx3];
            char c = (char) ((val + keyChar) % 4344);
            key2[idx4] = (char) ((key1[idx4] * 17918 + keyChar) / 4344);
            key1[idx4] = c;
            // c lies in 0..4343 and is XORed with the data char and the three fixed key chars.
            buf[i] = (char) (data[i] ^ c ^ keyCharA ^ keyCharB ^ keyCharC);
        }
        return new String(buf);
    }

    /**
     * Multiplication binds tighter than ^, so each char is XORed with i*v2 and keySeed; the long
     * result is cut to its low 16 bits. For i=0 the product is zero, so only keySeed applies, and
     * int overflow in the product does not affect those low bits.
     */
    public static String xorDecode(String encoded, int v2) {
        char[] data = encoded.toCharArray();
        char[] out = new char[data.length];
        for (int i = DEFAULT_CODE; i < data.length; i++) {
            out[i] = (char) (data[i] ^ i * v2 ^ keySeed);
        }
        return new String(out);
    }

    @Override // adapter.BaseAdAdapter
    public void show() {
        // Each refusal reports onAdShowFailed instead of throwing.
        if (this.adSpot == null || this.activityRef.get() == null) {
            this.adapterListener.onAdShowFailed(this, xorDecode("", -84999134));
        } else {
            if (!this.adSpot.isReady()) {
                this.adapterListener.onAdShowFailed(this, decodeWithKey("", '\u5c45', 1721, "", ""));
                return;
            }
            // The cast holds for spots built by loadAd, which adds only a fullscreen unit
            // controller.
            InneractiveFullscreenUnitController unitController = (InneractiveFullscreenUnitController) this.adSpot.getSelectedUnitController();
            unitController.show(this.activityRef.get());
        }
    }

    @Override // adapter.BaseAdAdapter
    @Nullable
    public final String getCreativeID() {
        // Never assigned in this class, so this returns null until something else sets the public
        // field.
        return this.creativeId;
    }
}
