package app.ads.tasks;

import com.calratec.sdk.base.MJSDK;
import com.calratec.sdk.utils.LogUtil;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.mopub.mobileads.MoPubInterstitial;

import java.util.Map;

import com.facebook.m.t.s.a;
import com.facebook.m.t.s.c_2;

/**
 * Endless loop with a 5 second tick. It reloads eligible MoPub interstitials, keeps one AdMob
 * interstitial loading, and resets loading after a timeout. An interrupt is only printed, and the
 * loop keeps going.
 */
public class InterstitialLoopThread extends Thread {
    public final a adManager;
    public InterstitialLoopThread(a manager) {
        adManager = manager;
    }
    @Override
    public void run() {
        super.run();
        while(true) {
            try{
                // interstitialLoadAttempts counts the loads started in this pass. Its increments run later on the UI
                // thread, so it can read low while they are still queued.
                adManager.interstitialLoadAttempts = 0;
                if (0 != c_2.iNCn() &&
                        adManager.mopubInitialized) {
                    for (final Map.Entry<String, MoPubInterstitial> item : adManager.interstitials.entrySet()) {
                        // load() and the interstitialLoadTimes update run on the UI thread; they record
                        // when each interstitial's load started.
                        if (a.canFetchInterstitial(adManager, item.getValue())) {
                            MJSDK.currentActivity.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    adManager.interstitialLoadTimes.put(item.getValue(), System.currentTimeMillis());
                                    item.getValue().load();
                                    // Starting a load turns an amazonInterstitialState of 1 into 3. Other values are
                                    // left as they are.
                                    if (1 == adManager.amazonInterstitialState) {
                                        adManager.amazonInterstitialState = 3;
                                    }
                                    adManager.interstitialLoadAttempts++;
                                }
                            });
                        }
                    }
                    MJSDK.currentActivity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                    if (null != adManager.adMobInterstitial) {
                        // An existing adMobInterstitial is reused, and a request is sent only when it is neither
                        // loaded nor loading.
                        if (adManager.adMobInterstitial.isLoaded() || adManager.adMobInterstitial.isLoading()) ;
                        else {
                            AdRequest adRequest = new AdRequest.Builder().build();
                            adManager.adMobInterstitial.loadAd(adRequest);
                        }
                    } else if (null != adManager.adMobUnitId && !adManager.adMobUnitId.isEmpty()) {
                        adManager.adMobInterstitial = new InterstitialAd(MJSDK.currentActivity);
                        adManager.adMobInterstitial.setAdUnitId(adManager.adMobUnitId);
                        // Same callbacks as AdMobListener.
                        adManager.adMobInterstitial.setAdListener(new AdListener() {
                            @Override
                            public void onAdOpened() {
                                LogUtil.logDebug("admob interstitial ad opened");
                                adManager.loadingTimeoutMs = 30000;
                                a.notifyShowAd(adManager);

                            }

                            @Override
                            public void onAdClosed() {
                                LogUtil.logDebug("admob interstitial ad closed");
                                adManager.dismissTime = System.currentTimeMillis();
                                adManager.interstitialShowTime = System.currentTimeMillis();
                                adManager.adMobInterstitial = null;
                                a.notifyHideAd(adManager);
                            }
                            @Override
                            public void onAdFailedToLoad(int errorCode) {
                                LogUtil.logDebug("admob interstitial ad load failed");
                                a.notifyFetchFailed(adManager);
                            }

                            @Override
                            public void onAdLoaded() {
                                LogUtil.logDebug("admob interstitial ad loaded");
                                a.notifyFetchSuccess(adManager);
                            }

                            @Override
                            public void onAdLeftApplication() {
                                LogUtil.logDebug("admob interstitial ad leftapp");
                            }
                        });
                        AdRequest adRequest = new AdRequest.Builder().build();
                        adManager.adMobInterstitial.loadAd(adRequest);
                    }
                        }
                    });
                }
                // loadingShowTime is a start time in ms, and 0 means none is set. With loadingTimeoutMs
                // at 30000, a start at T resets on the first tick after T+30000, up to about 35 s
                // later. Clearing loadingShowTime first posts the reset only once.
                if (0 < adManager.loadingShowTime) {
                    if (System.currentTimeMillis() - adManager.loadingShowTime > adManager.loadingTimeoutMs) {
                        adManager.loadingShowTime = 0;
                        MJSDK.currentActivity.runOnUiThread(new ResetLoadingRunnable(adManager));
                    }
                }
                Thread.sleep(5000);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
    }
}
