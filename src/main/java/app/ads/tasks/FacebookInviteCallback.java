/*
 * Receives the outcome of an app invite dialog; on success it notifies the engine chosen by
 * MJSDK.callType, while failures are handed to h_2 together with owner.
 */
package app.ads.tasks;

import com.calratec.sdk.base.CallBackInterfaceForCocos;
import com.calratec.sdk.base.CallBackInterfaceForUnity;
import com.calratec.sdk.base.MJSDK;
import com.calratec.sdk.utils.LogUtil;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.m.t.s.h_2;

/**
 * Result of a Facebook invite dialog. Error and cancel both report invite failure through
 * h_2, so the engine cannot tell them apart.
 */
public class FacebookInviteCallback implements FacebookCallback {
    public final h_2 owner;

    public FacebookInviteCallback(h_2 ref) { owner = ref; }

    @Override
    public void onError(FacebookException error) {
        h_2.notifyFacebookInviteFailed(owner);
    }

    @Override
    public void onCancel() {
        h_2.notifyFacebookInviteFailed(owner);
    }

    @Override
    public void onSuccess(Object o) {
        // The cast requires an AppInviteDialog.Result; any other type throws ClassCastException
        // before the engine is notified. The result is not read after the cast.
        com.facebook.share.widget.AppInviteDialog.Result result = (com.facebook.share.widget.AppInviteDialog.Result)o;
        int callType = MJSDK.callType;
        if(callType == 2) {
            CallBackInterfaceForCocos.nativeFacebookInviteSuccess();
        } else if(callType == 3) {
            CallBackInterfaceForUnity callbackUnity = MJSDK.callbackUnity;
            if(callbackUnity != null) {
                callbackUnity.onFacebookInviteSuccessListener();
            } else {
                LogUtil.logError("MJSDK.callbackUnity == null");
            }
        } else {
            LogUtil.logError("NO CALL TYPE");
        }
    }
}
