/*
 * Receives MoPub banner events for owner and forwards clicks, failures and loads to the game
 * engine chosen by MJSDK.callType: 2 calls the static Cocos bridge, 3 calls MJSDK.callbackUnity, 4
 * calls the JavaScript callback whose name is stored in MJSDK.mapCallbackJS, and any other value
 * only logs. Failures and loads also send MJSDK.YAME an event carrying the banner's position in
 * owner.bannerViews. Both can clear the banner keywords, start requestAmazonBanner and reset
 * owner.bannerFetchState to 0. Loaded views are collected in owner.loadedBannerViews.
 */
package app.ads.tasks;

import com.calratec.sdk.base.CallBackInterfaceForCocos;
import com.calratec.sdk.base.CallBackInterfaceForUnity;
import com.calratec.sdk.base.MJSDK;
import com.calratec.sdk.utils.LogUtil;
import com.facebook.m.t.s.a;
import com.facebook.m.t.s.h_2;
import com.mopub.mobileads.MoPubErrorCode;
import com.mopub.mobileads.MoPubView;

import java.util.Map;
import java.util.Objects;

import org.json.JSONException;
import org.json.JSONObject;

public class BannerAdListener implements MoPubView.BannerAdListener {
    public final a owner;

    public BannerAdListener(a ref) { owner = ref; }

    @Override
    public void onBannerClicked(MoPubView mopubView) {
        LogUtil.logDebug("onBannerClicked");
        h_2.oBC();
        int callType = MJSDK.callType;
        // The dispatch runs after h_2.oBC(), so that call happens even when no engine is set up.
        if(callType == 2) {
            CallBackInterfaceForCocos.nativeClickBanner();
        } else if(callType == 3) {
            CallBackInterfaceForUnity callbackUnity = MJSDK.callbackUnity;
            if(callbackUnity != null) {
                callbackUnity.onBannerClickListener();
            } else {
                LogUtil.logError("MJSDK.callbackUnity == null");
            }
        } else if(callType == 4) {
            // If callbackJS or the name map is null, control falls through to the error log below;
            // a map without the key logs a warning and returns early, so the error log is skipped.
            if(MJSDK.callbackJS != null) {
                Map<String, String> mapCallbackJS = MJSDK.mapCallbackJS;
                if(mapCallbackJS != null) {
                    String callbackName = mapCallbackJS.get("onClickBanner");
                    if(callbackName != null) {
                        MJSDK.callbackJS.onClickBanner(callbackName);
                        return;
                    }
                    LogUtil.logWarn("AdvertiseClass js not regist onShowBanner");
                    return;
                }
            }
            LogUtil.logError("MJSDK.callbackJS == null");
        } else {
            LogUtil.logError("NO CALL TYPE");
        }
    }

    /**
     * Collapse and expand only log, and the engine is not told about them.
     */
    @Override
    public void onBannerCollapsed(MoPubView mopubView) {
        LogUtil.logDebug("onBannerCollapsed");
    }

    @Override
    public void onBannerExpanded(MoPubView mopubView) {
        LogUtil.logDebug("onBannerExpanded");
    }

    @Override
    public void onBannerFailed(MoPubView mopubView, MoPubErrorCode errorCode) {
        LogUtil.logError("load banner failed:"+errorCode);
        try {
            JSONObject jsonObject = new JSONObject();
            // The index stays 0 when bannerViews is null; indexOf gives -1 for a view that is not
            // in the list, so K1 is -1 for an unknown banner.
            int index = 0;
            if(null != owner.bannerViews) {
                index = owner.bannerViews.indexOf(mopubView);
            }
            jsonObject.put("K1",index);
            MJSDK.YAME("Z2", jsonObject.toString());
        }catch (JSONException e) {
                e.printStackTrace();
        }
        // This reset runs on every failure, before and regardless of the h_2.oBF() check.
        owner.bannerLastShowTime = 0;
        // On failure only state 2 triggers the keyword reset and Amazon request, while
        // onBannerLoaded does this for any non-zero state; a state of 1 therefore survives a
        // failure unchanged.
        if(2 == owner.bannerFetchState){
            a.setBannerKeywords(owner, "");
            owner.requestAmazonBanner();
            owner.bannerFetchState = 0;
        }
        // The engine hears of the failure only when h_2.oBF() is true; the resets above
        // run either way.
        if(h_2.oBF()){
            int callType = MJSDK.callType;
            if(callType == 2) {
                CallBackInterfaceForCocos.nativeFailedBanner();
            } else if(callType == 3) {
                CallBackInterfaceForUnity callbackUnity = MJSDK.callbackUnity;
                if(callbackUnity != null) {
                    callbackUnity.onBannerFailedListener();
                } else {
                    LogUtil.logError("MJSDK.callbackUnity == null");
                }
            } else if(callType == 4) {
                if(MJSDK.callbackJS != null) {
                    Map<String, String> mapCallbackJS = MJSDK.mapCallbackJS;
                    if(mapCallbackJS != null) {
                        String callbackName = mapCallbackJS.get("onFailedBanner");
                        if(callbackName != null) {
                            MJSDK.callbackJS.onFailedBanner(callbackName);
                            // Returning here skips the "callbackJS == null" log that follows the
                            // inner blocks.
                            return;
                        }
                        LogUtil.logWarn("AdvertiseClass js not regist onShowBanner");
                        return;
                    }
                }
                LogUtil.logError("MJSDK.callbackJS == null");
            } else {
                LogUtil.logError("NO CALL TYPE");
            }
        }
    }

    @Override
    public void onBannerLoaded(MoPubView mopubView) {
        LogUtil.logDebug("onBannerLoaded:width:"+mopubView.getAdWidth()+",height:"+mopubView.getAdHeight());
        try {
            JSONObject jsonObject = new JSONObject();
            int index = 0;
            if(null != owner.bannerViews) {
                index = owner.bannerViews.indexOf(mopubView);
            }
            jsonObject.put("K1",index);
            MJSDK.YAME("Z1", jsonObject.toString());
        }catch (JSONException e) {
            e.printStackTrace();
        }
        // A view counts as already recorded when it is the same object or has the same ad unit id;
        // Objects.equals treats two null ids as equal, so once a view with a null id is recorded,
        // later views with null ids are not added.
        boolean found = false;
        for(MoPubView view : owner.loadedBannerViews){
            if(view == mopubView || Objects.equals(view.getAdUnitId(), mopubView.getAdUnitId())){
                found = true;
                break;
            }
        }
        if(!found){
            owner.loadedBannerViews.add(mopubView);
        }
        h_2.oBL();
        // Any non-zero state, for example 1 or 2, is cleared here after the keyword reset and
        // Amazon request.
        if(owner.bannerFetchState != 0){
            a.setBannerKeywords(owner, "");
            owner.requestAmazonBanner();
            owner.bannerFetchState = 0;
        }
        // Unlike a failure, a load always notifies the engine, and it does so through the
        // show-banner callbacks (nativeShowBanner, onBannerShowListener, onShowBanner).
        int callType = MJSDK.callType;
        if(callType == 2) {
            CallBackInterfaceForCocos.nativeShowBanner();
        } else if(callType == 3) {
            CallBackInterfaceForUnity callbackUnity = MJSDK.callbackUnity;
            if(callbackUnity != null) {
                callbackUnity.onBannerShowListener();
            } else {
                LogUtil.logError("MJSDK.callbackUnity == null");
            }
        } else if(callType == 4) {
            if(MJSDK.callbackJS != null) {
                Map<String, String> mapCallbackJS = MJSDK.mapCallbackJS;
                if(mapCallbackJS != null) {
                    String callbackName = mapCallbackJS.get("onShowBanner");
                    if(callbackName != null) {
                        MJSDK.callbackJS.onShowBanner(callbackName);
                        return;
                    }
                    LogUtil.logWarn("AdvertiseClass js not regist onShowBanner");
                    return;
                }
            }
            LogUtil.logError("MJSDK.callbackJS == null");
        } else {
            LogUtil.logError("NO CALL TYPE");
        }
    }
}
