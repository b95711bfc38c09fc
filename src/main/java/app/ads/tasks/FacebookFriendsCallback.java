/*
 * Turns a completed Facebook Graph request for game friends into one callback for the game engine.
 * The payload is serialized to a JSON string so it can cross into Cocos native code or the Unity
 * callback object. Errors are handed back to facebookHelper rather than reported to the engine
 * here.
 */
package app.ads.tasks;

import com.calratec.sdk.base.CallBackInterfaceForCocos;
import com.calratec.sdk.base.CallBackInterfaceForUnity;
import com.calratec.sdk.base.MJSDK;
import com.calratec.sdk.utils.LogUtil;
import com.facebook.GraphRequest;
import com.facebook.GraphResponse;
import com.facebook.m.t.s.h_2;

public class FacebookFriendsCallback implements GraphRequest.Callback {
    public final h_2 facebookHelper;

    public FacebookFriendsCallback(h_2 fhelper){
        facebookHelper = fhelper;
    }

    /**
     * If getError() is null, the getJSONObject() body is forwarded as a string to the engine
     * chosen by callType. Any other response goes to facebookHelper.notifyFacebookFriendsFailed().
     */
    @Override
    public void onCompleted(GraphResponse response) {
        if(response.getError() == null) {
            String friendsJson = response.getJSONObject().toString();
            // 2: Cocos, 3: Unity
            int callType = MJSDK.callType;
            if (callType == 2) {
                CallBackInterfaceForCocos.nativeFacebookGetGameFriendsSuccess(friendsJson);
            } else if (callType == 3) {
                CallBackInterfaceForUnity callbackUnity = MJSDK.callbackUnity;
                // When callType is 3 but callbackUnity is unset, the friends list is dropped after
                // the log, and facebookHelper is not told of any failure.
                if (callbackUnity != null) {
                    callbackUnity.onFacebookGetGameFriendsSuccessListener(friendsJson);
                } else {
                    LogUtil.logError("MJSDK.callbackUnity == null");
                }
            } else {
                // Any callType other than 2 or 3 also drops the result with only a log line.
                LogUtil.logError("NO CALL TYPE");
            }
        }
        else{
            facebookHelper.notifyFacebookFriendsFailed();
        }
    }
}
