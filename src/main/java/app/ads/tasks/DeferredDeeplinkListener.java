/*
 * Handles a deferred deep link result. Only when both success and isDeferredDeeplink are true is
 * the whole response map turned into JSON and passed to h_2.nTjDLE; after that, the
 * deferred_deeplink_url value, if that key exists, is sent to the engine chosen by MJSDK.callType.
 */
package app.ads.tasks;

import com.calratec.sdk.base.CallBackInterfaceForCocos;
import com.calratec.sdk.base.CallBackInterfaceForUnity;
import com.calratec.sdk.base.MJSDK;
import com.calratec.sdk.utils.LogUtil;
import com.facebook.m.t.s.h_2;
import com.galdelia.android.Callback;

import java.util.Map;

import org.json.JSONObject;

public class DeferredDeeplinkListener implements Callback {
        public final h_2 owner;
        
        public DeferredDeeplinkListener(h_2 ref) { owner = ref; }
        
        @Override
        public void onSuccess(boolean success, boolean isDeferredDeeplink, Map<String, String> response) {
            // Any other combination, such as a success with a non-deferred link, does nothing at
            // all.
            if(success && isDeferredDeeplink) {
                h_2.nTjDLE(new JSONObject(response).toString());
                // A key that is present with a null value still passes this check, so url may be
                // null when it is forwarded.
                if (response.containsKey("deferred_deeplink_url")) {
                    String url = response.get("deferred_deeplink_url");
                    // forward the deep link to the engine that hosts the game
                    int callType = MJSDK.callType;
                    if(callType == 2) {
                        CallBackInterfaceForCocos.nativeGaldeliaDeeplink(url);
                    } else if(callType == 3) {
                        CallBackInterfaceForUnity callbackUnity = MJSDK.callbackUnity;
                        if(callbackUnity != null) {
                            callbackUnity.onGaldeliaDeepLinkListener(url);
                        } else {
                            LogUtil.logError("MJSDK.callbackUnity == null");
                        }
                    } else {
                        LogUtil.logError("NO CALL TYPE");
                    }
                }
            }
        }
    }
