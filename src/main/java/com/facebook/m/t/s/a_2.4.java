package com.facebook.m.t.s;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.applovin.mediation.MaxSegment;
import com.applovin.mediation.MaxSegmentCollection;
import com.applovin.sdk.AppLovinSdk;
import com.applovin.sdk.AppLovinSdkInitializationConfiguration;
import com.calratec.sdk.base.MJSDK;
import com.calratec.sdk.ma2.MA2BannerViewKeepOne;
import com.zalneren.sdk.utils.MmkvStore;
import com.zalneren.sdk.utils.SdkLogger;
import com.zalneren.sdk.utils.StringUtils2;
import com.zalneren.sdk.utils.TaskExecutor;
import com.google.android.ump.ConsentForm;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import app.ads.mediation.AdLoadManager;
import app.billing.ActiveSessionListener;
import app.billing.ConsentInitListener;
import callback.DelayedInitTask;
import app.billing.SessionListener;

import ads4.BannerAd;
import ads4.BannerAdBase;
import ads4.DefaultBannerAd;
import ads4.GoogleBannerAd;
import ads4.KeepOneBannerAd;
import ads4.MaxBannerAdapter;

import json.JsonUtils;

import rotation.AdRotation;
import rotation.SimpleRotation;
import rotation.TimedRotation;

public class a_2 {

    private static final long delayMillis;
    private static final int maxRetries;
    private static final int charOffset;
    private static final boolean debugEnabled;

    public ConsentForm consentForm;
    public boolean adsInitialized = false;
    public boolean consentRequired = true;

    public boolean muted = false;
    public boolean adsEnabled = false;

    public String adUnitIds;
    public AppLovinSdk appLovinSdk;

    public final void initializeSdk(String sdkKey, boolean enableAdDebug, String adUnitIds, boolean isRegionSdk) {
        Context activity = MJSDK.currentActivity;
        if (activity == null) {
            return;
        }
        if (1 != MJSDK.getGDPRType() && enableAdDebug) {
            this.consentRequired = false;
            if (isRegionSdk) {
                TaskExecutor.INSTANCE.postToMainThread(new DelayedInitTask(this), 2000L);
            }
            return;
        }

        AppLovinSdkInitializationConfiguration.Builder initConfigBuilder =
                AppLovinSdkInitializationConfiguration.builder(sdkKey, activity.getApplicationContext());

        initConfigBuilder.setMediationProvider(decodeChars("", 3, 0, true, 1410));
        this.consentRequired = true;
        this.appLovinSdk = AppLovinSdk.getInstance(activity.getApplicationContext());

        boolean mutedFlag = MmkvStore.getInstance().getBoolean(decodeStringAlt("", 10285), decodeStringAlt("", 60973));
        this.muted = mutedFlag;
        this.appLovinSdk.getSettings().setMuted(this.muted);

        this.appLovinSdk.getSettings().setCreativeDebuggerEnabled(this.adsEnabled);

        this.appLovinSdk.getSettings().setExtraParameter(
                decodeString("", 1251882548), decodeStringAlt("", 20721));

        String nativeConfig = gMxSgmt();
        if (!nativeConfig.isEmpty()) {
            try {
                com.alibaba.fastjson.JSONObject configJson = JsonUtils.parseObject(nativeConfig);
                String segmentStr = configJson.getString(decodeString("", -992546182));
                if (!StringUtils2.isNullOrEmpty(segmentStr)) {
                    String[] parts = segmentStr.split("");
                    MaxSegmentCollection.Builder segBuilder =
                            com.applovin.mediation.a_2.a();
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
                    if (!adUnitIds.isEmpty()) {
                        adUnitIds += "";
                    }
                    adUnitIds += idsStr;
                }
            } catch (Exception ignored) {
            }
        }
        if (!adUnitIds.isEmpty()) {
            String[] unitArray = adUnitIds.split("");
            initConfigBuilder.setAdUnitIds(Arrays.asList(unitArray));
        }
        e_2.logEmbraceBreadcrumb(decodeStringAlt("", 59737));
        this.appLovinSdk.initialize(initConfigBuilder.build(), new ConsentInitListener(this, isRegionSdk));
    }

    public final void showBanners(String adJson, int timeoutSeconds, int layoutFlag, int verticalGravity, int horizontalGravity) {

        if (MJSDK.currentActivity == null) {
            return;
        }
        AdLoadManager manager = AdLoadManager.INSTANCE;
        boolean isPriority = timeoutSeconds > 0;
        Activity activity = MJSDK.currentActivity;
        SessionListener listener = new SessionListener(this);
        List<BannerAdBase> activeAds;
        try {
            if (manager.primaryPriority == null) {
                manager.primaryPriority = isPriority;
            }
            // Detach and drop the banners of an earlier call
            if (!manager.primaryAds.isEmpty()) {
                for (BannerAdBase ad : (ArrayList<BannerAdBase>) manager.primaryAds) {
                    ViewGroup parent = (ViewGroup) ad.adView.getParent();
                    if (parent != null) {
                        parent.removeView(ad.adView);
                    }
                }
                manager.primaryAds.clear();
            }
            if (StringUtils2.isNullOrEmpty(adJson)) {
                String message = decodeString("", 1469182830);
                Log.e(decodeStringAlt("", 19320), message);
                activeAds = new ArrayList<>();
            } else {
                com.alibaba.fastjson.JSONObject config = JsonUtils.parseObject(adJson);
                e_2.logEmbraceBreadcrumb(decodeChars("", 10, 4, true, 13321));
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
                        int adType = config.getIntValue(decodeChars("", 3, 0, false, 44145));
                        // The banner implementation is picked by the configured ad type
                        BannerAdBase ad;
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
                                    ad = new KeepOneBannerAd(unitId, activity);
                                }
                            } else {
                                ad = new DefaultBannerAd(unitId, activity);
                            }
                        } else {
                            ad = new GoogleBannerAd(unitId, activity);
                        }
                        if (ad != null) {
                            manager.primaryAds.add(ad);
                            short keepOne = manager.keepOneMode;
                            if (-1 != keepOne && ad instanceof KeepOneBannerAd) {
                                MA2BannerViewKeepOne keepOneView = (MA2BannerViewKeepOne) ((KeepOneBannerAd) ad).adView;
                                if (keepOneView != null) {
                                    keepOneView.controller.mode = keepOne;
                                }
                            }
                        } else {
                            SdkLogger.logInfo(decodeString("", 171051735) + unitId);
                        }
                    } else {
                        SdkLogger.logInfo(decodeChars("", 25, 12, true, 29523)
                                + config.getString(decodeString("", 1188212759)));
                    }
                }
                int rotationType = config.getIntValue(decodeStringAlt("", 39030));
                ArrayList primaryList = manager.primaryAds;
                AdRotation rotation;
                if (rotationType != 0) {
                    if (rotationType != 1) {
                        rotation = null;
                    } else {
                        rotation = new TimedRotation(primaryList, isPriority);
                    }
                } else {
                    rotation = new SimpleRotation(primaryList, isPriority);
                }
                manager.primaryRotation = rotation;
                if (rotation != null) {
                    if (rotation instanceof TimedRotation) {
                        TimedRotation timedRotation = (TimedRotation) rotation;
                        short delay = manager.rotationDelay;
                        if (-1 != delay) {
                            timedRotation.delay = delay;
                        }
                        short interval = manager.rotationInterval;
                        if (-1 != interval) {
                            timedRotation.interval = interval;
                        }
                    }
                    rotation.start(listener);
                    activeAds = manager.primaryAds;
                } else {
                    String message = decodeStringAlt("", 60103);
                    Log.e(decodeChars("", 9, 4, true, 3909), message);
                    activeAds = new ArrayList<>();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            SdkLogger.logError(new StringBuilder(decodeChars("", 21, 0, true, 52669))
                    .append(e.getMessage()).toString());
            activeAds = new ArrayList<>();
        }
        if (!activeAds.isEmpty()) {
            // Configure and add each ad to the layout
            for (BannerAdBase ad : activeAds) {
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
            Log.e(decodeString("", 627352546), decodeString("", -591860348));
            return;
        }


        // Secondary ads
        if (StringUtils2.isNullOrEmpty(this.adUnitIds)) {
            return;
        }
        String[] secondaryIds = this.adUnitIds.split("");
        if (secondaryIds.length <= 0) {
            return;
        }
        AdLoadManager secondaryManager = AdLoadManager.INSTANCE;
        String idString = secondaryIds[0];
        boolean isSecondaryPriority = timeoutSeconds > 0;
        Activity secondaryActivity = MJSDK.currentActivity;
        ActiveSessionListener sessionListener = new ActiveSessionListener(this);
        List<BannerAdBase> secondarySessionAds;
        try {
            if (secondaryManager.secondaryPriority == null) {
                secondaryManager.secondaryPriority = isSecondaryPriority;
            }
            // Detach and drop the secondary banners of an earlier call
            if (!secondaryManager.secondaryAds.isEmpty()) {
                for (BannerAdBase ad : (ArrayList<BannerAdBase>) secondaryManager.secondaryAds) {
                    ViewGroup parent = (ViewGroup) ad.adView.getParent();
                    if (parent != null) {
                        parent.removeView(ad.adView);
                    }
                }
                secondaryManager.secondaryAds.clear();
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
                        secondaryManager.secondaryAds.add(ad);
                        short keepOne = secondaryManager.keepOneMode;
                    } else {
                        SdkLogger.logInfo(decodeString("", -1275459134) + idString);
                    }
                }
                ArrayList secondaryList = secondaryManager.secondaryAds;
                TimedRotation rotation = new TimedRotation(secondaryList, isSecondaryPriority);
                secondaryManager.secondaryRotation = rotation;
                short delay = secondaryManager.rotationDelay;
                if (-1 != delay) {
                    rotation.delay = delay;
                }
                short interval = secondaryManager.rotationInterval;
                if (-1 != interval) {
                    rotation.interval = interval;
                }
                rotation.start(sessionListener);
                secondarySessionAds = secondaryManager.secondaryAds;
            }
        } catch (Exception e) {
            e.printStackTrace();
            SdkLogger.logError(new StringBuilder(decodeString("", -1277336567))
                    .append(e.getMessage()).toString());
            secondarySessionAds = new ArrayList<>();
        }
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


}
