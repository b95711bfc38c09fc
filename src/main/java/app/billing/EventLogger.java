package app.billing;

import com.calratec.sdk.base.MJSDK;

import org.json.JSONException;
import org.json.JSONObject;

import app.ads.mediation.AdCallback;
import app.ads.mediation.AdInfo;
import app.ads.mediation.FlowMessage;
import com.zalneren.sdk.utils.Logger2;
import com.zalneren.sdk.utils.TaskExecutor;
import com.facebook.adcallback.e_2;
import com.facebook.m.t.s.a_2;
import com.facebook.m.t.s.h_2;

public final class EventLogger implements AdCallback {

    public final SettingsLoader settingsLoader;

    public EventLogger(SettingsLoader mediationManager) {
        this.settingsLoader = mediationManager;
    }

    @Override
    public void onAdLoaded(AdInfo adInfo) {

    }

    @Override
    public void onAdDisplayed(AdInfo adInfo) {
        settingsLoader.fetcher.onSessionStart(adInfo.adUnitKey);
    }

    @Override
    public void onAdDisplayFailed(AdInfo adInfo, FlowMessage result) {
        String str = decodeString("", 6424) + result.toString();
        Logger2.logError(Logger2.join(str));
    }

    @Override
    public void onAdRewarded(AdInfo adInfo) {
        TaskExecutor.INSTANCE.postToHandlerThread(()->logDataValue(adInfo), 0);
        try {
            JSONObject obj = new JSONObject();
            obj.put(decodeString("", 36406), adInfo.adUnitKey);
            String tp = decryptBlocks(new int[]{1999896000, 591473855}, 2);
            MJSDK.YAME(tp, obj.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        a_2.postRewardOpened(decodeString("", 26957));
    }

    public static void logDataValue(AdInfo info) {
        String message = unscrambleString(21, (byte) -66, "") + info.adUnitKey;
        h_2.neLgOtPt("", message);
    }

    @Override
    public void onAdHidden(AdInfo adInfo) {
        TaskExecutor.INSTANCE.postToHandlerThread(()->{
            long now = System.currentTimeMillis();
            h_2.oIC();
            e_2.fiTPE(now, unscrambleString(3, (byte) -44, ""));
            a_2.postHideAd();
        }, 0);
    }

    @Override
    public void onAdLoadFailed(String msg, FlowMessage result) {
        TaskExecutor.INSTANCE.postToHandlerThread(()->{
            String m = decodeString("", 8602) + msg + " " + result.toString();
            h_2.neLgOtPt("", m);
        }, 0);
        try {
            JSONObject obj = new JSONObject();
            obj.put(unscrambleString(2, (byte) -42, ""), msg);
            MJSDK.YAME(unscrambleString(2, (byte) -10, ""), obj.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        a_2.runLogAsync(decodeString("", 47192));
    }

    @Override
    public void onAdClicked(AdInfo adInfo) {
        settingsLoader.fetcher.onSessionEvent(adInfo.adUnitKey);
    }

    @Override
    public void onAdCompleted(AdInfo adInfo) {

    }



    private static final char[] MIX = {};
    private static final char K1 = 0x4a27;
    private static final char G1 = 0x000b;

    private static String unscrambleString(int len, byte val, String str) {
        if (str.isEmpty()) return str;
        char[] data = str.toCharArray();
        char[] mix = new char[MIX.length];
        for (int i = 0; i < MIX.length; i++) {
            mix[i] = (char) (MIX[i] ^ K1);
        }
        char mb = G1;
        char[] input = new char[len];

        if (len % 2 != 0) {
            len--;
            input[len] = (char) (data[len] - val);
        }

        if (len > 1) {
            for (int i = 0; i < len; i += 2) {
                char a = data[i];
                char b = data[i + 1];
                if (a == b) {
                    input[i] = (char) (a - val);
                    input[i + 1] = (char) (b - val);
                    continue;
                }
                int c1 = a / mb, r1 = a % mb;
                int c2 = b / mb, r2 = b % mb;

                if (r1 == r2) {
                    c1 = (c1 + mb - 1) % mb;
                    c2 = (c2 + mb - 1) % mb;
                    input[i] = mix[c1 * mb + r1];
                    input[i + 1] = mix[c2 * mb + r2];
                } else if (c1 == c2) {
                    r1 = (r1 + mb - 1) % mb;
                    r2 = (r2 + mb - 1) % mb;
                    input[i] = mix[c1 * mb + r1];
                    input[i + 1] = mix[c2 * mb + r2];
                } else {
                    input[i] = mix[c1 * mb + r2];
                    input[i + 1] = mix[c2 * mb + r1];
                }
            }
        }
        return new String(input);
    }

    private static final boolean DT = true;
    private static final boolean RV = true;
    private static final char[] TBL = {};
    private static final int MK = 98670431;
    private static final int[] KS = {};

    private final static String decryptBlocks(int[] encrypted, int size) {
        char[] k = new char[4], decrypted = new char[encrypted.length << 1];
        int[] keyCopy = KS.clone();
        for (int i = 0; i < encrypted.length; i += 2) {

            k[0] = (char) (encrypted[i] >> 16);
            k[1] = (char) encrypted[i];
            k[2] = (char) (encrypted[i + 1] >> 16);
            k[3] = (char) encrypted[i + 1];

            int l = ((int) k[0] << 16) + (int) k[1];
            int r = ((int) k[2] << 16) + (int) k[3];

            reverseArray(keyCopy);
            for (int j = 0; j < 31; ++j) {
                int tmp = l ^ keyCopy[j];
                l = r ^ (MK ^ tmp);
                r = tmp;
            }
            l ^= keyCopy[31];
            r ^= keyCopy[32];

            k[0] = (char) (r >>> 16);
            k[1] = (char) r;
            k[2] = (char) (l >>> 16);
            k[3] = (char) l;

            reverseArray(keyCopy);
            decrypted[i << 1] = k[0];
            decrypted[(i << 1) + 1] = k[1];
            decrypted[(i << 1) + 2] = k[2];
            decrypted[(i << 1) + 3] = k[3];
        }
        return new String(decrypted, 0, size);
    }

    private static String decodeString(String encoded, int seed) {
        int len = encoded.length();
        char[] arr = new char[len];
        for (int i = 0; i < encoded.length(); i++) {
            arr[i] = encoded.charAt(i);
        }
        for (int i = 0; i < len / 2; i++) {
            char tmp = arr[i];
            int j = len - 1 - i;
            arr[i] = arr[j];
            arr[j] = tmp;
        }

        for (int i = 0; i < len; i++) {
            if (RV) {
                arr[i] -= (char) seed;
            } else {
                arr[i] += (char) seed;
            }
        }
        char[] result = new char[len];
        for (int i = 0; i < len; i++) {
            char decryptChar = TBL[arr[i]];
            result[i] = decryptChar;
            if (DT) {
                result[i] = (char) (decryptChar - shiftKey);
            } else {
                result[i] = (char) (decryptChar + shiftKey);
            }
        }
        return new String(result);
    }

    private static void reverseArray(int[] array) {
        for (int i = 0; i < array.length / 2; i++) {
            int tmp = array[i];
            array[i] = array[array.length - 1 - i];
            array[array.length - 1 - i] = tmp;
        }
    }

    private static final int shiftKey;

    static {
        shiftKey = 11399;
    }

}
