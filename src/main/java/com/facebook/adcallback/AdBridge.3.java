package com.facebook.adcallback;

import android.app.Activity;
import android.util.Log;
import com.calratec.sdk.base.CallBackInterfaceForCocos;
import com.calratec.sdk.base.CallBackInterfaceForUnity;
import com.calratec.sdk.base.MJSDK;
import com.zalneren.sdk.utils.Logger2;
import com.zalneren.sdk.utils.StringUtils2;
import com.zalneren.sdk.utils.TaskExecutor;
import com.google.android.ump.ConsentForm;
import com.pubmatic.sdk.common.OpenWrapSDK;
import com.pubmatic.sdk.common.models.POBApplicationInfo;
import java.net.MalformedURLException;
import java.net.URL;

import json.JsonUtils;
import ads.amazon.BannerAdLoader;
import ads.amazon.InterstitialAdLoader;
import ads.amazon.VideoAdLoader;
import app.ads.mediation.AdLoadManager;

public class AdBridge {
    private static final long retryDelayMs;
    private static final int charOffset;
    private static final int maxRetries;
    private static final boolean debugEnabled;

    public ConsentForm consentForm;
    public boolean formShown = false;
    public short attemptCount = 0;
    public int attemptCount2 = 0;
    public boolean adUnitMismatch = false;
    public boolean gdprRequired = false;
    public boolean consentDeclined = false;
    public boolean adsInitialized = false;
    public int adFormat;
    public int requestCount;

    /**
     * Передаёт JS-слою данные для GDPR диалога.
     * Если ключ колбэка ещё не зарегистрирован - повторяет через 2 сек.
     */
    public final void retryShowGdprDialog(int type, String message, String detail) {
        if (MJSDK.callbackJS != null && MJSDK.mapCallbackJS != null) {
            String callbackKey = MJSDK.mapCallbackJS.get(decodeString("", -437289067));
            if (callbackKey != null) {
                MJSDK.callbackJS.onShowGDPRDialog(callbackKey, 
                    type + decodeString("", -287097154) + 
                    message + decodeStringAlt("", 51785) + detail);
                return;
            }
            Log.w(decodeChars("", 9, 6, false, 55302), 
                decodeString("", -382558625));
            TaskExecutor.postToMainThread(() -> retryShowGdprDialog(type, message, detail), 2000L);
            
        } else {
            Log.e(decodeString("", -741159920), 
                decodeChars("", 24, 20, false, 60041));
        }
    }
    /**
     * Загрузка рекламных юнитов (3 формата)
     * Расшифровывает данные через nBfIAn(), парсит JSON и передаёт загрузчики в AdLoadManager
     */
    public static void loadAdUnitsThree(String encodedData, String splashAdUnit, String bannerAdUnit, Boolean isDebug) {
        String adUnits = nBfIAn(encodedData + "" + splashAdUnit + "" + bannerAdUnit);
        AdLoadManager adManager = AdLoadManager.INSTANCE;
        Activity activity = MJSDK.currentActivity;
        boolean debug = isDebug;
        try {
            adManager.pendingAdapters.clear();
            adManager.bannerConfigs.clear();
            if (StringUtils2.isNullOrEmpty(adUnits)) {
                Log.e(decodeChars("", 9, 2, true, 47750), decodeString("", 53954238));
            } else {
                com.alibaba.fastjson.JSONObject jsonObject = JsonUtils.parseObject(adUnits);
                String splitter = jsonObject.getString(decodeString("", 859285985));
                String[] units = splitter.split("");
                if (2 > units.length) {
                    Log.e(decodeStringAlt("", 35463), decodeStringAlt("", 24586));
                } else {
                    String bannerUnitId = units[0];
                    String splashUnitId = units[1];
                    String videoUnitId = 3 <= units.length ? units[2] : "";
                    if (StringUtils2.isNullOrEmpty(bannerUnitId)) {
                        Log.e(decodeChars("", 9, 6, false, 13866), decodeString("", -42879882));
                    } else {
                        if (!StringUtils2.isNullOrEmpty(splashUnitId)) {
                            BannerAdLoader bannerLoader = new BannerAdLoader(
                                bannerUnitId, splashUnitId, activity, 
                                jsonObject.I(decodeStringAlt("", 45620)), debug
                            );
                            adManager.pendingAdapters.add(bannerLoader);
                            adManager.startSplashWaterfall();
                        }
                        if (!StringUtils2.isNullOrEmpty(videoUnitId)) {
                            InterstitialAdLoader interstitialLoader = new InterstitialAdLoader(
                                bannerUnitId, videoUnitId, activity, 
                                jsonObject.I(decodeChars("", 3, 1, true, 17172)), debug
                            );
                            adManager.bannerConfigs.add(interstitialLoader);
                            adManager.startBannerWaterfall();
                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            Logger2.logError(new StringBuilder(decodeStringAlt("", 59566)).append(e.getMessage()).toString());
        }
    }
    
    /**
     * Сообщает движку (Cocos или Unity) что реклама не загрузилась
     */
    public static void notifyFetchFailed(String errorMessage) {
        long startTime = System.currentTimeMillis();
        int callType = MJSDK.callType;
        
        if (callType == 2) {
            CallBackInterfaceForCocos.nativeFetchFailedAd();
        } else if (callType == 3) {
            CallBackInterfaceForUnity unityCallback = MJSDK.callbackUnity;
            if (unityCallback != null) {
                unityCallback.onFetchFailedAdListener(errorMessage);
            } else {
                Log.e(decodeStringAlt("", 45232), decodeStringAlt("", 28477));
            }
        } else {
            Log.e(decodeStringAlt("", 10054), decodeString("", -620706019));
        }
        EventTracker.tgFiTCBPE(startTime, decodeStringAlt("", 46555));
    }

    /**
     * Ждёт готовности и запускает загрузку рекламных юнитов (4 формата)
     * Пока не готово - повторяет через 2 сек
     */
    public final void loadAdsWhenReady(String adUnitMain, String adUnitSplash, String adUnitBanner, String adUnitInter, Boolean isDebug) {
        try {
            if (MJSDK.currentActivity == null) {
                DebugLog.getInstance().exitApp();
                return;
            }
            boolean readyToLoad = false;
            if (this.gdprRequired) {
                readyToLoad = isCnyListed() ? this.consentDeclined : true;
            }
            if (readyToLoad) {
                TaskExecutor.postToMainThread(() -> loadAdUnitsFour(adUnitMain, adUnitSplash, adUnitBanner, adUnitInter, isDebug), 0L);
            } else if (getManT() != 0) {
                TaskExecutor.INSTANCE.postToHandlerThread(() -> loadAdsWhenReady(adUnitMain, adUnitSplash, adUnitBanner, adUnitInter, isDebug), 2000L);
            }
        } catch (Exception e) {
            Logger2.logError("" + e.getMessage());
        }
    }
    /**
     * Один раз за сессию задаёт OpenWrap SDK ссылку на магазин (если SDK доступен)
     * и запускает initAds()
     */
    public final void initOpenWrapSdk(boolean disableGpFlag) {
        String storeUrlPrefix = decodeChars("", 46, 45, true, 42389);
        
        if (!this.adUnitMismatch) {
            this.adUnitMismatch = true;
            if (!disableGpFlag) {
                try {
                    Class.forName(decodeStringAlt("", 48744));
                    POBApplicationInfo appInfo = new POBApplicationInfo();
                    try {
                        appInfo.setStoreURL(new URL(new StringBuilder(storeUrlPrefix).append(DeviceInfoHelper.gPN()).toString()));
                    } catch (MalformedURLException e) {
                    }
                    OpenWrapSDK.setApplicationInfo(appInfo);
                } catch (Exception e) {
                }
            }
            TaskExecutor.postToMainThread(() -> initAds(disableGpFlag), 0L);
        }
    }
    /**
     * Загрузка рекламных юнитов (4 формата)
     * Отличие от loadAdUnitsThree - третий трек (interstitialConfigs)
     */
    public static void loadAdUnitsFour(String encodedData, String splashAdUnit, String bannerAdUnit, String interAdUnit, Boolean isDebug) {
        String adUnits = nBfIAn(encodedData + "" + splashAdUnit + "" + bannerAdUnit + "" + interAdUnit);
        AdLoadManager adManager = AdLoadManager.INSTANCE;
        Activity activity = MJSDK.currentActivity;
        boolean debug = isDebug;
        
        try {
            adManager.pendingAdapters.clear();
            adManager.bannerConfigs.clear();
            adManager.interstitialConfigs.clear();
            
            if (StringUtils2.isNullOrEmpty(adUnits)) {
                Log.e(decodeString("", 1827377434), decodeChars("", 42, 15, false, 47086));
            } else {
                com.alibaba.fastjson.JSONObject jsonObject = JsonUtils.parseObject(adUnits);
                String splitter = jsonObject.getString(decodeStringAlt("", 30995));
                String[] units = splitter.split("");
                String mainUnitId = null;
                
                if (4 > units.length) {
                    if (3 == units.length && jsonObject.getString(decodeStringAlt("", 36990)).endsWith("")) {
                        mainUnitId = "";
                    } else {
                        Log.e(decodeStringAlt("", 60517), decodeString("", -1840960881));
                        return;
                    }
                }
                
                String bannerUnitId = units[0];
                String splashUnitId = units[1];
                String videoUnitId = units[2];
                String interUnitId = units.length >= 4 ? units[3] : mainUnitId;
                
                if (StringUtils2.isNullOrEmpty(bannerUnitId)) {
                    Log.e(decodeChars("", 9, 7, false, 15188), decodeChars("", 35, 15, true, 25527));
                } else {
                    if (!StringUtils2.isNullOrEmpty(splashUnitId)) {
                        BannerAdLoader bannerLoader = new BannerAdLoader(
                            bannerUnitId, splashUnitId, activity, 
                            jsonObject.I(decodeStringAlt("", 55642)), debug
                        );
                        adManager.pendingAdapters.add(bannerLoader);
                        adManager.startSplashWaterfall();
                    }
                    if (!StringUtils2.isNullOrEmpty(videoUnitId)) {
                        VideoAdLoader videoLoader = new VideoAdLoader(
                            bannerUnitId, videoUnitId, activity, 
                            jsonObject.I(decodeString("", -1577452685)), debug
                        );
                        adManager.bannerConfigs.add(videoLoader);
                        adManager.startBannerWaterfall();
                    }
                    if (!StringUtils2.isNullOrEmpty(interUnitId)) {
                        VideoAdLoader interLoader = new VideoAdLoader(
                            bannerUnitId, interUnitId, activity, 
                            jsonObject.I(decodeString("", 838127732)), debug
                        );
                        adManager.interstitialConfigs.add(interLoader);
                        adManager.startInterstitialWaterfall();
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            Logger2.logError(new StringBuilder(decodeStringAlt("", 25164)).append(e.getMessage()).toString());
        }
    }

    /**
     * Аналог initOpenWrapSdk, но после настройки запускает scheduleAdLoad()
     */
    public final void initOpenWrapWithAd(String context, boolean disableGpFlag, String adUnitBanner) {
        String storeUrlPrefix = decodeString("", 1285078056);
        
        if (!this.adUnitMismatch) {
            this.adUnitMismatch = true;
            if (!disableGpFlag) {
                try {
                    Class.forName(decodeChars("", 35, 7, true, 35171));
                    POBApplicationInfo appInfo = new POBApplicationInfo();
                    try {
                        appInfo.setStoreURL(new URL(new StringBuilder(storeUrlPrefix).append(DeviceInfoHelper.gPN()).toString()));
                    } catch (MalformedURLException e) {
                    }
                    OpenWrapSDK.setApplicationInfo(appInfo);
                } catch (Exception e) {
                }
            }
            TaskExecutor.postToMainThread(() -> scheduleAdLoad(context, disableGpFlag, adUnitBanner), 0L);
        }
    }

    /**
     * При GDPR типе 2 запускает checkConsent()
     */
    public final void scheduleConsentForm() {
        if (2 == MJSDK.getGDPRType()) {
            TaskExecutor.INSTANCE.postToHandlerThread(this::checkConsent, 0L);
        }
    }

    /**
     * Если counter совпадает с getManT(), передаёт сообщение в DebugLog.sRAR
     */
    public final void sendDelayedMessage(int counter, String message) {
        if (counter == getManT()) {
            DebugLog.sRAR(message, 0L);
        }
    }

    /**
     * Обрабатывает результат согласия: при отказе запоминает его,
     * затем передаёт результат в scheduleRetry()
     */
    public final void onConsentResult(Boolean formShown2) {
        
        Logger2.logWarning(Logger2.join(
            new StringBuilder(decodeString("", 236859302)).append(formShown2).toString()));
        int consentObtained = formShown2.booleanValue() ? 1 : 0;
        if (!formShown2) {
            this.consentDeclined = true;
        }
        scheduleRetry(consentObtained);
    }
    /**
     * Запоминает параметры запроса; когда всё готово - обрабатывает первый элемент
     * через niBCIRS() и передаёт его в showBanners(), иначе повторяет через 2 сек
     */
    public final void handleAdResponse(String[] itemNames, int callType, int requestId, int debugFlag, int attemptCounter, int requestCounter) {
        if (itemNames.length <= 0) {
            Log.e(decodeChars("", 9, 4, false, 57541), decodeChars("", 32, 28, true, 14290));
            return;
        }
        this.adFormat = callType;
        this.requestCount = requestCounter;
        
        boolean canLoadAd = false;
        if (this.gdprRequired) {
            boolean noConsent = isCnyListed() ? this.consentDeclined : true;
            canLoadAd = noConsent;
        }
        
        if (canLoadAd) {
            String itemData = niBCIRS(itemNames[0]);
            if (StringUtils2.isNullOrEmpty(itemData)) {
                Log.e(decodeStringAlt("", 54678), decodeChars("", 32, 7, false, 56506));
            } else {
                TaskExecutor.postToMainThread(() -> showBanners(itemData, requestId, requestCounter, callType, attemptCounter), 0L);
            }
        } else if (getManT() != 0) {
            TaskExecutor.INSTANCE.postToHandlerThread(() -> handleAdResponse(itemNames, callType, requestId, debugFlag, attemptCounter, requestCounter), 2000L);
        }
    }
} // класс AdBridge
