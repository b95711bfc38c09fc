/*
 * Handles MoPub interstitial events for adManager. Load and failure report the placement key,
 * stripped of "interG", to MJSDK.YAME as X1 or X2, update interstitialRetryIndex, notify success
 * or failure, and may run the pending Amazon step. Shown and dismissed clear pendingInterstitial
 * and notify show or hide, and a click goes to the Cocos, Unity or JS callback picked by
 * MJSDK.callType.
 */
package app.ads.tasks;

import com.calratec.sdk.base.CallBackInterfaceForCocos;
import com.calratec.sdk.base.CallBackInterfaceForUnity;
import com.calratec.sdk.base.MJSDK;
import com.calratec.sdk.utils.LogUtil;
import com.mopub.mobileads.MoPubErrorCode;
import com.mopub.mobileads.MoPubInterstitial;
import com.mopub.mobileads.MoPubRewardedAdManager;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * interstitialRetryIndex counts failures per interstitial. It is reset to 0 on load and incremented on failure.
 */
public class InterstitialListener implements MoPubInterstitial.InterstitialAdListener {

    /**
     * Every callback reads and writes this one object, so its fields carry state between events;
     * for example pendingInterstitial, set by ShowInterstitialRunnable before show(), is cleared
     * here on shown and dismissed.
     */
    public final com.facebook.m.t.s.a adManager;

    public InterstitialListener(com.facebook.m.t.s.a adManager) {
        this.adManager = adManager;
    }

    @Override
    public void onInterstitialLoaded(MoPubInterstitial interstitial) {
        // The key found for the interstitial decides the payload: an empty key sends YAME "{}"
        // without a K1 field.
        String interstitialKey = com.facebook.m.t.s.a.findInterstitialPlacement(adManager, interstitial);
        LogUtil.logDebug("onInterstitialLoaded" + interstitialKey);
        try {
            JSONObject interstitialInfo = new JSONObject();
            if (!interstitialKey.isEmpty()) {
                // replace removes every "interG" occurrence, so a key "interG2" is sent as K1 "2".
                interstitialKey = interstitialKey.replace("interG", "");
                interstitialInfo.put("K1", interstitialKey);
            }
            MJSDK.YAME("X1", interstitialInfo.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // put also creates the entry, which is what lets later failures count, since
        // onInterstitialFailed only increments entries that already exist.
        adManager.interstitialRetryIndex.put(interstitial, 0);
        com.facebook.m.t.s.a.refreshInterstitials(adManager);
        com.facebook.m.t.s.a.notifyFetchSuccess(adManager);
        // Any amazonInterstitialState other than 0 or 1 triggers the pending step. It then resets
        // to 0 so the step cannot repeat.
        if (0 != adManager.amazonInterstitialState && 1 != adManager.amazonInterstitialState) {
            // Keywords are cleared before the Amazon runnable is posted; with an empty
            // amazonPubKey only the keywords are cleared, yet the state still resets to 0.
            com.facebook.m.t.s.a.setInterstitialKeywords(adManager, "");
            if (!adManager.amazonPubKey.isEmpty()) {
                MJSDK.currentActivity.runOnUiThread(new AmazonInitRunnable(adManager));
            }
            adManager.amazonInterstitialState = 0;
        }
    }

    @Override
    public void onInterstitialFailed(MoPubInterstitial interstitial, MoPubErrorCode errorCode) {
        String interstitialKey = com.facebook.m.t.s.a.findInterstitialPlacement(adManager, interstitial);
        LogUtil.logError("load interstitial failed:" + interstitialKey + " " + errorCode);
        try {
            JSONObject interstitialInfo = new JSONObject();
            if (!interstitialKey.isEmpty()) {
                interstitialKey = interstitialKey.replace("interG", "");
                interstitialInfo.put("K1", interstitialKey);
            }
            // X2 is sent even for an empty key, so every failure reaches YAME, with or without K1.
            MJSDK.YAME("X2", interstitialInfo.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // Interstitials not already in interstitialRetryIndex get no count here.
        if (adManager.interstitialRetryIndex.containsKey(interstitial)) {
            // A stored count of 2 becomes 3; the key is looked up again rather than kept, so the
            // map holds the only copy of the count.
            int interstitialRetry = adManager.interstitialRetryIndex.get(interstitial);
            adManager.interstitialRetryIndex.put(interstitial, interstitialRetry + 1);
        }
        com.facebook.m.t.s.a.notifyFetchFailed(adManager);
        // A failure takes the pending step only when amazonInterstitialState is exactly 2, unlike a load, which
        // accepts any value but 0 and 1.
        if (2 == adManager.amazonInterstitialState) {
            com.facebook.m.t.s.a.setInterstitialKeywords(adManager, "");
            if (!adManager.amazonPubKey.isEmpty()) {
                MJSDK.currentActivity.runOnUiThread(new AmazonInitRunnable(adManager));
            }
            adManager.amazonInterstitialState = 0;
        }
    }

    @Override
    public void onInterstitialShown(MoPubInterstitial interstitial) {
        LogUtil.logDebug("onInterstitialShown");
        // pendingInterstitial is cleared as soon as the ad shows, so the dismiss handler usually
        // finds it already null.
        adManager.pendingInterstitial = null;
        com.facebook.m.t.s.h_2.oIS();

        // loadingTimeoutMs is set to 30 * 1000 = 30000 each time an interstitial is shown.
        adManager.loadingTimeoutMs = 30 * 1000;
        com.facebook.m.t.s.a.notifyShowAd(adManager);
    }

    @Override
    public void onInterstitialClicked(MoPubInterstitial interstitial) {
        com.facebook.m.t.s.h_2.oIC();
        LogUtil.logDebug("onInterstitialClicked");
        // callType picks the bridge: 2 calls the Cocos native hook, 3 the Unity callback object, 4
        // the JS callback registered under "onClickAd", and any other value only logs "NO CALL
        // TYPE".
        int callType = MJSDK.callType;
        if (callType == 2) {
            CallBackInterfaceForCocos.nativeClickAd();
        } else if (callType == 3) {
            CallBackInterfaceForUnity callbackUnity = MJSDK.callbackUnity;
            if (null != callbackUnity) {
                callbackUnity.onClickAdListener();
            } else {
                LogUtil.logError("MJSDK.callbackUnity == null");
            }
        } else if (callType == 4) {
            // The JS path needs both callbackJS and mapCallbackJS; when callbackJS is set but
            // mapCallbackJS is null, control also reaches the "MJSDK.callbackJS == null" log
            // below.
            if (null != MJSDK.callbackJS) {
                Map<String, String> mapCallbackJS = MJSDK.mapCallbackJS;
                if (null != mapCallbackJS) {
                    String callbackName = mapCallbackJS.get("onClickAd");
                    if (null != callbackName) {
                        MJSDK.callbackJS.onClickAd(callbackName);
                        return;
                    }
                    // A map without an "onClickAd" entry logs a warning and returns, so the error
                    // log below is not written as well.
                    LogUtil.logWarn("AdvertiseClass js not regist onClickAd");
                    return;
                }
            }
            LogUtil.logError("MJSDK.callbackJS == null");
        } else {
            LogUtil.logError("NO CALL TYPE");
        }
    }

    @Override
    public void onInterstitialDismissed(MoPubInterstitial interstitial) {
        LogUtil.logDebug("onInterstitialDismissed");
        adManager.pendingInterstitial = null;
        com.facebook.m.t.s.h_2.oID();
        // dismissTime and interstitialShowTime both get the dismiss time.
        adManager.dismissTime = System.currentTimeMillis();
        adManager.interstitialShowTime = System.currentTimeMillis();
        // refreshInterstitials and reloadRewards run on every dismiss, after the times are set,
        // whether or not adFlag is set.
        com.facebook.m.t.s.a.refreshInterstitials(adManager);
        com.facebook.m.t.s.a.reloadRewards(adManager);

        // When adFlag is set, the dismiss also stops fetching, finishes the reward and the audio,
        // and resets the MoPubRewardedAdManager play status.
        if (adManager.adFlag) {
            com.facebook.m.t.s.a.setInterstitialFetching(adManager, false);
            com.facebook.m.t.s.a.notifyFinishReward(adManager, "");
            com.facebook.m.t.s.a.notifyFinishAudio(adManager);
            MoPubRewardedAdManager.resetPlayStatus();
        }
        // notifyHideAd runs last on every dismiss, after any adFlag steps, so listeners see the
        // hide after reward and audio finish.
        com.facebook.m.t.s.a.notifyHideAd(adManager);
    }
}
