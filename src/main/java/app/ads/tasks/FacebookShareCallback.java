/*
 * Reports the outcome of a Facebook share to the engine. Error and cancel take the same path to
 * h_2.notifyFacebookShareFailed with facebookHelper, so the two can't be told apart downstream.
 * Success goes to the engine chosen by MJSDK.callType. A value of 2 calls the Cocos native hook, 3
 * calls MJSDK.callbackUnity if it is set, and anything else only logs.
 */
package app.ads.tasks;

import com.calratec.sdk.base.CallBackInterfaceForCocos;
import com.calratec.sdk.base.CallBackInterfaceForUnity;
import com.calratec.sdk.base.MJSDK;
import com.calratec.sdk.utils.LogUtil;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.m.t.s.h_2;
import com.facebook.share.Sharer;

public class FacebookShareCallback implements FacebookCallback<Sharer.Result> {
    public final h_2 facebookHelper;

    public FacebookShareCallback(h_2 fhelper) {
        facebookHelper = fhelper;
    }

    @Override
    public void onError(FacebookException error) {
        h_2.notifyFacebookShareFailed(facebookHelper);
    }

    @Override
    public void onCancel() {
        h_2.notifyFacebookShareFailed(facebookHelper);
    }

    /**
     * The Sharer.Result is not passed on, so the engine learns only that the share succeeded.
     */
    @Override
    public void onSuccess(Sharer.Result result) {
        int callType = MJSDK.callType;
        if (callType == 2) {
            CallBackInterfaceForCocos.nativeFacebookShareSuccess();
        } else if (callType == 3) {
            CallBackInterfaceForUnity callbackUnity = MJSDK.callbackUnity;
            if (callbackUnity != null) {
                callbackUnity.onFacebookShareSuccessListener();
            } else {
                LogUtil.logError("MJSDK.callbackUnity == null");
            }
        } else {
            LogUtil.logError("NO CALL TYPE");
        }
    }
}
