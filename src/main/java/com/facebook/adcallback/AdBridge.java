package com.facebook.adcallback;

import banner.BannerController;
import android.util.Log;
import com.applovin.sdk.AppLovinSdk;
import com.calratec.sdk.base.CallBackInterfaceForCocos;
import com.calratec.sdk.base.CallBackInterfaceForUnity;
import com.calratec.sdk.base.MJSDK;
import com.zalneren.sdk.utils.TaskExecutor;
import com.google.android.ump.ConsentForm;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import app.ads.mediation.AdLoadManager;

public class AdBridge {
    public static final int GDPR_GRANT = 1;
    public static final int GDPR_LIMIT = 4;
    public static final int GDPR_NOT_EEA = 3;
    public static final int GDPR_NOT_SET = 0;
    public static final int GDPR_REFUSE = 2;
    private static final long xorKey = -3634733314751133405L;
    private static final int secondaryKey = 45423;
    private static final int charOffset = 1883;

    private static final boolean debugEnabled = true;

    private static final boolean reverseShift = false;
    public static final AdBridge INSTANCE = new AdBridge();

    private static final char[] charTable = new char[]{};

    public ConsentForm consentForm;
    public boolean adsInitialized = false;
    public short attemptCount = 0;

    public int attemptCount2 = 0;

    public boolean consentRequired = true;
    public boolean adUnitMismatch = false;
    public boolean gdprRequired = false;

    public boolean consentDeclined = false;
    public boolean formShown = false;
    public boolean muted = false;
    public boolean adsEnabled = false;
    public final HashMap adnetworkMap = new HashMap<>();
    public int adFormat;
    public int requestCount;
    public int timeoutMillis;
    public boolean adEnabled;
    public long lastRequestTime;
    public int callbackType;
    public String adUnitId;

    public String placement;
    public String adUnitIds;
    public int bannerWidth;
    public int bannerHeight;
    public int audioState;
    public final Boolean consentAnswer;
    public int state;
    public AppLovinSdk appLovinSdk;

    public AdBridge() {
        new HashMap<>();
        adFormat = 1;
        requestCount = 0;
        timeoutMillis = 60000;
        adEnabled = false;
        lastRequestTime = 0L;
        callbackType = 0;
        adUnitId = null;
        placement = null;
        adUnitIds = null;
        bannerWidth = 0;
        bannerHeight = 0;
        audioState = 0;
        consentAnswer = Boolean.FALSE;
        new BannerController();
        state = -1;
        appLovinSdk = null;
    }

    // XOR-decodes a string with a position-dependent key
    public static String decodeString(String encoded, int key) {
        char[] chars = encoded.toCharArray();
        char[] decoded = new char[chars.length];
        for (int i = 0; i < chars.length; i++) {
            decoded[i] = (char) (int) (chars[i] ^ (i * key) ^ xorKey);
        }
        return new String(decoded);
    }

    public static void runLogAsync(String message) {
        TaskExecutor.INSTANCE.postToHandlerThread(() -> {
            notifyFetchFailed(message);
        }, 0L);
    }

    public static void postAdClicked() {
        TaskExecutor.INSTANCE.postToHandlerThread(AdBridge::notifyAdClicked, 0L);
    }

    public static void postBannerClick() {
        TaskExecutor.INSTANCE.postToHandlerThread(AdBridge::onBannerClick, 0L);
    }

    public static void postFinishAudio() {
        TaskExecutor.INSTANCE.postToHandlerThread(AdBridge::onFinishAudio, 0L);
    }

    public static void postBannerFailed() {
        TaskExecutor.INSTANCE.postToHandlerThread(AdBridge::notifyBannerFailed, 0L);
    }

    public static void postHideAd() {
        TaskExecutor.INSTANCE.postToHandlerThread(AdBridge::onHideAd, 0L);
    }

    public static boolean isCnyListed() {
        return Arrays.asList(new String[]{
                decodeString("", -1661170640), decodeStringAlt("", 23423),
                decodeString("", 1206069563), decodeStringAlt("", 49770),
                decodeString("", -1325759127), decodeString("", -1910055832),
                decodeStringAlt("", 31670), decodeChars("", 2, 1, false, 36797),
                decodeString("", -195213806), decodeChars("", 2, 0, false, 21067),
                decodeChars("", 2, 1, false, 14158), decodeString("", -1828306825),
                decodeChars("", 2, 1, false, 3400), decodeStringAlt("", 56119),
                decodeChars("", 2, 0, true, 52854), decodeChars("", 2, 1, false, 56086),
                decodeStringAlt("", 59935), decodeStringAlt("", 9701),
                decodeStringAlt("", 28933), decodeStringAlt("", 8043),
                decodeStringAlt("", 14485), decodeStringAlt("", 42783),
                decodeString("", 633374921), decodeChars("", 2, 0, false, 6850),
                decodeString("", -503797014), decodeString("", -1391266339),
                decodeChars("", 2, 1, true, 33585), decodeChars("", 2, 0, false, 15506),
                decodeString("", -445757519), decodeStringAlt("", 41326),
                decodeStringAlt("", 10600), decodeChars("", 2, 1, false, 58927)
        }).contains(PrefsStore.getCny());
    }

    public static void postNotFinishReward(String json) {
        TaskExecutor.INSTANCE.postToHandlerThread(() -> {
            AdBridge.onNotFinishReward(json);
        }, 0L);
    }

    public static void sendEventJson(String placement) {
        TaskExecutor.INSTANCE.postToHandlerThread(() -> {
            DebugLogger.log("", new StringBuilder(decodeChars("", 22, 14, false, 35590))
                    .append(placement).toString());
        }, 0L);
        try {
            JSONObject eventJson = new JSONObject();
            eventJson.put(decodeChars("", 2, 0, true, 14007), placement);
            MJSDK.YAME(
                    decodeStringAlt("", 6857),
                    eventJson.toString());
        } catch (JSONException e2) {
            e2.printStackTrace();
        }
        postRewardOpened(
                decodeChars("", 11, 2, true, 6572));
    }

    public static void releaseService() {
        AdLoadManager.INSTANCE.releaseLoaders();
    }

    public static void startAudio() {
        long start = System.currentTimeMillis();
        int callType = MJSDK.callType;
        if (callType == 2) {
            CallBackInterfaceForCocos.nativeStartAudio();
        } else if (callType == 3) {
            CallBackInterfaceForUnity cb = MJSDK.callbackUnity;
            if (cb != null) {
                cb.onStartAudioListener();
            } else {
                String msg = decodeStringAlt("", 10733);
                Log.e(decodeStringAlt("", 46117), msg);
            }
        } else {
            String msg = decodeChars("", 12, 11, false, 42193);
            Log.e(decodeString("", 535967857), msg);
        }
        AdViewState.traceElapsed(start, decodeChars("", 18, 7, true, 57623));
    }


    public static void showAd() {
        long start = System.currentTimeMillis();
        int callType = MJSDK.callType;
        if (callType == 2) {
            CallBackInterfaceForCocos.nativeShowAd();
        } else if (callType == 3) {
            CallBackInterfaceForUnity cb = MJSDK.callbackUnity;
            if (cb != null) {
                cb.onShowAdListener();
            } else {
                String msg = decodeChars("", 27, 0, true, 41016);
                Log.e(decodeStringAlt("", 52728), msg);
            }
        } else if (callType == 4) {
            String msg2;
            if (MJSDK.callbackJS != null) {
                Map<String, String> map = MJSDK.mapCallbackJS;
                if (map != null) {
                    String url = map.get(decodeString("", -1093239809));
                    if (url != null) {
                        MJSDK.callbackJS.onShowAd(url);
                    } else {
                        String msg = decodeStringAlt("", 15508);
                        Log.w(decodeStringAlt("", 56201), msg);
                    }
                } else {
                    msg2 = decodeString("", -260135769);
                    Log.e(decodeStringAlt("", 36364), msg2);
                }
            } else {
                msg2 = decodeString("", -260135769);
                Log.e(decodeStringAlt("", 36364), msg2);
            }
        } else {
            String msg = decodeStringAlt("", 39036);
            Log.e(decodeStringAlt("", 51505), msg);
        }
        AdViewState.traceElapsed(start, decodeChars("", 14, 9, true, 12200));
    }

    public static void showBanner() {
        long start = System.currentTimeMillis();
        int callType = MJSDK.callType;
        if (callType == 2) {
            CallBackInterfaceForCocos.nativeShowBanner();
        } else if (callType == 3) {
            CallBackInterfaceForUnity cb = MJSDK.callbackUnity;
            if (cb != null) {
                cb.onBannerShowListener();
            } else {
                String msg = decodeStringAlt("", 43375);
                Log.e(decodeChars("", 9, 0, true, 38613), msg);
            }
        } else if (callType == 4) {
            String msg2;
            if (MJSDK.callbackJS != null) {
                Map<String, String> map = MJSDK.mapCallbackJS;
                if (map != null) {
                    String url = map.get(decodeStringAlt("", 49265));
                    if (url != null) {
                        MJSDK.callbackJS.onShowBanner(url);
                    } else {
                        String msg = decodeChars("", 41, 31, false, 22297);
                        Log.w(decodeChars("", 9, 8, true, 60223), msg);
                    }
                } else {
                    msg2 = decodeString("", -1117228419);
                    Log.e(decodeStringAlt("", 24749), msg2);
                }
            } else {
                msg2 = decodeString("", -1117228419);
                Log.e(decodeStringAlt("", 24749), msg2);
            }
        } else {
            String msg = decodeString("", -434934189);
            Log.e(decodeChars("", 9, 3, false, 25814), msg);
        }
        AdViewState.traceElapsed(start, decodeString("", -1526159373));
    }

    public static void showBannerAsync() {
        TaskExecutor.INSTANCE.postToHandlerThread(AdBridge::showBanner, 0L);
    }

    public static void showAdAsync() {
        TaskExecutor.INSTANCE.postToHandlerThread(AdBridge::showAd, 0L);
    }

    public static void startAudioAsync() {
        TaskExecutor.INSTANCE.postToHandlerThread(AdBridge::startAudio, 0L);
    }

    // Reverses the string, shifts each char by the key, then maps it through the char table
    private static String decodeStringAlt(String encoded, int key) {
        int length = encoded.length();
        char[] chars = new char[length];
        for (int i = 0; i < encoded.length(); i++) {
            chars[i] = encoded.charAt(i);
        }
        for (int i = 0; i < length / 2; i++) {
            char temp = chars[i];
            chars[i] = chars[length - 1 - i];
            chars[length - 1 - i] = temp;
        }
        for (int i = 0; i < length; i++) {
            if (reverseShift) {
                chars[i] -= (char) key;
            } else {
                chars[i] += (char) key;
            }
        }
        char[] decoded = new char[length];
        for (int i = 0; i < length; i++) {
            decoded[i] = charTable[chars[i]];
            if (debugEnabled) {
                decoded[i] -= charOffset;
            } else {
                decoded[i] += charOffset;
            }
        }
        return new String(decoded);
    }

}
