/*
 * Wraps an AdMob AdView as a mediation banner adapter. initAdapter reports success at once; loadAd
 * builds the AdView, sizes it, attaches a banner listener and a paid-event listener that both
 * receive this adapter, and starts the request; getBannerView hands the view to the host. Any
 * failure before or during setup reaches onAdLoadFailed as a JSON payload whose keys and messages
 * come from three private string decoders. onDestroy detaches the listeners and releases the view,
 * so the adapter needs a fresh loadAd before it can serve a banner again.
 */
package com.calratec.sdk.ma2.adapters.admob;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import adapter.BaseAdAdapter;
import adapter.ResultCallback;

import ads2.AdmobPaidEventListener;
import ads2.BannerAdListener;

import ad.banner.AdapterListener;

import com.calratec.sdk.ma2.adapters.MA2BaseAdapter.MA2AdapterInfo;
import com.zalneren.sdk.utils.Logger2;
import com.facebook.m.t.s.a_2;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.ResponseInfo;

import org.json.JSONObject;

/**
 * AdMob 横幅广告适配器
 */
public final class MA2AdmobAdapterBanner extends BaseAdAdapter {

    private static final char[] cipherTable = {};
    private static final char pairBase = 10;
    private static final char maskA = 59346;
    private static final char maskB = 33409;
    private static final char maskC = 22866;
    private static final char maskD = 33023;

    /**
     * 字节对解密
     * 基于位置关系将字符对映射回原始字符
     */
    private static String decryptPairs(int len, byte offset, String encrypted) {
        // Works on a 10 by 10 grid: the table is cipherTable with each entry XORed by maskA, and
        // an input char c sits at row c / 10 and column c % 10. Only the first len input chars are
        // read, so the input must be at least that long.
        if (encrypted.isEmpty()) return encrypted;
        char[] in = encrypted.toCharArray();
        int n = cipherTable.length;
        char[] table = new char[n];
        for (int i = 0; i < n; i++) {
            table[i] = (char) (cipherTable[i] ^ maskA);
        }
        char base = pairBase;
        char[] out = new char[len];
        // With an odd length, the last char has no partner, so it is only shifted down by offset
        // and then left out of the pair loop.
        if (len % 2 != 0) {
            out[len - 1] = (char) (in[len - 1] - offset);
            len--;
        }
        if (len > 1) {
            for (int i = 0; i < len; i += 2) {
                char a = in[i], b = in[i + 1];
                // Two identical chars cannot be told apart on the grid, so both are only shifted
                // by offset, like the odd tail.
                if (a == b) {
                    out[i] = (char) (a - offset);
                    out[i + 1] = (char) (b - offset);
                    continue;
                }
                // For a = 23 and b = 27 both rows are 2, so the same-row branch reads table[22]
                // and table[26]; for 23 and 47 the rectangle branch reads table[27] and table[43].
                // Adding base - 1 before the modulo wraps row or column 0 round to 9.
                int ra = a / base, ca = a % base;
                int rb = b / base, cb = b % base;
                if (ca == cb) {
                    // 列相同，行向上移动
                    out[i] = table[((ra + base - 1) % base) * base + ca];
                    out[i + 1] = table[((rb + base - 1) % base) * base + cb];
                } else if (ra == rb) {
                    // 行相同，列向左移动
                    out[i] = table[ra * base + ((ca + base - 1) % base)];
                    out[i + 1] = table[rb * base + ((cb + base - 1) % base)];
                } else {
                    // 矩形交换
                    out[i] = table[ra * base + cb];
                    out[i + 1] = table[rb * base + ca];
                }
            }
        }
        return new String(out);
    }

    private static final int[] roundKeys = {};
    private static final int feistelKey = -1588956783;

    /**
     * Feistel分组解密
     * 每个分组前后各反转一次轮密钥
     */
    private static String decryptBlocks(int[] data, int length) {
        // Each pair of ints forms one block, so data must have an even length; each block yields
        // four chars, and length trims the result, so four ints give eight chars and length 3
        // keeps the first three.
        if (data.length == 0) return "";
        char[] block = new char[4];
        char[] string = new char[data.length * 2];
        // Works on a copy so the shared roundKeys array keeps its order; the copy is reversed
        // before and after each block, so every block starts from the same key order.
        int[] keys = roundKeys.clone();
        for (int blk = 0; blk < data.length; blk += 2) {
            block[0] = (char) (data[blk] >> 16);
            block[1] = (char) (data[blk]);
            block[2] = (char) (data[blk + 1] >> 16);
            block[3] = (char) (data[blk + 1]);
            int left = (block[0] << 16) + block[1];
            int right = (block[2] << 16) + block[3];
            reverseInts(keys);
            // 31 rounds use keys 0 to 30, then keys 31 and 32 are XORed onto the halves, so the
            // key array is read up to index 32.
            for (int i = 0; i < 31; i++) {
                int temp = left ^ keys[i];
                left = right ^ (feistelKey ^ temp);
                right = temp;
            }
            left ^= keys[31];
            right ^= keys[32];
            // The halves are written back swapped, with the right half first.
            block[0] = (char) (right >>> 16);
            block[1] = (char) (right);
            block[2] = (char) (left >>> 16);
            block[3] = (char) (left);
            reverseInts(keys);
            int off = blk * 2;
            string[off] = block[0];
            string[off + 1] = block[1];
            string[off + 2] = block[2];
            string[off + 3] = block[3];
        }
        return new String(string, 0, length);
    }

    private static void reverseInts(int[] arr) {
        for (int i = 0; i < arr.length / 2; i++) {
            int t = arr[i];
            arr[i] = arr[arr.length - 1 - i];
            arr[arr.length - 1 - i] = t;
        }
    }

    /**
     * 混合解密
     * 以密钥和盐逐字符生成掩码并异或还原
     */
    private static String decryptMix(String encrypted, char v1, int v2, String key, String salt) {
        // Salt char 3 and key char 1 are changed first, so salt needs at least four chars and key
        // at least two. Salt is indexed modulo the key length, so it must be at least as long as
        // the key.
        if (encrypted.isEmpty()) return encrypted;
        char[] s = salt.toCharArray();
        char[] k = key.toCharArray();
        char[] e = encrypted.toCharArray();

        // 修改特定位置的字符
        s[3] = (char) (v1 ^ s[3]);
        k[1] = (char) (k[1] + v2);

        int len = e.length;
        char[] d = new char[len];
        int key_len = key.length();

        // 逐个字符解密
        for (int i = 0; i < len; i++) {
            // All three indices wrap by key length: with a five-char key and i = 0, key_idx and
            // new_key_idx are both 4 and salt_idx is 0.
            int key_idx = (i + 32104) % key_len;
            int new_key_idx = (i + 49799) % key_len;
            int salt_idx = i % key_len;

            // 更新密钥状态
            int v5 = s[salt_idx] * 60491 + k[key_idx];
            int new_char = v5 % 48317;
            k[new_key_idx] = (char) ((s[new_key_idx] * 60491 + k[key_idx]) / 48317);
            s[new_key_idx] = (char) new_char;

            // 解密字符
            d[i] = (char) (e[i] ^ new_char ^ maskB ^ maskC ^ maskD);
        }
        return new String(d);
    }

    public MA2AdmobAdapterBanner(@NonNull Activity activityRef, @NonNull MA2AdapterInfo adapterInfo, @NonNull AdapterListener listener) {
        super(activityRef, adapterInfo, listener);
    }

    /**
     * Load-failure payloads carry DEFAULT_FLAG - 9999, that is -9999, as their code.
     */
    public static final int DEFAULT_FLAG = 0;
    /**
     * Init and load must both run on the main thread, and the adapter reports a revenue callback,
     * which matches the paid-event listener attached in loadAd.
     */
    @Override
    public boolean isNeedMainThreadLoad() {return true;}

    @Override
    public boolean isNeedMainThreadInit() {
        return true;
    }

    @Override
    public boolean hasRevenueCallback() {return true;}

    @Override
    public final void initAdapter(ResultCallback resultHandler) {
        // Needs no setup, so it reports success at once and the caller can go on to loadAd.
        resultHandler.onResult(true);
    }

    /**
     * Null until loadAd creates it and again after onDestroy; getBannerView and getCreativeID both
     * read it.
     */
    public AdView adView = null;

    @Override
    public final void loadAd() {
        // Decoded before the checks so the catch block can put it in front of the exception
        // message.
        String entityPermission = decryptPairs(10, (byte) (-81 - 1), "");
        // Without an ad unit id nothing is requested: the listener gets the -9999 payload and
        // loadAd returns.
        if (TextUtils.isEmpty(adapterInfo.id)) {
            JSONObject jo = new JSONObject();
            try {
                jo.put(decryptPairs(4, (byte) 37, ""), DEFAULT_FLAG - 9999);
                jo.put(decryptBlocks(new int[]{}, 3), decryptBlocks(new int[]{}, 10));
            } catch (Exception ignore) {
            }
            adapterListener.onAdLoadFailed(this, jo.toString());
            return;
        }
        try {
            String id = adapterInfo.id;
            // Test mode uses a fixed decoded id in place of the configured one.
            if (isOpenTestMode) {
                id = decryptPairs(38, (byte) 66, "");
            }
            adView = new AdView((Context) activityRef.get());
            adView.setAdUnitId(id);
            // An explicit size is used only when both width and height are set, with -1 meaning
            // unset; otherwise the size is taken from the shared a_2 instance.
            if (-1 != adSizeWidth && -1 != adSizeHeight) {
                AdSize mAdSize = new AdSize((int) adSizeWidth, (int) adSizeHeight);
                adView.setAdSize(mAdSize);
            } else {
                AdSize mAdSize = a_2.getInstance().getAdSize((Context) activityRef.get());
                adView.setAdSize(mAdSize);
            }
            AdRequest adRequest = new AdRequest.Builder().build();
            // Both listeners are attached before loadAd so no load or paid event is missed, and
            // postPriority is set to -1 for this load.
            adView.setAdListener(new BannerAdListener(this));
            postPriority = -1;
            adView.setOnPaidEventListener(new AdmobPaidEventListener(this));
            adView.loadAd(adRequest);
        } catch (Exception e) {
            // Any exception during setup is logged, then reported with the same -9999 code and the
            // exception message after the decoded prefix.
            Logger2.logError(Logger2.join(decryptMix("", '\u1f73', 49448, "", ""), e.getMessage()));
            e.printStackTrace();
            JSONObject jo = new JSONObject();
            try {
                jo.put(decryptBlocks(new int[]{}, 4), DEFAULT_FLAG - 9999);
                jo.put(decryptPairs(3, (byte) (12 - 10), ""), entityPermission + e.getMessage());
            } catch (Exception ignore) {
            }
            adapterListener.onAdLoadFailed(this, jo.toString());
        }
    }

    @Override
    @Nullable
    public View getBannerView() {
        return adView;
    }

    @Nullable
    @Override
    public String getCreativeID() {
        // Reads the field once into a local so the check and the use see the same view; both the
        // view and its response info can be null, and either case returns null.
        AdView view = adView;
        if (view != null) {
            ResponseInfo r = view.getResponseInfo();
            if (r != null) {
                return r.getResponseId();
            }
        }
        return null;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Listeners are cleared before destroy so no later callback reaches this adapter, and
        // nulling the field makes getBannerView and getCreativeID return null afterwards.
        if (adView != null) {
            adView.setAdListener(null);
            adView.setOnPaidEventListener(null);
            adView.destroy();
            adView = null;
        }
    }
}
