/*
 * Wraps MoPub banners, interstitials and rewarded ads, Amazon banner bids and an optional AdMob
 * interstitial behind one shared instance that the host calls through short static and instance
 * methods. Init calls wait until SharedPrefsCache reports loaded, checking again every second.
 * They then move to the UI thread to build views or ad objects, start MoPub once through
 * initMoPub, and launch background refresh threads only on the first init of each ad kind.
 * Readiness checks answer from cached per-placement flags and queue a UI-thread re-check, so an
 * answer trails the SDK by one call. Ad events and GDPR prompts return to the host through
 * callbacks chosen by MJSDK.callType.
 */
package com.facebook.m.t.s;

import android.app.Activity;
import android.graphics.Color;
import android.os.Handler;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.amazon.device.ads.AdError;
import com.amazon.device.ads.AdRegistration;
import com.amazon.device.ads.DTBAdCallback;
import com.amazon.device.ads.DTBAdRequest;
import com.amazon.device.ads.DTBAdResponse;
import com.amazon.device.ads.DTBAdSize;
import com.amazon.device.ads.MRAIDPolicy;
import com.calratec.sdk.R;
import com.calratec.sdk.base.CallBackInterfaceForCocos;
import com.calratec.sdk.base.MJSDK;
import com.calratec.sdk.utils.LogUtil;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.InterstitialAd;
import com.mopub.common.MoPub;
import com.mopub.common.SdkConfiguration;
import com.mopub.common.SdkInitializationListener;
import com.mopub.common.logging.MoPubLog;
import com.mopub.common.privacy.ConsentData;
import com.mopub.common.privacy.ConsentDialogListener;
import com.mopub.common.privacy.ConsentStatus;
import com.mopub.common.privacy.ConsentStatusChangeListener;
import com.mopub.common.privacy.PersonalInfoManager;
import com.mopub.mobileads.MoPubErrorCode;
import com.mopub.mobileads.MoPubInterstitial;
import com.mopub.mobileads.MoPubRewardedAdManager;
import com.mopub.mobileads.MoPubRewardedAds;
import com.mopub.mobileads.MoPubView;
import com.mopub.network.AdLoader;
import com.mopub.network.ImpressionData;
import com.mopub.network.ImpressionsEmitter;

import app.common.SharedPrefsCache;
import app.common.Utils;
import app.ads.tasks.AdMobListener;
import app.ads.tasks.AdRefreshThread;
import app.ads.tasks.AmazonInitRunnable;
import app.ads.tasks.BannerAdListener;
import app.ads.tasks.BannerHideRunnable;
import app.ads.tasks.BannerRefreshThread;
import app.ads.tasks.CheckInterstitialRunnable;
import app.ads.tasks.HideBannerRunnable;
import app.ads.tasks.InterstitialListener;
import app.ads.tasks.InterstitialLoopThread;
import app.ads.tasks.LoadInterstitialThread;
import app.ads.tasks.RefreshInterstitialRunnable;
import app.ads.tasks.RemoveBannerRunnable;
import app.ads.tasks.ReloadRewardsRunnable;
import app.ads.tasks.ResetLoadingRunnable;
import app.ads.tasks.RetryInterstitialRunnable;
import app.ads.tasks.RewardAdListener;
import app.ads.tasks.SetBannerVisibilityRunnable;
import app.ads.tasks.SetLoadingTextRunnable;
import app.ads.tasks.ShowBannerDelayedRunnable;
import app.ads.tasks.ShowBannerRunnable;
import app.ads.tasks.ShowInterstitialRunnable;
import app.ads.tasks.ShowRewardRunnable;
import app.ads.tasks.StringArgsRunnable;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Holds all ad state as public mutable fields. These are shared by this class's UI-thread
 * runnables and by the task classes it constructs with this instance, so a change to a field's
 * meaning must be matched in those tasks.
 */
public class a {
    /**
     * When non-empty at interstitial init, an AdMob interstitial is created with this id, and
     * isInterstitialReadyFor treats it as a fallback.
     */
    public String adMobUnitId;
    /**
     * Every MoPubView created by the latest initBanner. It is null until the first init, and being
     * non-null afterwards marks that the banner refresh thread has already been started.
     */
    public ArrayList<MoPubView> bannerViews;
    /**
     * Reset to empty on each initBanner; iSFB reports true while it holds any view.
     */
    public ArrayList<MoPubView> loadedBannerViews;
    /**
     * Keyed by the caller's placement names, the first array of initInterstitialPair. It is
     * non-null after the first init, which also tells later inits not to start the interstitial
     * threads again.
     */
    public Map<String, MoPubInterstitial> interstitials;
    /**
     * Cached readiness per placement, 1 for ready and 0 for not, refreshed asynchronously on the
     * UI thread by isInterstitialReadyFor.
     */
    public Map<String, Integer> interstitialReady;
    public InterstitialAd adMobInterstitial;
    /**
     * Empty until initAmazonSdk runs; requestAmazonBanner refuses to run while it is empty.
     */
    public String amazonSlotId = "";
    /**
     * Outcome of the last Amazon banner request: 0 before any result, 1 on success, 2 on failure.
     */
    public int bannerFetchState = 0;
    /**
     * A non-empty key makes initAmazonSdk also post AmazonInitRunnable.
     */
    public String amazonPubKey = "";
    public int amazonInterstitialState = 0;
    /**
     * Set at the end of initMoPub so every later call returns at once; only the first ad unit id
     * passed in configures the SDK.
     */
    public boolean mopubInitialized = false;
    /**
     * Becomes true 2000 ms after MoPub reports that initialization finished.
     */
    public boolean rewardEnabled = false;
    /**
     * Comma-separated override set by sFiMpICDB; when non-empty, banner init uses it instead of
     * the caller's ids. interstitialIds and rewardIds below work the same way for their ad kinds.
     */
    public String bannerIds = "";
    public String interstitialIds = "";
    public String rewardIds = "";
    public TextView loadingTextView;
    /**
     * Cleared to 0 when initBanner tears down earlier banners.
     */
    public long bannerLastShowTime = 0;
    /**
     * Holds the nav argument of the latest initBanner: 0 from iB, 1 from iBNav.
     */
    public int bannerCount = 1;
    /**
     * 0 pins banners to the top of the screen; any other value pins them to the bottom.
     */
    public int bannerPosition = 1;
    /**
     * Requested visibility. shB sets it and hdB/rvB clear it on the caller's thread before the
     * posted view work runs; ckSBS acts only while it is true.
     */
    public boolean bannerShowing = false;
    /**
     * Built lazily by the first showLoadingView that runs with the overlay enabled, then reused on
     * every later show.
     */
    public RelativeLayout loadingLayout;
    public String loadingText;
    /**
     * Keyed by the interstitial object. A value of 0 means no load yet, so the first
     * canFetchInterstitial check passes the delay test at once.
     */
    public Map<MoPubInterstitial, Long> interstitialLoadTimes;
    /**
     * Milliseconds to wait after the last load before fetching again, indexed by
     * interstitialRetryIndex; an index past the end uses the last entry, 60000.
     */
    public final ArrayList<Integer> interstitialRetryDelays = new ArrayList<Integer>() {{
        add(0);
        add(5000);
        add(15000);
        add(30000);
        add(60000);
    }};
    /**
     * Position into interstitialRetryDelays for each interstitial object; it starts at 0, meaning
     * no wait.
     */
    public Map<MoPubInterstitial, Integer> interstitialRetryIndex;
    /**
     * Same delay schedule for rewarded ads, indexed by rewardRetryIndex.
     */
    public final ArrayList<Integer> rewardRetryDelays = new ArrayList<Integer>() {{
        add(0);
        add(5000);
        add(15000);
        add(30000);
        add(60000);
    }};
    /**
     * Cached availability per caller placement, 1 or 0, refreshed on the UI thread by
     * isRewardAvailableFor.
     */
    public Map<String, Integer> rewardReady;
    /**
     * Keyed by MoPub unit id, the value side of rewardPlacements, unlike rewardReady, which is
     * keyed by caller placement; rewardRetryIndex uses the same keys.
     */
    public Map<String, Long> rewardLoadTimes;
    /**
     * Maps each caller placement to the MoPub rewarded unit id that isRewardAvailableFor checks;
     * findRewardPlacement walks it in reverse.
     */
    public Map<String, String> rewardPlacements;
    public Map<String, Integer> rewardRetryIndex;
    public boolean rewardFetching = false;
    /**
     * Created when the class loads; getInstance and every static entry point that needs state use
     * this one object.
     */
    public static a instance = new a();
    /**
     * Time of the last interstitial show or init. isInterstitialReadyFor reports not ready until
     * recentInSec seconds have passed since it, and 0 turns that gate off.
     */
    public long interstitialShowTime = 0;
    /**
     * Measured in milliseconds, default 60 s; the no-argument check and show wrappers pass it to
     * native code as whole seconds.
     */
    public long fetchInterval = 60000L;
    public boolean interstitialFetching = false;
    public MoPubInterstitial pendingInterstitial = null;
    /**
     * While non-null, canFetchInterstitial may post RefreshInterstitialRunnable once
     * interstitialRetryTime is at least 10 s old.
     */
    public MoPubInterstitial interstitialReloadTarget = null;
    public long interstitialRetryTime = 0;
    /**
     * Together with a non-zero rewardRetryTime, lets canFetchReward post RetryInterstitialRunnable
     * once 10 s have passed.
     */
    public boolean rewardPendingRetry = false;
    public long rewardRetryTime = 0;
    public Boolean adFlag = false;
    public int rewardLoadAttempts = 0;
    public int interstitialLoadAttempts = 0;
    /**
     * Reset to 3000 ms each time showLoadingView shows the overlay.
     */
    public long loadingTimeoutMs = 3000;
    public long dismissTime = 0;
    /**
     * Set when the overlay is shown and cleared to 0 by resetLoadingTime.
     */
    public long loadingShowTime = 0;
    /**
     * Fetched from MoPub inside initMoPub and null before that; the consent dialog callbacks check
     * it again before use.
     */
    public PersonalInfoManager personalInfoManager;

    public a() {
        new ArrayList<Integer>() {{
            add(0);
            add(5000);
            add(15000);
            add(30000);
            add(60000);
        }};
    }

    public static a getInstance() {
        return instance;
    }

    /**
     * Until SharedPrefsCache reports loaded, reposts itself every 1000 ms on a Handler bound to
     * the calling thread's Looper, so the caller's thread must have one. Once loaded, it sends the
     * '#'-joined ids under key K1 with tag V1 to MJSDK.YAME, then hands the same joined string to
     * niRVG on the UI thread. Example: {"r1","r2"} becomes "r1#r2".
     */
    public void iRVG(final String[] unitIds) {
        if (SharedPrefsCache.getInstance().loaded) {
            String ids = Utils.join(unitIds,"#");
            LogUtil.logDebug("init reward "+ids);
            try {
                JSONObject jsonObj = new JSONObject();
                jsonObj.put("K1", ids);
                MJSDK.YAME("V1", jsonObj.toString());
            } catch (JSONException e) {
                e.printStackTrace();
            }
            // ldMpDFF runs ahead of niRVG; any exception from either is printed and swallowed, so
            // a failed init leaves no trace for the caller.
            MJSDK.currentActivity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    try {
                        ldMpDFF();
                        niRVG(Utils.join(unitIds,"#"));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
        } else {
            Handler handler = new Handler();
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    iRVG(unitIds);
                }
            }, 1000);
        }
    }

    /**
     * String form of iRVG for callers whose ids are already joined. It skips the YAME report and
     * passes the string to niRVG unchanged.
     */
    public void iRVGFJS(final String unitIds) {
        if (SharedPrefsCache.getInstance().loaded) {
            MJSDK.currentActivity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    try {
                        ldMpDFF();
                        niRVG(unitIds);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
        } else {
            Handler handler = new Handler();
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    iRVGFJS(unitIds);
                }
            }, 1000);
        }
    }

    /**
     * Same wait-then-UI-thread pattern as iRVG. A non-empty rewardIds replaces the given ids;
     * otherwise those ids are joined with commas, not '#'.
     */
    public void iRVWA(final String[] unitIds) {
        if (SharedPrefsCache.getInstance().loaded) {
            MJSDK.currentActivity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    try {
                        ldMpDFF();
                        // rewardIds is read when the runnable runs, so sFiMpICDR only has to
                        // happen before this point, not before the call.
                        if (rewardIds.isEmpty()) {
                            niRVWA(Utils.join(unitIds,","));
                        } else {
                            niRVWA(rewardIds);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
        } else {
            Handler handler = new Handler();
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    iRVWA(unitIds);
                }
            }, 1000);
        }
    }

    /**
     * Takes the ids already joined; a non-empty rewardIds still wins.
     */
    public void iRVWAFJS(final String unitIds) {
        if (SharedPrefsCache.getInstance().loaded) {
            MJSDK.currentActivity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    try {
                        ldMpDFF();
                        if (rewardIds.isEmpty()) {
                            niRVWA(unitIds);
                        } else {
                            niRVWA(rewardIds);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
        } else {
            Handler handler = new Handler();
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    iRVWAFJS(unitIds);
                }
            }, 1000);
        }
    }

    /**
     * unitIds and unitPlacements are paired by index in initRewardPlacementsPair; unitSize is only
     * carried along on retries.
     */
    public void iRVWP(final String[] unitIds, final String[] unitPlacements, final int unitSize) {
        if (SharedPrefsCache.getInstance().loaded) {
            MJSDK.currentActivity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    try {
                        ldMpDFF();
                        initRewardPlacementsPair(a.this, unitIds, unitPlacements);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
        } else {
            Handler handler = new Handler();
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    iRVWP(unitIds, unitPlacements, unitSize);
                }
            }, 1000);
        }
    }

    /**
     * Splits both comma lists, so "a,b" with "u1,u2" yields two pairs. When the counts differ,
     * initRewardPlacementsPair leaves no placements registered.
     */
    public void iRVWPFJS(String unitIds, String unitPlacements) {
        String[] ids = unitIds.split(",");
        String[] placementIds = unitPlacements.split(",");
        iRVWP(ids, placementIds, placementIds.length);
    }

    /**
     * False before any banner init and also while no view has been added to loadedBannerViews.
     */
    public boolean iSFB() {
        return (this.loadedBannerViews != null) && (this.loadedBannerViews.size() > 0);
    }

    /**
     * Does nothing unless MJSDK.getIsUseLV() is true. It builds the overlay once: a full-screen,
     * clickable, 90%-opaque black layer holding the lv view, a centered red anchor with id
     * R.id.loadingid, and the text view placed 50 px below that anchor. It creates views and adds
     * them to the activity, so it must run on the UI thread.
     */
    public static void showLoadingView(a adv) {
        if (MJSDK.getIsUseLV()) {
            if (adv.loadingLayout == null) {
                lv loadingView = new lv(MJSDK.currentActivity);
                adv.loadingLayout = new RelativeLayout(MJSDK.currentActivity.getApplicationContext());
                RelativeLayout.LayoutParams adParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
                adParams.addRule(RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.TRUE);
                adParams.addRule(RelativeLayout.CENTER_VERTICAL, RelativeLayout.TRUE);
                RelativeLayout.LayoutParams lvParam = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
                lvParam.addRule(RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.TRUE);
                lvParam.addRule(RelativeLayout.CENTER_VERTICAL, RelativeLayout.TRUE);
                adv.loadingLayout.addView(loadingView, lvParam);
                // Added hidden; only the visibility switch at the end of the method shows it.
                adv.loadingLayout.setVisibility(View.GONE);
                adv.loadingLayout.setClickable(true);
                adv.loadingLayout.setBackgroundColor(Color.BLACK);
                adv.loadingLayout.setAlpha(0.9f);
                adv.loadingTextView = new TextView(MJSDK.currentActivity);
                // Falls back to "loading" when no text was set through sLdVT before the overlay
                // was built.
                if (adv.loadingText != null && !adv.loadingText.isEmpty()) {
                    adv.loadingTextView.setText(adv.loadingText);
                } else {
                    adv.loadingTextView.setText("loading");
                }
                adv.loadingTextView.setTextColor(Color.WHITE);
                adv.loadingTextView.setTextSize(20);
                RelativeLayout.LayoutParams texttv = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
                texttv.addRule(RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.TRUE);
                texttv.addRule(RelativeLayout.CENTER_VERTICAL, RelativeLayout.TRUE);
                //---adjust text for lv----
                RelativeLayout loadv = new RelativeLayout(MJSDK.currentActivity.getApplicationContext());
                loadv.setId(R.id.loadingid);
                loadv.setBackgroundColor(Color.RED);
                adv.loadingLayout.addView(loadv, texttv);
                RelativeLayout.LayoutParams prm = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
                prm.addRule(RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.TRUE);
                prm.addRule(RelativeLayout.BELOW, loadv.getId());
                prm.topMargin = 50;
                adv.loadingLayout.addView(adv.loadingTextView, prm);
                MJSDK.currentActivity.addContentView(adv.loadingLayout, adParams);
            }
            // Every show, repeats included, restarts the 3000 ms timeout from now.
            adv.loadingTimeoutMs = 3000;
            adv.loadingShowTime = System.currentTimeMillis();
            adv.loadingLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Clears the timestamp at once on the caller's thread and leaves the view work to
     * ResetLoadingRunnable on the UI thread.
     */
    public static void resetLoadingTime(a adv) {
        adv.loadingShowTime = 0;
        MJSDK.currentActivity.runOnUiThread(new ResetLoadingRunnable(adv));
    }

    /**
     * Ignores -1 and any call made while no banner is requested; otherwise
     * SetBannerVisibilityRunnable applies the value on the UI thread.
     */
    public static void ckSBS(int visibility) {
        a adv = getInstance();
        if (adv.bannerShowing && -1 != visibility) {
            MJSDK.currentActivity.runOnUiThread(new SetBannerVisibilityRunnable(adv, visibility));
        }
    }

    public String shIGI(int sec) {
        return nShIGI(sec);
    }

    /**
     * The cast binds before the division, so the default 60000 ms becomes 60 s, and an interval
     * set by setSII(45) becomes 45.
     */
    public String shIG() {
        return nShIGI((int)this.fetchInterval/1000);
    }

    public boolean iCSIWA() {
        return nICSIWAI((int)this.fetchInterval/1000);
    }

    public boolean iCSIWAI(int sec) {
        return nICSIWAI(sec);
    }

    /**
     * iCSIG and iCSIWA differ only in the native check they call; each no-argument form passes
     * fetchInterval in seconds.
     */
    public boolean iCSIG() {
        return nICSIGI((int)this.fetchInterval/1000);
    }

    public boolean iCSIGI(int sec) {
        return nICSIGI(sec);
    }

    public String shIWA() {
        return nShIWAI((int)this.fetchInterval/1000);
    }

    public String shIWAI(int sec) {
        return nShIWAI(sec);
    }

    /**
     * Rewarded checks and shows take no interval and go straight to native code.
     */
    public boolean iCSRVG() {
        return nICSRVG();
    }

    public boolean iCSRVWA() {
        return nICSRVWA();
    }

    public void shRVG() {
        nShRVG();
    }

    public void shRVWA() {
        nShRVWA();
    }

    /**
     * Forwards to showGdprConsentDialog; a null isForce fails there when it is unboxed.
     */
    public void swOGRDg(final Boolean isForce) {
        showGdprConsentDialog(isForce);
    }

    /**
     * Sets bannerShowing on the caller's thread before posting ShowBannerRunnable; with no current
     * activity only the flag changes.
     */
    public void shB() {
        LogUtil.logDebug("showBanner");
        bannerShowing = true;
        Activity activity = MJSDK.currentActivity;
        if (activity != null) {
            activity.runOnUiThread(new ShowBannerRunnable(this));
        }
    }

    /**
     * Clears the flag even when no banners exist; the UI work is posted only if at least one
     * banner view was created.
     */
    public void hdB() {
        bannerShowing = false;
        if(bannerViews != null && bannerViews.size() > 0) {
            Activity activity = MJSDK.currentActivity;
            if (activity != null) {
                activity.runOnUiThread(new BannerHideRunnable(this));
            }
        }
    }

    /**
     * Same guard and flag change as hdB, but posts HideBannerRunnable instead of
     * BannerHideRunnable.
     */
    public void rvB() {
        bannerShowing = false;
        if(bannerViews != null && bannerViews.size() > 0) {
            Activity activity = MJSDK.currentActivity;
            if (activity != null) {
                activity.runOnUiThread(new HideBannerRunnable(this));
            }
        }
    }

    /**
     * Interstitial counterpart of iRVG: it waits for SharedPrefsCache in 1000 ms steps and reports
     * the '#'-joined ids under K1 with tag I1. It then runs ldMpDFF and niIG on the UI thread.
     */
    public void iIG(final String[] unitIds) {
        if (SharedPrefsCache.getInstance().loaded) {
            String ids = Utils.join(unitIds,"#");
            LogUtil.logDebug("init inter "+ids);
            try {
                JSONObject jsonObj = new JSONObject();
                jsonObj.put("K1", ids);
                MJSDK.YAME("I1", jsonObj.toString());
            } catch (JSONException e) {
                e.printStackTrace();
            }
            MJSDK.currentActivity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    try {
                        ldMpDFF();
                        niIG(Utils.join(unitIds,"#"));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
        } else {
            Handler handler = new Handler();
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    iIG(unitIds);
                }
            }, 1000);
        }
    }

    /**
     * Logs the ids, already joined, and forwards them without the YAME report.
     */
    public void iIGFJS(final String unitIds) {
        if (SharedPrefsCache.getInstance().loaded) {
            LogUtil.logDebug("init inter "+unitIds);
            MJSDK.currentActivity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    try {
                        ldMpDFF();
                        niIG(unitIds);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
        } else {
            Handler handler = new Handler();
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    iIGFJS(unitIds);
                }
            }, 1000);
        }
    }

    /**
     * A non-empty interstitialIds, set by sFiMpICDI, overrides the given ids; otherwise they are
     * joined with commas.
     */
    public void iIWA(final String[] unitIds) {
        if (SharedPrefsCache.getInstance().loaded) {
            MJSDK.currentActivity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    try {
                        ldMpDFF();
                        if (interstitialIds.isEmpty()) {
                            niIWA(Utils.join(unitIds,","));
                        } else {
                            niIWA(interstitialIds);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
        } else {
            Handler handler = new Handler();
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    iIWA(unitIds);
                }
            }, 1000);
        }
    }

    /**
     * Takes the ids already joined; a non-empty interstitialIds still wins.
     */
    public void iIWAFJS(final String unitIds) {
        if (SharedPrefsCache.getInstance().loaded) {
            MJSDK.currentActivity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    try {
                        ldMpDFF();
                        if (interstitialIds.isEmpty()) {
                            niIWA(unitIds);
                        } else {
                            niIWA(interstitialIds);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
        } else {
            Handler handler = new Handler();
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    iIWAFJS(unitIds);
                }
            }, 1000);
        }
    }

    /**
     * After the prefs wait, pairs placements with MoPub interstitial unit ids in
     * initInterstitialPair; unitSize only travels with the retry.
     */
    public void iIWP(final String[] unitIds, final String[] unitPlacements, final int unitSize) {
        if (SharedPrefsCache.getInstance().loaded) {
            MJSDK.currentActivity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    try {
                        ldMpDFF();
                        initInterstitialPair(a.this, unitIds, unitPlacements);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
        } else {
            Handler handler = new Handler();
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    iIWP(unitIds, unitPlacements, unitSize);
                }
            }, 1000);
        }
    }

    /**
     * Example: "home,level" with "id1,id2" maps home to id1 and level to id2. When the counts
     * differ, initInterstitialPair logs an error and stops.
     */
    public void iIWPFJS(String unitIds, String unitPlacements) {
        String[] ids = unitIds.split(",");
        String[] placementIds = unitPlacements.split(",");
        iIWP(ids, placementIds, placementIds.length);
    }

    /**
     * Posts onAdCheck to the UI thread; any exception from it is printed and swallowed.
     */
    public void iNA(String bundle,int itv,int delay,float rate) {
        MJSDK.currentActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {
                    onAdCheck();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Stores seconds as milliseconds, so 30 becomes 30000; the wrappers divide it back down.
     */
    public void setSII(long seconds) {
        this.fetchInterval = seconds*1000;
    }

    public void setFhNAIn(long interval) {
        
    }

    /**
     * Reports adFlag as 1 or 0.
     */
    public int iNACS() {
        return adFlag ? 1:0;
    }

    public void hARNA() {
        
    }

    public void hARNAI(int secs) {
        
    }
    
    public void sNA() {
        
    }

    public void hNA() {
        
    }

    /**
     * Affects only interstitial inits that run afterwards, because initInterstitialPair reads
     * adMobUnitId when it runs.
     */
    public void sBFAbIId(String unitId) {
        this.adMobUnitId = unitId;
    }

    /**
     * Stores the text for an overlay that is not built yet; if the text view already exists,
     * SetLoadingTextRunnable updates it on the UI thread.
     */
    public void sLdVT(final String text) {
        this.loadingText = text;
        if (loadingTextView != null) {
            MJSDK.currentActivity.runOnUiThread(new SetLoadingTextRunnable(this, text));
        }
    }

    /**
     * Banner init with nav 0, run on the UI thread. A non-empty bannerIds replaces unitIds, split
     * on commas. prop becomes the position (0 for top, else bottom) and offset becomes the visible
     * argument (0 for hidden).
     */
    public void iB(final String[] unitIds, int prop, int offset) {
        try {
            final int ypos = prop;
            final int posOffset = offset;
            MJSDK.currentActivity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    try {
                        if(bannerIds.isEmpty()) {
                            initBanner(a.this, unitIds, ypos, posOffset, 0);
                        } else {
                            String [] ids = bannerIds.split(",");
                            initBanner(a.this, ids, ypos, posOffset, 0);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
        } catch (Exception e) {
            LogUtil.logError(""+e.getMessage());
        }
    }

    /**
     * Splits the comma list before calling iB, which checks bannerIds again on the UI thread with
     * the same outcome.
     */
    public void iBJS(String unitIds, int prop, int offset) {
        if(bannerIds.isEmpty()) {
            iB(unitIds.split(","),prop,offset);
        } else {
            iB(bannerIds.split(","), prop, offset);
        }
    }

    /**
     * Same as iB, except it passes nav 1, which initBanner stores in bannerCount.
     */
    public void iBNav(final String[] unitIds, int prop, int offset) {
        try {
            final int ypos = prop;
            final int posOffset = offset;
            MJSDK.currentActivity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    try {
                        if(bannerIds.isEmpty()) {
                            initBanner(a.this, unitIds, ypos, posOffset, 1);
                        } else {
                            String [] ids = bannerIds.split(",");
                            initBanner(a.this, ids, ypos, posOffset, 1);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
        } catch (Exception e) {
            LogUtil.logError(""+e.getMessage());
        }
    }

    /**
     * Comma-list form of iBNav, with the same bannerIds override.
     */
    public void iBNavJS(String unitIds, int prop, int offset) {
        if(bannerIds.isEmpty()) {
            iBNav(unitIds.split(","),prop,offset);
        } else {
            iBNav(bannerIds.split(","), prop, offset);
        }
    }

    /**
     * Sets up Amazon with logging and test mode off.
     */
    public void iAzn(String appId, String slotId, String pubKey) {
        initAmazonSdk(appId, slotId, pubKey, false);
    }

    /**
     * Same setup as iAzn with Amazon logging and test mode on.
     */
    public void iAznTM(String appId, String slotId, String pubKey) {
        initAmazonSdk(appId, slotId, pubKey, true);
    }

    /**
     * Must be called before the matching init reads the field; an empty string restores the
     * caller's ids. The next two setters follow the same rule.
     */
    public static void sFiMpICDB(String uids) {
        a p = getInstance();
        p.bannerIds = uids;
    }

    public static void sFiMpICDI(String uids) {
        a p = getInstance();
        p.interstitialIds = uids;
    }

    public static void sFiMpICDR(String uids) {
        a p = getInstance();
        p.rewardIds = uids;
    }

    /**
     * Static overload for callers without the instance. The first list holds the placements and
     * the second the MoPub interstitial ids.
     */
    public static void iIWP(String unitIds, String uids) {
        String[] ids = unitIds.split(",");
        String[] placementIds = uids.split(",");
        a p = getInstance();
        p.iIWP(ids, placementIds, placementIds.length);
    }

    /**
     * Static overload of the rewarded pairing: the first list holds the placements and the second
     * the MoPub unit ids.
     */
    public static void iRVWP(String unitIds, String uids) {
        String[] ids = unitIds.split(",");
        String[] placementIds = uids.split(",");
        a p = getInstance();
        p.iRVWP(ids, placementIds, placementIds.length);
    }

    /**
     * Serializes AdLoader.getMapAdPrice() into one JSON object with the same keys, each value
     * holding eleven impression fields. An entry whose put fails is printed and left out while the
     * rest are still returned; an empty map yields "{}".
     */
    public static String gMpMAP() {
        Map<String, ImpressionData> mapPrice = AdLoader.getMapAdPrice();
        JSONObject mapJson = new JSONObject();
        for (Map.Entry<String, ImpressionData> ent : mapPrice.entrySet()) {
            String key = ent.getKey();
            ImpressionData impData = ent.getValue();
            try {
                JSONObject impJson = new JSONObject();
                impJson.put("adunit_id", impData.getAdUnitId());
                impJson.put("adunit_name", impData.getAdUnitName());
                impJson.put("adunit_format", impData.getAdUnitFormat());
                impJson.put("publisher_revenue", impData.getPublisherRevenue());
                impJson.put("adgroup_id", impData.getAdGroupId());
                impJson.put("adgroup_name", impData.getAdGroupName());
                impJson.put("adgroup_type", impData.getAdGroupType());
                impJson.put("adgroup_priority", impData.getAdGroupPriority());
                impJson.put("country", impData.getCountry());
                impJson.put("network_name", impData.getNetworkName());
                impJson.put("network_placement_id", impData.getNetworkPlacementId());
                mapJson.put(key, impJson);
            } catch(JSONException e) {
                e.printStackTrace();
            }
        }
        return mapJson.toString();
    }

    public final void onAdCheck() {

    }

    /**
     * Adaptive banner height converted from dp to pixels, plus getBannerOffset, which is 0 here.
     */
    public int gBHPx() {
        AdSize adSize = getAdSize(MJSDK.currentActivity);
        return Utils.dpToPx(MJSDK.currentActivity, adSize.getHeight())+getBannerOffset();
    }

    /**
     * Both branches compute the same value as gBHPx.
     */
    public int gBHPxHP() {
        int bannerHeight = 0;
        if(c_2.getInstance().isPad()) {
            AdSize adSize = getAdSize(MJSDK.currentActivity);
            bannerHeight = Utils.dpToPx(MJSDK.currentActivity, adSize.getHeight())+getBannerOffset();
        } else {
            AdSize adSize = getAdSize(MJSDK.currentActivity);
            bannerHeight = Utils.dpToPx(MJSDK.currentActivity, adSize.getHeight())+getBannerOffset();
        }
        return bannerHeight;
    }

    public final int getDefaultOffset() {
        return 0;
    }

    /**
     * Both paths return 0 as written, since getDefaultOffset returns 0.
     */
    public final int getBannerOffset() {
        if(bannerCount > 0 && bannerPosition > 0) {
            return getDefaultOffset();
        }
        return 0;
    }

    /**
     * Uses only unitIds[0], split on commas into one banner per id; {"b1,b2"} creates views for b1
     * and b2. While SharedPrefsCache is not loaded, it posts a StringArgsRunnable built from the
     * same arguments, 1000 ms later. Each banner gets its own full-screen RelativeLayout added to
     * the activity, with the MoPubView anchored to the top (position 0) or bottom and sized to the
     * adaptive height. Must run on the UI thread.
     */
    public static void initBanner(a adv, String[] unitIds, int position, int visible, int nav) {
        if (SharedPrefsCache.getInstance().loaded) {
            if (unitIds.length <= 0) {
                LogUtil.logDebug("init banner failed, params error");
                return;
            }
            String[] ids = unitIds[0].split(",");
            // The raw comma list goes to niBCIRS, while YAME receives it '#'-joined under tag B1.
            niBCIRS(unitIds[0]);
            ldMpDFF();
            String joined = TextUtils.join("#", Arrays.asList(ids));
            LogUtil.logDebug("init banner " + joined);
            try {
                JSONObject jsonObj = new JSONObject();
                jsonObj.put("K1", joined);
                MJSDK.YAME("B1", jsonObj.toString());
            } catch (JSONException e) {
                e.printStackTrace();
            }
            // Records the layout choices in shared fields that later calls such as getBannerOffset
            // and ckSBS read.
            adv.bannerCount = nav;
            adv.bannerPosition = position;
            adv.bannerShowing = visible > 0;
            // Views from an earlier init are removed from the activity content and dropped from
            // the lists.
            boolean refreshStarted = adv.bannerViews != null;
            if (adv.bannerViews != null) {
                adv.bannerLastShowTime = 0;
                for (MoPubView old : adv.bannerViews) {
                    // Each view sits inside the wrapper layout that was added as content, so it is
                    // the wrapper that is removed from its own parent.
                    View holder = (View) old.getParent();
                    if (holder != null && holder.getParent() instanceof ViewGroup) {
                        ((ViewGroup) holder.getParent()).removeView(holder);
                    }
                    old.destroy();
                }
                adv.loadedBannerViews.clear();
                adv.bannerViews.clear();
            }
            adv.bannerViews = new ArrayList<>();
            adv.loadedBannerViews = new ArrayList<>();
            // The first id initializes MoPub unless that has already happened.
            if (ids.length > 0) {
                adv.initMoPub(ids[0]);
            }
            for (String id : ids) {
                RelativeLayout layout = new RelativeLayout(MJSDK.currentActivity.getApplicationContext());
                RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
                MoPubView moPubView = new MoPubView(MJSDK.currentActivity);
                Activity activity = MJSDK.currentActivity;
                // The height is computed from the current display for each view, so every banner
                // in one init gets the same size.
                int bannerHeight = Utils.dpToPx(activity, adv.getAdSize(activity).getHeight());
                RelativeLayout.LayoutParams bannerParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, bannerHeight);
                if (position == 0) {
                    bannerParams.addRule(RelativeLayout.ALIGN_PARENT_TOP, RelativeLayout.TRUE);
                } else {
                    bannerParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.TRUE);
                }
                bannerParams.addRule(RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.TRUE);
                layout.addView(moPubView, bannerParams);
                MJSDK.currentActivity.addContentView(layout, layoutParams);
                moPubView.bringToFront();
                moPubView.setFocusable(true);
                moPubView.setClickable(true);
                // visible 0 hides the view with GONE; any other value shows it.
                if (visible == 0) {
                    moPubView.setVisibility(View.GONE);
                } else {
                    moPubView.setVisibility(View.VISIBLE);
                }
                // Sets the unit id and then a BannerAdListener bound to this instance; the view is
                // tracked in bannerViews.
                moPubView.setAdUnitId(id);
                adv.bannerViews.add(moPubView);
                moPubView.setBannerAdListener(new BannerAdListener(adv));
            }
            // The refresh thread is started on the first init only.
            if (!refreshStarted) {
                new BannerRefreshThread(adv).start();
            }
        } else {
            Handler handler = new Handler();
            handler.postDelayed(new StringArgsRunnable(adv, unitIds, position, visible, nav), 1000);
        }
    }

    /**
     * Rebuilds the reward tables from index-paired arrays: unitIds[i] is the caller's placement
     * and unitPlacements[i] is its MoPub unit id. Earlier tables are cleared first, so on a length
     * mismatch the call leaves no placements registered and installs no listener.
     */
    public static void initRewardPlacementsPair(a adv, final String [] unitIds, final String [] unitPlacements) {
        boolean threadStarted = adv.rewardPlacements != null;
        if(adv.rewardPlacements != null) {
            adv.rewardPlacements.clear();
            adv.rewardReady.clear();
            adv.rewardRetryIndex.clear();
            adv.rewardLoadTimes.clear();
        }
        // Each unit starts at retry index 0 with load time 0, so canFetchReward allows an
        // immediate first fetch.
        if(unitPlacements.length == unitIds.length) {
            adv.rewardFetching = false;
            adv.rewardPlacements = new HashMap<>();
            adv.rewardReady = new HashMap<>();
            adv.rewardRetryIndex = new HashMap<>();
            adv.rewardLoadTimes = new HashMap<>();
            if(unitPlacements.length > 0) {
                adv.initMoPub(unitPlacements[0]);
            }
            for(int i=0;i<unitPlacements.length;i++) {
                String placement = unitPlacements[i];
                adv.rewardRetryIndex.put(unitPlacements[i], 0);
                adv.rewardLoadTimes.put(unitPlacements[i], 0L);
                adv.rewardPlacements.put(unitIds[i],placement);
            }
            // Installs a rewarded listener bound to this instance.
            MoPubRewardedAds.setRewardedAdListener(new RewardAdListener(adv));
            // The refresh thread is started on the first init only.
            if (!threadStarted) {
                AdRefreshThread refreshThread = new AdRefreshThread(adv);
                refreshThread.start();
            }
        }
    }

    /**
     * Returns the flag so the call can sit inside an expression; the other static setters below do
     * the same.
     */
    public static boolean setRewardEnabled(a adv, boolean flag) {
        adv.rewardEnabled = flag;
        return flag;
    }

    /**
     * Stores the slot and key before registering, so requestAmazonBanner, called right after, sees
     * the slot. Without a current activity the process exits with status 1. Any exception is
     * logged by its message only.
     */
    public final void initAmazonSdk(String appId, String slotId, String pubKey, Boolean test) {
        try {
            Activity activity = MJSDK.currentActivity;
            if (activity == null) {
                LogUtil.logError("please init SDK first(call MJSDK.initSDK)");
                System.exit(1);
                return;
            }

            amazonSlotId = slotId;
            amazonPubKey = pubKey;

            AdRegistration.getInstance(appId, activity.getApplicationContext());
            AdRegistration.enableLogging(test);
            AdRegistration.enableTesting(test);
            AdRegistration.useGeoLocation(true);
            AdRegistration.setMRAIDPolicy(MRAIDPolicy.MOPUB);

            requestAmazonBanner();
            if(!amazonPubKey.isEmpty()) {
                MJSDK.currentActivity.runOnUiThread(new AmazonInitRunnable(this));
            }
        } catch (Exception e) {
            LogUtil.logError(""+e.getMessage());
        }
    }

    /**
     * Requests one 320x50 Amazon bid for the slot on the UI thread. On success, its MoPub keywords
     * are copied onto the banner views that exist at that moment, so initBanner should come first;
     * banners created later get none.
     */
    public final void requestAmazonBanner() {
        if (amazonSlotId.isEmpty()) {
            LogUtil.logError("please init call initAws first.");
            return;
        }

        MJSDK.currentActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                DTBAdRequest loader = new DTBAdRequest();
                loader.setSizes(new DTBAdSize(320, 50, amazonSlotId));
                loader.loadAd(new DTBAdCallback() {
                    @Override
                    public void onFailure(AdError adError) {
                        LogUtil.logDebug("azn Failed to load the ad" + adError.getMessage());
                        bannerFetchState = 2;
                    }

                    @Override
                    public void onSuccess(DTBAdResponse dtbAdResponse) {
                        LogUtil.logDebug("azn load banner success " + dtbAdResponse.getMoPubKeywords());
                        setBannerKeywords(a.this, dtbAdResponse.getMoPubKeywords());
                        bannerFetchState = 1;
                    }
                });
            }
        });
    }

    /**
     * No-op before the first initBanner.
     */
    public static void setBannerKeywords(a adv, String keywords) {
        if (adv.bannerViews != null) {
            for (MoPubView moPubView : adv.bannerViews) {
                moPubView.setKeywords(keywords);
            }
        }
    }

    /**
     * Applies to every MoPubInterstitial in the current map; no-op before the first interstitial
     * init.
     */
    public static void setInterstitialKeywords(a adv, String keywords) {
        if (adv.interstitials != null) {
            for (MoPubInterstitial moPubInterstitial : adv.interstitials.values()) {
                moPubInterstitial.setKeywords(keywords);
            }
        }
    }

    /**
     * Runs once per process: the first caller's ad unit id builds the SdkConfiguration at INFO log
     * level, and the flag set at the end blocks later calls. It registers the init-finished
     * callback, the consent-change listener and an impression listener, in that order.
     * personalInfoManager is read right after initializeSdk returns.
     */
    public final void initMoPub(String adUnitId) {
        if (!this.mopubInitialized) {
            SdkConfiguration.Builder configBuilder = new SdkConfiguration.Builder(adUnitId);
            configBuilder.withLogLevel(MoPubLog.LogLevel.INFO);
            MoPub.initializeSdk(MJSDK.currentActivity, configBuilder.build(), new SdkInitializationListener() {
                @Override
                public void onInitializationFinished() {
                    Handler handler = new Handler();
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            // rewardEnabled turns on 2000 ms after initialization completes.
                            setRewardEnabled(a.this, true);
                        }
                    }, 2000);

                    // The dialog path runs when MoPub says consent is needed or
                    // MJSDK.getIsUseOGRDgTM() forces it. With getIsUseOGRDg() the host draws its
                    // own forced dialog. Otherwise MoPub's dialog is loaded and shown, and a load
                    // failure falls back to reportGdprStatus.
                    if ((personalInfoManager != null && personalInfoManager.shouldShowConsentDialog()) || MJSDK.getIsUseOGRDgTM()) {
                        if (MJSDK.getIsUseOGRDg()) {
                            showGdprConsentDialog(true);
                        } else {
                            personalInfoManager.loadConsentDialog(new ConsentDialogListener() {
                                @Override
                                public void onConsentDialogLoaded() {
                                    if (personalInfoManager != null) {
                                        personalInfoManager.showConsentDialog();
                                    }
                                }

                                @Override
                                public void onConsentDialogLoadFailed(MoPubErrorCode errorCode) {
                                    LogUtil.logError("onConsentDialogLoadFailed " + errorCode.toString());
                                    reportGdprStatus(a.this);
                                }
                            });
                        }
                    } else {
                        // No dialog is needed: it reports the status first and, if the host dialog
                        // is enabled, offers that dialog with isForce false.
                        reportGdprStatus(a.this);
                        if (MJSDK.getIsUseOGRDg()) {
                            showGdprConsentDialog(false);
                        }
                    }
                }
            });
            personalInfoManager = MoPub.getPersonalInformationManager();
            if (personalInfoManager != null) {
                // Makes the same decision on every consent change, except that the no-dialog
                // branch only reports the status and never offers the host dialog.
                personalInfoManager.subscribeConsentStatusChangeListener(new ConsentStatusChangeListener() {
                    @Override
                    public void onConsentStateChange(ConsentStatus oldConsentStatus, ConsentStatus newConsentStatus, boolean canCollectPersonalInformation) {
                        if ((personalInfoManager != null && personalInfoManager.shouldShowConsentDialog()) || MJSDK.getIsUseOGRDgTM()) {
                            if (MJSDK.getIsUseOGRDg()) {
                                showGdprConsentDialog(true);
                            } else {
                                personalInfoManager.loadConsentDialog(new ConsentDialogListener() {
                                    @Override
                                    public void onConsentDialogLoaded() {
                                        if (personalInfoManager != null) {
                                            personalInfoManager.showConsentDialog();
                                        }
                                    }

                                    @Override
                                    public void onConsentDialogLoadFailed(MoPubErrorCode errorCode) {
                                        LogUtil.logError("onConsentDialogLoadFailed " + errorCode.toString());
                                        reportGdprStatus(a.this);
                                    }
                                });
                            }
                        } else {
                            reportGdprStatus(a.this);
                        }
                    }
                });
            }

            // Each impression that has JSON data is forwarded as a string to h_2.sRAR.
            ImpressionsEmitter.addListener((adUnitId1, impressionData) -> {
                if (impressionData != null) {
                    JSONObject json = impressionData.getJsonRepresentation();
                    if (json != null) {
                        h_2.sRAR(json.toString());
                    }
                }
            });
            mopubInitialized = true;
        }
    }

    /**
     * Sends the host isForce as 1 or 0, plus the English privacy-policy link and vendor-list link;
     * either link stays empty when MoPub has no manager or consent data. callType 2 calls
     * CallBackInterfaceForCocos, 3 calls MJSDK.callbackUnity, and 4 calls the JS function
     * registered as onShowGDPRDialog; any other value only logs.
     */
    public final void showGdprConsentDialog(Boolean isForce) {
        LogUtil.logDebug("showGDPRDialog "+isForce);
        int intVal = isForce ? 1 : 0;
        String url = "";
        String detailUrl = "";
        PersonalInfoManager mgr = MoPub.getPersonalInformationManager();
        if (mgr != null) {
            ConsentData consentData = mgr.getConsentData();
            if (consentData != null) {
                url = consentData.getCurrentVendorListLink("en");
                detailUrl = consentData.getCurrentPrivacyPolicyLink("en");
            }
        }
        if (2 == MJSDK.callType) {
            CallBackInterfaceForCocos.nativeShowGDPRDialog(intVal, detailUrl, url);
        } else if(3 == MJSDK.callType) {
            if (null != MJSDK.callbackUnity) {
                MJSDK.callbackUnity.onShowGDPRDialogListener(intVal, detailUrl, url);
            } else {
                LogUtil.logError("MJSDK.callbackUnity == null");
            }
        } else  if (4 == MJSDK.callType) {
            if (null != MJSDK.callbackJS && null != MJSDK.mapCallbackJS) {
                String func = MJSDK.mapCallbackJS.get("onShowGDPRDialog");
                if (null != func) {
                    // JS receives one string joined with "::::"; force true with policy link P and
                    // vendor link V gives "1::::P::::V".
                    String arg = intVal + "::::" + detailUrl + "::::" + url;
                    MJSDK.callbackJS.onShowGDPRDialog(func, arg);
                } else {
                    LogUtil.logWarn("not regist onShowGDPRDialog");
                }
            } else {
                LogUtil.logError("MJSDK.callbackJS == null");
            }
        } else {
            LogUtil.logError("NO CALL TYPE");
        }
    }

    /**
     * Handles only callType 2 and 3; callType 4 falls through to the "NO CALL TYPE" log.
     */
    public static void notifyFetchSuccess(a adv) {
        if (2 == MJSDK.callType) {
            CallBackInterfaceForCocos.nativeFetchSuccessdAd();
        } else if(3 == MJSDK.callType) {
            if (null != MJSDK.callbackUnity) {
                MJSDK.callbackUnity.onFetchSuccessAdListener();
            } else {
                LogUtil.logError("MJSDK.callbackUnity == null");
            }
        } else {
            LogUtil.logError("NO CALL TYPE");
        }
    }

    /**
     * Same dispatch as notifyFetchSuccess, reporting a failed fetch.
     */
    public static void notifyFetchFailed(a adv) {
        if (2 == MJSDK.callType) {
            CallBackInterfaceForCocos.nativeFetchFailedAd();
        } else if(3 == MJSDK.callType) {
            if (null != MJSDK.callbackUnity) {
                MJSDK.callbackUnity.onFetchFailedAdListener();
            } else {
                LogUtil.logError("MJSDK.callbackUnity == null");
            }
        } else {
            LogUtil.logError("NO CALL TYPE");
        }
    }

    /**
     * Handles all three call types. For 4, the JS function name is looked up under onShowAd in
     * MJSDK.mapCallbackJS, and a missing entry only logs a warning.
     */
    public static void notifyShowAd(a adv) {
        if (2 == MJSDK.callType) {
            CallBackInterfaceForCocos.nativeShowAd();
        } else if(3 == MJSDK.callType) {
            if (null != MJSDK.callbackUnity) {
                MJSDK.callbackUnity.onShowAdListener();
            } else {
                LogUtil.logError("MJSDK.callbackUnity == null");
            }
        } else  if (4 == MJSDK.callType) {
            if (null != MJSDK.callbackJS && null != MJSDK.mapCallbackJS) {
                String func = MJSDK.mapCallbackJS.get("onShowAd");
                if (null != func) {
                    MJSDK.callbackJS.onShowAd(func);
                } else {
                    LogUtil.logWarn("AdvertiseClass js not regist onShowAd");
                }
            } else {
                LogUtil.logError("MJSDK.callbackJS == null");
            }
        } else {
            LogUtil.logError("NO CALL TYPE");
        }
    }

    /**
     * Mirror of notifyShowAd, keyed by onHideAd.
     */
    public static void notifyHideAd(a adv) {
        if (2 == MJSDK.callType) {
            CallBackInterfaceForCocos.nativeHideAd();
        } else if(3 == MJSDK.callType) {
            if (null != MJSDK.callbackUnity) {
                MJSDK.callbackUnity.onHideAdListener();
            } else {
                LogUtil.logError("MJSDK.callbackUnity == null");
            }
        } else  if (4 == MJSDK.callType) {
            if (null != MJSDK.callbackJS && null != MJSDK.mapCallbackJS) {
                String func = MJSDK.mapCallbackJS.get("onHideAd");
                if (null != func) {
                    MJSDK.callbackJS.onHideAd(func);
                } else {
                    LogUtil.logWarn("AdvertiseClass js not regist onHideAd");
                }
            } else {
                LogUtil.logError("MJSDK.callbackJS == null");
            }
        } else {
            LogUtil.logError("NO CALL TYPE");
        }
    }

    /**
     * Passes the placement through for every host type; the JS key is onFinishRewardVideo.
     */
    public static void notifyFinishReward(a adv, String placement) {
        if (2 == MJSDK.callType) {
            CallBackInterfaceForCocos.nativeFinishReward(placement);
        } else if(3 == MJSDK.callType) {
            if (null != MJSDK.callbackUnity) {
                MJSDK.callbackUnity.onFinishRewardListener(placement);
            } else {
                LogUtil.logError("MJSDK.callbackUnity == null");
            }
        } else  if (4 == MJSDK.callType) {
            if (null != MJSDK.callbackJS && null != MJSDK.mapCallbackJS) {
                String func = MJSDK.mapCallbackJS.get("onFinishRewardVideo");
                if (null != func) {
                    MJSDK.callbackJS.onFinishRewardVideo(func, placement);
                } else {
                    LogUtil.logWarn("AdvertiseClass js not regist onFinishRewardVideo");
                }
            } else {
                LogUtil.logError("MJSDK.callbackJS == null");
            }
        } else {
            LogUtil.logError("NO CALL TYPE");
        }
    }

    /**
     * Same as notifyFinishReward for an unfinished video, with JS key onNotFinishRewardVideo.
     */
    public static void notifyNotFinishReward(a adv, String placement) {
        if (2 == MJSDK.callType) {
            CallBackInterfaceForCocos.nativeNotFinishReward(placement);
        } else if(3 == MJSDK.callType) {
            if (null != MJSDK.callbackUnity) {
                MJSDK.callbackUnity.onNotFinishRewardListener(placement);
            } else {
                LogUtil.logError("MJSDK.callbackUnity == null");
            }
        } else  if (4 == MJSDK.callType) {
            if (null != MJSDK.callbackJS && null != MJSDK.mapCallbackJS) {
                String func = MJSDK.mapCallbackJS.get("onNotFinishRewardVideo");
                if (null != func) {
                    MJSDK.callbackJS.onNotFinishRewardVideo(func, placement);
                } else {
                    LogUtil.logWarn("AdvertiseClass js not regist onNotFinishRewardVideo");
                }
            } else {
                LogUtil.logError("MJSDK.callbackJS == null");
            }
        } else {
            LogUtil.logError("NO CALL TYPE");
        }
    }

    /**
     * Like notifyFetchSuccess, only callType 2 and 3 reach a callback.
     */
    public static void notifyFinishAudio(a adv) {
        if (2 == MJSDK.callType) {
            CallBackInterfaceForCocos.nativeFinishAudio();
        } else if(3 == MJSDK.callType) {
            if (null != MJSDK.callbackUnity) {
                MJSDK.callbackUnity.onFinishAudioListener();
            } else {
                LogUtil.logError("MJSDK.callbackUnity == null");
            }
        } else {
            LogUtil.logError("NO CALL TYPE");
        }
    }

    /**
     * Posts RemoveBannerRunnable only when banners exist and idx is below their count; the list
     * itself is not changed here.
     */
    public static void removeBannerAt(a adv, int idx) {
        if (adv.bannerViews != null && idx < adv.bannerViews.size()) {
            try {
                MJSDK.currentActivity.runOnUiThread(new RemoveBannerRunnable(adv, idx));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Native methods are bound at run time; calling one before its library is loaded throws
     * UnsatisfiedLinkError.
     */
    public static native int gIIx();

    public static native int gRVIx();

    /**
     * Converts the display width to dp and asks for an anchored adaptive size for the current
     * orientation; 1080 px at density 3.0 gives a 360 dp request. The int cast truncates any
     * fraction.
     */
    public final AdSize getAdSize(Activity activity) {
        Display display = activity.getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        float widthPixels = outMetrics.widthPixels;
        float density = outMetrics.density;
        int adWidth = (int) (widthPixels / density);

        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(activity, adWidth);
    }

    /**
     * Returns the cached flag from the previous check, then posts a UI-thread refresh from
     * MoPubRewardedAds.hasRewardedAd for the mapped unit id. The first call for a placement after
     * init therefore returns false even if an ad is loaded, and the next call sees the refreshed
     * value. Unknown placements log an error and keep their cached value.
     */
    public final boolean isRewardAvailableFor(final String unitPlacement) {
        if(rewardPlacements == null ||
                rewardReady == null) {
            return false;
        }
        Boolean ready = false;
        if (rewardReady.containsKey(unitPlacement)) {
            if (0 != rewardReady.get(unitPlacement)) {
                ready = true;
            }
        }
        MJSDK.currentActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                String unitId = rewardPlacements.get(unitPlacement);
                if(unitId == null || unitId.isEmpty()) {
                    LogUtil.logError("wrong placement "+unitPlacement);
                } else if(MoPubRewardedAds.hasRewardedAd(unitId)) {
                    rewardReady.put(unitPlacement, 1);
                } else {
                    rewardReady.put(unitPlacement, 0);
                }
            }
        });
        return ready;
    }

    // Compares by value with the unit id stored at init.
    public static String findRewardPlacement(a adv, String unitId) {
        // Returns the first placement whose unit id matches, in HashMap iteration order, so when
        // two placements share an id either may come back. Returns "" when there is no match or
        // before init.
        if (adv.rewardPlacements != null) {
            for (String placement : adv.rewardPlacements.keySet()) {
                if (TextUtils.equals(adv.rewardPlacements.get(placement), unitId)) {
                    return placement;
                }
            }
        }
        return "";
    }

    /**
     * Matches by object identity, because the map values are the exact instances created in
     * initInterstitialPair; returns "" when none match.
     */
    public static String findInterstitialPlacement(a adv, MoPubInterstitial interstitial) {
        if (adv.interstitials != null) {
            for (String placement : adv.interstitials.keySet()) {
                if (adv.interstitials.get(placement) == interstitial) {
                    return placement;
                }
            }
        }
        return "";
    }

    /**
     * Destroys and forgets any earlier interstitials before checking the arguments, so a length
     * mismatch leaves none registered. Otherwise it initializes MoPub with the first id, creates
     * one MoPubInterstitial per pair keyed by placement, and adds an AdMob interstitial only when
     * adMobUnitId is set.
     */
    public static void initInterstitialPair(a adv, String [] unitIds, String [] mopubIds) {
        boolean threadsStarted = adv.interstitials != null;
        if(adv.interstitials != null) {
            for (MoPubInterstitial old : adv.interstitials.values()) {
                old.destroy();
            }
            adv.interstitials.clear();
            adv.interstitialReady.clear();
            adv.interstitialRetryIndex.clear();
            adv.interstitialLoadTimes.clear();
            adv.interstitialShowTime = 0;
        }

        if(mopubIds.length != unitIds.length) {
            LogUtil.logError("init interstitial failed, argument error!");
            return;
        }
        if(mopubIds.length > 0) {
            adv.initMoPub(mopubIds[0]);
        }
        // Stamping the current time makes isInterstitialReadyFor report not ready until
        // recentInSec seconds after init; with recentInSec 30, nothing shows in the first 30 s.
        adv.interstitialShowTime = System.currentTimeMillis();
        adv.interstitials = new HashMap<>();
        adv.interstitialReady = new HashMap<>();
        adv.interstitialRetryIndex = new HashMap<>();
        adv.interstitialLoadTimes = new HashMap<>();
        for(int i=0;i<mopubIds.length;i++) {
            String id = mopubIds[i];
            MoPubInterstitial moPubInterstitial = new MoPubInterstitial(MJSDK.currentActivity, id);
            adv.interstitials.put(unitIds[i], moPubInterstitial);
            // Retry index and load time start at 0, so the loader may fetch at once.
            adv.interstitialRetryIndex.put(moPubInterstitial, 0);
            adv.interstitialLoadTimes.put(moPubInterstitial, 0L);
            moPubInterstitial.setInterstitialAdListener(new InterstitialListener(adv));
        }
        if(adv.adMobUnitId != null && !adv.adMobUnitId.isEmpty()) {
            adv.adMobInterstitial = new InterstitialAd(MJSDK.currentActivity);
            adv.adMobInterstitial.setAdUnitId(adv.adMobUnitId);
            adv.adMobInterstitial.setAdListener(new AdMobListener(adv));
        }
        // Two background threads start on the first init only.
        if (!threadsStarted) {
            InterstitialLoopThread checkThread = new InterstitialLoopThread(adv);
            checkThread.start();
            LoadInterstitialThread loadThread = new LoadInterstitialThread(adv);
            loadThread.start();
        }
    }

    /**
     * Reports not ready for unknown placements and while inside recentInSec of the last show or
     * init, with a showTime of 0 turning that gate off. Otherwise it returns the cached flag and
     * posts a UI-thread isReady() refresh, so the answer lags one call; a loaded AdMob
     * interstitial also counts as ready. Example: shown 20 s ago with recentInSec 30 gives false
     * without any refresh.
     */
    public final boolean isInterstitialReadyFor(final String unitPlacement, int recentInSec) {
        if(interstitials == null || interstitialReady == null) {
            return false;
        }

        Boolean ready = false;
        MoPubInterstitial moPubInterstitial = interstitials.get(unitPlacement);
        if (moPubInterstitial != null) {
            if (0 == interstitialShowTime || System.currentTimeMillis() - interstitialShowTime >= recentInSec * 1000) {
                if (interstitialReady.containsKey(unitPlacement)) {
                    if (0 != interstitialReady.get(unitPlacement)) {
                        ready = true;
                    }
                }
                MJSDK.currentActivity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        MoPubInterstitial m = interstitials.get(unitPlacement);
                        if (m != null) {
                            if (m.isReady()) {
                                interstitialReady.put(unitPlacement, 1);
                            } else {
                                interstitialReady.put(unitPlacement, 0);
                            }
                        }
                    }
                });
                if (!ready && adMobInterstitial != null && adMobInterstitial.isLoaded()) {
                    ready = true;
                }
            }
        }
        return ready;
    }

    /**
     * Runs ShowBannerDelayedRunnable with the given action after delay ms, on a Handler bound to
     * the calling thread's Looper.
     */
    public static void dFBSI(int action, int delay) {
        a m = getInstance();
        Handler handler = new Handler();
        handler.postDelayed(new ShowBannerDelayedRunnable(m, action), delay);
    }

    public static boolean setRewardPendingRetry(a adv, boolean flag) {
        adv.rewardPendingRetry = flag;
        return flag;
    }

    public static boolean setRewardFetching(a adv, boolean flag) {
        adv.rewardFetching = flag;
        return flag;
    }

    public static boolean setInterstitialFetching(a adv, boolean flag) {
        adv.interstitialFetching = flag;
        return flag;
    }

    public static native boolean nICSIGI(int sec);

    public static native boolean nICSIWAI(int sec);

    public static native boolean nICSRVG();

    public static native boolean nisRVHP();

    public static native boolean nICSRVWA();

    public static native String nShIGI(int sec);

    public static native String nShIWAI(int sec);

    public static native void nShRVG();

    public static native void nShRVWA();

    public static native void niIG(String units);

    public static native void niIWA(String units);

    public static native void niBCIRS(String units);

    public static native void niRVG(String units);

    public static native void niRVWA(String units);

    public static native void ldMpDFF();

    public static native void nCkSBS();

    /**
     * When MoPub allows a fetch for this key, it returns true once the delay at the key's retry
     * index has passed since its last load. Index 2 with a load 10 s ago gives false, as 10000 <
     * 15000, and index 9 is clamped to 4, which needs 60000. When MoPub refuses, it may post
     * RetryInterstitialRunnable if a retry is pending and rewardRetryTime is at least 10 s old,
     * then returns false.
     */
    public static Boolean canFetchReward(a adv, String placement) {
        if (MoPubRewardedAdManager.isCanFetch(placement)) {
            long curTime = System.currentTimeMillis();
            if (adv.rewardLoadTimes.containsKey(placement) && adv.rewardRetryIndex.containsKey(placement)) {
                long loadTime = adv.rewardLoadTimes.get(placement);
                int idx = adv.rewardRetryIndex.get(placement);
                if (idx >= adv.rewardRetryDelays.size()) {
                    idx = Math.max(0,adv.rewardRetryDelays.size()-1);
                }
                Integer retryDelay = adv.rewardRetryDelays.get(idx);
                if (curTime - loadTime >= retryDelay) {
                    return true;
                }
            }
        } else {
            long curTime = System.currentTimeMillis();
            long retryTime = adv.rewardRetryTime;
            if (adv.rewardPendingRetry && 0 != retryTime && curTime - retryTime >= 10000) {
                MJSDK.currentActivity.runOnUiThread(new RetryInterstitialRunnable(adv));
            }
        }
        return false;
    }

    /**
     * Same delay schedule for each interstitial object. The refusing branch posts
     * RefreshInterstitialRunnable when interstitialReloadTarget is set and interstitialRetryTime
     * is at least 10 s old; interstitials missing from the maps return false.
     */
    public static Boolean canFetchInterstitial(a adv, MoPubInterstitial interstitial) {
        if (interstitial.isCanFetch()) {
            long curTime = System.currentTimeMillis();
            if (adv.interstitialLoadTimes.containsKey(interstitial) && adv.interstitialRetryIndex.containsKey(interstitial)) {
                long loadTime = adv.interstitialLoadTimes.get(interstitial);
                int idx = adv.interstitialRetryIndex.get(interstitial);
                if (idx >= adv.interstitialRetryDelays.size()) {
                    idx = Math.max(0,adv.interstitialRetryDelays.size()-1);
                }
                Integer retryDelay = adv.interstitialRetryDelays.get(idx);
                if (curTime - loadTime >= retryDelay) {
                    return true;
                }
            }
        } else {
            long curTime = System.currentTimeMillis();
            long retryTime = adv.interstitialRetryTime;
            if (adv.interstitialReloadTarget != null && 0 != retryTime && curTime - retryTime >= 10000) {
                MJSDK.currentActivity.runOnUiThread(new RefreshInterstitialRunnable(adv));
            }
        }
        return false;
    }

    /**
     * Queues the UI-thread check only once the interstitial tables exist.
     */
    public static void refreshInterstitials(a adv) {
        if(adv.interstitials != null && adv.interstitialReady != null) {
            MJSDK.currentActivity.runOnUiThread(new CheckInterstitialRunnable(adv));
        }
    }

    /**
     * Queues the UI-thread reload only once the reward tables exist.
     */
    public static void reloadRewards(a adv) {
        if(adv.rewardPlacements != null && adv.rewardReady != null) {
            MJSDK.currentActivity.runOnUiThread(new ReloadRewardsRunnable(adv));
        }
    }

    /**
     * Static wrapper that returns the lagging cached answer of isInterstitialReadyFor.
     */
    public static boolean rICSIWPI(String what, int recentInSec) {
        a adv = getInstance();
        return adv.isInterstitialReadyFor(what,recentInSec);
    }

    public static boolean rICSRVWP(String what) {
        a adv = getInstance();
        return adv.isRewardAvailableFor(what);
    }

    /**
     * Shows only if the cached flag says ready. A call that finds the flag still 0 logs an error
     * even when an ad has since loaded; the refresh it queues lets a later call succeed.
     */
    public static void rSRVWP(String what) {
        a adv = getInstance();
        if (!adv.isRewardAvailableFor(what)) {
            LogUtil.logError("reward video not fetched, cannot show");
        } else {
            LogUtil.logDebug("showIncentivizedVideo");
            MJSDK.currentActivity.runOnUiThread(new ShowRewardRunnable(adv, what));
        }
    }

    /**
     * Stamps interstitialShowTime before posting the show, which stops readiness reports for
     * recentInSec seconds afterwards.
     */
    public static void rShIWPI(String what, int recentInSec) {
        a adv = getInstance();
        if (!adv.isInterstitialReadyFor(what, recentInSec)) {
            LogUtil.logError("interstitial not fetched, cannot show");
        } else {
            LogUtil.logDebug("showBigAd");
            adv.interstitialShowTime = System.currentTimeMillis();
            MJSDK.currentActivity.runOnUiThread(new ShowInterstitialRunnable(adv, what));
        }
    }

    /**
     * Lets the Facebook SDK auto-initialize only when MoPub may collect personal information. If
     * MJSDK.getIsUseIn() is true, it also builds a JSON object: "gdpr" is "1" when the manager or
     * its gdprApplies() is null, else "true" or "false", and "gdpr_consent_available" mirrors
     * canCollectPersonalInformation().
     */
    public static void reportGdprStatus(a adv) {
        com.facebook.FacebookSdk.setAutoInitEnabled(MoPub.canCollectPersonalInformation());
        JSONObject gdpr = new JSONObject();
        if (MJSDK.getIsUseIn()) {
            try {
                if (adv.personalInfoManager != null) {
                    if (adv.personalInfoManager.gdprApplies() == null) {
                        gdpr.put("gdpr", "1");
                    } else {
                        gdpr.put("gdpr", "" + adv.personalInfoManager.gdprApplies());
                    }
                } else {
                    gdpr.put("gdpr", "1");
                }
                if (MoPub.canCollectPersonalInformation()) {
                    gdpr.put("gdpr_consent_available", true);
                } else {
                    gdpr.put("gdpr_consent_available", false);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

}
