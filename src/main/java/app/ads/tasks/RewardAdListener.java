package app.ads.tasks;

import com.calratec.sdk.base.CallBackInterfaceForCocos;
import com.calratec.sdk.base.MJSDK;
import com.calratec.sdk.utils.LogUtil;
import com.mopub.common.MoPubReward;
import com.mopub.mobileads.MoPubErrorCode;
import com.mopub.mobileads.MoPubRewardedAdListener;

import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

import com.facebook.m.t.s.a;
import com.facebook.m.t.s.h_2;

public class RewardAdListener implements MoPubRewardedAdListener {
    public final a adManager;
    public RewardAdListener(a manager) {
        adManager = manager;
    }
    @Override
    public void onRewardedAdStarted(String adUnitId) {
        // Sets loadingTimeoutMs to 30000 ms as an interstitial open does. Then it asks the engine
        // to start audio, by callType: 2 for Cocos, 3 for Unity.
        LogUtil.logDebug("onRewardedVideoStarted:" + adUnitId);
        a.setRewardPendingRetry(adManager, false);
        h_2.oRVStd();
        adManager.loadingTimeoutMs = 30000;
        a.resetLoadingTime(adManager);
        a.notifyShowAd(adManager);
        switch (MJSDK.callType){
            case 2: {
                CallBackInterfaceForCocos.nativeStartAudio();
                break;
            }
            case 3: {
                if (null != MJSDK.callbackUnity) {
                    MJSDK.callbackUnity.onStartAudioListener();
                } else {
                    LogUtil.logError("MJSDK.callbackUnity == null");
                }
                break;
            }
            default: {
                LogUtil.logError("NO CALL TYPE");
                break;
            }
        }
    }
    @Override
    public void onRewardedAdShowError(String adUnitId, MoPubErrorCode errorCode) {
        // A show error runs notifyNotFinishReward(adUnitId), notifyFinishAudio and notifyHideAd as
        // close does, but skips the reward-result and play-status steps.
        LogUtil.logError("show rewardvideo failed:" + adUnitId + ":" + errorCode);
        a.setRewardPendingRetry(adManager, false);
        a.resetLoadingTime(adManager);
        a.notifyNotFinishReward(adManager, adUnitId);
        a.notifyFinishAudio(adManager);
        a.notifyHideAd(adManager);
    }
    @Override
    public void onRewardedAdClicked(String adUnitId) {
        LogUtil.logDebug("onRewardedVideoClicked:" + adUnitId);
        h_2.oRVCk();
    }
    @Override
    public void onRewardedAdClosed(String adUnitId) {
        LogUtil.logDebug("onRewardedVideoClosed:" + adUnitId);
        a.setRewardPendingRetry(adManager, false);
        h_2.oRVCs();
        // interstitialReloadTarget is reset and dropped only when adFlag is false and
        // interstitialReloadTarget is set.
        if (false == adManager.adFlag &&
                null != adManager.interstitialReloadTarget) {
            adManager.interstitialReloadTarget.resetPlayStatus();
            adManager.interstitialReloadTarget = null;
        }
        a.refreshInterstitials(adManager);
        a.reloadRewards(adManager);
        a.setRewardFetching(adManager, false);
        // rewardEnabled selects the per-unit call: notifyNotFinishReward(adUnitId) when false,
        // notifyFinishReward(adUnitId) when true. setRewardEnabled(adManager, false) runs only
        // after this choice.
        if (!adManager.rewardEnabled) {
            a.notifyNotFinishReward(adManager, adUnitId);
        } else {
            a.notifyFinishReward(adManager, adUnitId);
        }
        a.setRewardEnabled(adManager, false);
        a.notifyFinishAudio(adManager);
        a.notifyHideAd(adManager);
    }
    @Override
    public void onRewardedAdCompleted(Set<String> adUnitIds, MoPubReward reward) {
        LogUtil.logDebug("onRewardedVideoCompleted:" + reward.isSuccessful() + ":" + reward.getLabel() + ":" + reward.getAmount());
        a.setRewardPendingRetry(adManager, false);
        a.setRewardEnabled(adManager, true);
    }
    @Override
    public void onRewardedAdLoadSuccess(String adUnitId) {
        // a.findRewardPlacement must return a non-null name here. An empty name sends Y1 with an
        // empty object. Every "rewardG" is removed, so rewardG2 becomes 2.
        String adName = a.findRewardPlacement(adManager, adUnitId);
        LogUtil.logDebug("onRewardedVideoLoadSuccess:" + adUnitId);
        JSONObject jsonObject = new JSONObject();
        try {
            if (!adName.isEmpty()) {
                adName = adName.replace("rewardG", "");
                jsonObject.put("K1", adName);
            }
            MJSDK.YAME("Y1", jsonObject.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // A successful load resets this unit's failure count in rewardRetryIndex to 0.
        adManager.rewardRetryIndex.put(adUnitId, 0);
        a.reloadRewards(adManager);
    }
    @Override
    public void onRewardedAdLoadFailure(String adUnitId, MoPubErrorCode errorCode) {
        String adName = a.findRewardPlacement(adManager, adUnitId);
        LogUtil.logError("load rewardvideo failed:" + adUnitId + ":" + errorCode);
        JSONObject jsonObject = new JSONObject();
        try {
            if (!adName.isEmpty()) {
                adName = adName.replace("rewardG", "");
                jsonObject.put("K1", adName);
            }
            MJSDK.YAME("Y2", jsonObject.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Failures are counted only for units already in rewardRetryIndex, and unknown units are
        // never added. The count unboxes the stored Integer and adds 1.
        if (adManager.rewardRetryIndex.containsKey(adUnitId)) {
            adManager.rewardRetryIndex.put(adUnitId, adManager.rewardRetryIndex.get(adUnitId) +1 );
        }
    }
}
