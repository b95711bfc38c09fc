package com.facebook.m.t.s;

import android.app.Activity;
import android.content.Context;
import android.util.Log;
import assets.AssetCopyState;
import app.billing.ConsentErrorListener;
import app.billing.ConsentUpdateFailureListener;
import app.billing.ConsentUpdateListener;
import app.billing.ConsentUpdateListener2;
import app.billing.InitRetryTask;
import app.billing.LevelPlayInitHandler;
import com.applovin.sdk.AppLovinSdk;
import com.appsflyer.AppsFlyerLib;
import com.calratec.sdk.AppResources;
import com.calratec.sdk.base.MJSDK;
import com.zalneren.sdk.utils.FileUtils;
import com.zalneren.sdk.utils.Logger2;
import com.zalneren.sdk.utils.StringUtils2;
import com.zalneren.sdk.utils.TaskExecutor;
import com.google.android.gms.ads.AdSize;
import com.google.android.ump.ConsentForm;
import com.google.android.ump.ConsentInformation;
import com.google.android.ump.ConsentRequestParameters;
import com.google.android.ump.UserMessagingPlatform;
import com.galdelia.android.GaldeliaSDK;
import com.unity3d.mediation.LevelPlay;
import com.unity3d.mediation.LevelPlayInitRequest;

import json.JsonHelper;

import loader.BannerLoader;

import ad.banner.AdLogger;

import app.ads.mediation.AdLoadManager;
import mediation.FullscreenUnit;

import preload.AdBatch;
import preload.TimedAdLoader;

import units.BannerUnit;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class a_2 {
    private static final long delayMillis;
    private static final int maxRetries;
    private static final boolean debugEnabled;
    public static final a_2 INSTANCE;
    public ConsentForm consentForm;
    public boolean adsInitialized = false;
    public short attemptCount = 0;
    public int attemptCount2 = 0;
    public boolean adUnitMismatch = false;
    public boolean gdprRequired = false;
    public boolean formShown = false;
    public final HashMap adnetworkMap = new HashMap<>();
    public int bannerHeight;
    public int bannerWidth;
    public int adFormat;
    public boolean adEnabled;
    public long lastRequestTime;
    public int callbackType;
    public String adUnitId;
    public String placement;
    public final Boolean consentAnswer;
    public int cachedBannerHeight;
    public AppLovinSdk appLovinSdk;

    // Decodes an obfuscated string: shifts each char, rotates the result by rot and optionally reverses it.
    private static String decodeChars(String payload, int key, int rot, boolean reverse, int base) {
        char[] chars = payload.toCharArray();
        char[] buffer = new char[key];
        for (int i = 0; i < key; i++) { buffer[i] = (char) (chars[i] - base + maxRetries); }
        if (rot > 0) {
            char[] shifted = new char[key];
            System.arraycopy(buffer, 0, shifted, 0, key);
            System.arraycopy(shifted, 0, buffer, rot, key - rot);
            System.arraycopy(shifted, key - rot, buffer, 0, rot);
        }
        if (reverse) {
            char[] reversed = new char[key];
            for (int i = 0; i < key; i++) { reversed[i] = buffer[key - i - 1]; }
            buffer = reversed;
        }
        return new String(buffer);
    }

    public static void ccAdSwGPR() { getInstance().scheduleConsentForm(); }
    public static String gMpMAP() { return ""; }
    public static a_2 getInstance() { return INSTANCE; }
    public static int getisdmSpAbSTe1() { return getInstance().spAbTest1; }
    public static int getisdmSpAbSTe2() { return getInstance().spAbTest2; }
    public static int getisdmSpAbSTe3() { return getInstance().spAbTest3; }
    public static int getisdmTestValue1() { return getInstance().callbackType; }
    public static String getisdmTestValue2() { return getInstance().adUnitId; }
    public static String getisdmTestValue3() { return getInstance().placement; }
    public static int getnFSFrt() { return getInstance().attemptCount2; }
    public static void mjiMj4Sc(String assetName) {
        Context currentActivity = MJSDK.currentActivity;
        if (null == currentActivity) { return; }
        AssetCopyState copyState = AssetCopyState.INSTANCE;
        Context context = currentActivity.getApplicationContext();
        // The asset is copied only once per process.
        if (!copyState.copied) {
            copyState.copied = true;
            String assetDir = decodeChars("", 4, 2, false, 31657);
            try {
                if (!StringUtils2.isNullOrEmpty(assetName) && !StringUtils2.isNullOrEmpty(assetName) && FileUtils.deleteFile(assetName)) {
                    File file = new File(f_2.fiStDdRtDy() + assetName);
                    InputStream input = context.getApplicationContext().getAssets().open(new StringBuilder(assetDir).append(assetName).toString());
                    FileOutputStream output = new FileOutputStream(file);
                    byte[] buffer = new byte[1024];
                    int read;
                    while (-1 != (read = input.read(buffer))) {
                        output.write(buffer, 0, read);
                    }
                    output.flush();
                    input.close();
                    output.close();
                    return;
                }
            } catch (Exception ex) { ex.printStackTrace(); }
            String message = decodeChars("", 29, 18, true, 24370);
            AdLogger.log(decodeString("", -1469054431), message);
        }
    }
    public static void mjitMan(int code, String value, boolean flag, String extra) {
        a_2 instance = getInstance();
        switch (code) {
            case 0: {
                String fail = decodeStringAlt("", 25103);
                Log.e(decodeString("", -1523055275), fail);
                return;
            }
            case 1: {
                try {
                    if (null == MJSDK.currentActivity) { return; }
                    String expectedAnyId = MJSDK.currentActivity.getApplicationContext().getResources().getString(AppResources.string.mopubAnyAdunitID);
                    String idanywill = decodeChars("", 4, 3, true, 41674);
                    if (expectedAnyId.equalsIgnoreCase(idanywill)) {
                        String isch = decodeChars("", 40, 34, true, 35191);
                        Log.e(decodeString("", -1002777158), isch);
                    } else if (!instance.adUnitMismatch) { instance.adUnitMismatch = true; }
                } catch (Exception ex) {}
                return;
            }
            case 2: { instance.initOpenWrapSdk(flag); return; }
            case 5:
            case 6: { instance.initAds(true, flag); instance.postAdLoad(value, false, extra, flag); return; }
            case 7: { instance.postConsentResult(false, flag); instance.initAds(false, flag); return; }
            case 9: { instance.initSdk(flag); return; }
            case 3:
            case 8: { instance.initOpenWrapWithAd(value, flag, extra); }
        }
    }
    public static boolean rICSIWPI(String value, int type) { return false; }
    public static boolean rICSRVWP(String value) { return false; }
    public static void rSRVWP(String value) { }
    public static void rShIWPI(String value, int type) { }
    public static void sAoKwos(String value) { }
    // Applies a JSON config to the ad units whose id matches, by ad type (1, 2 or 3).
    public static void sM4AoEaPmSc(String config) {
        AdLoadManager manager = AdLoadManager.INSTANCE;
        try {
            com.alibaba.fastjson.JSONObject object = JsonHelper.parseObject(config);
            String unitId = object.getString(decodeStringAlt("", 26341));
            if (!StringUtils2.isNullOrEmpty(unitId)) {
                int adType = object.getIntValue(decodeChars("", 3, 1, true, 18139));
                if (1 == adType) {
                    for (BannerUnit unit : (ArrayList<BannerUnit>) manager.bannerUnits) {
                        if (unitId.contentEquals(unit.unitId)) {
                            unit.updateConfig(object);
                            break;
                        }
                    }
                    Iterator iterator = manager.backupBannerUnits.iterator();
                    while (iterator.hasNext()) {
                        BannerUnit unit = (BannerUnit) iterator.next();
                        if (unitId.contentEquals(unit.unitId)) {
                            unit.updateConfig(object);
                            break;
                        }
                    }
                    return;
                }
                if (2 == adType) {
                    for (FullscreenUnit unit : (ArrayList<FullscreenUnit>) manager.interstitialUnits) {
                        if (unitId.contentEquals(unit.unitId)) {
                            unit.updateConfig(object);
                            break;
                        }
                    }
                    Iterator iterator = manager.backupInterstitialUnits.iterator();
                    while (iterator.hasNext()) {
                        FullscreenUnit unit = (FullscreenUnit) iterator.next();
                        if (unitId.contentEquals(unit.unitId)) {
                            unit.updateConfig(object);
                            break;
                        }
                    }
                    return;
                }
                if (3 == adType) {
                    for (FullscreenUnit unit : (ArrayList<FullscreenUnit>) manager.rewardedUnits) {
                        if (unitId.contentEquals(unit.unitId)) {
                            unit.updateConfig(object);
                            break;
                        }
                    }
                    Iterator iterator = manager.backupRewardedUnits.iterator();
                    while (iterator.hasNext()) {
                        FullscreenUnit unit = (FullscreenUnit) iterator.next();
                        if (unitId.contentEquals(unit.unitId)) {
                            unit.updateConfig(object);
                            break;
                        }
                    }
                    return;
                }
            }
        } catch (Exception ex) {}
    }
    public static void sMaBSLIS(int mode, int subMode) { AdLoadManager.INSTANCE.postApplyBannerMode(mode, subMode); }
    public static void sMaISIS(int seconds) {
        AdLoadManager chose = AdLoadManager.INSTANCE;
        chose.loaderTimeoutSeconds = (short) seconds;
        chose.setTimeout(seconds * 1000);
    }
    public static void setBannerShowLoaderInterval(int retry, int pending) {
        AdLoadManager serviceRunnable = AdLoadManager.INSTANCE;
        serviceRunnable.fallbackTimeoutSeconds = (short) retry;
        serviceRunnable.pendingDelaySeconds = (short) pending;
        AdBatch bannerAdBatch = serviceRunnable.firstBatch;
        if (null != bannerAdBatch && bannerAdBatch instanceof TimedAdLoader) {
            TimedAdLoader basePreloader = (TimedAdLoader) bannerAdBatch;
            basePreloader.pendingCount = retry;
            basePreloader.pendingDelay = pending;
        }
        AdBatch basePreloader = serviceRunnable.secondBatch;
        if (null != basePreloader && basePreloader instanceof TimedAdLoader) {
            TimedAdLoader bannerUpdateManager = (TimedAdLoader) basePreloader;
            bannerUpdateManager.pendingCount = retry;
            bannerUpdateManager.pendingDelay = pending;
        }
        BannerLoader txnEventPublisher = serviceRunnable.nativeWaterfall;
        if (null != txnEventPublisher) {
            txnEventPublisher.pendingDelay = pending;
        }
    }
    public static void stUrdTOSK(String userId) {
        a_2 instance = getInstance();
        try {
            if (null == MJSDK.currentActivity) { return; }
            if (instance.getIiAlin() && null != instance.appLovinSdk) {
                String className = decodeChars("", 28, 20, true, 37324);
                Class.forName(className);
                instance.appLovinSdk.getSettings().setUserIdentifier(userId);
            }
        } catch (Exception ex) {}
        AppsFlyerLib appsFlyer = AppsFlyerLib.getInstance();
        appsFlyer.setCustomerUserId(userId);
        if (!MJSDK.getIsUseT()) { return; }
        if (null != MJSDK.currentActivity) {
            GaldeliaSDK galdelia = GaldeliaSDK.getInstance(MJSDK.currentActivity.getApplicationContext(), e_2.getInstance().getTjAK());
            galdelia.setCustomerUserId(userId);
        }
    }
    // Starts the SDK directly when a stored consent (status 1 or 2, younger than 390 days) allows ads,
    // otherwise asks the consent platform again.
    public final void checkConsent() {
        String userFileName = h_2.getInstance().gUILFN();
        boolean canRequestAds = false;
        int consentStatus = c_2.getSPI(userFileName, decodeChars("", 10, 8, false, 15753));
        long consentTime = c_2.getSPL(h_2.getInstance().gUILFN(), decodeChars("", 14, 13, false, 19598));
        boolean expired;
        if (1 != consentStatus && 2 != consentStatus || System.currentTimeMillis() / 1000L - consentTime < 33696000L) {
            expired = false;
        } else {
            expired = true;
        }
        ConsentRequestParameters params = new ConsentRequestParameters.Builder().setTagForUnderAgeOfConsent(false).build();
        Activity currentActivity = MJSDK.currentActivity;
        if (null != currentActivity) {
            ConsentInformation consentInformation = UserMessagingPlatform.getConsentInformation(currentActivity.getApplicationContext());
            consentInformation.requestConsentInfoUpdate(currentActivity, params, new ConsentUpdateListener(), new ConsentErrorListener());
            canRequestAds = consentInformation.canRequestAds();
        }
        if (0 != consentStatus && !expired && canRequestAds) {
            if (MJSDK.getIsUseOGRDg()) {
                initAdNetworks();
                onConsentResult(Boolean.FALSE);
            } else {
                String message = decodeChars("", 25, 12, true, 32996);
                AdLogger.log(decodeStringAlt("", 19467), message);
            }
        } else {
            if (null == currentActivity) {
                return;
            }
            ConsentInformation consentInfo = UserMessagingPlatform.getConsentInformation(currentActivity.getApplicationContext());
            consentInfo.requestConsentInfoUpdate(currentActivity, params, new ConsentUpdateListener2(this, consentInfo, expired), new ConsentUpdateFailureListener(this));
        }
    }
    public final void initLevelPlay(boolean registerPreviousFallback) {
        TaskExecutor.INSTANCE.postToHandlerThread(this::checkGdprConsentAlt, 40000L);
        if (registerPreviousFallback) {
            TaskExecutor.postDelayed(new InitRetryTask(this), 2000L);
            return;
        }
        Context context = MJSDK.currentActivity;
        if (null == context) { return; }
        String appKey;
        String[] parts;
        if (!StringUtils2.isNullOrEmpty(adUnitId) && (parts = adUnitId.split("")).length > 0) {
            appKey = parts[0];
        } else {
            appKey = "";
        }
        if (StringUtils2.isNullOrEmpty(appKey)) {
            Logger2.logError(
                Logger2.join(decodeStringAlt("", 21082))
            );
            return;
        }
        LevelPlayInitRequest request = new LevelPlayInitRequest.Builder(appKey).build();
        LevelPlay.init(context.getApplicationContext(), request, new LevelPlayInitHandler(this));
    }
    public final void onSessionEvent(String postAdapterInitFallback) {
        TaskExecutor.INSTANCE.postToHandlerThread(() -> lambda$made$4(postAdapterInitFallback), 0L);
    }
    public final void onSessionStart(String postAdapterInitFallback) { TaskExecutor.INSTANCE.postToHandlerThread(() -> lambda$made$8(postAdapterInitFallback), 0L); }
    // The reward counts as earned when flagged or when the ad stayed open for at least 35 seconds.
    public final void onRewardedClosed(String postAdapterInitFallback) {
        TaskExecutor.INSTANCE.postToHandlerThread(() -> {
            h_2.neLgOtPt("", new StringBuilder(decodeString("", -739609746)).append(postAdapterInitFallback).toString());
            long currentTimeMillis = System.currentTimeMillis();
            boolean z = adEnabled;
            if (!z) {
                long startTime = lastRequestTime;
                if (0L != startTime && currentTimeMillis - startTime >= 35000L) {
                    z = true;
                }
            }
            h_2.oRVCs(z);
            e_2.fiTPE(currentTimeMillis, decodeString("", -1845895402));
            if (!z) {
                postRewardNotGranted(postAdapterInitFallback);
            } else {
                postRewardFinished(postAdapterInitFallback);
            }
            adEnabled = false;
            notifyAdClosed();
            resumeAudio();
        }, 0L);
    }
    public final void onRewardedOpened(String postAdapterInitFallback) {
        TaskExecutor.INSTANCE.postToHandlerThread(() -> {
            h_2.neLgOtPt("", new StringBuilder(decodeStringAlt("", 29129)).append(postAdapterInitFallback).toString());
            long openTime = this.lastRequestTime = System.currentTimeMillis();
            h_2.oRVStd();
            e_2.fiTPE(openTime, decodeChars("", 6, 0, false, 41347));
            showAdAsync();
            startAudioAsync();
        }, 0L);
    }
    public final void refreshIfIdle() { if (!this.formShown) { AdLoadManager.INSTANCE.refreshAds(); } }
    public void addMopubAdnetwork(Map<String, Map<String, String>> map) {
        try {
            for (String key : map.keySet()) { this.adnetworkMap.put(key, (Map<String, String>) map.get(key)); }
        } catch (Exception e) { }
    }
    public void ckSdRi(String msg, int flag) {
        TaskExecutor.INSTANCE.postToHandlerThread(() -> sendDelayedMessage(flag, msg), 0L);
    }
    public int gBHPx() {
        // Returns the banner height in pixels, computing and caching it on first use; 0 if no activity exists
        int cachedHeight = cachedBannerHeight;
        if (-1 == cachedHeight) {
            if (null == MJSDK.currentActivity) { return 0; }
            Context appContext = MJSDK.currentActivity.getApplicationContext();
            AdSize adSize = getAdSize(MJSDK.currentActivity.getApplicationContext());
            int heightPx = adSize.getHeight();
            float density = appContext.getResources().getDisplayMetrics().density;
            int intValue = (int) ((heightPx * density) + 0.5f);
            cachedBannerHeight = intValue;
        }
        return cachedBannerHeight;
    }

    public int gBHPxHP() {
        int bannerHeightPx;
        if (c_2.getInstance().isPad()) {
            bannerHeightPx = cachedBannerHeight;
            if (-1 != bannerHeightPx) {
                return bannerHeightPx;
            }
            Context currentActivity = MJSDK.currentActivity;
            if (null != currentActivity) {
                Context appContext = currentActivity.getApplicationContext();
                bannerHeightPx = (int) (getAdSize(MJSDK.currentActivity.getApplicationContext()).getHeight()
                        * appContext.getResources().getDisplayMetrics().density + 0.5f);
                cachedBannerHeight = bannerHeightPx;
                return bannerHeightPx;
            }
        } else {
            bannerHeightPx = cachedBannerHeight;
            if (-1 != bannerHeightPx) {
                return bannerHeightPx;
            }
            Context currentActivity = MJSDK.currentActivity;
            if (null != currentActivity) {
                Context appContext = currentActivity.getApplicationContext();
                bannerHeightPx = (int) (getAdSize(MJSDK.currentActivity.getApplicationContext()).getHeight()
                        * appContext.getResources().getDisplayMetrics().density + 0.5f);
                cachedBannerHeight = bannerHeightPx;
                return bannerHeightPx;
            }
        }
        return 0;
    }

    public int gctmWhPx() {
        return this.bannerWidth;
    }

    public AdSize getAdSize(Context context) {
        float screenWidth = context.getApplicationContext().getResources().getDisplayMetrics().widthPixels;
        int customWidth = this.bannerWidth;
        int adWidth = (int) (((0 != customWidth ? customWidth : screenWidth) / context.getApplicationContext().getResources().getDisplayMetrics().density));
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(context, adWidth);
    }
}
