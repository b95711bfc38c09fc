package com.facebook.m.t.s;

import android.app.Activity;
import android.content.Context;
import android.preference.PreferenceManager;

import androidx.annotation.Nullable;
import com.applovin.sdk.AppLovinSdk;
import com.calratec.sdk.base.MJSDK;
import com.zalneren.sdk.utils.Logger2;
import com.zalneren.sdk.utils.MmkvStore;
import com.zalneren.sdk.utils.TaskExecutor;
import com.google.android.ump.ConsentForm;
import com.google.android.ump.ConsentInformation;
import com.google.android.ump.ConsentRequestParameters;
import com.google.android.ump.UserMessagingPlatform;
import com.ironsource.mediationsdk.IronSource;

import app.ads.mediation.AdLoadManager;

import tasks.ActivityLaunchFallbackTask;
import app.billing.ActivityLaunchTask;
import app.billing.ConsentDismissListener;
import tasks.ConsentErrorCallback;
import tasks.ConsentInfoCallback;
import tasks.ConsentRequest;
import tasks.NavPxDispatchTask;
import tasks.NavRequestDispatchTask;
import tasks.RequestDispatchTask;
import tasks.RewardedLoadCallback;
import app.billing.SettingsFetchTask;
import app.billing.SettingsLoader;
import app.billing.ServiceRunnable;
import tasks.ShowInterstitialJsTask;

import chain.AdLoadChain;

public class a_2 {

    private static final long delayMillis;
    private static final int maxRetries;
    private static final int baseRetries;
    private static final boolean debugEnabled;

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

    public int adFormat;
    public int timeoutMillis;
    public long lastRequestTime;
    public int callbackType;
    public String adUnitId;
    public String placement;
    public String adUnitIds;

    public int bannerWidth;
    public int bannerHeight;
    public int audioState;

    public final Boolean consentAnswer;

    public AppLovinSdk appLovinSdk;

    @Nullable
    public AppLovinSdk getApplovinSDKInstance() {
        if (appLovinSdk != null) return appLovinSdk;
        return null;
    }
    public boolean getIiAlin() {
        return consentRequired;
    }
    public boolean getSwFSe() {
        return adsInitialized;
    }
    public short getnSwFSe() {
        return attemptCount;
    }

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

    public void iAzn(final String s, final String s2, final String s3) {
        showAdWithRetry(s, s2, s3, false);
    }

    public void iAznTM(final String s, final String s2, final String s3) {
        showAdWithRetry(s, s2, s3, true);
    }

    public void iAznVo(final String s, final String s2, final String s3, final String s4) {
        loadAdsWhenReady(s, s2, s3, s4, false);
    }

    public void iAznVoTM(final String s, final String s2, final String s3, final String s4) {
        loadAdsWhenReady(s, s2, s3, s4, true);
    }

    public void iB(final String[] array, final int n, final int n2) {
        try {
            TaskExecutor.INSTANCE.postToHandlerThread(new RequestDispatchTask(this, array, n, n2), 0L);
        } catch (Exception ex) {
            Logger2.logError("" + ex.getMessage());
        }
    }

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

    public void iBNavpx(final String[] array, final int n, final int n2, final int n3, final int n4) {
        try {
            TaskExecutor.INSTANCE.postToHandlerThread(new NavPxDispatchTask(this, array, n, n2, n3, n4), 0L);
        } catch (Exception ex) {
            Logger2.logError("" + ex.getMessage());
        }
    }

    public boolean iCSIG(String s) {
        boolean b = false;
        final AdLoadManager mgr = AdLoadManager.INSTANCE;
        if (getisdmSpAbSTe2() == 0) {
            final AdLoadChain chain = mgr.primaryChain;
            b = (chain != null) && chain.isReady(chain.slot);
        } else if (1 == getisdmSpAbSTe2()) {
            AdLoadChain secondaryChain = mgr.secondaryChain;
            b = (secondaryChain != null) && secondaryChain.isReady(secondaryChain.slot);
        }
        return b;
    }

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
        if (b) {
            if (MmkvStore.getInstance().ready) {
                TaskExecutor.INSTANCE.postToHandlerThread(new SettingsLoader(this, array), 0L);
            } else {
                TaskExecutor.INSTANCE.postToHandlerThread(new SettingsFetchTask(this, array), 1000L);
            }
        } else {
            final int getManT = getManT();
            if (0 != getManT) {
                TaskExecutor.INSTANCE.postToHandlerThread(() -> iIG(array), 2000L);
            }
        }
    }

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
        if (b) {
            if (MmkvStore.getInstance().ready) {
                TaskExecutor.INSTANCE.postToHandlerThread(new ActivityLaunchTask(this, array), 0L);
            } else {
                TaskExecutor.INSTANCE.postToHandlerThread(new ActivityLaunchFallbackTask(this, array), 1000L);
            }
        } else {
            final int getManT = getManT();
            if (0 != getManT) {
                TaskExecutor.INSTANCE.postToHandlerThread(() -> iRVG(array), 2000L);
            }
        }
    }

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

    public boolean isBrBtm() {
        return adFormat > 0;
    }

    public boolean isGDPRRegion() {
        final Context currentActivity = MJSDK.currentActivity;
        if (currentActivity == null)
            return false;

        return 0 < PreferenceManager
                .getDefaultSharedPreferences(currentActivity.getApplicationContext())
                .getInt(decodeStringAlt("", 44808), 0);
    }

    public void oMCtDbg() {
        adsEnabled = true;
        if (appLovinSdk != null) {
            appLovinSdk.getSettings().setCreativeDebuggerEnabled(adsEnabled);
        }
    }

    public void onAdsDestroy() {
        adUnitMismatch = false;
    }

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
        MmkvStore.getInstance().putBoolean(st, decodeChars("", 6, 2, false, 33675), m);
        boolean required = getIiAlin();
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

    public void setSII(long timeout) {
        timeoutMillis = (int) timeout * 1000;
    }

    public void setSwFSe(boolean initialized) {
        adsInitialized = initialized;
    }

    public void setisdmSpAbSTe(int width, int height, int audioOn) {
        bannerWidth = width;
        bannerHeight = height;
        audioState = audioOn;
        TaskExecutor.INSTANCE.postToHandlerThread(() ->
                h_2.neLgOtPt("", new StringBuilder(decodeString("", -1233901411)).append(width).append("").append(height).append("").append(audioOn).toString()), 0L);
    }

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

    public String shIG(String s) {
        adsInitialized = true;
        attemptCount ++;
        attemptCount2 = 2;
        final AdLoadManager mgr = AdLoadManager.INSTANCE;
        if (getisdmSpAbSTe2() == 0) {
            final AdLoadChain chain = mgr.primaryChain;
            return (chain != null) ? chain.fetch(chain.slot, s) : "";
        } else if (1 == getisdmSpAbSTe2()) {
            AdLoadChain secondaryChain = mgr.secondaryChain;
            return (secondaryChain != null) ? secondaryChain.fetch(secondaryChain.slot, s) : "";
        }
        return "";
    }

    public String shIGI(String s, int timeoutSecs) {
        adsInitialized = true;
        attemptCount ++;
        attemptCount2 = 2;
        final AdLoadManager mgr = AdLoadManager.INSTANCE;
        if (getisdmSpAbSTe2() == 0) {
            final AdLoadChain chain = mgr.primaryChain;
            return (chain != null) ? chain.fetch(timeoutSecs * 1000, s) : "";
        } else if (1 == getisdmSpAbSTe2()) {
            AdLoadChain secondaryChain = mgr.secondaryChain;
            return (secondaryChain != null) ? secondaryChain.fetch(timeoutSecs * 1000, s) : "";
        }
        return "";
    }

    public String shISG() { return "";}

    public String shISGI(int index) { return ""; }

    public String shIWA() { return "";}

    public String shIWAI(int index) { return ""; }

    public void shRVG(String s) {
        lastRequestTime = 0L;
        adsInitialized = true;
        attemptCount ++;
        attemptCount2 = 3;
        final AdLoadManager mgr = AdLoadManager.INSTANCE;
        if (getisdmSpAbSTe3() == 0) {
            final AdLoadChain chain = mgr.rewardedChain;
            if (chain != null) {
                chain.fetch(chain.slot, s);
            }
        } else if (1 == getisdmSpAbSTe3()) {
            AdLoadChain secondaryRewardedChain = mgr.secondaryRewardedChain;
            if (secondaryRewardedChain != null) {
                secondaryRewardedChain.fetch(secondaryRewardedChain.slot, s);
            }
        }
    }

    public void showCF() {
        TaskExecutor.postToMainThread(() -> {
            final ConsentForm form = consentForm;
            if (form != null) {
                final Activity currentActivity = MJSDK.currentActivity;
                if (currentActivity != null) {
                    form.show(currentActivity, new ConsentDismissListener(this));
                    return;
                }
            }
            applyAdvertiserIdPolicy();
            onConsentResult(Boolean.FALSE);
        }, 0L);
    }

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
                    new ConsentInfoCallback(this, consentInformation),
                    new ConsentErrorCallback());
        }
    }

    public void swOGRDg(Boolean hcr) {
        onConsentResult(hcr);
    }

    public void trPmtInl(String lvl) {
        AdLoadManager.INSTANCE.reportHealthTrackRequest(lvl);
    }

    public void trPmtReo(String lvl) {
        AdLoadManager.INSTANCE.reportHealthTrackResult(lvl);
    }

}
