/*
 * Adapts an AdMob interstitial to the mediation base class. loadAd starts an asynchronous
 * InterstitialAd.load whose listener receives this adapter, isReady reports a held, unexpired ad,
 * and show presents it on the stored activity. Loading first clears any earlier ad and its cache
 * time, so readiness reflects only the newest request. Failures reach the adapter listener as a
 * JSON payload or a message, with keys and texts built by three private string decoders, and
 * onDestroy drops callbacks and the ad reference.
 */
package com.calratec.sdk.ma2.adapters.admob;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import adapter.BaseAdAdapter;
import adapter.ResultCallback;

import ads2.InterstitialLoadListener;

import ad.banner.AdapterListener;

import com.calratec.sdk.ma2.adapters.MA2BaseAdapter.MA2AdapterInfo;
import com.zalneren.sdk.utils.Logger2;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.interstitial.InterstitialAd;

import org.json.JSONObject;

/**
 * AdMob 插屏广告适配器
 */
public final class MA2AdmobAdapterInterstitial extends BaseAdAdapter {

    private static final char maskA = 3550;
    private static final char maskB = 60386;
    private static final char maskC = 8087;
    private static final int xorKey = 1551060040;
    private static final int rotateKey = 7596;

    private static void reverseChars2(char[] arr, int start, int end) {
        // Reverses arr in place between start and end, both inclusive; when start is past end,
        // nothing changes.
        for (; start < end; start++, end--) {
            char temp = arr[start];
            arr[start] = arr[end];
            arr[end] = temp;
        }
    }

    /**
     * 混合解密
     * 以密钥和盐逐字符生成掩码并异或还原
     */
    private static String decryptPairs(String encrypted, char v1, int v2, String key, String salt) {
        // Salt char 0 and key char 2 are changed first, so the key needs at least three chars and
        // the salt must be at least as long as the key. Each step's remainder masks one char and
        // replaces the salt at key_idx2, while a quotient replaces the key there.
        if (encrypted.isEmpty()) return encrypted;
        char[] s = salt.toCharArray();
        char[] k = key.toCharArray();
        char[] e = encrypted.toCharArray();
        // 修改特定位置的字符
        s[0] = (char) (v1 ^ s[0]);
        k[2] = (char) (k[2] + v2);
        int len = e.length;
        char[] d = new char[len];
        int key_len = key.length();
        for (int i = 0; i < len; i++) {
            int key_idx1 = (i + 30054) % key_len;
            int key_idx2 = (i + 50046) % key_len;
            int salt_idx = i % key_len;
            int s_val = s[salt_idx] * 48632 + k[key_idx1];
            int new_char = s_val % 57764;
            k[key_idx2] = (char) ((s[key_idx2] * 48632 + k[key_idx1]) / 57764);
            s[key_idx2] = (char) new_char;
            d[i] = (char) (e[i] ^ new_char ^ maskA ^ maskB ^ maskC);
        }
        return new String(d);
    }

    /**
     * 字符偏移解密
     * 先做字符偏移，再按需循环右移和整体反转
     */
    private static String decryptRotate(String encrypted, int len, int l, boolean add, int off) {
        // Reads the first len chars and shifts each by rotateKey - off, wrapping at 16 bits. It
        // then rotates right by l, which must lie between 0 and len, and reverses the result when
        // add is set.
        if (encrypted.isEmpty()) return encrypted;
        char[] e = encrypted.toCharArray();
        char[] res = new char[len];
        for (int i = 0; i < len; i++) {
            res[i] = (char) (e[i] - off + rotateKey);
        }
        if (l > 0) {
            // 右旋转 l 位
            char[] t = new char[len];
            // Copying into t first lets both arraycopy calls read the unrotated chars; for len 5
            // and l 2, abcde becomes deabc.
            System.arraycopy(res, 0, t, 0, len);
            System.arraycopy(t, 0, res, l, len - l);
            System.arraycopy(t, len - l, res, 0, l);
        }
        if (add) {
            // 字符串反转
            char[] t = new char[len];
            for (int i = 0; i < len; i++) {
                t[i] = res[len - i - 1];
            }
            res = t;
        }
        return new String(res);
    }

    /**
     * 字符反转+旋转解密
     * 依次进行：分段反转 -> 右旋转 -> XOR
     */
    private static String decryptShuffle(String encrypted, String key, int seed) {
        // The seed packs two values: its low 16 bits choose the reversal, and its high 16 bits
        // taken modulo the length give the right rotation, with 0 replaced by half the length.
        if (encrypted.isEmpty()) return encrypted;
        char[] data = encrypted.toCharArray();
        char low = (char) seed;
        char high = (char) (seed >>> 16);
        int len = data.length;
        high = (char) (high % len);
        if (high == 0) {
            high = (char) (len / 2);
        }
        // 首先进行分段反转
        if (low % 2 == 1) {
            reverseChars2(data, 0, len - 1);
        } else {
            int half = len / 2;
            reverseChars2(data, 0, half - 1);
        }
        // 然后进行右旋转
        char[] rotate_temp = data.clone();
        System.arraycopy(rotate_temp, len - high, data, 0, high);
        System.arraycopy(rotate_temp, 0, data, high, len - high);
        // 最后进行XOR解密
        char xor_byte = 0;
        // The XOR char is the key's first char minus each later char, wrapping at 16 bits, and
        // stays 0 for an empty key; only the low 16 bits of xorKey survive the cast to char.
        if (key.length() > 0) {
            xor_byte = key.charAt(0);
            for (int i = 1; i < key.length(); i++) {
                xor_byte -= key.charAt(i);
            }
        }
        char[] xor_result = new char[len];
        for (int i = 0; i < len; i++) {
            xor_result[i] = (char) (data[i] ^ xor_byte ^ xorKey);
        }
        return new String(xor_result);
    }

    @Override
    public boolean isNeedMainThreadInit() {
        return true;
    }

    @Override
    public boolean isNeedMainThreadLoad() {
        return true;
    }

    @Override
    public boolean hasRevenueCallback() {
        return true;
    }

    public MA2AdmobAdapterInterstitial(@NonNull Activity activityRef, @NonNull MA2AdapterInfo adapterInfo, @NonNull AdapterListener adapterListener) {
        super(activityRef, adapterInfo, adapterListener);
    }

    public static final int DEFAULT_FLAG = 0;
    public InterstitialAd interstitialAd = null;

    @Override
    public boolean isReady() {
        // False while a request is pending, because loadAd nulls the ad, and false once isExpired
        // reports true.
        return null != interstitialAd && !isExpired();
    }

    @Override
    public final void initAdapter(ResultCallback resultHandler) {
        // Nothing to set up, so success is reported immediately.
        resultHandler.onResult(true);
    }

    @Override
    public final void loadAd() {
        // Decoded before the checks so the catch block can use it as the message prefix.
        String entityPermission = decryptRotate("", 10, 4, false, 35733);
        // A missing ad unit id fails at once with code -9999, and no request is made.
        if (TextUtils.isEmpty(adapterInfo.id)) {
            JSONObject jo = new JSONObject();
            try {
                jo.put(decryptPairs("", '\u6410', 57917, "", ""), DEFAULT_FLAG - 9999);
                jo.put(decryptRotate("", 3, 2, false, 46880), decryptShuffle("", "", 1118763122));
            } catch (Exception ignore) {
            }
            adapterListener.onAdLoadFailed(this, jo.toString());
            return;
        }
        try {
            String tmp = adapterInfo.id;
            if (isOpenTestMode) {
                tmp = decryptShuffle("", "", 387554911);
            }
            AdRequest adRequest = new AdRequest.Builder().build();
            // Clearing the ad and its cache time before the asynchronous load keeps isReady false
            // until a new ad is stored.
            interstitialAd = null;
            cacheTime = 0L;
            InterstitialAd.load((Context) activityRef.get(), tmp, adRequest, new InterstitialLoadListener(this));
        } catch (Exception e) {
            // Exceptions thrown while starting the load are logged and reported with code -9999
            // and the exception message.
            Logger2.logError(Logger2.join(decryptShuffle("", "", 1035313549), e.getMessage()));
            e.printStackTrace();
            JSONObject jo = new JSONObject();
            try {
                jo.put(decryptShuffle("", "", -311513686), DEFAULT_FLAG - 9999);
                jo.put(decryptShuffle("", "", 1290691545), entityPermission + e.getMessage());
            } catch (Exception ignore) {
            }
            adapterListener.onAdLoadFailed(this, jo.toString());
        }
    }

    @Nullable
    @Override
    public String getCreativeID() {
        // Returns null until an ad is held; the local copy keeps the check and the use on the same
        // object.
        InterstitialAd ad = interstitialAd;
        if (ad != null) {
            return ad.getResponseInfo().getResponseId();
        }
        return null;
    }

    @Override
    public void show() {
        // Showing needs both a loaded ad and a live activity; otherwise the listener gets a show
        // failure with a decoded message, and nothing is shown.
        if (interstitialAd != null && activityRef.get() != null) {
            interstitialAd.show(activityRef.get());
        } else {
            String entityPermission = decryptPairs("", '\u312a', 55067, "", "");
            adapterListener.onAdShowFailed(this, entityPermission);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Callbacks are detached so a held ad can no longer call into this adapter, and clearing
        // the ad and its cache time makes isReady return false.
        if (interstitialAd != null) {
            interstitialAd.setFullScreenContentCallback(null);
            interstitialAd.setOnPaidEventListener(null);
            interstitialAd = null;
            cacheTime = 0L;
        }
    }
}
