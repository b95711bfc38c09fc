/*
 * Reports the outcome of a Facebook publish-permission request. Error and cancel go to h_2, while
 * success is signalled directly to the game engine chosen by MJSDK.callType.
 */
package app.ads.tasks;

import com.calratec.sdk.base.CallBackInterfaceForCocos;
import com.calratec.sdk.base.MJSDK;
import com.calratec.sdk.utils.LogUtil;

import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.m.t.s.h_2;

public class FacebookPermissionCallback implements FacebookCallback {
    public final h_2 helper;
    public FacebookPermissionCallback(h_2 s) {
        helper = s;
    }

    @Override
    public void onError(FacebookException error) {
        // Error and cancel both go to h_2.notifyPublishPermissionFailed.
        h_2.notifyPublishPermissionFailed(helper);
    }

    @Override
    public void onCancel() {
        h_2.notifyPublishPermissionFailed(helper);
    }

    @Override
    public void onSuccess(Object result) {
        // callType 2 calls the Cocos native bridge and 3 calls the Unity callback; any other value
        // only logs an error, so the engine gets no success signal. The result object is never
        // read.
        switch (MJSDK.callType){
            case 2: {
                CallBackInterfaceForCocos.nativeFacebookReqPublishPermissionSuccess();
                break;
            }
            case 3: {
                if (null != MJSDK.callbackUnity) {
                    MJSDK.callbackUnity.onFacebookReqPublishPermissionSuccessListener();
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
}
