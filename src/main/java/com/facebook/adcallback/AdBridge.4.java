package com.facebook.adcallback;

import android.app.Activity;
import android.util.Log;
import callbacks.DelayedInitTask;
import callbacks.InitCompleteListener;
import com.calratec.sdk.base.CallBackInterfaceForCocos;
import com.calratec.sdk.base.CallBackInterfaceForUnity;
import com.calratec.sdk.base.MJSDK;
import com.zalneren.sdk.utils.TaskScheduler;
import com.google.android.gms.ads.MobileAds;
import com.google.android.ump.ConsentForm;
import com.pubmatic.sdk.common.OpenWrapSDK;
import com.pubmatic.sdk.common.models.POBApplicationInfo;
import consent.ConsentError;
import consent.ConsentResult;
import mediation.MediationInitializer;
import java.net.MalformedURLException;
import java.net.URL;

import org.json.JSONException;
import org.json.JSONObject;

// Connects the MJSDK ad, consent and GDPR flow to the native ad layer.
public class AdBridge {
    private static final long guardValue;
    private static final int guardShift;
    private static final int guardMask;
    private static final boolean guardEnabled;
    public ConsentForm consentForm;
    public boolean consentHandled = false;
    public short consentAttempts = 0;
    public int consentStatus = 0;
    public boolean consentRequired = true;
    public boolean sdkInitStarted = false;
    public int callbackType;
    public int cachedBannerHeight;

    public final void startInit(boolean skipStoreInfo) {
        String storeUrlPrefix = decodeChars("",
                46, 14, false, 8164);
        if (!sdkInitStarted) {
            sdkInitStarted = true;
            if (!skipStoreInfo) {
                // Only registers the store URL when the OpenWrap SDK is on the classpath.
                try {
                    Class.forName(decodeString("",
                            -956980522));
                    POBApplicationInfo info = new POBApplicationInfo();
                    try {
                        info.setStoreURL(new URL(new StringBuilder(storeUrlPrefix).append(AppInfo.gPN()).toString()));
                    } catch (MalformedURLException e) {}
                    OpenWrapSDK.setApplicationInfo(info);
                } catch (Exception e) {}
            }
            Runnable runnable = () -> continueInit(skipStoreInfo);
            TaskScheduler.post(runnable, 0L);
        }
    }

    public final void startMediationInit(boolean initAdMob, boolean deferred) {
        String storeUrlPrefix = decodeChars("",
                46, 31, false, 52779);
        if (!sdkInitStarted) {
            sdkInitStarted = true;
            if (!deferred) {
                // Only registers the store URL when the OpenWrap SDK is on the classpath.
                try {
                    Class.forName(decodeChars("",
                            35, 28, true, 30216));
                    POBApplicationInfo info = new POBApplicationInfo();
                    try {
                        info.setStoreURL(new URL(new StringBuilder(storeUrlPrefix).append(AppInfo.gPN()).toString()));
                    } catch (MalformedURLException e) {}
                    OpenWrapSDK.setApplicationInfo(info);
                } catch (Exception e) {}
            }
            Activity currentActivity = MJSDK.currentActivity;
            if (currentActivity == null) {
                return;
            }
            // Fallback in case initialization never reports back.
            TaskScheduler.instance.schedule(this::onInitTimeout, 40000L);
            if (!deferred) {
                if (initAdMob) {
                    TaskScheduler.post(() -> {
                        MobileAds.disableMediationAdapterInitialization(currentActivity.getApplicationContext());
                        MobileAds.initialize(currentActivity.getApplicationContext());
                    }, 0L);
                }
                MediationInitializer.initialize(currentActivity.getApplicationContext(), new InitCompleteListener(this));
            } else {
                TaskScheduler.post(new DelayedInitTask(this), 2000L);
            }
        }
    }

    public final void onConsentError(ConsentError error) {
        NativeLog.neLgOtPt("",
                new StringBuilder(decodeStringAlt("",
                14764)).append(error.message).toString());
        try {
            JSONObject object = new JSONObject();
            object.put(decodeString("", 519552253), error.message);
            MJSDK.YAME(decodeChars("", 2, 1, false, 56273), object.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        long currentTimeMillis = System.currentTimeMillis();
        NativeLog.oBL(0);
        EventTimer.fiTPE(currentTimeMillis, decodeString("", -615137097));
        proceedAfterConsentError();
    }

    public final void handleMadeResult(String name, ConsentResult result) {
        NativeLog.neLgOtPt("",
                new StringBuilder(decodeString("",
                1430905039)).append(name).append(" ").append(result.toString()).toString());
        try {
            JSONObject object = new JSONObject();
            object.put(decodeChars("", 2, 0, false, 14840), name);
            MJSDK.YAME(decodeStringAlt("", 4455), object.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        long currentTimeMillis = System.currentTimeMillis();
        proceedAfterMade();
        EventTimer.fiTPE(currentTimeMillis, decodeString("", -305548599));
    }

    public final void showGdprDialog(int type, String title, String content) {
        long currentTimeMillis = System.currentTimeMillis();
        // Routes the dialog to the engine bridge the game was built with.
        int callType = MJSDK.callType;
        if (callType == 2) {
            CallBackInterfaceForCocos.nativeShowGDPRDialog(type, title, content);
        } else if (callType == 3) {
            CallBackInterfaceForUnity callbackUnity = MJSDK.callbackUnity;
            if (callbackUnity != null) {
                callbackUnity.onShowGDPRDialogListener(type, title, content);
            } else {
                String errorMessage = decodeString("",
                        -1792120549);
                Log.e(decodeString("", 1711714751), errorMessage);
            }
        } else if (callType == 4) {
            retryShowGdprDialog(type, title, content);
        } else {
            String errorMessage = decodeChars("", 12, 3, false,
                    2449);
            Log.e(decodeStringAlt("", 24972), errorMessage);
        }
        EventTimer.tgFiTCBPE(currentTimeMillis,
                decodeStringAlt("",
                10293));
    }

    public static native void aHlJFTEe(String tag, String name, int code, String detail);

    public static native void aHlLFl(String tag, int kind, String unitId, String error, long duration, String network,
            String placement, String extra);

    public static native void aHlLILFl(String tag, int kind, String unitId, int index, String error, String network,
            long duration);

    public static native void aHlLILRt(String tag, int kind, String unitId, int index, String network);

    public static native void aHlLILSc(String tag, int kind, String unitId, int index, String network, long duration,
            String extra);

    public static native void aHlLRt(String tag, int kind, String unitId);

    public static native void aHlLSc(String tag, int kind, String unitId, String network, boolean cached, long duration,
            int index, String placement,
            String extra, String info);

    public static native void aHlLSctb(String tag, int kind, String unitId, String network);

    public static native void aHlMxCl(String tag, int kind, String unitId, String network);

    public static native void aHlMxLFl(String tag, int kind, String unitId, String network, String error,
            long duration);

    public static native void aHlMxLSc(String tag, int kind, String unitId, String network, String placement,
            long duration, String extra,
            String info);

    public static native void aHlMxLScTest(int kind, String unitId, String network);

    public static native void aHlPtRh(int kind, String unitId, boolean flag);

    public static native void aHlPtTr(int kind, String unitId, boolean flag);

    public static native void aHlSwCi(String tag, int kind, String unitId, int index, String network, String placement,
            double revenue, String extra,
            String info);

    public static native void aHlSwCl(String tag, int kind, String unitId, int index, String network, String placement,
            double revenue, String extra,
            String info, int count);

    public static native void aHlSwFl(String tag, int kind, String unitId, String network, String error, int code,
            String extra);

    public static native void aHlSwRt(String tag, int kind, String unitId, int index, String network, String placement,
            String extra, String info);

    public static native void aHlSwSc(String tag, int kind, String unitId, int index, String network, String placement,
            double revenue, String extra,
            String info, String detail, int code, int count);

    public static native void aLdRt(int kind);

    public static native boolean ccANLa(int kind);

    public static native long ccPebeSRi(String key, int kind);

    public static native String gLITL(String key, String fallback);

    public static native int gMa3ABTtGp();

    public static native String gMxCsDa();

    public static native String gMxCsDai(String key);

    public static native String gMxSgmt();

    public static native int getManT();

    public static native float iCSAInEt(double amount);

    public static native boolean iCSTnEnt();

    public static native boolean iFiAIpSVD();

    public static native boolean iFoAIpSVD();

    public static native boolean iTjEtSVD();

    public static native void mFaLdRse(int kind, boolean flag);

    public static native String nBfIAn(String key);

    public static native boolean nICSIGI(int kind);

    public static native boolean nICSIWAI(int kind);

    public static native boolean nICSRVG();

    public static native boolean nICSRVWA();

    public static native boolean nM4CmEaLcSc(String tag, int kind, String unitId, double revenue);

    public static native String nShIGI(int kind);

    public static native String nShIWAI(int kind);

    public static native void nShRVG();

    public static native void nShRVWA();

    public static native String niBCIRS(String key);

    public static native String niIG(String key);

    public static native void niIWA(String key);

    public static native String niRVG(String key);

    public static native void niRVWA(String key);

    public static native boolean nisRVHP();

    public static native void rAUArDa();

    public static native void rAUEEEDa(boolean flag, String data, int code, int count);

    public static native String rAobClCI(int kind);

    public static native void rEEEDFd(String data);

    public static native void rMa2Da(String data);

    public static native void rMaDa(String data, String extra, boolean flag);

    public static native String rScdACiIo(int kind);

    public static native String rScdACiIoBE(int kind);

    public static native String rTtACiIo(String key, int kind);

    public static native void sAbPi(String key, long time, String value, int kind);

    public static native void sMMNUKW(int kind);

    public static native void sdLdRse(int kind, boolean flag, int count);

    public void hARNA() {}

    public void hARNAI(int index) {}

    public void hNA() {}

    public boolean iCSIWA() {
        return false;
    }

    public boolean iCSIWAI(int index) {
        return false;
    }

    public boolean iCSRVWA() {
        return false;
    }

    public void iISG(String[] keys) {}

    public void iIWA(String[] keys) {}

    public void iIWAFJS(String config) {}

    public void iNA(String unitId, int left, int top, float scale) {}

    public void iRVSG(String[] keys) {}

    public void iRVWA(String[] keys) {}

    public void iRVWAFJS(String config) {}

    public boolean onAdsBackPressed() {
        return false;
    }

    public void sLdVT(String value) {}

    public void sNA() {}

    public void setFhNAIn(long interval) {}

    public void setTestTmpData(long value) {}

    public void shRVSG() {}

    public void shRVWA() {}
}
