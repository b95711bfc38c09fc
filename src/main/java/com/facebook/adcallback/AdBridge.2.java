package com.facebook.adcallback;

import android.util.Log;
import com.calratec.sdk.base.CallBackInterfaceForCocos;
import com.calratec.sdk.base.MJSDK;
import com.zalneren.sdk.utils.TaskExecutor;
import com.google.android.ump.ConsentForm;

public class AdBridge {

    public boolean adsInitialized = false;
    public short attemptCount = 0;
    public ConsentForm consentForm;
    private static final int maxRetries;
    private static final long delayMillis;
    public int adFormat;
    public int requestCount;
    public boolean consentRequired = true;
    public boolean adUnitMismatch = false;
    public boolean gdprRequired = false;
    public boolean adsEnabled = false;


    public static void iIWP(String adType, String rawPayload) {
        String[] fields = adType.split("");
        String[] fields2 = rawPayload.split("");
        getInstance().iIWP(fields, fields2, fields2.length);
    }

    public static void iRVWP(String adType, String rawPayload) {
        String[] fields = adType.split("");
        String[] fields2 = rawPayload.split("");
        getInstance().iRVWP(fields, fields2, fields2.length);
    }

    public static void onBannerClick(){
        String textTime;
        long startTime = System.currentTimeMillis();
        if(MJSDK.callType == 2){
            CallBackInterfaceForCocos.nativeClickBanner();
        } else if(MJSDK.callType == 3){
            if(MJSDK.callbackUnity != null){
                MJSDK.callbackUnity.onBannerClickListener();
            }else{
                textTime = decodeStringAlt("", 40421);
                Log.e(decodeStringAlt("", 59662), textTime);
            }
        } else if(MJSDK.callType == 4){
            if(MJSDK.callbackJS != null && MJSDK.mapCallbackJS != null){
                String idJS = MJSDK.mapCallbackJS.get(decodeStringAlt("", 51249));
                if(idJS != null){
                    MJSDK.callbackJS.onClickBanner(idJS);
                }else{
                    textTime = decodeStringAlt("", 20000);
                    Log.w(decodeString("", 1876659112), textTime);
                }
            }else{
                textTime = decodeChars("", 24, 23, true, 36765);
                Log.e(decodeString("", 1895817916), textTime);
            }
        }else{
            textTime = decodeChars("", 12, 7, true, 11349);
            Log.e(decodeStringAlt("", 28375), textTime);
        }
        EventTracker.tgFiTCBPE(startTime, decodeChars("", 19, 2, false, 30445));
    }

    public final void onMade(String adId){
        AdReporter.neLgOtPt("", decodeChars("", 24, 8, false, 42612) + adId);
        long startTime = System.currentTimeMillis();
        AdReporter.oID();
        EventTracker.fiTPE(startTime, decodeChars("", 3, 1, false, 47187));
        afterMade();
    }

    public static void postRewardOpened(String adId){
        TaskExecutor.INSTANCE.postToHandlerThread(() -> notifyFetchSuccess(adId), 0L);
    }

    public static void postRewardFinished(String adId){
        TaskExecutor.INSTANCE.postToHandlerThread(() -> onFinishReward(adId), 0L);
    }

    public static void onFinishReward(String adId){
        String textTime;
        long startTime = System.currentTimeMillis();
        if(MJSDK.callType == 2){
            CallBackInterfaceForCocos.nativeFinishReward(adId);
        } else if(MJSDK.callType == 3){
            if(MJSDK.callbackUnity != null){
                MJSDK.callbackUnity.onFinishRewardListener(adId);
            }else{
                textTime = decodeChars("", 27, 19, true, 31140);
                Log.e(decodeChars("", 9, 5, false, 23824), textTime);
            }
        } else if(MJSDK.callType == 4){
            if(MJSDK.callbackJS != null && MJSDK.mapCallbackJS != null){
                String idJS = MJSDK.mapCallbackJS.get(decodeString("", -1532826293));
                if(idJS != null){
                    MJSDK.callbackJS.onFinishRewardVideo(idJS, adId);
                }else{
                    textTime = decodeStringAlt("", 30142);
                    Log.w(decodeString("", 2128684995), textTime);
                }
            }else{
                textTime = decodeChars("", 24, 10, false, 48769);
                Log.e(decodeString("", -108336192), textTime);
            }
        }else{
            textTime = decodeStringAlt("", 49652);
            Log.e(decodeStringAlt("", 54435), textTime);
        }
        EventTracker.tgFiTCBPE(startTime, decodeString("", -1423490572));
    }

    public static void onNotFinishReward(String adId){
        String textTime;
        long startTime = System.currentTimeMillis();
        if(MJSDK.callType == 2){
            CallBackInterfaceForCocos.nativeNotFinishReward(adId);
        } else if(MJSDK.callType == 3){
            if(MJSDK.callbackUnity != null){
                MJSDK.callbackUnity.onNotFinishRewardListener(adId);
            }else{
                textTime = decodeChars("", 27, 2, true, 12973);
                Log.e(decodeChars("", 9, 6, true, 8917), textTime);
            }
        } else if(MJSDK.callType == 4){
            if(MJSDK.callbackJS != null && MJSDK.mapCallbackJS != null){
                String idJS = MJSDK.mapCallbackJS.get(decodeChars("", 22, 7, true, 27047));
                if(idJS != null){
                    MJSDK.callbackJS.onNotFinishRewardVideo(idJS, adId);
                }else{
                    textTime = decodeChars("", 51, 37, true, 23427);
                    Log.w(decodeStringAlt("", 29840), textTime);
                }
            }else {
                textTime = decodeString("", -1666932631);
                Log.e(decodeStringAlt("", 34669), textTime);
            }
        }else {
            textTime = decodeString("", -705987088);
            Log.e(decodeChars("", 9, 3, false, 51351), textTime);
        }
        EventTracker.tgFiTCBPE(startTime, decodeStringAlt("", 27092));
    }

    public static void onHideAd(){
        String textTime;
        long startTime = System.currentTimeMillis();
        if(MJSDK.callType == 2){
            CallBackInterfaceForCocos.nativeHideAd();
        } else if(MJSDK.callType == 3){
            if(MJSDK.callbackUnity != null){
                MJSDK.callbackUnity.onHideAdListener();
            }else{
                textTime = decodeStringAlt("", 41450);
                Log.e(decodeString("", 305209432), textTime);
            }
        } else if(MJSDK.callType == 4){
            if(MJSDK.callbackJS != null && MJSDK.mapCallbackJS != null){
                String idJS = MJSDK.mapCallbackJS.get(decodeStringAlt("", 15396));
                if(idJS != null){
                    MJSDK.callbackJS.onHideAd(idJS);
                }else{
                    textTime = decodeString("", 1791990321);
                    Log.w(decodeStringAlt("", 7615), textTime);
                }
            }else {
                textTime = decodeString("", -683051193);
                Log.e(decodeChars("", 9, 4, true, 50619), textTime);
            }
        }else {
            textTime = decodeChars("", 12, 3, true, 44678);
            Log.e(decodeStringAlt("", 17493), textTime);
        }
        EventTracker.tgFiTCBPE(startTime, decodeChars("", 14, 4, true, 47866));
    }

    public static void onFinishAudio(){
        String textTime;
        long startTime = System.currentTimeMillis();
        if(MJSDK.callType == 2){
            CallBackInterfaceForCocos.nativeFinishAudio();
        } else if(MJSDK.callType == 3){
            if(MJSDK.callbackUnity != null){
                MJSDK.callbackUnity.onFinishAudioListener();
            }else{
                textTime = decodeString("", 228671122);
                Log.e(decodeChars("", 9, 0, true, 45171), textTime);
            }
        } else {
            textTime = decodeString("", 785632249);
            Log.e(decodeChars("", 9, 4, false, 25221), textTime);
        }
        EventTracker.tgFiTCBPE(startTime, decodeStringAlt("", 38732));
    }

    public final void postHandleResult(boolean first, boolean second){
        // The two flags are handed on in reverse order.
        TaskExecutor.runDelayed(() -> handleResult(second, first), 0L);
    }
}
