/*
 * Requests 320x50 BidMachine banners for the mediation base adapter. initAdapter reads a seller id
 * from the adapter's info map and initializes BidMachine with a listener holding this adapter and
 * the callback. Missing info, an empty id or an exception report false. loadAd builds a banner
 * request with an optional price floor and a request listener around this adapter, then sends it.
 * The public bannerView and creativeId are filled by other code and read back through
 * getBannerView and getCreativeID, and onDestroy detaches and destroys builder, request and view.
 */
package com.calratec.sdk.ma2.adapters.bidmachine;

import android.app.Activity;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.calratec.sdk.ma2.adapters.MA2BaseAdapter;
import com.zalneren.sdk.utils.Logger2;

import io.bidmachine.BidMachine;
import io.bidmachine.PriceFloorParams;
import io.bidmachine.banner.BannerRequest;
import io.bidmachine.banner.BannerSize;
import io.bidmachine.banner.BannerView;

import ad.banner.AdapterListener;

import ads.bidmachine.BannerRequestListener;
import ads.bidmachine.BidmachineInitListener;

import adapter.ResultCallback;
import adapter.BaseAdAdapter;

public final class MA2BidmachineAdapterBanner extends BaseAdAdapter {
    public String creativeId;
    public BannerView bannerView;
    public BannerRequest bannerRequest;
    public BannerRequest.Builder requestBuilder;

    public MA2BidmachineAdapterBanner(@NonNull Activity activity, @NonNull MA2BaseAdapter.MA2AdapterInfo info, @NonNull AdapterListener listener) {
        super(activity, info, listener);
    }

    /**
     * Both init and load are flagged as not needing the main thread.
     */
    @Override
    public boolean isNeedMainThreadInit() {
        return false;
    }

    @Override
    public boolean isNeedMainThreadLoad() {
        return false;
    }

    public static final int DEFAULT_CODE = 0;

    private static final long KEY_LONG = -4378409731530709831L;

    /**
     * Each char is XORed with the low 16 bits of KEY_LONG XOR mask times its index. The int
     * product may wrap and is sign-extended before the XOR, so at index 0 the key is just the low
     * bits of KEY_LONG. The output has the same length as the input.
     */
    public static String decodeXor(String encrypted, int mask) {
        char[] chars = encrypted.toCharArray();
        char[] result = new char[chars.length];
        int idx = 0;
        while (idx < chars.length) {
            // The post-increment means the product uses the current index and idx - 1 then points
            // back at the same slot.
            int keyPart = (int) (KEY_LONG ^ (mask * idx++));
            result[idx - 1] = (char) (keyPart ^ chars[idx - 1]);
        }
        return new String(result);
    }

    /**
     * Same scheme as the mixed decoder in the rewarded adapter with other constants: saltKey needs
     * at least 4 chars and at least as many as genKey, and genKey at least 2.
     */
    private static String decodeMixed(String input, char keyAdd, int firstKeyAdd, String genKey, String saltKey) {
        if (input.isEmpty()) return input;
        char[] genKeyArr = saltKey.toCharArray();
        char[] saltKeyArr = genKey.toCharArray();
        char[] inputArr = input.toCharArray();
        genKeyArr[3] = (char) (genKeyArr[3] ^ keyAdd);
        saltKeyArr[1] += (char) firstKeyAdd;
        int len = inputArr.length;
        char[] result = new char[len];
        int keyLen = genKey.length();
        for (int idx = 0; idx < len; idx++) {
            int i = (idx + 35664) % keyLen;
            int j = (idx + 44784) % keyLen;
            int seedKey = genKeyArr[idx % keyLen];
            int seedValue = saltKeyArr[i];
            char changedKey = (char) ((seedKey * 33323 + seedValue) % 7069);
            saltKeyArr[j] = (char) ((genKeyArr[j] * 33323 + seedValue) / 7069);
            genKeyArr[j] = changedKey;
            result[idx] = (char) (inputArr[idx] ^ changedKey ^ KEY_CHAR_A ^ KEY_CHAR_B ^ KEY_CHAR_C);
        }
        return new String(result);
    }

    private static final char KEY_CHAR_A = '\u9e71';
    private static final char KEY_CHAR_B = '\u5fdc';
    private static final char KEY_CHAR_C = '\u4a74';

    @Override
    public final void initAdapter(final ResultCallback callback) {
        if (null != adapterInfo.info) {
            try {
                final String sellerId = adapterInfo.info.get(decodeXor("", -208845291));
                if (null == sellerId || sellerId.isEmpty()) {
                    callback.onResult(false);
                    return;
                }

                // The outcome reaches the callback through BidmachineInitListener, not here; test
                // mode is switched on only after initialize has been called.
                BidMachine.initialize(activityRef.get(), sellerId, new BidmachineInitListener(this, callback));
                if (isOpenTestMode) {
                    BidMachine.setTestMode(true);
                }
            } catch (Exception e) {
                Logger2.logError(Logger2.join(decodeMixed("", '\u17f3', 21218, "", ""), e.getMessage()));
                callback.onResult(false);
            }
        } else {
            callback.onResult(false);
        }
    }

    @Override
    public final void loadAd() {
        this.requestBuilder = new BannerRequest.Builder();
        this.requestBuilder.setSize(BannerSize.Size_320x50);
        if (null != adapterInfo.priority) {
            // The stored priority is divided by 1000, so 1500 gives a price floor of 1.5.
            PriceFloorParams params = new PriceFloorParams().addPriceFloor(adapterInfo.priority / 1000d);
            this.requestBuilder.setPriceFloorParams(params);
        }
        this.requestBuilder.setListener(new BannerRequestListener(this)); //加载监听
        this.bannerRequest = this.requestBuilder.build();

        // Without a live activity the request is built but never sent, and nothing is reported.
        if (null != activityRef.get()) {
            this.bannerRequest.request(activityRef.get());
        }
    }

    @Nullable
    @Override
    public View getBannerView() {
        // A view that BidMachine says cannot be shown is hidden from callers by returning null.
        return null != this.bannerView && this.bannerView.canShow() ? this.bannerView : null;
    }


    @Nullable
    @Override
    public String getCreativeID() {
        return this.creativeId;
    }

    @Override
    public final int getPriority() {
        // A positive postPriority overrides the base value; zero or negative falls back to it.
        return this.postPriority > 0 ? this.postPriority : super.getPriority();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Every field is nulled whether or not it was set, so calling onDestroy again is harmless.
        if (null != this.requestBuilder) {
            this.requestBuilder.setListener(null);
        }

        this.requestBuilder = null;
        if (null != this.bannerRequest) {
            this.bannerRequest.destroy();
        }

        this.bannerRequest = null;
        if (null != this.bannerView) {
            this.bannerView.setListener(null);
            this.bannerView.destroy();
        }

        this.bannerView = null;
    }
}
