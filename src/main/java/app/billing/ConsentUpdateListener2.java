package app.billing;

import android.content.Context;

import com.calratec.sdk.base.MJSDK;
import com.google.android.ump.ConsentForm;
import com.google.android.ump.ConsentInformation;
import com.google.android.ump.UserMessagingPlatform;

public final class ConsentUpdateListener2 implements
        ConsentInformation.OnConsentInfoUpdateSuccessListener, UserMessagingPlatform.OnConsentFormLoadSuccessListener {

    private static final int[] blockKey = {};
    private static final int xorKeyE = 1604678138;

    // Decodes an obfuscated string constant stored as 32-bit blocks.
    private static String decodeBlocks(int[] blocks, int wordCount) {
        if (blocks.length == 0) return "";

        int[] roundKeys = blockKey.clone();

        char[] chars = new char[4];
        char[] result = new char[blocks.length << 1];

        for (int blockStart = 0; blockStart < blocks.length; blockStart += 2)
        {
            chars[0] = (char) (blocks[blockStart] >> 16);
            chars[1] = (char) blocks[blockStart];
            chars[2] = (char) (blocks[blockStart + 1] >> 16);
            chars[3] = (char) blocks[blockStart + 1];

            int left = (chars[0] << 16) + chars[1];
            int right = (chars[2] << 16) + chars[3];

            reverseArray(roundKeys);

            for (int r = 0; r < 28; r++)
            {
                int prev = left ^ roundKeys[r];
                left = right ^ (xorKeyE ^ prev);
                right = prev;
            }

            int t = left;
            left = t ^ roundKeys[28];
            right = right ^ roundKeys[29];

            chars[0] = (char) (right >>> 16);
            chars[1] = (char) right;
            chars[2] = (char) (left >>> 16);
            chars[3] = (char) left;

            reverseArray(roundKeys);

            int j = blockStart << 1;
            result[j]     = chars[0];
            result[j + 1] = chars[1];
            result[j + 2] = chars[2];
            result[j + 3] = chars[3];
        }

        return new String(result, 0, wordCount);
    }

    private static void reverseArray(int[] arr) {
        for (int i = 0; i < arr.length / 2; i++) {
            int tmp = arr[i];
            arr[i] = arr[arr.length - 1 - i];
            arr[arr.length - 1 - i] = tmp;
        }
    }

    private static void reverseRange(char[] arr, int start, int end) {
        while (start < end) {
            char tmp = arr[start];
            arr[start] = arr[end];
            arr[end] = tmp;
            start++;
            end--;
        }
    }

    // Decodes an obfuscated string constant.
    private static String decodeXor(String blob, String key) {
        int xorKey = 0;
        for (int i = 0; i < key.length(); i++) {
            xorKey += key.charAt(i);
        }

        char[] chars = blob.toCharArray();

        int k = xorKey % chars.length;
        if (k < 0) k *= -1;
        if (k == 0) k = chars.length / 2;

        reverseRange(chars, k, chars.length - 1);
        reverseRange(chars, 0, k - 1);
        reverseRange(chars, 0, chars.length - 1);

        char[] result = new char[chars.length];
        for (int i = 0; i < chars.length; i++) {
            result[i] = (char) (chars[i] ^ xorKey ^ 252036513     );
        }
        return new String(result);
    }

    // Decodes an obfuscated string constant.
    private static String decodeRotated(String blob, int len, int rot, boolean invert, int offset) {
        if (blob.isEmpty()) return blob;
        char[] chars = blob.toCharArray();
        char[] result = new char[len];

        for (int i = 0; i < len; i++) {
            result[i] = (char) (chars[i] - offset + 24267);
        }

        if (rot > 0) {
            char[] copy = new char[len];
            System.arraycopy(result, 0, copy, 0, len);
            System.arraycopy(copy, 0, result, rot, len - rot);
            System.arraycopy(copy, len - rot, result, 0, rot);
        }

        if (!invert) return new String(result);
        char[] reversed = new char[len];
        for (int i = 0; i < len; i++) {
            reversed[i] = result[len - i - 1];
        }
        return new String(reversed);
    }

    public final com.facebook.m.t.s.a_2 holder;
    public final ConsentInformation consentInfo;
    public final boolean formFlag;

    public ConsentUpdateListener2(com.facebook.m.t.s.a_2 adBridge, ConsentInformation consentInformation, boolean formFlag) {
        this.holder = adBridge;
        this.consentInfo = consentInformation;
        this.formFlag = formFlag;
    }

    @Override
    public final void onConsentInfoUpdateSuccess() {
        if (consentInfo.isConsentFormAvailable()) {
            if (consentInfo.getConsentStatus() == ConsentInformation.ConsentStatus.REQUIRED) {
                com.facebook.m.t.s.a_2 bridge = this.holder;
                ConsentInformation consentInformation = this.consentInfo;
                boolean showForm = this.formFlag;

                Context activity = MJSDK.currentActivity;
                if (activity != null) {
                    ConsentUpdateListener2 consentFormLoadListener = this;
                    ConsentFailureHandler failureListener = new ConsentFailureHandler(bridge);
                    UserMessagingPlatform.loadConsentForm(activity.getApplicationContext(), consentFormLoadListener, failureListener);
                }
            } else if (consentInfo.getConsentStatus() == ConsentInformation.ConsentStatus.NOT_REQUIRED) {
                if (MJSDK.getIsUseOGRDg()) {
                    com.facebook.m.t.s.c_2.setSPI(com.facebook.m.t.s.h_2.getInstance().gUILFN(), decodeBlocks(new int[]{
                    }, 10), 3);
                    com.facebook.m.t.s.a_2.applyAdvertiserIdPolicy();
                    this.holder.onConsentResult(Boolean.FALSE);
                    return;
                }
                String message = decodeBlocks(new int[]{
                }, 25);
                ad.banner.AdLogger.log(decodeXor("", ""), message);
            } else if (MJSDK.getIsUseOGRDg()) {
                com.facebook.m.t.s.a_2.applyAdvertiserIdPolicy();
                this.holder.onConsentResult(Boolean.FALSE);
            } else {
                String message = decodeRotated("", 25, 16, false, 25501);
                ad.banner.AdLogger.log(decodeRotated("", 9, 1, false, 56039), message);
            }
        } else if (MJSDK.getIsUseOGRDg()) {
            com.facebook.m.t.s.c_2.setSPI(com.facebook.m.t.s.h_2.getInstance().gUILFN(), decodeRotated("", 10, 8, false, 20830), 4);
            com.facebook.m.t.s.a_2.applyAdvertiserIdPolicy();
            this.holder.onConsentResult(Boolean.FALSE);
        } else {
            String message = decodeRotated("", 25, 14, true, 5811);
            ad.banner.AdLogger.log(decodeRotated("", 9, 4, true, 16240), message);
        }
    }

    // The loaded form is kept on a_2 and shown at once.
    @Override
    public final void onConsentFormLoadSuccess(ConsentForm form) {
        holder.consentForm = form;
        holder.showCF();
    }
}
