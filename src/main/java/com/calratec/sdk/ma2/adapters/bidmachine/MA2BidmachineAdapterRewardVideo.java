/*
 * Wraps BidMachine rewarded ads in the same adapter flow. initAdapter looks up an app id in
 * adapterInfo.info and starts the SDK, handing the result callback to BidmachineInitListener.
 * loadAd sends a RewardedRequest with an optional price floor and a listener bound to this
 * adapter. show and isReady depend on the public ad field, which nothing in this class assigns,
 * and onDestroy tears down the builder, request and ad in that order.
 */
package com.calratec.sdk.ma2.adapters.bidmachine;

import android.app.Activity;
import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.calratec.sdk.ma2.adapters.MA2BaseAdapter;
import com.zalneren.sdk.utils.Logger2;

import io.bidmachine.BidMachine;
import io.bidmachine.PriceFloorParams;
import io.bidmachine.rewarded.RewardedAd;
import io.bidmachine.rewarded.RewardedRequest;

import ad.banner.AdapterListener;

import adapter.ResultCallback;
import adapter.BaseAdAdapter;

import ads.bidmachine.BidmachineInitListener;
import ads.bidmachine.RewardedRequestListener;

public final class MA2BidmachineAdapterRewardVideo extends BaseAdAdapter {
    public static final int DEFAULT_VALUE;
    /**
     * XORed into every character that decodeRotated returns.
     */
    private static final int xorKey;

    public MA2BidmachineAdapterRewardVideo(@NonNull Activity activity, @NonNull MA2BaseAdapter.MA2AdapterInfo adapterInfo, @NonNull AdapterListener adapterListener) {
        super(activity, adapterInfo, adapterListener);
    }


    /**
     * A new builder is created on each loadAd call, and onDestroy detaches its listener.
     */
    public RewardedRequest.Builder requestBuilder;
    public RewardedRequest request;
    /**
     * Read by isReady, show and onDestroy but never assigned in this class.
     */
    public RewardedAd ad;
    public String creativeId;

    // Decodes an obfuscated string by reversing, rotating and xoring its characters.
    private static String decodeRotated(String str, String key, int decKey) {
        if (str.isEmpty()) return str;
        char[] chars = str.toCharArray();
        char num = (char) decKey;
        int start = (char) (decKey >>> 16);
        // The high 16 bits of decKey choose the right rotation, modulo the length; a result of
        // zero is replaced by half the length.
        int offset = start % chars.length;
        if (offset == 0) {
            offset = chars.length / 2;
        }
        // An odd low half reverses the whole array; an even one reverses only the first half, e.g.
        // indices 0..1 of 5 chars.
        boolean rev = num % 2 == 1;
        if (rev) {
            reverseRange(chars, 0, chars.length - 1);
        } else {
            reverseRange(chars, 0, chars.length / 2 - 1);
        }

        // Empty keys contribute 0; otherwise the first char minus every later char, e.g. "ba"
        // gives 1.
        int shiftStrFirst = key.length() > 0 ? key.charAt(0) : 0;
        for (int i = 1; i < key.length(); ++i) {
            char ch = key.charAt(i);
            shiftStrFirst -= ch;
        }

        // The clone keeps the source intact while chars is overwritten, e.g. abcde with offset 2
        // becomes deabc.
        char[] copy = chars.clone();
        System.arraycopy(copy, chars.length - offset, chars, 0, offset);
        System.arraycopy(copy, 0, chars, offset, chars.length - offset);

        char[] res = new char[chars.length];
        for (int i = 0; i < res.length; i++) {
            res[i] = (char) (chars[i] ^ shiftStrFirst ^ xorKey); //double xor
        }
        return new String(res);
    }

    /**
     * Walks both indices toward each other and stops once they meet or cross.
     */
    private static void reverseRange(char[] arThis, int i, int i1) {
        while (i < i1) {
            char temp = arThis[i];
            arThis[i] = arThis[i1];
            arThis[i1] = temp;
            ++i;
            --i1;
        }
    }


    /**
     * Missing info, a missing or empty app id, or any exception reports false at once; success
     * comes later through BidmachineInitListener.
     */
    @Override

    public final void initAdapter(ResultCallback resultCallback) {
        if (adapterInfo.info != null) {
            try {
                String appId = adapterInfo.info.get(decodeRotated("","",-1091812756));
                if (appId == null || appId.isEmpty()) {
                    resultCallback.onResult(false);
                    return;
                }
                BidMachine.initialize((Context) activityRef.get(), appId, new BidmachineInitListener(this, resultCallback));
                if (this.isOpenTestMode) {
                    BidMachine.setTestMode(true);
                }

            } catch (Exception e) {
                String message = e.getMessage();
                Logger2.logError(Logger2.join(decodeRotated("","",-840013058), message));
                resultCallback.onResult(false);
            }
        } else {
            resultCallback.onResult(false);
        }
    }

    /**
     * Initialization is declared free of any main-thread requirement, and loading is too.
     */
    @Override
    public boolean isNeedMainThreadInit() {
        return false;
    }

    @Override
    public boolean isNeedMainThreadLoad() {
        return false;
    }

    @Override

    public final void loadAd() {
        requestBuilder = new RewardedRequest.Builder();

        if (adapterInfo.priority != null) {
            // Divides the priority by 1000, so 2500 becomes a floor of 2.5; without a priority no
            // floor is set.
            PriceFloorParams priceFloorParams = new PriceFloorParams().addPriceFloor(adapterInfo.priority.doubleValue() / 1000d);
            requestBuilder.setPriceFloorParams(priceFloorParams);
        }

        requestBuilder.setListener(new RewardedRequestListener(this));
        request = requestBuilder.build();
        // No request is sent once the activity reference is cleared.
        if (activityRef.get() != null) {
            request.request((Context) activityRef.get());
        }
    }

    @Override

    @Nullable
    public String getCreativeID() {
        return creativeId;
    }

    /**
     * Prefers a positive postPriority over the inherited priority.
     */
    @Override

    public final int getPriority() {
        return postPriority > 0 ? postPriority : super.getPriority();
    }

    @Override

    public boolean isReady() {

        // Needs a stored ad that the SDK also reports as showable.
        return ad != null && ad.canShow();

    }

    @Override

    public void onDestroy() {
        // Listeners are cleared before destroy, and fields are nulled so later calls see nothing
        // to release.
        super.onDestroy();
        if (requestBuilder != null) {
            requestBuilder.setListener(null);
        }
        requestBuilder = null;
        if (request != null) {
            request.destroy();
        }
        request = null;
        if (ad != null) {
            ad.setListener(null);
            ad.destroy();
        }
        ad = null;
    }


    @Override
    public void show() {
        // If no showable ad exists, the listener receives a show failure with a rebuilt message.
        if (ad != null && ad.canShow()) {

            ad.show();

        } else {
            adapterListener.onAdShowFailed(this,decodeRotated("","",-1074097584));
        }
    }

    static {
        DEFAULT_VALUE = 0;
        xorKey = 303583652;
    }

}
