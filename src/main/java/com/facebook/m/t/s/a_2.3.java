package com.facebook.m.t.s;

import android.util.Log;
import com.calratec.sdk.base.CallBackInterfaceForCocos;
import com.calratec.sdk.base.CallBackInterfaceForUnity;
import com.calratec.sdk.base.MJSDK;
import com.zalneren.sdk.utils.MmkvStore;
import com.zalneren.sdk.utils.SdkLogger;
import com.zalneren.sdk.utils.TaskExecutor;
import com.facebook.FacebookSdk;
import com.google.android.gms.ads.MobileAds;
import com.google.android.ump.ConsentForm;
import com.mobilefuse.sdk.MobileFuseTargetingData;

import ad.banner.AdLogger;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;
import app.billing.ConsentInitializer;
import tasks.ConsentRetry;
import tasks.AdLoadTask;
import app.ads.mediation.AdInfo;
import app.ads.mediation.FlowMessage;

/**
 * Forwards ad lifecycle events to the engine bridge (Cocos / Unity / JS)
 * and handles GDPR consent and ad SDK start-up.
 */
public class a_2 {

    private static final boolean debugEnabled;
    private static final int maxRetries;
    private static final long delayMillis;
    private static final int charOffset;
    private static final char[] charTable;
    public boolean adsInitialized = false;
    public short attemptCount = 0;

    public int attemptCount2 = 0;
    public boolean consentRequired = true;

    public boolean gdprRequired = false;

    public boolean consentDeclined = false;

    public boolean muted = false;
    public long lastRequestTime;
    public int callbackType;
    public final Boolean consentAnswer;
    public boolean adEnabled;
    public int timeoutMillis;
    public ConsentForm consentForm;
    public final HashMap adnetworkMap = new HashMap<>();

    public final void checkGdprConsent() {
        // Runs only once
        if (this.gdprRequired) {
            return;
        }
        this.gdprRequired = true;
        if (1 == MJSDK.getGDPRType()) {
            if (MJSDK.getIsUseOGRDg()) {
                applyAdvertiserIdPolicy();
                onConsentResult(Boolean.FALSE);
                return;
            }
            String strDecodeString = decodeString("", 95798544);
            AdLogger.log(decodeChars("", 9, 7, true, 40592), strDecodeString);
        }
    }

    public final void checkGdprConsentAlt() {
        if (this.gdprRequired) {
            return;
        }
        this.gdprRequired = true;
        if (1 == MJSDK.getGDPRType()) {
            if (MJSDK.getIsUseOGRDg()) {
                applyAdvertiserIdPolicy();
                onConsentResult(Boolean.FALSE);
                return;
            }
            String strDecodeChars = decodeChars("", 25, 18, true, 55060);
            AdLogger.log(decodeString("", -438480011), strDecodeChars);
        }
    }

    public final void showGdprStatus() {
        if (this.gdprRequired) {
            return;
        }
        this.gdprRequired = true;
        if (1 == MJSDK.getGDPRType()) {
            if (MJSDK.getIsUseOGRDg()) {
                applyAdvertiserIdPolicy();
                onConsentResult(Boolean.FALSE);
                return;
            }
            String strDecodeString = decodeString("", -353077752);
            AdLogger.log(decodeChars("", 9, 6, false, 32862), strDecodeString);
        }
    }

    public static void notifyFetchSuccess(String str) {
        long jCurrentTimeMillis = System.currentTimeMillis();
        int i = MJSDK.callType;
        if (i == 2) {
            CallBackInterfaceForCocos.nativeFetchSuccessdAd();
        } else if (i == 3) {
            CallBackInterfaceForUnity callBackInterfaceForUnity = MJSDK.callbackUnity;
            if (callBackInterfaceForUnity != null) {
                callBackInterfaceForUnity.onFetchSuccessAdListener(str);
            } else {
                String strDecodeString = decodeString("", -1219898967);
                Log.e(decodeChars("", 9, 6, false, 5285), strDecodeString);
            }
        } else {
            String strDecodeString2 = decodeString("", 1977998167);
            Log.e(decodeString("", 631164292), strDecodeString2);
        }
        e_2.tgFiTCBPE(jCurrentTimeMillis, decodeChars("", 22, 4, true, 17530));
    }

    public final void scheduleAdLoad(String str, boolean z, String str2) {
        // Runs the consent check after 40 s in case it has not run by then
        TaskExecutor.INSTANCE.postToHandlerThread(this::requestGdprConsent, 40000L);
        postAdLoad(str, true, str2, z);
    }

    public static void notifyBannerFailed() {
        long jCurrentTimeMillis = System.currentTimeMillis();
        int i = MJSDK.callType;
        if (i == 2) {
            CallBackInterfaceForCocos.nativeFailedBanner();
        } else if (i == 3) {
            CallBackInterfaceForUnity callBackInterfaceForUnity = MJSDK.callbackUnity;
            if (callBackInterfaceForUnity != null) {
                callBackInterfaceForUnity.onBannerFailedListener();
            } else {
                String strDecodeString = decodeString("", -772585651);
                Log.e(decodeString("", -1081198380), strDecodeString);
            }
        } else if (i == 4) {
            String str;
            if (MJSDK.callbackJS != null) {
                Map<String, String> map = MJSDK.mapCallbackJS;
                if (map != null) {
                    String callbackName = map.get(decodeString("", -1072061128));
                    if (callbackName != null) {
                        MJSDK.callbackJS.onFailedBanner(callbackName);
                    } else {
                        String strDecodeStringAlt = decodeStringAlt("", 57867);
                        Log.w(decodeChars("", 9, 2, true, 22452), strDecodeStringAlt);
                    }
                } else {
                    str = decodeStringAlt("", 18837);
                    Log.e(decodeString("", 1969446712), str);
                }
            } else {
                str = decodeStringAlt("", 18837);
                Log.e(decodeString("", 1969446712), str);
            }
        } else {
            String strDecodeChars = decodeChars("", 12, 10, true, 5342);
            Log.e(decodeChars("", 9, 3, true, 23384), strDecodeChars);
        }
        e_2.tgFiTCBPE(jCurrentTimeMillis, decodeStringAlt("", 48550));
    }

    public final void postAdLoad(String str, boolean z, String str2, boolean z2) {
        TaskExecutor.INSTANCE.postToHandlerThread(() -> initializeSdk(str, z2, str2, z), 0L);
    }

    public final void initAds(boolean z) {
        if (MJSDK.currentActivity == null) {
            return;
        }
        // Runs the consent check after 40 s in case it has not run by then
        TaskExecutor.INSTANCE.postToHandlerThread(this::checkGdprConsent, 40000L);
        postConsentResult(true, z);
    }


    public final void requestGdprConsent() {
        if (this.gdprRequired) {
            return;
        }
        this.gdprRequired = true;
        if (1 == MJSDK.getGDPRType()) {
            if (MJSDK.getIsUseOGRDg()) {
                applyAdvertiserIdPolicy();
                onConsentResult(Boolean.FALSE);
                return;
            }
            String strDecodeString = decodeString("", 1544707721);
            AdLogger.log(decodeString("", 529133845), strDecodeString);
        }
    }

    public static void sendAdEvent(final String str, final String str2) {
        TaskExecutor.INSTANCE.postToHandlerThread(() -> h_2.neLgOtPt("", new StringBuilder(decodeChars("", 24, 16, true, 31187)).append(str).append("").append(str2).toString()), 0L);
        try {
            JSONObject jSONObject = new JSONObject();
            jSONObject.put(decodeStringAlt("", 24831), str);
            MJSDK.YAME(decodeChars("", 2, 1, true, 4670), jSONObject.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        runLogAsync(decodeString("", -83799881));
    }

    public final void scheduleRetry(final int i) {
        TaskExecutor.INSTANCE.postToHandlerThread(() -> showGdprDialog(i, "", ""), 0L);
    }

    public static void notifyAdClicked() {
        long jCurrentTimeMillis = System.currentTimeMillis();
        int i = MJSDK.callType;
        String strDecodeChars;
        if (i == 2) {
            CallBackInterfaceForCocos.nativeClickAd();
        } else if (i == 3) {
            CallBackInterfaceForUnity callBackInterfaceForUnity = MJSDK.callbackUnity;
            if (callBackInterfaceForUnity != null) {
                callBackInterfaceForUnity.onClickAdListener();
            } else {
                strDecodeChars = decodeChars("", 27, 25, false, 47236);
                Log.e(decodeString("", -556465741), strDecodeChars);
            }
        } else if (i == 4) {
            if (MJSDK.callbackJS != null) {
                Map<String, String> map = MJSDK.mapCallbackJS;
                if (map != null) {
                    String str = map.get(decodeStringAlt("", 57502));
                    if (str != null) {
                        MJSDK.callbackJS.onClickAd(str);
                    } else {
                        String strDecodeStringAlt = decodeStringAlt("", 21547);
                        Log.w(decodeString("", 1332050894), strDecodeStringAlt);
                    }
                } else {
                    strDecodeChars = decodeString("", 1947109619);
                    Log.e(decodeStringAlt("", 13449), strDecodeChars);
                }
            } else {
                strDecodeChars = decodeString("", 1947109619);
                Log.e(decodeStringAlt("", 13449), strDecodeChars);
            }
        } else {
            strDecodeChars = decodeStringAlt("", 16778);
            Log.e(decodeStringAlt("", 21386), strDecodeChars);
        }
        e_2.tgFiTCBPE(jCurrentTimeMillis, decodeChars("", 15, 2, true, 12018));
    }

    public static void loadWithRetry(a_2 adBridge, String[] strArr, int i, int i2, int i3, int i4, int i5) {
        // Waits in 1 s steps until the store is ready
        if (MmkvStore.getInstance().ready) {
            adBridge.handleAdResponse(strArr, i, i2, i3, i4, i5);
        } else {
            TaskExecutor.INSTANCE.postToHandlerThread(new AdLoadTask(adBridge, strArr, i, i2, i3, i4, i5), 1000L);
        }
    }

    public final void initMobileAds(boolean z, boolean z2) {
        if (MJSDK.currentActivity == null) {
            return;
        }
        if (1 != MJSDK.getGDPRType() && z) {
            this.consentRequired = false;
            if (z2) {
                TaskExecutor.postToMainThread(new ConsentRetry(this), 2000L);
                return;
            }
            return;
        }
        this.consentRequired = true;
        MobileAds.initialize(MJSDK.currentActivity.getApplicationContext(), new ConsentInitializer(this, z2));
    }

    public static void applyAdvertiserIdPolicy() {
        int spi = c_2.getSPI(h_2.getInstance().gUILFN(), decodeStringAlt("", 39539));
        if (1 == spi) {
            FacebookSdk.setAdvertiserIDCollectionEnabled(true);
            h_2.getInstance().sAdnGRRt(true);
        } else if (2 == spi) {
            FacebookSdk.setAdvertiserIDCollectionEnabled(false);
            h_2.getInstance().sAdnGRRt(false);
        } else if (spi != 0) {
            FacebookSdk.setAdvertiserIDCollectionEnabled(true);
            try {
                // Only when the MobileFuse SDK is present
                Class.forName(decodeString("", 317094237));
                MobileFuseTargetingData.setAllowLocation(true);
            } catch (Exception e) {
            }
        }
    }

    public final void handleSessionLog(String str) {
        h_2.neLgOtPt("", new StringBuilder(decodeChars("", 20, 19, false, 45474)).append(str).toString());
        long jCurrentTimeMillis = System.currentTimeMillis();
        h_2.oIS();
        e_2.fiTPE(jCurrentTimeMillis, decodeChars("", 3, 2, true, 54589));
        showAdAsync();
    }


    public final void scheduleWithCallback(String str, FlowMessage flowMessage) {
        TaskExecutor.INSTANCE.postToHandlerThread(() -> handleFlowMessage(str, flowMessage), 0L);
    }

    public final void showAdWithRetry(final String str, final String str2, final String str3, final Boolean bool) {
        try {
            if (MJSDK.currentActivity == null) {
                h_2.getInstance().exitApp();
                return;
            }
            // Ready once the consent check ran and, where needed, consent was answered
            boolean z = false;
            if (this.gdprRequired) {
                if (isCnyListed()) {
                    z = this.consentDeclined;
                } else {
                    z = true;
                }
            }
            if (z) {
                TaskExecutor.postToMainThread(() -> loadAdUnitsThree(str, str2, str3, bool), 0L);
            } else if (getManT() != 0) {
                TaskExecutor.INSTANCE.postToHandlerThread(() -> showAdWithRetry(str, str2, str3, bool), 2000L);
            }
        } catch (Exception e) {
            SdkLogger.logError("" + e.getMessage());
        }
    }

    public final void scheduleWithListener(final AdInfo adInfo) {
        TaskExecutor.INSTANCE.postToHandlerThread(() -> sendEvent(adInfo), 0L);
    }
}
