/*
 * Connects a game engine to several ad and consent SDKs through one singleton, INSTANCE, whose
 * public fields hold the shared state. MJSDK.callType selects the engine bridge: 2 for Cocos, 3
 * for Unity and 4 for the JS layer. Entry points such as mjitMan start one-shot setup of OpenWrap,
 * LevelPlay, AppLovin or Google Mobile Ads. Consent checks, guarded by gdprRequired and run from
 * the UMP flow or from 40-second fallbacks, unblock the ad-loading calls, which retry every 2
 * seconds while getManT() is non-zero and then build loaders and banners in AdLoadManager. Ad
 * events come back through handler-thread posts that call the engine and pass call times to e_2.
 * Keys, log texts and class names are produced at run time by decodeChars, decodeString or
 * decodeStringAlt.
 */
package com.facebook.m.t.s;

import android.app.Activity;
import android.content.Context;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;
import assets.AssetCopyState;
import banner.BannerController;

import app.billing.ActivityLaunchTask;
import app.billing.ConsentDismissListener2;
import app.billing.ConsentFailureHandler;
import app.billing.ConsentInitListener;
import app.billing.ConsentInitializer;
import app.billing.ConsentUpdateListener2;
import app.billing.DelayedConsentTask;
import app.billing.LevelPlayInitHandler;
import app.billing.ServiceRunnable;
import app.billing.SessionListener;
import app.billing.SettingsFetchTask;
import app.billing.SettingsLoader;
import com.applovin.mediation.MaxSegment;
import com.applovin.mediation.MaxSegmentCollection;
import com.applovin.sdk.AppLovinSdk;
import com.applovin.sdk.AppLovinSdkInitializationConfiguration;
import com.appsflyer.AppsFlyerLib;
import com.calratec.sdk.AppResources;
import com.calratec.sdk.base.CallBackInterfaceForCocos;
import com.calratec.sdk.base.CallBackInterfaceForUnity;
import com.calratec.sdk.base.MJSDK;
import com.calratec.sdk.ma2.MA2BannerViewKeepOne;
import com.facebook.FacebookSdk;
import com.facebook.adcallback.e_2;
import com.zalneren.sdk.utils.FileUtils;
import com.zalneren.sdk.utils.Logger2;
import com.zalneren.sdk.utils.MmkvStore;
import com.zalneren.sdk.utils.StringUtils2;
import com.zalneren.sdk.utils.TaskExecutor;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.MobileAds;
import com.google.android.ump.ConsentForm;
import com.google.android.ump.ConsentInformation;
import com.google.android.ump.ConsentRequestParameters;
import com.google.android.ump.UserMessagingPlatform;
import com.galdelia.android.GaldeliaSDK;
import com.ironsource.mediationsdk.IronSource;
import com.mobilefuse.sdk.MobileFuseTargetingData;
import com.pubmatic.sdk.common.OpenWrapSDK;
import com.pubmatic.sdk.common.models.POBApplicationInfo;
import com.unity3d.mediation.LevelPlay;
import com.unity3d.mediation.LevelPlayInitRequest;
import mediation.MediationInitializer;

import com.alibaba.fastjson.JSON;

import waterfall.BannerLoader;

import ad.banner.AdLogger;

import app.ads.mediation.AdFlow;
import app.ads.mediation.AdInfo;
import app.ads.mediation.AdLoadManager;
import app.ads.mediation.FlowMessage;

import batch.AdBatch;
import batch.TimedAdLoader;


import ads.amazon.BannerAdLoader;
import ads.amazon.InterstitialAdLoader;
import ads.amazon.VideoAdLoader;

import ads4.BannerAd;
import ads4.BannerAdBase;
import ads4.BannerAdapter;
import ads4.GoogleBannerAd;
import ads4.MaxBannerAd;
import ads4.MaxBannerAdapter;

import chain.AdLoadChain;



import tasks.ActivityLaunchFallbackTask;
import tasks.AdLoadTask;
import tasks.ConsentRequest;
import tasks.NavPxDispatchTask;
import tasks.NavRequestDispatchTask;
import tasks.RequestDispatchTask;
import tasks.RewardedLoadCallback;
import tasks.ShowInterstitialJsTask;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

// Connects the MJSDK ad, consent and GDPR flow to the native ad layer.
public class a_2 {
    public static final int GDPR_GRANT = 1;
    public static final int GDPR_LIMIT = 4;
    public static final int GDPR_NOT_EEA = 3;
    public static final int GDPR_NOT_SET = 0;
    public static final int GDPR_REFUSE = 2;
    /**
     * Mixed into every character by decodeString. The XOR result is cast down to char, so only the
     * low 16 bits of this key take effect.
     */
    private static final long xorKey = -3634733314751133405L;
    private static final int secondaryKey = 45423;
    /**
     * Added to every character in decodeChars after the base is subtracted; at zero it leaves the
     * shifted value as it is.
     */
    private static final int maxRetries = 0;
    /**
     * Subtracted from each table lookup in decodeStringAlt, because debugEnabled is true. The char
     * arithmetic wraps modulo 65536.
     */
    private static final int charOffset = 1883;

    private static final boolean debugEnabled = true;

    /**
     * While false, decodeStringAlt adds its key to each char instead of subtracting it.
     */
    private static final boolean reverseShift = false;
    /**
     * Singleton returned by getInstance. Every static entry point works on this one object, so its
     * public fields are shared by all callers and threads.
     */
    public static final a_2 INSTANCE = new a_2();

    /**
     * Lookup table for decodeStringAlt. Each shifted char is used as an index into it, so an index
     * outside its length throws ArrayIndexOutOfBoundsException.
     */
    private static final char[] charTable = new char[]{};

    /**
     * Shown by showCF when set. While it is null, showCF applies the advertiser-id policy and
     * reports FALSE through onConsentResult instead.
     */
    public ConsentForm consentForm;
    /**
     * Set true by shIG, shIGI, shRVG and setSwFSe, and read back through getSwFSe.
     */
    public boolean adsInitialized = false;
    /**
     * Incremented by each shIG, shIGI or shRVG call. As a short it wraps to -32768 after 32767.
     */
    public short attemptCount = 0;

    /**
     * Records the kind of the last show call: 2 after shIG or shIGI, 3 after shRVG. It is read
     * statically through getnFSFrt.
     */
    public int attemptCount2 = 0;

    /**
     * True once an SDK start path (initMobileAds or initializeSdk) has been taken, and false when
     * those calls skip the start. setMute and stUrdTOSK change AppLovin settings only while it is
     * true.
     */
    public boolean consentRequired = true;
    /**
     * One-shot guard shared by initOpenWrapSdk and initOpenWrapWithAd, so only the first of them
     * runs. mjitMan code 1 also sets it when the resource ad unit differs, which blocks both, and
     * onAdsDestroy clears it.
     */
    public boolean adUnitMismatch = false;
    /**
     * Set by whichever of checkGdprConsent, checkGdprConsentAlt, showGdprStatus or
     * requestGdprConsent runs first. Once it is true those four return at once, and it is the
     * first condition that the ad-loading gates wait for.
     */
    public boolean gdprRequired = false;

    /**
     * Set by onConsentResult(FALSE). When isCnyListed() is true, the loading gates open only after
     * this is set.
     */
    public boolean consentDeclined = false;
    /**
     * True between onAdsPause and onAdsResume. refreshIfIdle skips restarting the loaders while it
     * is set.
     */
    public boolean formShown = false;
    /**
     * Mute state that setMute mirrors into MmkvStore and that initializeSdk reads back before it
     * applies the AppLovin settings.
     */
    public boolean muted = false;
    /**
     * Creative-debugger switch. oMCtDbg sets it and initializeSdk passes it to AppLovin, so a call
     * made before init still takes effect.
     */
    public boolean adsEnabled = false;
    /**
     * Filled by addMopubAdnetwork with the outer map's keys, each mapped to its inner map of
     * string settings.
     */
    public final HashMap adnetworkMap = new HashMap<>();
    /**
     * Vertical placement code. handleAdResponse stores its callType here and also passes it to
     * showBanners as verticalGravity, where 0 means top and any other value bottom.
     */
    public int adFormat;
    public int requestCount;
    /**
     * Written by setSII in milliseconds; the default is 60000.
     */
    public int timeoutMillis;
    /**
     * When true, onRewardedClosed grants the reward whatever the watch time was. It is cleared
     * after every close.
     */
    public boolean adEnabled;
    /**
     * Time of the last rewarded open in epoch milliseconds. shRVG resets it to 0, so the 35-second
     * rule in onRewardedClosed only counts from a fresh open.
     */
    public long lastRequestTime;
    /**
     * callbackType, adUnitId, placement and adUnitIds are written together by setisdmTestValue.
     * adUnitId supplies the LevelPlay app key and adUnitIds the secondary banners in showBanners.
     */
    public int callbackType;
    public String adUnitId;

    public String placement;
    public String adUnitIds;
    /**
     * Custom banner width in pixels; 0 makes getAdSize use the full screen width.
     */
    public int bannerWidth;
    public int bannerHeight;
    public int audioState;
    /**
     * Final and assigned FALSE in the constructor, so iNACS returns 0.
     */
    public final Boolean consentAnswer;
    /**
     * Banner height in pixels, cached by gBHPx and gBHPxHP; -1 means not computed yet.
     */
    public int cachedBannerHeight;
    public boolean consentHandled = false;
    public short consentAttempts = 0;
    public int consentStatus = 0;
    /**
     * One-shot flag shared by startInit and startMediationInit: whichever runs first does the work
     * and the other returns.
     */
    public boolean sdkInitStarted = false;
    /**
     * Track selectors set together by setisdmSpAbSTe. spAbTest1 picks the banner track in hdB and
     * shB, spAbTest2 picks the chain of iCSIG, shIG and shIGI, and spAbTest3 picks the chain of
     * shRVG. Values other than 0 or 1 select nothing.
     */
    public int spAbTest1;
    public int spAbTest2;
    public int spAbTest3;
    /**
     * Set by initializeSdk. Until then setMute, oMCtDbg and stUrdTOSK leave the AppLovin settings
     * alone.
     */
    public AppLovinSdk appLovinSdk;

    /**
     * Sets the defaults: adFormat 1, which places banners at the bottom, a 60000 ms timeout, no
     * banner width override and an uncomputed banner height.
     */
    public a_2() {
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
        cachedBannerHeight = -1;
        appLovinSdk = null;
    }

    // Decodes an obfuscated string: shifts each char, rotates the result by rot and optionally reverses it.
    private static String decodeChars(String payload, int key, int rot, boolean reverse, int base) {
        // An empty payload is returned before any length check. Otherwise the payload must hold at
        // least key chars and rot must lie between 0 and key, or the array copies throw.
        if (payload.isEmpty()) return payload;
        char[] chars = payload.toCharArray();
        char[] buffer = new char[key];
        // Each of the first key chars is lowered by base. The cast to char wraps a negative result
        // modulo 65536.
        for (int i = 0; i < key; i++) { buffer[i] = (char) (chars[i] - base + maxRetries); }
        // Rotates right by rot: with key 4 and rot 1, [a, b, c, d] becomes [d, a, b, c]. The copy
        // in shifted keeps the source intact while buffer is overwritten.
        if (rot > 0) {
            char[] shifted = new char[key];
            System.arraycopy(buffer, 0, shifted, 0, key);
            System.arraycopy(shifted, 0, buffer, rot, key - rot);
            System.arraycopy(shifted, key - rot, buffer, 0, rot);
        }
        // The reversal runs after the rotation, so the example above ends as [c, b, a, d].
        if (reverse) {
            char[] reversed = new char[key];
            for (int i = 0; i < key; i++) { reversed[i] = buffer[key - i - 1]; }
            buffer = reversed;
        }
        return new String(buffer);
    }

    /**
     * Static entry points. Each one forwards to INSTANCE or reads from it, so engine code needs no
     * reference to the object.
     */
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
    /**
     * Copies one bundled asset into the directory returned by f_2.fiStDdRtDy(), opening it through
     * the asset manager of MJSDK.currentActivity. It does nothing until an activity exists.
     */
    public static void mjiMj4Sc(String assetName) {
        Context currentActivity = MJSDK.currentActivity;
        if (null == currentActivity) { return; }
        AssetCopyState copyState = AssetCopyState.INSTANCE;
        Context context = currentActivity.getApplicationContext();
        // The asset is copied only once per process.
        if (!copyState.copied) {
            // The flag is set before the copy is tried, so a failed attempt is not repeated in
            // this process.
            copyState.copied = true;
            String assetDir = decodeChars("", 4, 2, false, 31657);
            try {
                // The copy runs only when the name is non-empty and FileUtils.deleteFile returns
                // true for it. Otherwise control falls through to the AdLogger call below.
                if (!StringUtils2.isNullOrEmpty(assetName) && !StringUtils2.isNullOrEmpty(assetName) && FileUtils.deleteFile(assetName)) {
                    File file = new File(f_2.fiStDdRtDy() + assetName);
                    // try-with-resources closes both streams even when a read or write throws. Any
                    // exception is printed, and then the AdLogger call below runs.
                    try (InputStream input = context.getApplicationContext().getAssets().open(new StringBuilder(assetDir).append(assetName).toString());
                         FileOutputStream output = new FileOutputStream(file)) {
                        byte[] buffer = new byte[1024];
                        int read;
                        // Copies in 1024-byte chunks until read returns -1 at the end of the
                        // stream. A 2500-byte asset takes three reads, of 1024, 1024 and 452
                        // bytes.
                        while (-1 != (read = input.read(buffer))) {
                            output.write(buffer, 0, read);
                        }
                        output.flush();
                    }
                    // A successful copy returns here, so the AdLogger line is written only when
                    // the copy was skipped or failed.
                    return;
                }
            } catch (Exception ex) { ex.printStackTrace(); }
            String message = decodeChars("", 29, 18, true, 24370);
            AdLogger.log(decodeString("", -1469054431), message);
        }
    }
    /**
     * Routes an engine command code to the init paths. Code 4 and any unlisted code do nothing.
     */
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
                    // Compares the configured resource ad unit, ignoring case, with a decoded
                    // value. A match only logs; a mismatch sets adUnitMismatch, which stops later
                    // initOpenWrapSdk and initOpenWrapWithAd calls. Any exception here is ignored.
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
            // Codes 5 and 6 start mediation with the AdMob step and then post initializeSdk(value,
            // flag, extra, false), because postAdLoad reorders its two booleans.
            case 6: { instance.startMediationInit(true, flag); instance.postAdLoad(value, false, extra, flag); return; }
            // Code 7 posts initMobileAds(flag, false), since postHandleResult swaps its flags, and
            // then starts mediation without the AdMob step.
            case 7: { instance.postHandleResult(false, flag); instance.startMediationInit(false, flag); return; }
            case 9: { instance.startInit(flag); return; }
            // Codes 3 and 8 share the OpenWrap path that ends in scheduleAdLoad. As the last case
            // it needs no break.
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
            // Any exception is swallowed without a log, whether it comes from parsing or from a
            // unit's update.
            com.alibaba.fastjson.JSONObject object = JSON.parseObject(config);
            String unitId = object.getString(decodeStringAlt("", 26341));
            if (!StringUtils2.isNullOrEmpty(unitId)) {
                // The two lists for each type are searched separately, and each search stops at
                // its first match, so at most one unit per list receives the config. A type
                // outside 1 to 3 is ignored.
                int adType = object.getIntValue(decodeChars("", 3, 1, true, 18139));
                if (1 == adType) {
                    for (BannerAdBase unit : (ArrayList<BannerAdBase>) manager.primaryAdapters) {
                        if (unitId.contentEquals(unit.adUnitKey)) {
                            unit.setServerData(object);
                            break;
                        }
                    }
                    Iterator iterator = manager.fallbackAdapters.iterator();
                    while (iterator.hasNext()) {
                        BannerAdBase unit = (BannerAdBase) iterator.next();
                        if (unitId.contentEquals(unit.adUnitKey)) {
                            unit.setServerData(object);
                            break;
                        }
                    }
                    return;
                }
                if (2 == adType) {
                    for (AdFlow unit : (ArrayList<AdFlow>) manager.secondaryAdapters) {
                        if (unitId.contentEquals(unit.adUnitKey)) {
                            unit.onConfigLoaded(object);
                            break;
                        }
                    }
                    Iterator iterator = manager.quaternaryAdapters.iterator();
                    while (iterator.hasNext()) {
                        AdFlow unit = (AdFlow) iterator.next();
                        if (unitId.contentEquals(unit.adUnitKey)) {
                            unit.onConfigLoaded(object);
                            break;
                        }
                    }
                    return;
                }
                if (3 == adType) {
                    for (AdFlow unit : (ArrayList<AdFlow>) manager.tertiaryAdapters) {
                        if (unitId.contentEquals(unit.adUnitKey)) {
                            unit.onConfigLoaded(object);
                            break;
                        }
                    }
                    Iterator iterator = manager.quinaryAdapters.iterator();
                    while (iterator.hasNext()) {
                        AdFlow unit = (AdFlow) iterator.next();
                        if (unitId.contentEquals(unit.adUnitKey)) {
                            unit.onConfigLoaded(object);
                            break;
                        }
                    }
                    return;
                }
            }
        } catch (Exception ex) {}
    }
    public static void sMaBSLIS(int mode, int subMode) { AdLoadManager.INSTANCE.postApplyBannerMode(mode, subMode); }
    /**
     * Stores the loader timeout in seconds as a short and gives the manager the same value in
     * milliseconds, so 30 becomes 30000. Values above 32767 wrap in the short field, and values
     * above 2147483 overflow the int product.
     */
    public static void sMaISIS(int seconds) {
        AdLoadManager chose = AdLoadManager.INSTANCE;
        chose.loaderTimeoutSeconds = (short) seconds;
        chose.setTimeout(seconds * 1000);
    }
    /**
     * Saves both intervals in AdLoadManager, where showBanners reads them for later TimedAdLoader
     * batches. It also pushes them into the batches that are already running.
     */
    public static void setBannerShowLoaderInterval(int retry, int pending) {
        AdLoadManager serviceRunnable = AdLoadManager.INSTANCE;
        serviceRunnable.fallbackTimeoutSeconds = (short) retry;
        serviceRunnable.pendingDelaySeconds = (short) pending;
        AdBatch bannerAdBatch = serviceRunnable.firstBatch;
        // The instanceof test already fails for null, so only timed batches are updated; a plain
        // AdBatch has no delay or interval to change.
        if (null != bannerAdBatch && bannerAdBatch instanceof TimedAdLoader) {
            TimedAdLoader basePreloader = (TimedAdLoader) bannerAdBatch;
            basePreloader.delay = retry;
            basePreloader.interval = pending;
        }
        AdBatch basePreloader = serviceRunnable.secondBatch;
        if (null != basePreloader && basePreloader instanceof TimedAdLoader) {
            TimedAdLoader bannerUpdateManager = (TimedAdLoader) basePreloader;
            bannerUpdateManager.delay = retry;
            bannerUpdateManager.interval = pending;
        }
        // The native waterfall takes only the pending interval, not the retry delay.
        BannerLoader txnEventPublisher = serviceRunnable.nativeWaterfall;
        if (null != txnEventPublisher) {
            txnEventPublisher.interval = pending;
        }
    }
    /**
     * Passes the user id to AppLovin and AppsFlyer, and also to GaldeliaSDK when MJSDK.getIsUseT()
     * is true.
     */
    public static void stUrdTOSK(String userId) {
        a_2 instance = getInstance();
        try {
            // This return leaves the whole method, so with no activity none of the SDKs receives
            // the id.
            if (null == MJSDK.currentActivity) { return; }
            // AppLovin is updated only after its start path ran and its class loads. A failed
            // class lookup is swallowed, and the other SDKs still get the id.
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
        // Status and time come from the store file named by h_2.gUILFN(). The time is compared in
        // seconds.
        String userFileName = h_2.getInstance().gUILFN();
        boolean canRequestAds = false;
        int consentStatus = c_2.getSPI(userFileName, decodeChars("", 10, 8, false, 15753));
        long consentTime = c_2.getSPL(h_2.getInstance().gUILFN(), decodeChars("", 14, 13, false, 19598));
        boolean expired;
        // Only statuses 1 and 2 can expire, and 390 days is 33696000 seconds. A status stored 400
        // days ago has an age of 34560000, so expired is true and the platform is asked again.
        if (1 != consentStatus && 2 != consentStatus || System.currentTimeMillis() / 1000L - consentTime < 33696000L) {
            expired = false;
        } else {
            expired = true;
        }
        ConsentRequestParameters params = new ConsentRequestParameters.Builder().setTagForUnderAgeOfConsent(false).build();
        Activity currentActivity = MJSDK.currentActivity;
        if (null != currentActivity) {
            ConsentInformation consentInformation = UserMessagingPlatform.getConsentInformation(currentActivity.getApplicationContext());
            // The update runs asynchronously with empty listeners, so canRequestAds, read right
            // after, reflects the consent state the platform already holds and not the outcome of
            // this request.
            consentInformation.requestConsentInfoUpdate(currentActivity, params, () -> {}, error -> {});
            canRequestAds = consentInformation.canRequestAds();
        }
        // A stored status of 0 always takes the platform branch below. On the fast path with
        // MJSDK.getIsUseOGRDg() false, AdLogger.log is the only call, and no consent result is
        // delivered.
        if (0 != consentStatus && !expired && canRequestAds) {
            if (MJSDK.getIsUseOGRDg()) {
                applyAdvertiserIdPolicy();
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
            // ConsentUpdateListener2 receives the expired flag, and ConsentFailureHandler receives
            // a failed request. With no activity nothing is requested.
            consentInfo.requestConsentInfoUpdate(currentActivity, params, new ConsentUpdateListener2(this, consentInfo, expired), new ConsentFailureHandler(this));
        }
    }
    /**
     * Either defers to DelayedConsentTask or starts LevelPlay with an app key taken from adUnitId.
     */
    public final void initLevelPlay(boolean registerPreviousFallback) {
        // Schedules checkGdprConsentAlt 40 s later as a fallback. Because of the gdprRequired
        // guard it does nothing if a consent check already ran.
        TaskExecutor.INSTANCE.postToHandlerThread(this::checkGdprConsentAlt, 40000L);
        if (registerPreviousFallback) {
            TaskExecutor.postToMainThread(new DelayedConsentTask(this), 2000L);
            return;
        }
        Context context = MJSDK.currentActivity;
        if (null == context) { return; }
        String appKey;
        String[] parts;
        // The app key is the first element of adUnitId's split. A null or empty adUnitId leaves
        // the key empty, which is logged and stops the init.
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
        // LevelPlayInitHandler receives the outcome of the initialisation.
        LevelPlay.init(context.getApplicationContext(), request, new LevelPlayInitHandler(this));
    }
    /**
     * Both session hooks only move the work onto the handler thread, where onMade and
     * handleSessionLog run it.
     */
    public final void onSessionEvent(String postAdapterInitFallback) {
        TaskExecutor.INSTANCE.postToHandlerThread(() -> onMade(postAdapterInitFallback), 0L);
    }
    public final void onSessionStart(String postAdapterInitFallback) { TaskExecutor.INSTANCE.postToHandlerThread(() -> handleSessionLog(postAdapterInitFallback), 0L); }
    // The reward counts as earned when flagged or when the ad stayed open for at least 35 seconds.
    public final void onRewardedClosed(String postAdapterInitFallback) {
        // With an open at 100000 ms and a close at 140000 ms the gap is 40000, which is at least
        // 35000, so the reward is granted. A close at 120000 reports it as not finished unless
        // adEnabled is set. A lastRequestTime of 0, as after shRVG, never qualifies.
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
            // The outcome goes to h_2.oRVCs before the engine callback is posted.
            h_2.oRVCs(z);
            e_2.fiTPE(currentTimeMillis, decodeString("", -1845895402));
            if (!z) {
                postNotFinishReward(postAdapterInitFallback);
            } else {
                postRewardFinished(postAdapterInitFallback);
            }
            // Resetting the flag here limits each grant override to a single close. The hide and
            // audio callbacks are posted after the reward callback.
            adEnabled = false;
            postHideAd();
            postFinishAudio();
        }, 0L);
    }
    public final void onRewardedOpened(String postAdapterInitFallback) {
        TaskExecutor.INSTANCE.postToHandlerThread(() -> {
            h_2.neLgOtPt("", new StringBuilder(decodeStringAlt("", 29129)).append(postAdapterInitFallback).toString());
            // The open time is stored for onRewardedClosed to measure the watch time, and it is
            // also passed to e_2.fiTPE.
            long openTime = this.lastRequestTime = System.currentTimeMillis();
            h_2.oRVStd();
            e_2.fiTPE(openTime, decodeChars("", 6, 0, false, 41347));
            // Posts the show callback and then the start-audio callback to the engine.
            showAdAsync();
            startAudioAsync();
        }, 0L);
    }
    /**
     * Called 2 s after onAdsResume. If onAdsPause ran again in between, formShown is true and the
     * loaders are not restarted.
     */
    public final void refreshIfIdle() { if (!this.formShown) { AdLoadManager.INSTANCE.startAll(); } }
    public void addMopubAdnetwork(Map<String, Map<String, String>> map) {
        try {
            // Copies the entries into adnetworkMap, replacing the settings of any key already
            // present. A null map throws inside the try and is ignored.
            for (String key : map.keySet()) { this.adnetworkMap.put(key, (Map<String, String>) map.get(key)); }
        } catch (Exception e) { }
    }
    public void ckSdRi(String msg, int flag) {
        // The flag is compared with getManT() only when the posted task runs, not at call time.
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
            // getAdSize gives the height in dp. Multiplying by the density and adding 0.5 rounds
            // to pixels: 50 dp at density 2.75 is 137.5, plus 0.5 gives 138. Neither height method
            // clears the cache, so later width or orientation changes keep the first value.
            int intValue = (int) ((heightPx * density) + 0.5f);
            cachedBannerHeight = intValue;
        }
        return cachedBannerHeight;
    }

    /**
     * Both branches compute the same value as gBHPx and share cachedBannerHeight, so tablet and
     * phone get the same result, fixed by whichever method runs first.
     */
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
        // Reached only with no cached height and no activity. The 0 is not cached, so a later call
        // with an activity computes the real value.
        return 0;
    }

    public int gctmWhPx() {
        return this.bannerWidth;
    }

    /**
     * The anchored adaptive size is asked for in dp. The pixel width (bannerWidth, or the screen
     * width when it is 0) is divided by the density and truncated: 1080 px at density 3 gives 360,
     * and at 2.75 gives 392.7, cut to 392.
     */
    public AdSize getAdSize(Context context) {
        float screenWidth = context.getApplicationContext().getResources().getDisplayMetrics().widthPixels;
        int customWidth = this.bannerWidth;
        int adWidth = (int) (((0 != customWidth ? customWidth : screenWidth) / context.getApplicationContext().getResources().getDisplayMetrics().density));
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(context, adWidth);
    }

    @Nullable
    public AppLovinSdk getApplovinSDKInstance() {
        if (appLovinSdk != null) return appLovinSdk;
        return null;
    }
    /**
     * Returns consentRequired, which records whether an SDK start path ran.
     */
    public boolean getIiAlin() {
        return consentRequired;
    }
    public boolean getSwFSe() {
        return adsInitialized;
    }
    public short getnSwFSe() {
        return attemptCount;
    }

    /**
     * Hides the banner track chosen by spAbTest1: it disables that track and calls retryFirst or
     * retrySecond. While the manager is paused, or for selector values other than 0 and 1, nothing
     * changes.
     */
    public void hdB() {
        final AdLoadManager mgr = AdLoadManager.INSTANCE;
        if (mgr.paused) {
            return;
        }
        if (0 == this.getisdmSpAbSTe1()) {
            mgr.firstEnabled = Boolean.FALSE;
            mgr.retryFirst();
            return;
        } else if (1 == this.getisdmSpAbSTe1()) {
            mgr.secondEnabled = Boolean.FALSE;
            mgr.retrySecond();
        }
    }

    /**
     * iAzn and iAznTM differ only in the debug flag passed on to loadAdUnitsThree, false and true.
     */
    public void iAzn(final String s, final String s2, final String s3) {
        showAdWithRetry(s, s2, s3, false);
    }

    public void iAznTM(final String s, final String s2, final String s3) {
        showAdWithRetry(s, s2, s3, true);
    }

    /**
     * iAznVo and iAznVoTM do the same for the four-unit path through loadAdsWhenReady.
     */
    public void iAznVo(final String s, final String s2, final String s3, final String s4) {
        loadAdsWhenReady(s, s2, s3, s4, false);
    }

    public void iAznVoTM(final String s, final String s2, final String s3, final String s4) {
        loadAdsWhenReady(s, s2, s3, s4, true);
    }

    /**
     * Posts a RequestDispatchTask. Only an error thrown while posting is caught and logged here.
     */
    public void iB(final String[] array, final int n, final int n2) {
        try {
            TaskExecutor.INSTANCE.postToHandlerThread(new RequestDispatchTask(this, array, n, n2), 0L);
        } catch (Exception ex) {
            Logger2.logError("" + ex.getMessage());
        }
    }

    /**
     * Wraps one unit string in a one-element array so that JS callers share the array path.
     */
    public void iBJS(final String s, final int n, final int n2) {
        this.iB(new String[]{s}, n, n2);
    }

    public void iBNav(final String[] array, final int n, final int n2) {
        try {
            TaskExecutor.INSTANCE.postToHandlerThread(new NavRequestDispatchTask(this, array, n, n2), 0L);
        } catch (Exception ex) {
            Logger2.logError("" + ex.getMessage());
        }
    }

    public void iBNavJS(final String s, final int n, final int n2) {
        this.iBNav(new String[]{s}, n, n2);
    }

    /**
     * Same as iBNav, with two more integers handed to NavPxDispatchTask.
     */
    public void iBNavpx(final String[] array, final int n, final int n2, final int n3, final int n4) {
        try {
            TaskExecutor.INSTANCE.postToHandlerThread(new NavPxDispatchTask(this, array, n, n2, n3, n4), 0L);
        } catch (Exception ex) {
            Logger2.logError("" + ex.getMessage());
        }
    }

    /**
     * Tests the chain chosen by spAbTest2 (primaryChain for 0, quaternaryChain for 1) with that
     * chain's own timeout. A missing chain or any other selector value gives false.
     */
    public boolean iCSIG(String s) {
        boolean b = false;
        final AdLoadManager mgr = AdLoadManager.INSTANCE;
        if (getisdmSpAbSTe2() == 0) {
            final AdLoadChain chain = mgr.primaryChain;
            b = (chain != null) && chain.isReady(chain.timeout);
        } else if (1 == getisdmSpAbSTe2()) {
            AdLoadChain secondaryChain = mgr.quaternaryChain;
            b = (secondaryChain != null) && secondaryChain.isReady(secondaryChain.timeout);
        }
        return b;
    }

    /**
     * Asks AdLoadManager for the readiness of the loader at index n.
     */
    public boolean iCSIGI(final String s, final int n) {
        return AdLoadManager.INSTANCE.isLoaderReady(n);
    }
    public Boolean iCSISG() { return false; }
    public Boolean iCSISGI(int index) { return false;}
    public boolean iCSRVG() { return AdLoadManager.INSTANCE.isFirstLoaderReady(); }

    public Boolean iCSRVSG() { return false;}

    public void iIG(final String[] array) {
        if (array.length <= 0) {
            Logger2.logError(Logger2.join(decodeString("", -902690072)));
            return;
        }
        // Either show now, or retry later while the native side still asks for it
        boolean b = gdprRequired && (!isCnyListed() || consentDeclined);
        // Before any consent check has run this is false. After one, it is true when isCnyListed()
        // is false, and when it is true only once consent was answered FALSE.
        if (b) {
            // SettingsLoader runs at once when MmkvStore is ready; otherwise SettingsFetchTask is
            // posted after 1 s.
            if (MmkvStore.getInstance().ready) {
                TaskExecutor.INSTANCE.postToHandlerThread(new SettingsLoader(this, array), 0L);
            } else {
                TaskExecutor.INSTANCE.postToHandlerThread(new SettingsFetchTask(this, array), 1000L);
            }
        } else {
            final int getManT = getManT();
            // The retry repeats every 2 s while getManT() is non-zero. Once it returns 0, the
            // request is dropped without a log.
            if (0 != getManT) {
                TaskExecutor.INSTANCE.postToHandlerThread(() -> iIG(array), 2000L);
            }
        }
    }

    /**
     * Uses the same store check as iIG but no consent gate. RewardedLoadCallback runs at once when
     * MmkvStore is ready; otherwise ShowInterstitialJsTask runs after 1 s.
     */
    public void iIGFJS(String s) {
        if (MmkvStore.getInstance().ready) {
            TaskExecutor.INSTANCE.postToHandlerThread(new RewardedLoadCallback(this, s), 0L);
        } else {
            TaskExecutor.INSTANCE.postToHandlerThread(new ShowInterstitialJsTask(this, s), 1000L);
        }
    }

    public void iIWP(String[] array, String[] array2, int n) {}

    public void iIWPFJS(String s, String s2) {
        final String[] split = s.split("");
        final String[] split2 = s2.split("");
        iIWP(split, split2, split2.length);
    }

    /**
     * consentAnswer is final and FALSE, so this returns 0.
     */
    public int iNACS() {
        return this.consentAnswer ? 1 : 0;
    }

    public void iRVG(final String[] array) {
        if (array.length <= 0) {
            Logger2.logError(Logger2.join(decodeStringAlt("", 19684)));
            return;
        }
        // Either show now, or retry later while the native side still asks for it
        boolean b = gdprRequired && (!isCnyListed() || consentDeclined);
        // Uses the same gate as iIG; only the tasks differ. ActivityLaunchTask runs at once when
        // the store is ready, and ActivityLaunchFallbackTask after 1 s otherwise.
        if (b) {
            if (MmkvStore.getInstance().ready) {
                TaskExecutor.INSTANCE.postToHandlerThread(new ActivityLaunchTask(this, array), 0L);
            } else {
                TaskExecutor.INSTANCE.postToHandlerThread(new ActivityLaunchFallbackTask(this, array), 1000L);
            }
        } else {
            final int getManT = getManT();
            // Retries every 2 s while getManT() is non-zero, as iIG does.
            if (0 != getManT) {
                TaskExecutor.INSTANCE.postToHandlerThread(() -> iRVG(array), 2000L);
            }
        }
    }

    /**
     * ConsentRequest runs at once when MmkvStore is ready, and ServiceRunnable after 1 s
     * otherwise. No consent gate applies.
     */
    public void iRVGFJS(String s) {
        if (MmkvStore.getInstance().ready) {
            TaskExecutor.INSTANCE.postToHandlerThread(new ConsentRequest(this, s), 0L);
        } else {
            TaskExecutor.INSTANCE.postToHandlerThread(new ServiceRunnable(this, s), 1000L);
        }
    }

    public void iRVWP(String[] array, String[] array2, int n) {}

    public void iRVWPFJS(String s, String s2) {
        final String[] split = s.split("");
        final String[] split2 = s2.split("");
        iRVWP(split, split2, split2.length);
    }

    public boolean iodDRCy() {
        return isCnyListed();
    }

    /**
     * adFormat holds the vertical code from handleAdResponse, and positive values report bottom.
     * showBanners also places negative values at the bottom, but this returns false for them.
     */
    public boolean isBrBtm() {
        return adFormat > 0;
    }

    /**
     * True when the default SharedPreferences hold a positive int under the decoded key. A missing
     * key reads as 0, and no activity gives false.
     */
    public boolean isGDPRRegion() {
        final Context currentActivity = MJSDK.currentActivity;
        if (currentActivity == null)
            return false;

        return 0 < PreferenceManager
                .getDefaultSharedPreferences(currentActivity.getApplicationContext())
                .getInt(decodeStringAlt("", 44808), 0);
    }

    /**
     * Enables the creative debugger now if the AppLovin SDK exists; otherwise initializeSdk
     * applies the stored flag later.
     */
    public void oMCtDbg() {
        adsEnabled = true;
        if (appLovinSdk != null) {
            appLovinSdk.getSettings().setCreativeDebuggerEnabled(adsEnabled);
        }
    }

    /**
     * Clearing adUnitMismatch lets the next initOpenWrapSdk or initOpenWrapWithAd call run again.
     */
    public void onAdsDestroy() {
        adUnitMismatch = false;
    }

    /**
     * IronSource is paused only when MJSDK.getIsAmaP() is 0 and its class loads; a missing class
     * is ignored. Loader release then runs on the main thread.
     */
    public void onAdsPause() {
        formShown = true;

        if (0 == MJSDK.getIsAmaP()) {
            try {
                Class.forName(decodeString("", 1025870600));
                IronSource.onPause(MJSDK.currentActivity);
            } catch (Exception e) { }
        }

        TaskExecutor.postToMainThread(a_2::releaseService, 0L);
    }

    /**
     * Mirrors onAdsPause: it clears formShown, resumes IronSource under the same condition and
     * restarts the loaders through refreshIfIdle after 2 s.
     */
    public void onAdsResume() {
        formShown = false;

        if (0 == MJSDK.getIsAmaP()) {
            try {
                Class.forName(decodeStringAlt("", 4467));
                IronSource.onResume(MJSDK.currentActivity);
            } catch (Exception e) { }
        }

        TaskExecutor.postToMainThread(this::refreshIfIdle, 2000L);
    }

    /**
     * The rhPmt and trPmt methods pass the level string unchanged to the matching AdLoadManager
     * report.
     */
    public void rhPmtBr(String lvl) {
        AdLoadManager.INSTANCE.notifyLoaded(lvl);
    }

    public void rhPmtIl(String lvl) {
        AdLoadManager.INSTANCE.reportHealthRequest(lvl);
    }

    public void rhPmtReo(String lvl) {
        AdLoadManager.INSTANCE.reportHealthResult(lvl);
    }

    public void rvB() {
        AdLoadManager.INSTANCE.resetAll();
    }

    public void setMute(boolean mute) {
        muted = mute;
        String st = decodeString("", 188158237);
        Boolean m = mute;
        // The flag is persisted first, so initializeSdk reads it even if the SDK starts later.
        MmkvStore.getInstance().putBoolean(st, decodeChars("", 6, 2, false, 33675), m);
        boolean required = getIiAlin();
        // Applied at once when the AppLovin start path has run. Otherwise one retry is posted
        // after 1 s; if the SDK is still absent then, the persisted value covers it at init.
        if (required && appLovinSdk != null) {
            appLovinSdk.getSettings().setMuted(mute);
            return;
        }
        final boolean finalMute = mute;
        TaskExecutor.INSTANCE.postToHandlerThread(() -> {
            if (getIiAlin()) {
                if (appLovinSdk != null) {
                    appLovinSdk.getSettings().setMuted(finalMute);
                }
            }
        }, 1000L);
    }

    /**
     * The cast binds to timeout before the multiplication, so the product is an int: 60 gives
     * 60000, and values above 2147483 overflow.
     */
    public void setSII(long timeout) {
        timeoutMillis = (int) timeout * 1000;
    }

    public void setSwFSe(boolean initialized) {
        adsInitialized = initialized;
    }

    /**
     * The three values are the track selectors for the banners, the show chain and the shRVG
     * chain. They are passed together to h_2.neLgOtPt on the handler thread.
     */
    public void setisdmSpAbSTe(int width, int height, int audioOn) {
        spAbTest1 = width;
        spAbTest2 = height;
        spAbTest3 = audioOn;
        TaskExecutor.INSTANCE.postToHandlerThread(() ->
                h_2.neLgOtPt("", new StringBuilder(decodeString("", -1233901411)).append(width).append("").append(height).append("").append(audioOn).toString()), 0L);
    }

    /**
     * adUnit becomes the source of the LevelPlay app key, and adUnitArr the secondary banner ids
     * in showBanners.
     */
    public void setisdmTestValue(int cbType, String adUnit, String place, String adUnitArr) {
        callbackType = cbType;
        adUnitId = adUnit;
        placement = place;
        adUnitIds = adUnitArr;
    }

    public void setnFSFrt(int count2) {
        attemptCount2 = count2;
    }

    public void setnSwFSe(short count) {
        attemptCount = count;
    }

    /**
     * Counterpart of hdB: it enables the banner track chosen by spAbTest1 again and resumes it,
     * unless the manager is paused.
     */
    public void shB() {
        final AdLoadManager mgr = AdLoadManager.INSTANCE;
        if (mgr.paused) {
            return;
        }
        if (0 == this.getisdmSpAbSTe1()) {
            mgr.firstEnabled = Boolean.TRUE;
            mgr.resumeFirst();
            return;
        } else if (1 == this.getisdmSpAbSTe1()) {
            mgr.secondEnabled = Boolean.TRUE;
            mgr.resumeSecond();
        }
    }

    /**
     * Marks a show attempt (adsInitialized, attemptCount, attemptCount2 = 2) and then fetches from
     * the chain chosen by spAbTest2, using that chain's timeout. A missing chain or another
     * selector value returns an empty string.
     */
    public String shIG(String s) {
        adsInitialized = true;
        attemptCount ++;
        attemptCount2 = 2;
        final AdLoadManager mgr = AdLoadManager.INSTANCE;
        if (getisdmSpAbSTe2() == 0) {
            final AdLoadChain chain = mgr.primaryChain;
            return (chain != null) ? chain.fetch(chain.timeout, s) : "";
        } else if (1 == getisdmSpAbSTe2()) {
            AdLoadChain secondaryChain = mgr.quaternaryChain;
            return (secondaryChain != null) ? secondaryChain.fetch(secondaryChain.timeout, s) : "";
        }
        return "";
    }

    /**
     * As shIG, but the timeout is given in seconds and converted, so 5 becomes 5000 ms.
     */
    public String shIGI(String s, int timeoutSecs) {
        adsInitialized = true;
        attemptCount ++;
        attemptCount2 = 2;
        final AdLoadManager mgr = AdLoadManager.INSTANCE;
        if (getisdmSpAbSTe2() == 0) {
            final AdLoadChain chain = mgr.primaryChain;
            return (chain != null) ? chain.fetch(timeoutSecs * 1000, s) : "";
        } else if (1 == getisdmSpAbSTe2()) {
            AdLoadChain secondaryChain = mgr.quaternaryChain;
            return (secondaryChain != null) ? secondaryChain.fetch(timeoutSecs * 1000, s) : "";
        }
        return "";
    }

    public String shISG() { return "";}

    public String shISGI(int index) { return ""; }

    public String shIWA() { return "";}

    public String shIWAI(int index) { return ""; }

    /**
     * Resets lastRequestTime so that the next onRewardedClosed needs a new open, and marks attempt
     * kind 3. It then fetches from tertiaryChain for selector 0 or quinaryChain for selector 1 and
     * ignores the result.
     */
    public void shRVG(String s) {
        lastRequestTime = 0L;
        adsInitialized = true;
        attemptCount ++;
        attemptCount2 = 3;
        final AdLoadManager mgr = AdLoadManager.INSTANCE;
        if (getisdmSpAbSTe3() == 0) {
            final AdLoadChain chain = mgr.tertiaryChain;
            if (chain != null) {
                chain.fetch(chain.timeout, s);
            }
        } else if (1 == getisdmSpAbSTe3()) {
            AdLoadChain secondaryRewardedChain = mgr.quinaryChain;
            if (secondaryRewardedChain != null) {
                secondaryRewardedChain.fetch(secondaryRewardedChain.timeout, s);
            }
        }
    }

    /**
     * Runs on the main thread because showing the form needs the activity. Without a form or an
     * activity, the advertiser-id policy is applied and the consent result is reported as FALSE.
     */
    public void showCF() {
        TaskExecutor.postToMainThread(() -> {
            final ConsentForm form = consentForm;
            if (form != null) {
                final Activity currentActivity = MJSDK.currentActivity;
                if (currentActivity != null) {
                    form.show(currentActivity, new ConsentDismissListener2(this));
                    return;
                }
            }
            applyAdvertiserIdPolicy();
            onConsentResult(Boolean.FALSE);
        }, 0L);
    }

    /**
     * Only GDPR type 2 asks for consent info again, passing true as the expired flag to
     * ConsentUpdateListener2. Other types do nothing.
     */
    public void showCFSecond() {
        if (MJSDK.currentActivity == null) return;

        if (2 == MJSDK.getGDPRType()) {
            final ConsentRequestParameters params = new ConsentRequestParameters.Builder()
                    .setTagForUnderAgeOfConsent(false)
                    .build();
            final ConsentInformation consentInformation =
                    UserMessagingPlatform.getConsentInformation(MJSDK.currentActivity.getApplicationContext());
            consentInformation.requestConsentInfoUpdate(
                    MJSDK.currentActivity,
                    params,
                    new ConsentUpdateListener2(this, consentInformation, true),
                    new ConsentFailureHandler(this));
        }
    }

    /**
     * Forwards an external consent answer. A null Boolean throws in onConsentResult.
     */
    public void swOGRDg(Boolean hcr) {
        onConsentResult(hcr);
    }

    public void trPmtInl(String lvl) {
        AdLoadManager.INSTANCE.reportHealthTrackRequest(lvl);
    }

    public void trPmtReo(String lvl) {
        AdLoadManager.INSTANCE.reportHealthTrackResult(lvl);
    }

    /**
     * checkGdprConsent, checkGdprConsentAlt, showGdprStatus and requestGdprConsent share
     * gdprRequired, so only the first to run acts. For GDPR type 1 with MJSDK.getIsUseOGRDg() set,
     * they apply the advertiser-id policy and report FALSE; for type 1 without it, they call only
     * AdLogger.log. Other types only set the flag, which opens the load gates when isCnyListed()
     * is false.
     */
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

    /**
     * Same as checkGdprConsent; initLevelPlay schedules it as its 40-second fallback.
     */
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

    /**
     * Same as checkGdprConsent; startMediationInit schedules it 40 s after it starts.
     */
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

    /**
     * Engine callbacks share one pattern. callType 2 calls the Cocos static, 3 calls the Unity
     * listener when one is registered, and other values only log; the start time then goes to
     * e_2.tgFiTCBPE. This one has no JS branch.
     */
    public static void notifyFetchSuccess(String str) {
        long jCurrentTimeMillis = System.currentTimeMillis();
        int i = MJSDK.callType;
        if (i == 2) {
            CallBackInterfaceForCocos.nativeFetchSuccessdAd();
        } else if (i == 3) {
            CallBackInterfaceForUnity callBackInterfaceForUnity = MJSDK.callbackUnity;
            if (callBackInterfaceForUnity != null) {
                callBackInterfaceForUnity.onFetchSuccessAdListener();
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
        // postAdLoad swaps the flags, so this becomes initializeSdk(str, z, str2, true): z is the
        // skip condition and the region flag is true.
        postAdLoad(str, true, str2, z);
    }

    /**
     * Like notifyFetchSuccess, with a branch for callType 4: the JS callback gets the id stored in
     * mapCallbackJS under a decoded key. A missing id logs a warning; a missing callback or map
     * logs an error.
     */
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

    /**
     * Runs initializeSdk on the handler thread with the booleans reordered: postAdLoad(s, a, t, b)
     * calls initializeSdk(s, b, t, a).
     */
    public final void postAdLoad(String str, boolean z, String str2, boolean z2) {
        TaskExecutor.INSTANCE.postToHandlerThread(() -> initializeSdk(str, z2, str2, z), 0L);
    }

    /**
     * Without an activity even the fallback is skipped. postHandleResult(true, z) becomes
     * initMobileAds(z, true).
     */
    public final void initAds(boolean z) {
        if (MJSDK.currentActivity == null) {
            return;
        }
        // Runs the consent check after 40 s in case it has not run by then
        TaskExecutor.INSTANCE.postToHandlerThread(this::checkGdprConsent, 40000L);
        postHandleResult(true, z);
    }


    /**
     * Same as checkGdprConsent; scheduleAdLoad schedules it 40 s ahead.
     */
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

    /**
     * Passes both strings to h_2.neLgOtPt and only str to MJSDK.YAME as one-field JSON, then posts
     * notifyFetchFailed. A JSON error is printed, and the notification is still posted.
     */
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

    /**
     * Passes the consent outcome from onConsentResult, 1 or 0, as the dialog type, with an empty
     * title and content.
     */
    public final void scheduleRetry(final int i) {
        TaskExecutor.INSTANCE.postToHandlerThread(() -> showGdprDialog(i, "", ""), 0L);
    }

    /**
     * Same dispatch as notifyBannerFailed, including the JS branch, for an ad click.
     */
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

    /**
     * Static entry that defers handleAdResponse until MmkvStore is ready, passing on all six
     * values unchanged.
     */
    public static void loadWithRetry(a_2 adBridge, String[] strArr, int i, int i2, int i3, int i4, int i5) {
        // Waits in 1 s steps until the store is ready
        if (MmkvStore.getInstance().ready) {
            adBridge.handleAdResponse(strArr, i, i2, i3, i4, i5);
        } else {
            TaskExecutor.INSTANCE.postToHandlerThread(new AdLoadTask(adBridge, strArr, i, i2, i3, i4, i5), 1000L);
        }
    }

    /**
     * Outside GDPR type 1, a true z skips the Google Mobile Ads start and clears consentRequired,
     * and z2 then decides whether DelayedConsentTask runs after 2 s. Otherwise the SDK starts, and
     * ConsentInitializer receives z2.
     */
    public final void initMobileAds(boolean z, boolean z2) {
        if (MJSDK.currentActivity == null) {
            return;
        }
        if (1 != MJSDK.getGDPRType() && z) {
            this.consentRequired = false;
            if (z2) {
                TaskExecutor.postToMainThread(new DelayedConsentTask(this), 2000L);
                return;
            }
            return;
        }
        this.consentRequired = true;
        MobileAds.initialize(MJSDK.currentActivity.getApplicationContext(), new ConsentInitializer(this, z2));
    }

    /**
     * Maps the stored status onto the Facebook advertiser-id setting. Status 1 enables it and
     * passes true to h_2.sAdnGRRt, and 2 disables it and passes false. Any other non-zero value
     * enables it and also allows MobileFuse location data, while 0 changes nothing.
     */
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

    /**
     * Passes the id to h_2.neLgOtPt, calls h_2.oIS, gives the time to e_2.fiTPE and posts the
     * show-ad callback.
     */
    public final void handleSessionLog(String str) {
        h_2.neLgOtPt("", new StringBuilder(decodeChars("", 20, 19, false, 45474)).append(str).toString());
        long jCurrentTimeMillis = System.currentTimeMillis();
        h_2.oIS();
        e_2.fiTPE(jCurrentTimeMillis, decodeChars("", 3, 2, true, 54589));
        showAdAsync();
    }


    public final void scheduleWithCallback(String str, FlowMessage flowMessage) {
        TaskExecutor.INSTANCE.postToHandlerThread(() -> handleMadeResult(str, flowMessage), 0L);
    }

    /**
     * With no activity this calls h_2.getInstance().exitApp() and stops instead of retrying.
     */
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
            Logger2.logError("" + e.getMessage());
        }
    }

    public final void scheduleWithListener(final AdInfo adInfo) {
        TaskExecutor.INSTANCE.postToHandlerThread(() -> onConsentError(adInfo), 0L);
    }

    /**
     * Builds the AppLovin configuration from the key, the persisted mute flag, the debugger flag,
     * the native segment config and the ad unit ids, then starts the SDK with ConsentInitListener.
     */
    public final void initializeSdk(String sdkKey, boolean enableAdDebug, String adUnitIds, boolean isRegionSdk) {
        Context activity = MJSDK.currentActivity;
        if (activity == null) {
            return;
        }
        // Outside GDPR type 1, a true enableAdDebug skips the start and clears consentRequired.
        // When isRegionSdk is set, it also posts DelayedConsentTask after 2 s.
        if (1 != MJSDK.getGDPRType() && enableAdDebug) {
            this.consentRequired = false;
            if (isRegionSdk) {
                TaskExecutor.INSTANCE.postToMainThread(new DelayedConsentTask(this), 2000L);
            }
            return;
        }

        AppLovinSdkInitializationConfiguration.Builder initConfigBuilder =
                AppLovinSdkInitializationConfiguration.builder(sdkKey, activity.getApplicationContext());

        initConfigBuilder.setMediationProvider(decodeChars("", 3, 0, true, 1410));
        this.consentRequired = true;
        this.appLovinSdk = AppLovinSdk.getInstance(activity.getApplicationContext());

        // The persisted mute flag is applied before init, so a choice made in an earlier session
        // holds from the first ad.
        boolean mutedFlag = MmkvStore.getInstance().getBoolean(decodeStringAlt("", 10285), decodeStringAlt("", 60973));
        this.muted = mutedFlag;
        this.appLovinSdk.getSettings().setMuted(this.muted);

        this.appLovinSdk.getSettings().setCreativeDebuggerEnabled(this.adsEnabled);

        this.appLovinSdk.getSettings().setExtraParameter(
                decodeString("", 1251882548), decodeStringAlt("", 20721));

        // gMxSgmt returns JSON with three optional fields: segments, an extra parameter and more
        // ad unit ids. Any exception, such as a non-numeric segment part, abandons the rest of
        // this block, so the later fields are skipped too.
        String nativeConfig = gMxSgmt();
        if (!nativeConfig.isEmpty()) {
            try {
                com.alibaba.fastjson.JSONObject configJson = JSON.parseObject(nativeConfig);
                String segmentStr = configJson.getString(decodeString("", -992546182));
                if (!StringUtils2.isNullOrEmpty(segmentStr)) {
                    String[] parts = segmentStr.split("");
                    MaxSegmentCollection.Builder segBuilder =
                            MaxSegmentCollection.builder();
                    // Each part yields a segment keyed by pair[0] with the single value pair[1];
                    // parts with fewer than two elements are skipped.
                    for (String part : parts) {
                        String[] pair = part.split("");
                        if (2 <= pair.length) {
                            ArrayList<Integer> slots = new ArrayList<>();
                            slots.add(Integer.parseInt(pair[1]));

                            segBuilder.addSegment(new MaxSegment(Integer.parseInt(pair[0]), slots));

                        }
                    }
                    initConfigBuilder.setSegmentCollection(segBuilder.build());
                }
                String paramStr = configJson.getString(decodeStringAlt("", 7022));
                if (!StringUtils2.isNullOrEmpty(paramStr)) {
                    this.appLovinSdk.getSettings().setExtraParameter(decodeString("", -1501980284), paramStr);
                }
                String idsStr = configJson.getString(decodeStringAlt("", 3578));
                if (!StringUtils2.isNullOrEmpty(idsStr)) {
                    // The extra ids are appended to the caller's list, with the separator added
                    // only when the list already has content.
                    if (!adUnitIds.isEmpty()) {
                        adUnitIds += "";
                    }
                    adUnitIds += idsStr;
                }
            } catch (Exception ignored) {
            }
        }
        // adUnitIds must be non-null here; an empty list leaves the ad unit ids unset.
        if (!adUnitIds.isEmpty()) {
            String[] unitArray = adUnitIds.split("");
            initConfigBuilder.setAdUnitIds(Arrays.asList(unitArray));
        }
        e_2.logEmbraceBreadcrumb(decodeStringAlt("", 59737));
        // ConsentInitListener receives isRegionSdk and is called when AppLovin finishes its start.
        this.appLovinSdk.initialize(initConfigBuilder.build(), new ConsentInitListener(this, isRegionSdk));
    }

    /**
     * Builds the primary banner set from adJson, rotates it with an AdBatch and attaches each view
     * to the activity. It then repeats this for the secondary ids in adUnitIds, using only Google
     * banners.
     */
    public final void showBanners(String adJson, int timeoutSeconds, int layoutFlag, int verticalGravity, int horizontalGravity) {

        if (MJSDK.currentActivity == null) {
            return;
        }
        AdLoadManager manager = AdLoadManager.INSTANCE;
        // A positive timeoutSeconds enables the set, but only while firstEnabled is still null.
        // Later calls keep the earlier value, which hdB and shB change.
        boolean isPriority = timeoutSeconds > 0;
        Activity activity = MJSDK.currentActivity;
        SessionListener listener = new SessionListener(this);
        List<BannerAdBase> activeAds;
        try {
            if (manager.firstEnabled == null) {
                manager.firstEnabled = isPriority;
            }
            // Detach and drop the banners of an earlier call
            if (!manager.primaryAdapters.isEmpty()) {
                for (BannerAdBase ad : (ArrayList<BannerAdBase>) manager.primaryAdapters) {
                    ViewGroup parent = (ViewGroup) ad.adView.getParent();
                    if (parent != null) {
                        parent.removeView(ad.adView);
                    }
                }
                manager.primaryAdapters.clear();
            }
            // An empty adJson leaves the list empty, so the method logs and returns before it
            // builds the secondary banners.
            if (StringUtils2.isNullOrEmpty(adJson)) {
                String message = decodeString("", 1469182830);
                Log.e(decodeStringAlt("", 19320), message);
                activeAds = new ArrayList<>();
            } else {
                com.alibaba.fastjson.JSONObject config = JSON.parseObject(adJson);
                e_2.logEmbraceBreadcrumb(decodeChars("", 10, 4, true, 13321));
                // The unit list is passed to MJSDK.YAME. A JSON error there is printed and does
                // not stop the build.
                String[] unitIds = config.getString(decodeString("", -213936409)).split("");
                try {
                    JSONObject report = new JSONObject();
                    report.put(decodeString("", -379625051), TextUtils.join("", Arrays.asList(unitIds)));
                    MJSDK.YAME(decodeChars("", 2, 1, true, 53077), report.toString());
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                for (String unitId : unitIds) {
                    if (!StringUtils2.isNullOrEmpty(unitId)) {
                        com.alibaba.fastjson.JSONObject adConfig;
                        if (config.containsKey(decodeChars("", 3, 1, true, 25666))) {
                            adConfig = config.getJSONObject(decodeChars("", 3, 0, true, 7022));
                        } else {
                            adConfig = null;
                        }
                        // The ad type is read from the top-level config, so every unit id in one
                        // call gets the same implementation.
                        int adType = config.getIntValue(decodeChars("", 3, 0, false, 44145));
                        // The banner implementation is picked by the configured ad type
                        BannerAdBase ad;
                        // Type 2 gives GoogleBannerAd, 3 MaxBannerAd, 5 or 6 BannerAdapter, 7
                        // BannerAd and 8 MaxBannerAdapter with the optional config. Any other type
                        // leaves ad null, which is logged below.
                        if (adType != 2) {
                            if (adType != 3) {
                                if (adType != 5 && adType != 6) {
                                    if (adType != 7) {
                                        if (adType != 8) {
                                            ad = null;
                                        } else {
                                            ad = new MaxBannerAdapter(unitId, activity, adConfig);
                                        }
                                    } else {
                                        ad = new BannerAd(unitId, activity);
                                    }
                                } else {
                                    ad = new BannerAdapter(unitId, activity);
                                }
                            } else {
                                ad = new MaxBannerAd(unitId, activity);
                            }
                        } else {
                            ad = new GoogleBannerAd(unitId, activity);
                        }
                        if (ad != null) {
                            manager.primaryAdapters.add(ad);
                            short keepOne = manager.bannerSlot;
                            // For a BannerAdapter, a bannerSlot other than -1 presets the cursor
                            // of the keep-one view's controller.
                            if (-1 != keepOne && ad instanceof BannerAdapter) {
                                MA2BannerViewKeepOne keepOneView = (MA2BannerViewKeepOne) ((BannerAdapter) ad).adView;
                                if (keepOneView != null) {
                                    keepOneView.controller.cursor = keepOne;
                                }
                            }
                        } else {
                            Logger2.log(decodeString("", 171051735) + unitId);
                        }
                    } else {
                        Logger2.log(decodeChars("", 25, 12, true, 29523)
                                + config.getString(decodeString("", 1188212759)));
                    }
                }
                // Rotation type 0 builds a plain AdBatch and 1 a TimedAdLoader. Any other type
                // leaves firstBatch null, and no banner is shown.
                int rotationType = config.getIntValue(decodeStringAlt("", 39030));
                ArrayList primaryList = manager.primaryAdapters;
                AdBatch rotation;
                if (rotationType != 0) {
                    if (rotationType != 1) {
                        rotation = null;
                    } else {
                        rotation = new TimedAdLoader(primaryList, isPriority);
                    }
                } else {
                    rotation = new AdBatch(primaryList, isPriority);
                }
                manager.firstBatch = rotation;
                if (rotation != null) {
                    if (rotation instanceof TimedAdLoader) {
                        TimedAdLoader timedRotation = (TimedAdLoader) rotation;
                        // The delay and interval stored by setBannerShowLoaderInterval override
                        // the loader's defaults; -1 keeps the defaults.
                        short delay = manager.fallbackTimeoutSeconds;
                        if (-1 != delay) {
                            timedRotation.delay = delay;
                        }
                        short interval = manager.pendingDelaySeconds;
                        if (-1 != interval) {
                            timedRotation.interval = interval;
                        }
                    }
                    rotation.start(listener);
                    activeAds = manager.primaryAdapters;
                } else {
                    String message = decodeStringAlt("", 60103);
                    Log.e(decodeChars("", 9, 4, true, 3909), message);
                    activeAds = new ArrayList<>();
                }
            }
        } catch (Exception e) {
            // Any failure during the build, including a parse error, is logged and leaves no
            // active banners.
            e.printStackTrace();
            Logger2.logError(new StringBuilder(decodeChars("", 21, 0, true, 52669))
                    .append(e.getMessage()).toString());
            activeAds = new ArrayList<>();
        }
        if (!activeAds.isEmpty()) {
            // Configure and add each ad to the layout
            for (BannerAdBase ad : activeAds) {
                DisplayMetrics dm = MJSDK.currentActivity.getApplicationContext().getResources().getDisplayMetrics();
                Context appContext = MJSDK.currentActivity.getApplicationContext();
                int height = getAdSize(appContext).getHeight();
                // The view height in pixels is the adaptive banner height rounded at .5, as in
                // gBHPx, so 50 dp at density 3 gives 150.
                int density = (int) (height * dm.density + 0.5f);
                // A layoutFlag of 0 becomes -1, the value of MATCH_PARENT, so the banner spans the
                // width; a non-zero value is a width in pixels.
                int width = layoutFlag != 0 ? layoutFlag : -1;
                RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(width, density);
                // -1 is RelativeLayout.TRUE. verticalGravity 0 docks to the top and any other
                // value to the bottom. horizontalGravity 1 docks left and 2 right, while 0 or any
                // other value centres.
                if (verticalGravity == 0) {
                    params.addRule(RelativeLayout.ALIGN_PARENT_TOP, -1);
                } else {
                    params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, -1);
                }
                if (horizontalGravity == 0) {
                    params.addRule(RelativeLayout.CENTER_HORIZONTAL, -1);
                } else if (1 == horizontalGravity) {
                    params.addRule(RelativeLayout.ALIGN_PARENT_LEFT, -1);
                } else if (2 == horizontalGravity) {
                    params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, -1);
                } else {
                    params.addRule(RelativeLayout.CENTER_HORIZONTAL, -1);
                }


                // Each banner gets its own full-screen RelativeLayout added to the activity
                // content. Its view is detached first, since a view can have only one parent.
                RelativeLayout container = new RelativeLayout(MJSDK.currentActivity.getApplicationContext());
                ViewGroup parent = (ViewGroup) ad.adView.getParent();
                if (parent != null) {
                    parent.removeView(ad.adView);
                }
                container.addView(ad.adView, params);
                RelativeLayout.LayoutParams containerParams = new RelativeLayout.LayoutParams(
                        RelativeLayout.LayoutParams.MATCH_PARENT,
                        RelativeLayout.LayoutParams.MATCH_PARENT);
                MJSDK.currentActivity.addContentView(container, containerParams);
                // Set focus and clickability
                ad.adView.bringToFront();
                ad.adView.setFocusable(true);
                ad.adView.setClickable(true);
            }
        } else {
            // With no primary banners, the secondary set is not built either.
            Log.e(decodeString("", 627352546), decodeString("", -591860348));
            return;
        }


        // Secondary ads
        if (StringUtils2.isNullOrEmpty(this.adUnitIds)) {
            return;
        }
        // Only the first element of the split adUnitIds is used, and it is split again into unit
        // ids.
        String[] secondaryIds = this.adUnitIds.split("");
        if (secondaryIds.length <= 0) {
            return;
        }
        AdLoadManager secondaryManager = AdLoadManager.INSTANCE;
        String idString = secondaryIds[0];
        // The secondary track follows the primary rules with secondEnabled, fallbackAdapters and
        // secondBatch, but every unit is a GoogleBannerAd and the rotation is always a
        // TimedAdLoader.
        boolean isSecondaryPriority = timeoutSeconds > 0;
        Activity secondaryActivity = MJSDK.currentActivity;
        SessionListener sessionListener = new SessionListener(this);
        List<BannerAdBase> secondarySessionAds;
        try {
            if (secondaryManager.secondEnabled == null) {
                secondaryManager.secondEnabled = isSecondaryPriority;
            }
            // Detach and drop the secondary banners of an earlier call
            if (!secondaryManager.fallbackAdapters.isEmpty()) {
                for (BannerAdBase ad : (ArrayList<BannerAdBase>) secondaryManager.fallbackAdapters) {
                    ViewGroup parent = (ViewGroup) ad.adView.getParent();
                    if (parent != null) {
                        parent.removeView(ad.adView);
                    }
                }
                secondaryManager.fallbackAdapters.clear();
            }
            if (StringUtils2.isNullOrEmpty(idString)) {
                String message = decodeChars("", 38, 25, true, 60424);
                Log.e(decodeString("", 2027937086), message);
                secondarySessionAds = new ArrayList<>();
            } else {
                e_2.logEmbraceBreadcrumb(decodeString("", 439383625));
                h_2.neLgOtPt("", decodeStringAlt("", 9764) + idString);
                String[] unitIds = idString.split("");
                try {
                    JSONObject report = new JSONObject();
                    report.put(decodeChars("", 2, 1, false, 18400),
                            TextUtils.join("", Arrays.asList(unitIds)));
                    MJSDK.YAME(decodeChars("", 2, 1, false, 5284), report.toString());
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                for (String unitId : unitIds) {
                    if (!StringUtils2.isNullOrEmpty(unitId)) {
                        GoogleBannerAd ad = new GoogleBannerAd(unitId, secondaryActivity);
                        secondaryManager.fallbackAdapters.add(ad);
                        short keepOne = secondaryManager.bannerSlot;
                    } else {
                        Logger2.log(decodeString("", -1275459134) + idString);
                    }
                }
                ArrayList secondaryList = secondaryManager.fallbackAdapters;
                TimedAdLoader rotation = new TimedAdLoader(secondaryList, isSecondaryPriority);
                secondaryManager.secondBatch = rotation;
                short delay = secondaryManager.fallbackTimeoutSeconds;
                if (-1 != delay) {
                    rotation.delay = delay;
                }
                short interval = secondaryManager.pendingDelaySeconds;
                if (-1 != interval) {
                    rotation.interval = interval;
                }
                rotation.start(sessionListener);
                secondarySessionAds = secondaryManager.fallbackAdapters;
            }
        } catch (Exception e) {
            e.printStackTrace();
            Logger2.logError(new StringBuilder(decodeString("", -1277336567))
                    .append(e.getMessage()).toString());
            secondarySessionAds = new ArrayList<>();
        }
        // The layout rules are the same as for the primary banners, using the same gravity and
        // width arguments.
        if (!secondarySessionAds.isEmpty()) {
            // Configure and add each secondary ad
            for (BannerAdBase ad : secondarySessionAds) {
                DisplayMetrics dm = MJSDK.currentActivity.getApplicationContext().getResources().getDisplayMetrics();
                Context appContext = MJSDK.currentActivity.getApplicationContext();
                int height = getAdSize(appContext).getHeight();
                int density = (int) (height * dm.density + 0.5f);
                int width = layoutFlag != 0 ? layoutFlag : -1;
                RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(width, density);
                if (verticalGravity == 0) {
                    params.addRule(RelativeLayout.ALIGN_PARENT_TOP, -1);
                } else {
                    params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, -1);
                }
                if (horizontalGravity == 0) {
                    params.addRule(RelativeLayout.CENTER_HORIZONTAL, -1);
                } else if (1 == horizontalGravity) {
                    params.addRule(RelativeLayout.ALIGN_PARENT_LEFT, -1);
                } else if (2 == horizontalGravity) {
                    params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, -1);
                } else {
                    params.addRule(RelativeLayout.CENTER_HORIZONTAL, -1);
                }
                RelativeLayout container = new RelativeLayout(MJSDK.currentActivity.getApplicationContext());
                ViewGroup parent = (ViewGroup) ad.adView.getParent();
                if (parent != null) {
                    parent.removeView(ad.adView);
                }
                container.addView(ad.adView, params);
                RelativeLayout.LayoutParams containerParams = new RelativeLayout.LayoutParams(
                        RelativeLayout.LayoutParams.MATCH_PARENT,
                        RelativeLayout.LayoutParams.MATCH_PARENT);
                MJSDK.currentActivity.addContentView(container, containerParams);
                // Set focus and clickability
                ad.adView.bringToFront();
                ad.adView.setFocusable(true);
                ad.adView.setClickable(true);
            }
        } else {
            Log.e(decodeString("", 1924400626), decodeStringAlt("", 49827));
        }


    }

    // XOR-decodes a string with a position-dependent key
    public static String decodeString(String encoded, int key) {
        char[] chars = encoded.toCharArray();
        char[] decoded = new char[chars.length];
        for (int i = 0; i < chars.length; i++) {
            // i * key may overflow int and wraps. XOR with the long key widens the value to long,
            // and the two casts keep only the low 16 bits, so at position 0 only xorKey changes
            // the char.
            decoded[i] = (char) (int) (chars[i] ^ (i * key) ^ xorKey);
        }
        return new String(decoded);
    }

    /**
     * Hands the message to notifyFetchFailed on the handler thread.
     */
    public static void runLogAsync(String message) {
        TaskExecutor.INSTANCE.postToHandlerThread(() -> {
            notifyFetchFailed(message);
        }, 0L);
    }

    /**
     * Each post method queues its static callback on the handler thread with no delay, so engine
     * callbacks run there rather than on the caller's thread.
     */
    public static void postAdClicked() {
        TaskExecutor.INSTANCE.postToHandlerThread(a_2::notifyAdClicked, 0L);
    }

    public static void postBannerClick() {
        TaskExecutor.INSTANCE.postToHandlerThread(a_2::onBannerClick, 0L);
    }

    public static void postFinishAudio() {
        TaskExecutor.INSTANCE.postToHandlerThread(a_2::onFinishAudio, 0L);
    }

    public static void postBannerFailed() {
        TaskExecutor.INSTANCE.postToHandlerThread(a_2::notifyBannerFailed, 0L);
    }

    public static void postHideAd() {
        TaskExecutor.INSTANCE.postToHandlerThread(a_2::onHideAd, 0L);
    }

    /**
     * Builds a list of 32 decoded strings on every call and reports whether c_2.getCny() equals
     * one of them. The ad-loading gates then require a FALSE consent answer.
     */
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
        }).contains(c_2.getCny());
    }

    public static void postNotFinishReward(String json) {
        TaskExecutor.INSTANCE.postToHandlerThread(() -> {
            a_2.onNotFinishReward(json);
        }, 0L);
    }

    /**
     * Passes the placement to h_2.neLgOtPt and to MJSDK.YAME, then posts notifyFetchSuccess with a
     * decoded id. A JSON error is printed, and the notification is still posted.
     */
    public static void sendEventJson(String placement) {
        TaskExecutor.INSTANCE.postToHandlerThread(() -> {
            h_2.neLgOtPt("", new StringBuilder(decodeChars("", 22, 14, false, 35590))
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

    /**
     * Runs on the main thread when onAdsPause posts it.
     */
    public static void releaseService() {
        AdLoadManager.INSTANCE.releaseLoaders();
    }

    /**
     * Dispatches like notifyFetchSuccess. There is no JS branch, so callType 4 only logs.
     */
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
        e_2.tgFiTCBPE(start, decodeChars("", 18, 7, true, 57623));
    }


    /**
     * Dispatches like notifyBannerFailed, including the JS branch keyed in mapCallbackJS.
     */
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
        e_2.tgFiTCBPE(start, decodeChars("", 14, 9, true, 12200));
    }

    /**
     * Same pattern for a shown banner; onConsentError posts it through showBannerAsync.
     */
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
        e_2.tgFiTCBPE(start, decodeString("", -1526159373));
    }

    public static void showBannerAsync() {
        TaskExecutor.INSTANCE.postToHandlerThread(a_2::showBanner, 0L);
    }

    public static void showAdAsync() {
        TaskExecutor.INSTANCE.postToHandlerThread(a_2::showAd, 0L);
    }

    public static void startAudioAsync() {
        TaskExecutor.INSTANCE.postToHandlerThread(a_2::startAudio, 0L);
    }

    // Reverses the string, shifts each char by the key, then maps it through the char table
    private static String decodeStringAlt(String encoded, int key) {
        int length = encoded.length();
        char[] chars = new char[length];
        for (int i = 0; i < encoded.length(); i++) {
            chars[i] = encoded.charAt(i);
        }
        // Swaps pairs from both ends to reverse the array in place; for an odd length the middle
        // char stays put.
        for (int i = 0; i < length / 2; i++) {
            char temp = chars[i];
            chars[i] = chars[length - 1 - i];
            chars[length - 1 - i] = temp;
        }
        for (int i = 0; i < length; i++) {
            // reverseShift is false, so the key is added. The char cast wraps the sum modulo
            // 65536.
            if (reverseShift) {
                chars[i] -= (char) key;
            } else {
                chars[i] += (char) key;
            }
        }
        char[] decoded = new char[length];
        for (int i = 0; i < length; i++) {
            // Each shifted char indexes charTable, and charOffset is then subtracted because
            // debugEnabled is true.
            decoded[i] = charTable[chars[i]];
            if (debugEnabled) {
                decoded[i] -= charOffset;
            } else {
                decoded[i] += charOffset;
            }
        }
        return new String(decoded);
    }
    public static void iIWP(String adType, String rawPayload) {
        String[] fields = adType.split("");
        String[] fields2 = rawPayload.split("");
        getInstance().iIWP(fields, fields2, fields2.length);
    }

    public static void iRVWP(String adType, String rawPayload) {
        String[] fields = adType.split("");
        String[] fields2 = rawPayload.split("");
        getInstance().iRVWP(fields, fields2, fields2.length);
    }

    /**
     * Dispatches a banner click like notifyBannerFailed, but a missing JS callback and a missing
     * map share one error branch here.
     */
    public static void onBannerClick(){
        String textTime;
        long startTime = System.currentTimeMillis();
        if(MJSDK.callType == 2){
            CallBackInterfaceForCocos.nativeClickBanner();
        } else if(MJSDK.callType == 3){
            if(MJSDK.callbackUnity != null){
                MJSDK.callbackUnity.onBannerClickListener();
            }else{
                textTime = decodeStringAlt("", 40421);
                Log.e(decodeStringAlt("", 59662), textTime);
            }
        } else if(MJSDK.callType == 4){
            if(MJSDK.callbackJS != null && MJSDK.mapCallbackJS != null){
                String idJS = MJSDK.mapCallbackJS.get(decodeStringAlt("", 51249));
                if(idJS != null){
                    MJSDK.callbackJS.onClickBanner(idJS);
                }else{
                    textTime = decodeStringAlt("", 20000);
                    Log.w(decodeString("", 1876659112), textTime);
                }
            }else{
                textTime = decodeChars("", 24, 23, true, 36765);
                Log.e(decodeString("", 1895817916), textTime);
            }
        }else{
            textTime = decodeChars("", 12, 7, true, 11349);
            Log.e(decodeStringAlt("", 28375), textTime);
        }
        e_2.tgFiTCBPE(startTime, decodeChars("", 19, 2, false, 30445));
    }

    /**
     * Passes the id to h_2.neLgOtPt, calls h_2.oID, gives the time to e_2.fiTPE and posts the
     * ad-click callback.
     */
    public final void onMade(String adId){
        h_2.neLgOtPt("", decodeChars("", 24, 8, false, 42612) + adId);
        long startTime = System.currentTimeMillis();
        h_2.oID();
        e_2.fiTPE(startTime, decodeChars("", 3, 1, false, 47187));
        postAdClicked();
    }

    /**
     * Posts notifyFetchSuccess on the handler thread.
     */
    public static void postRewardOpened(String adId){
        TaskExecutor.INSTANCE.postToHandlerThread(() -> notifyFetchSuccess(adId), 0L);
    }

    public static void postRewardFinished(String adId){
        TaskExecutor.INSTANCE.postToHandlerThread(() -> onFinishReward(adId), 0L);
    }

    /**
     * Cocos and Unity receive the reward id. The JS callback receives both the registered callback
     * key and the id.
     */
    public static void onFinishReward(String adId){
        String textTime;
        long startTime = System.currentTimeMillis();
        if(MJSDK.callType == 2){
            CallBackInterfaceForCocos.nativeFinishReward(adId);
        } else if(MJSDK.callType == 3){
            if(MJSDK.callbackUnity != null){
                MJSDK.callbackUnity.onFinishRewardListener(adId);
            }else{
                textTime = decodeChars("", 27, 19, true, 31140);
                Log.e(decodeChars("", 9, 5, false, 23824), textTime);
            }
        } else if(MJSDK.callType == 4){
            if(MJSDK.callbackJS != null && MJSDK.mapCallbackJS != null){
                String idJS = MJSDK.mapCallbackJS.get(decodeString("", -1532826293));
                if(idJS != null){
                    MJSDK.callbackJS.onFinishRewardVideo(idJS, adId);
                }else{
                    textTime = decodeStringAlt("", 30142);
                    Log.w(decodeString("", 2128684995), textTime);
                }
            }else{
                textTime = decodeChars("", 24, 10, false, 48769);
                Log.e(decodeString("", -108336192), textTime);
            }
        }else{
            textTime = decodeStringAlt("", 49652);
            Log.e(decodeStringAlt("", 54435), textTime);
        }
        e_2.tgFiTCBPE(startTime, decodeString("", -1423490572));
    }

    /**
     * Counterpart of onFinishReward for an unfinished reward, using the same dispatch.
     */
    public static void onNotFinishReward(String adId){
        String textTime;
        long startTime = System.currentTimeMillis();
        if(MJSDK.callType == 2){
            CallBackInterfaceForCocos.nativeNotFinishReward(adId);
        } else if(MJSDK.callType == 3){
            if(MJSDK.callbackUnity != null){
                MJSDK.callbackUnity.onNotFinishRewardListener(adId);
            }else{
                textTime = decodeChars("", 27, 2, true, 12973);
                Log.e(decodeChars("", 9, 6, true, 8917), textTime);
            }
        } else if(MJSDK.callType == 4){
            if(MJSDK.callbackJS != null && MJSDK.mapCallbackJS != null){
                String idJS = MJSDK.mapCallbackJS.get(decodeChars("", 22, 7, true, 27047));
                if(idJS != null){
                    MJSDK.callbackJS.onNotFinishRewardVideo(idJS, adId);
                }else{
                    textTime = decodeChars("", 51, 37, true, 23427);
                    Log.w(decodeStringAlt("", 29840), textTime);
                }
            }else {
                textTime = decodeString("", -1666932631);
                Log.e(decodeStringAlt("", 34669), textTime);
            }
        }else {
            textTime = decodeString("", -705987088);
            Log.e(decodeChars("", 9, 3, false, 51351), textTime);
        }
        e_2.tgFiTCBPE(startTime, decodeStringAlt("", 27092));
    }

    /**
     * Same dispatch, for hiding the ad. onRewardedClosed posts it after the reward result.
     */
    public static void onHideAd(){
        String textTime;
        long startTime = System.currentTimeMillis();
        if(MJSDK.callType == 2){
            CallBackInterfaceForCocos.nativeHideAd();
        } else if(MJSDK.callType == 3){
            if(MJSDK.callbackUnity != null){
                MJSDK.callbackUnity.onHideAdListener();
            }else{
                textTime = decodeStringAlt("", 41450);
                Log.e(decodeString("", 305209432), textTime);
            }
        } else if(MJSDK.callType == 4){
            if(MJSDK.callbackJS != null && MJSDK.mapCallbackJS != null){
                String idJS = MJSDK.mapCallbackJS.get(decodeStringAlt("", 15396));
                if(idJS != null){
                    MJSDK.callbackJS.onHideAd(idJS);
                }else{
                    textTime = decodeString("", 1791990321);
                    Log.w(decodeStringAlt("", 7615), textTime);
                }
            }else {
                textTime = decodeString("", -683051193);
                Log.e(decodeChars("", 9, 4, true, 50619), textTime);
            }
        }else {
            textTime = decodeChars("", 12, 3, true, 44678);
            Log.e(decodeStringAlt("", 17493), textTime);
        }
        e_2.tgFiTCBPE(startTime, decodeChars("", 14, 4, true, 47866));
    }

    /**
     * Only Cocos and Unity are called; every other callType only logs.
     */
    public static void onFinishAudio(){
        String textTime;
        long startTime = System.currentTimeMillis();
        if(MJSDK.callType == 2){
            CallBackInterfaceForCocos.nativeFinishAudio();
        } else if(MJSDK.callType == 3){
            if(MJSDK.callbackUnity != null){
                MJSDK.callbackUnity.onFinishAudioListener();
            }else{
                textTime = decodeString("", 228671122);
                Log.e(decodeChars("", 9, 0, true, 45171), textTime);
            }
        } else {
            textTime = decodeString("", 785632249);
            Log.e(decodeChars("", 9, 4, false, 25221), textTime);
        }
        e_2.tgFiTCBPE(startTime, decodeStringAlt("", 38732));
    }

    public final void postHandleResult(boolean first, boolean second){
        // The two flags are handed on in reverse order.
        TaskExecutor.INSTANCE.postToHandlerThread(() -> initMobileAds(second, first), 0L);
    }

    /**
     * Передаёт JS-слою данные для GDPR диалога.
     * Если ключ колбэка ещё не зарегистрирован - повторяет через 2 сек.
     */
    public final void retryShowGdprDialog(int type, String message, String detail) {
        if (MJSDK.callbackJS != null && MJSDK.mapCallbackJS != null) {
            String callbackKey = MJSDK.mapCallbackJS.get(decodeString("", -437289067));
            if (callbackKey != null) {
                // The payload joins type, message and detail with decoded separators into one
                // string for the JS side.
                MJSDK.callbackJS.onShowGDPRDialog(callbackKey, 
                    type + decodeString("", -287097154) + 
                    message + decodeStringAlt("", 51785) + detail);
                return;
            }
            Log.w(decodeChars("", 9, 6, false, 55302), 
                decodeString("", -382558625));
            // The retry has no limit: it repeats every 2 s on the main thread until the key
            // appears. Without a callback or map, it logs once and stops.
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
        // The three arguments are joined and passed to the native nBfIAn, whose result must be
        // JSON. A null isDebug throws when it is unboxed below, before the try.
        String adUnits = nBfIAn(encodedData + "" + splashAdUnit + "" + bannerAdUnit);
        AdLoadManager adManager = AdLoadManager.INSTANCE;
        Activity activity = MJSDK.currentActivity;
        boolean debug = isDebug;
        try {
            // Both lists are cleared first, so a failed parse leaves no loaders from an earlier
            // call.
            adManager.pendingAdapters.clear();
            adManager.bannerConfigs.clear();
            if (StringUtils2.isNullOrEmpty(adUnits)) {
                Log.e(decodeChars("", 9, 2, true, 47750), decodeString("", 53954238));
            } else {
                com.alibaba.fastjson.JSONObject jsonObject = JSON.parseObject(adUnits);
                String splitter = jsonObject.getString(decodeString("", 859285985));
                String[] units = splitter.split("");
                if (2 > units.length) {
                    Log.e(decodeStringAlt("", 35463), decodeStringAlt("", 24586));
                } else {
                    // The first id is shared by both loaders. The second builds a BannerAdLoader
                    // for the splash waterfall, and an optional third builds an
                    // InterstitialAdLoader for the banner waterfall. With the ids [A, B], only the
                    // splash loader is made.
                    String bannerUnitId = units[0];
                    String splashUnitId = units[1];
                    String videoUnitId = 3 <= units.length ? units[2] : "";
                    if (StringUtils2.isNullOrEmpty(bannerUnitId)) {
                        Log.e(decodeChars("", 9, 6, false, 13866), decodeString("", -42879882));
                    } else {
                        if (!StringUtils2.isNullOrEmpty(splashUnitId)) {
                            BannerAdLoader bannerLoader = new BannerAdLoader(
                                bannerUnitId, splashUnitId, activity, 
                                jsonObject.getIntValue(decodeStringAlt("", 45620)), debug
                            );
                            adManager.pendingAdapters.add(bannerLoader);
                            adManager.startSplashWaterfall();
                        }
                        if (!StringUtils2.isNullOrEmpty(videoUnitId)) {
                            InterstitialAdLoader interstitialLoader = new InterstitialAdLoader(
                                bannerUnitId, videoUnitId, activity, 
                                jsonObject.getIntValue(decodeChars("", 3, 1, true, 17172)), debug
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
        
        // Only Cocos and Unity are called; other callTypes log. The start time goes to
        // e_2.tgFiTCBPE either way.
        if (callType == 2) {
            CallBackInterfaceForCocos.nativeFetchFailedAd();
        } else if (callType == 3) {
            CallBackInterfaceForUnity unityCallback = MJSDK.callbackUnity;
            if (unityCallback != null) {
                unityCallback.onFetchFailedAdListener();
            } else {
                Log.e(decodeStringAlt("", 45232), decodeStringAlt("", 28477));
            }
        } else {
            Log.e(decodeStringAlt("", 10054), decodeString("", -620706019));
        }
        e_2.tgFiTCBPE(startTime, decodeStringAlt("", 46555));
    }

    /**
     * Ждёт готовности и запускает загрузку рекламных юнитов (4 формата)
     * Пока не готово - повторяет через 2 сек
     */
    public final void loadAdsWhenReady(String adUnitMain, String adUnitSplash, String adUnitBanner, String adUnitInter, Boolean isDebug) {
        try {
            if (MJSDK.currentActivity == null) {
                h_2.getInstance().exitApp();
                return;
            }
            boolean readyToLoad = false;
            // Uses the same gate as showAdWithRetry. It opens after a consent check when
            // isCnyListed() is false, or after a FALSE answer when it is true; without an
            // activity, exitApp is called instead.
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
                    // A malformed URL is ignored, and setApplicationInfo still runs without a
                    // store URL. A missing OpenWrap class skips both.
                    try {
                        appInfo.setStoreURL(new URL(new StringBuilder(storeUrlPrefix).append(c_2.gPN()).toString()));
                    } catch (MalformedURLException e) {
                    }
                    OpenWrapSDK.setApplicationInfo(appInfo);
                } catch (Exception e) {
                }
            }
            // initAds runs even when disableGpFlag skipped the store setup, and it receives that
            // flag.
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
                com.alibaba.fastjson.JSONObject jsonObject = JSON.parseObject(adUnits);
                String splitter = jsonObject.getString(decodeStringAlt("", 30995));
                String[] units = splitter.split("");
                String mainUnitId = null;
                
                // Four ids are needed, or three when a check on another JSON field passes, in
                // which case the fourth id is empty and no interstitial loader is made. Fewer than
                // three ids log and return.
                if (4 > units.length) {
                    if (3 == units.length && jsonObject.getString(decodeStringAlt("", 36990)).endsWith("")) {
                        mainUnitId = "";
                    } else {
                        Log.e(decodeStringAlt("", 60517), decodeString("", -1840960881));
                        return;
                    }
                }
                
                // The ids map as [shared, splash, video, interstitial]. Splash gives a
                // BannerAdLoader in pendingAdapters, video a VideoAdLoader in bannerConfigs and
                // interstitial an InterstitialAdLoader in interstitialConfigs, each started right
                // after it is added.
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
                            jsonObject.getIntValue(decodeStringAlt("", 55642)), debug
                        );
                        adManager.pendingAdapters.add(bannerLoader);
                        adManager.startSplashWaterfall();
                    }
                    if (!StringUtils2.isNullOrEmpty(videoUnitId)) {
                        VideoAdLoader videoLoader = new VideoAdLoader(
                            bannerUnitId, videoUnitId, activity, 
                            jsonObject.getIntValue(decodeString("", -1577452685)), debug
                        );
                        adManager.bannerConfigs.add(videoLoader);
                        adManager.startBannerWaterfall();
                    }
                    if (!StringUtils2.isNullOrEmpty(interUnitId)) {
                        InterstitialAdLoader interLoader = new InterstitialAdLoader(
                            bannerUnitId, interUnitId, activity, 
                            jsonObject.getIntValue(decodeString("", 838127732)), debug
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
                        appInfo.setStoreURL(new URL(new StringBuilder(storeUrlPrefix).append(c_2.gPN()).toString()));
                    } catch (MalformedURLException e) {
                    }
                    OpenWrapSDK.setApplicationInfo(appInfo);
                } catch (Exception e) {
                }
            }
            // Through scheduleAdLoad and postAdLoad this ends as initializeSdk(context,
            // disableGpFlag, adUnitBanner, true), so the flag becomes the skip condition outside
            // GDPR type 1.
            TaskExecutor.postToMainThread(() -> scheduleAdLoad(context, disableGpFlag, adUnitBanner), 0L);
        }
    }

    /**
     * При GDPR типе 2 запускает checkConsent()
     */
    public final void scheduleConsentForm() {
        // Reached from the static ccAdSwGPR; other GDPR types do nothing.
        if (2 == MJSDK.getGDPRType()) {
            TaskExecutor.INSTANCE.postToHandlerThread(this::checkConsent, 0L);
        }
    }

    /**
     * Если counter совпадает с getManT(), передаёт сообщение в h_2.sRAR
     */
    public final void sendDelayedMessage(int counter, String message) {
        // getManT() is read when this runs, so a counter captured earlier by ckSdRi must still
        // match it.
        if (counter == getManT()) {
            h_2.sRAR(message, 0L);
        }
    }

    /**
     * Обрабатывает результат согласия: при отказе запоминает его,
     * затем передаёт результат в scheduleRetry()
     */
    public final void onConsentResult(Boolean formShown2) {
        
        Logger2.logWarning(Logger2.join(
            new StringBuilder(decodeString("", 236859302)).append(formShown2).toString()));
        // A null Boolean throws here. TRUE gives dialog type 1 and FALSE gives 0; FALSE also sets
        // consentDeclined, which the load gates check when isCnyListed() is true.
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
        // The arguments are remapped for showBanners: requestId becomes timeoutSeconds,
        // requestCounter the width flag, callType the vertical code and attemptCounter the
        // horizontal code. With callType 1, requestId 5, attemptCounter 2 and requestCounter 0,
        // the banners are enabled, full width, at the bottom right.
        if (itemNames.length <= 0) {
            Log.e(decodeChars("", 9, 4, false, 57541), decodeChars("", 32, 28, true, 14290));
            return;
        }
        // adFormat and requestCount are stored before the gate, so isBrBtm reflects the latest
        // request even while it waits.
        this.adFormat = callType;
        this.requestCount = requestCounter;
        
        boolean canLoadAd = false;
        if (this.gdprRequired) {
            boolean noConsent = isCnyListed() ? this.consentDeclined : true;
            canLoadAd = noConsent;
        }
        
        if (canLoadAd) {
            // Only the first item is resolved, by the native niBCIRS. An empty result is logged,
            // and nothing is shown.
            String itemData = niBCIRS(itemNames[0]);
            if (StringUtils2.isNullOrEmpty(itemData)) {
                Log.e(decodeStringAlt("", 54678), decodeChars("", 32, 7, false, 56506));
            } else {
                TaskExecutor.postToMainThread(() -> showBanners(itemData, requestId, requestCounter, callType, attemptCounter), 0L);
            }
        } else if (getManT() != 0) {
            // Retries every 2 s while getManT() is non-zero, carrying debugFlag along unchanged.
            TaskExecutor.INSTANCE.postToHandlerThread(() -> handleAdResponse(itemNames, callType, requestId, debugFlag, attemptCounter, requestCounter), 2000L);
        }
    }

    /**
     * Registers the OpenWrap store URL unless skipStoreInfo is set, then runs initLevelPlay with
     * the same flag. With the flag set, initLevelPlay defers to DelayedConsentTask instead of
     * starting LevelPlay.
     */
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
                        info.setStoreURL(new URL(new StringBuilder(storeUrlPrefix).append(c_2.gPN()).toString()));
                    } catch (MalformedURLException e) {}
                    OpenWrapSDK.setApplicationInfo(info);
                } catch (Exception e) {}
            }
            Runnable runnable = () -> initLevelPlay(skipStoreInfo);
            TaskExecutor.INSTANCE.postToHandlerThread(runnable, 0L);
        }
    }

    /**
     * One-shot start, shared with startInit through sdkInitStarted. Without an activity it returns
     * after setting the flag, so a later call does not retry.
     */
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
                        info.setStoreURL(new URL(new StringBuilder(storeUrlPrefix).append(c_2.gPN()).toString()));
                    } catch (MalformedURLException e) {}
                    OpenWrapSDK.setApplicationInfo(info);
                } catch (Exception e) {}
            }
            Activity currentActivity = MJSDK.currentActivity;
            if (currentActivity == null) {
                return;
            }
            // Fallback in case initialization never reports back.
            TaskExecutor.INSTANCE.postToHandlerThread(this::showGdprStatus, 40000L);
            if (!deferred) {
                if (initAdMob) {
                    // Google Mobile Ads starts on the handler thread with adapter initialisation
                    // disabled, while the mediation start goes through MediationInitializer with
                    // ConsentInitializer.
                    TaskExecutor.INSTANCE.postToHandlerThread(() -> {
                        MobileAds.disableMediationAdapterInitialization(currentActivity.getApplicationContext());
                        MobileAds.initialize(currentActivity.getApplicationContext());
                    }, 0L);
                }
                MediationInitializer.initialize(currentActivity.getApplicationContext(), new ConsentInitializer(this, true));
            } else {
                // A deferred start skips both SDKs and hands over to DelayedConsentTask after 2 s.
                TaskExecutor.INSTANCE.postToHandlerThread(new DelayedConsentTask(this), 2000L);
            }
        }
    }

    // A banner of showBanners loaded (SessionListener): reported, then shown to the engine (67).
    public final void onConsentError(AdInfo error) {
        // Passes the ad unit key to h_2.neLgOtPt and MJSDK.YAME, calls h_2.oBL(0), gives the time
        // to e_2.fiTPE and posts the banner-shown callback.
        h_2.neLgOtPt("",
                new StringBuilder(decodeStringAlt("",
                14764)).append(error.adUnitKey).toString());
        try {
            JSONObject object = new JSONObject();
            object.put(decodeString("", 519552253), error.adUnitKey);
            MJSDK.YAME(decodeChars("", 2, 1, false, 56273), object.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        long currentTimeMillis = System.currentTimeMillis();
        h_2.oBL(0);
        e_2.fiTPE(currentTimeMillis, decodeString("", -615137097));
        showBannerAsync();
    }

    // No banner of showBanners could load (SessionListener): reported, then banner failed to the engine (70).
    public final void handleMadeResult(String name, FlowMessage result) {
        // A null result throws at toString before anything is passed on. The failure callback is
        // posted before the time goes to e_2.fiTPE.
        h_2.neLgOtPt("",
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
        postBannerFailed();
        e_2.fiTPE(currentTimeMillis, decodeString("", -305548599));
    }

    /**
     * Type 4 hands off to retryShowGdprDialog, which may keep retrying on the main thread, so the
     * time given to e_2.tgFiTCBPE covers only the hand-off.
     */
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
        e_2.tgFiTCBPE(currentTimeMillis,
                decodeStringAlt("",
                10293));
    }

    /**
     * The native methods are implemented in a native library; calling one before that library is
     * loaded throws UnsatisfiedLinkError.
     */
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

    /**
     * Returns the JSON that initializeSdk reads for segments, an extra parameter and more ad unit
     * ids. An empty result skips that block.
     */
    public static native String gMxSgmt();

    /**
     * While this is non-zero, the 2-second retry loops of iIG, iRVG, showAdWithRetry,
     * loadAdsWhenReady and handleAdResponse keep going. sendDelayedMessage also compares its
     * counter with it.
     */
    public static native int getManT();

    public static native float iCSAInEt(double amount);

    public static native boolean iCSTnEnt();

    public static native boolean iFiAIpSVD();

    public static native boolean iFoAIpSVD();

    public static native boolean iTjEtSVD();

    public static native void mFaLdRse(int kind, boolean flag);

    /**
     * Receives the joined unit ids from loadAdUnitsThree and loadAdUnitsFour and returns the JSON
     * they parse.
     */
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

    /**
     * Turns the first item in handleAdResponse into the JSON that showBanners receives.
     */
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
