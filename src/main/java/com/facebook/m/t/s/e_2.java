/*
 * Routes analytics events and user-profile updates to Facebook, Firebase, Yandex Metrica,
 * ThinkingData (TG) and a galdelia SDK through one shared singleton. Facebook, Firebase and
 * galdelia calls go straight to the SDK when the matching active flag is set. Otherwise they are
 * stored as small JSON records (a "type" plus payload) in per-SDK lists, each guarded by its own
 * ReentrantLock, and thISDSE later drains those lists into native methods for the SDKs that have
 * become active. TG calls are gated by MJSDK.getIsUseTG and the native cFC check, and are sent to
 * a main or a region app id. pThDeSTG queues raw JSON for a single EventFlushThread. Numeric
 * counters and per-day events live in SharedPrefsCache folders: accumulateValues sums the
 * counters, sdATaRp sends and clears them, and sRBEs replays the stored days.
 */
package com.facebook.m.t.s;

import android.os.Bundle;

import cn.thinkingdata.android.ThinkingAnalyticsSDK;

import com.calratec.sdk.base.MJSDK;
import com.calratec.sdk.utils.LogUtil;
import com.facebook.GraphRequest;
import com.facebook.appevents.AppEventsLogger;
import com.facebook.GraphResponse;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.yandex.metrica.YandexMetrica;

import app.common.SharedPrefsCache;
import app.common.Utils;
import app.ads.tasks.EventFlushThread;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Currency;
import java.util.Date;
import java.util.Iterator;
import java.util.Map;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Most static helpers read and write the object returned by getInstance, so state set on any other
 * e_2 built with the public constructor is not seen by them.
 */
public class e_2 {
    // 同步到TG的事件的状态
    public boolean tgEnabled = true;
    /**
     * Main TG app id, empty until setTgMAId is called; the non-region TG calls send to it, and
     * stTGDID skips it while it is empty.
     */
    public String tgMainAppId = "";
    /**
     * Region TG app id; when it is non-empty, setTGRAUP, TGAdER and TGAdEUR send to it instead of
     * the main id, while addTGRUP, setTGRUP and setTGRUPO do nothing as long as it is empty.
     */
    public String tgRegionAppId = "";


    /**
     * Created when the class loads; getInstance returns this object and nothing in the class
     * replaces it.
     */
    public static e_2 instance  = new e_2();
    // 事件在thinkingAnalytic初始化完毕之前会在这儿排队
    public ArrayList<JSONObject> tgPendingEvents = new ArrayList<JSONObject>();
    /**
     * Only pThDeSTG sets this flag, and it does so inside synchronized(e_2.class); this class
     * never sets it back to false, so that method starts at most one EventFlushThread.
     */
    public boolean flushThreadStarted = false;

    /**
     * thISDSE hands each queued record, as JSON text, to one of these three methods: galdelia
     * records to nTISSTjE, Facebook records to nTISSFE and Firebase records to nTISSFiE.
     */
    public static native void nTISSTjE(String jsonStr);
    public static native void nTISSFE(String jsonStr);
    public static native void nTISSFiE(String jsonStr);
    /**
     * The Java overloads TGAdE(sEvent) and TGAdE(sEvent, attrString) call this method with
     * tgEnabled as bHit; TGAdEU(sEvent, attrString, uTC) does the same for the timed variant.
     */
    public static native void TGAdE(String sInput,String sInputPara,boolean bHit);
    public static native void TGAdEU(String sInput,String sInputPara,long uTC,boolean bHit);
    public static native boolean iTGESVD();
    public static native boolean iTGESVD1();
    public static native boolean iTGESVD2();
    public static native void TGE(String sInput,String sInputPara);
    public static native boolean iFESVD();
    public static native boolean iFiESVD();
    public static native void addESC(String sInput);

    public String getTgMAId() {
        return tgMainAppId;
    }

    public String getTgRAId() {
        return tgRegionAppId;
    }

    /**
     * While facebookActive is false, fE, fEWB, fLP and setFUP append records to facebookEvents
     * instead of calling the Facebook SDK; setIsFIS writes this flag.
     */
    public boolean facebookActive = false;
    /**
     * Plays the same role for tjE, tjEWV and tjPE, which fill galdeliaEvents while it is false;
     * setIsTjIS writes it.
     */
    public boolean galdeliaActive = false;

    public static native void saAp();
    public static native void sLlETFb();
    public static native void sAETFb();
    public static native void mjSUPO(String sInput);
    public static native void mjSUP(String sInput);
    public static native void sTaFbUP(String sInput);
    public static native void sTaGgUP(String sInput);
    public static native void sTaGCUP(String sInput);
    public static native void gLFi();
    public static native void aDClLl();
    public static native void aDStLl();

    /**
     * Stores the given value on the passed instance, not necessarily the singleton, and returns
     * that same value so the call can be used inline.
     */
    public static boolean updateTgEnabled(e_2 api, boolean toNativeApi) {
        api.tgEnabled = toNativeApi;
        return toNativeApi;
    }
    /**
     * Every TG profile and super-property helper checks this together with MJSDK.getIsUseTG; TGER,
     * TGAdER and TGAdEUR do not.
     */
    public static native boolean cFC();

    /**
     * Read by getOUW and written by setOUW; nothing else in this class consults it.
     */
    public Boolean userWriteAllowed = true;

    /**
     * Holds "setuser" records (attrString kept as raw text under "data"), "track" records
     * (optional raw "property") and "purchase" records; every append is done between lkEF and
     * ulkEF.
     */
    public ArrayList<JSONObject> facebookEvents = new ArrayList<JSONObject>();
    /**
     * Holds "track" records from fiE and "setuser" records from fiSUP, which carry "name" and
     * "data"; they are appended under firebaseLock.
     */
    public ArrayList<JSONObject> firebaseEvents = new ArrayList<JSONObject>();

    /**
     * Holds "track" records, with "value" when they come from tjEWV, and "purchase" records from
     * tjPE; they are appended under galdeliaLock.
     */
    public ArrayList<JSONObject> galdeliaEvents = new ArrayList<JSONObject>();

    public static native void nStLl(int level);
    public static native void nFhLl(int delay);

    /**
     * Each queue has its own lock, so producers for one SDK never wait on another SDK's queue;
     * tgPendingLock guards only tgPendingEvents.
     */
    public Lock galdeliaLock = new ReentrantLock();
    public Lock facebookLock = new ReentrantLock();
    public Lock firebaseLock = new ReentrantLock();
    public Lock tgPendingLock = new ReentrantLock();

    /**
     * Sends the JSON text unparsed as the event parameters, and only when MJSDK.getIsUseYAM is on;
     * nothing is queued when it is off.
     */
    public void YAME(final String eventType, final String jsonString) {
        if (MJSDK.getIsUseYAM()) {
            YandexMetrica.reportEvent(eventType, jsonString);
        }
    }

    /**
     * Parses attrString and adds each numeric value through com.yandex.metrica.n.a.b(key). For
     * example, {"a":3,"b":2.5,"c":"x"} adds a as an int and b as a double, and logs a warning for
     * c. The org.json parser yields Long for integers outside int range, so those values also take
     * the warning branch. Malformed JSON is printed and returns before setUserProfileID, so
     * nothing is reported.
     */
    public void YAMAUP(final String attrString) {
        if (MJSDK.getIsUseYAM()) {
            try {
                com.yandex.metrica.n.f_2.b builder = com.yandex.metrica.n.f_2.b();
                JSONObject jsonObject = new JSONObject(attrString);
                Iterator<?> keys = jsonObject.keys();
                while (keys.hasNext()) {
                    String key = (String)keys.next();
                    Object val = jsonObject.get(key);
                    if (val instanceof Integer) {
                        builder.a(com.yandex.metrica.n.a.b(key).a((int)val));
                    }
                    else if (val instanceof Float) {
                        builder.a(com.yandex.metrica.n.a.b(key).a((float)val));
                    }
                    else if (val instanceof Double) {
                        builder.a(com.yandex.metrica.n.a.b(key).a((double)val));
                    }
                    else {
                        LogUtil.logWarn("unsupport yam user vaule");
                    }
                }
                com.yandex.metrica.n.f_2 list = builder.b();

                String fUserId = f_2.gDID();
                YandexMetrica.setUserProfileID(fUserId);

                YandexMetrica.reportUserProfile(list);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    // Adds string, boolean and numeric attributes from a JSON object to the YAM user profile.
    public void YAMSUP(final String attrString) {
	// Unlike YAMAUP, numbers go through n.a.c, and strings and booleans are accepted through n.a.d
	// and n.a.a. For example, {"lvl":5,"vip":true,"name":"x"} yields three attributes, and a
	// nested object or array only logs the warning.
	if (MJSDK.getIsUseYAM()) {
		try {
        		com.yandex.metrica.n.f_2.b builder = com.yandex.metrica.n.f_2.b();
        		JSONObject jsonObject = new JSONObject(attrString);
        		Iterator<?> keys = jsonObject.keys();
        		while (keys.hasNext()) {
                	     String key = (String)keys.next();
                	     Object val = jsonObject.get(key);
                	     if (val instanceof String) {
                        	     builder.a(com.yandex.metrica.n.a.d(key).a((String)val));
                	     }
                	     else if (val instanceof Boolean) {
                        	     builder.a(com.yandex.metrica.n.a.a(key).a((boolean) val));
                	     }
                	     else if (val instanceof Integer) {
                        	     builder.a(com.yandex.metrica.n.a.c(key).a((int)val));
                	     }
                 	     else if (val instanceof Float) {
                        	     builder.a(com.yandex.metrica.n.a.c(key).a((float) val));
                	     }
                	      else if (val instanceof Double) {
                        	      builder.a(com.yandex.metrica.n.a.c(key).a((double) val));
                	      }
                	      else {
                        	      LogUtil.logWarn("unsupport yam user vaule");
                	      }
        		}
        		com.yandex.metrica.n.f_2 list = builder.b();
        		String fUserId = f_2.gDID();
        		YandexMetrica.setUserProfileID(fUserId);

        		YandexMetrica.reportUserProfile(list);
    		} catch (Exception e) {
        		e.printStackTrace();
    		}
  	}
    }

    /**
     * Drains the galdelia, Facebook and Firebase queues in that order, each only if its SDK is
     * active and each while holding its lock. Producers that arrive mid-drain therefore wait and
     * are not lost by the clear(). Clearing after the loop keeps a record from being delivered
     * twice on the next call. Queues of inactive SDKs are left untouched for a later call.
     */
    public void thISDSE() {
        if (galdeliaActive) {
            galdeliaLock.lock();
            // 清空emmiter积压事件
            if (!galdeliaEvents.isEmpty()) {
                for (JSONObject event : galdeliaEvents) {
                    nTISSTjE(event.toString());
                }
                galdeliaEvents.clear();
            }
            galdeliaLock.unlock();
        }

        if (facebookActive) {
            facebookLock.lock();
            // 清空emmiter积压事件
            if (!facebookEvents.isEmpty()) {
                for (JSONObject event : facebookEvents) {
                    nTISSFE(event.toString());
                }
                facebookEvents.clear();
            }
            facebookLock.unlock();
        }

        if (getIsFiIS()){
            firebaseLock.lock();
            // 清空emmiter积压事件
            if (!firebaseEvents.isEmpty()) {
                for (JSONObject event : firebaseEvents) {
                    nTISSFiE(event.toString());
                }
                firebaseEvents.clear();
            }
            firebaseLock.unlock();
        }
    }

    /**
     * Each lk method must be paired with the matching ulk method on the same thread, because
     * ReentrantLock.unlock by a thread that does not hold the lock throws
     * IllegalMonitorStateException.
     */
    public void lkETj() {
        galdeliaLock.lock();
    }

    public void lkEF() {
        facebookLock.lock();
    }

    public void lkEFi() {
        firebaseLock.lock();
    }

    public void ulkETj() {
        galdeliaLock.unlock();
    }

    public void ulkEF() {
        facebookLock.unlock();
    }

    public void ulkEFi() {
        firebaseLock.unlock();
    }
    public static e_2 getInstance(){
        return instance;
    }

    public static boolean getIsFIS() {
        return  getInstance().facebookActive;
    }

    public static void setIsFIS(boolean bEnable) {
        getInstance().facebookActive = bEnable;
    }

    /**
     * The Firebase active state is not a field of this class; it is read from f_2's getFiIS on
     * each call.
     */
    public static boolean getIsFiIS() {
        return f_2.getInstance().getFiIS();
    }

    /**
     * Alias of getIsTjIS that returns galdeliaActive.
     */
    public static boolean getIsTIS() {
        return getIsTjIS();
    }

    public static boolean getIsTjIS() {
        return getInstance().galdeliaActive;
    }

    public static void setIsTjIS(boolean bEnable) {
        getInstance().galdeliaActive = bEnable;
    }

    public static boolean getOUW(){
        return getInstance().userWriteAllowed;
    }

    public void setOUW(boolean b) {
        userWriteAllowed = b;
    }

    /**
     * This constant is the key passed to the galdelia SDK by tjE, tjEWV and tjPE.
     */
    public String getTjAK() {
        return "YOUR_GALDELIA_API_KEY";
    }

    /**
     * Returns the same tgEnabled value that the TGAdE and TGAdEU overloads pass on as bHit.
     */
    public static boolean getITGCNT() {
        return getInstance().tgEnabled;
    }

    public static void setTgMAId(String spetId) {
        getInstance().tgMainAppId = spetId;
    }

    public static void setTgRAId(String spetIdRegion) {
        getInstance().tgRegionAppId = spetIdRegion;
    }

    /**
     * Null or empty input is ignored. Unlike fE, this method is not gated by MJSDK.getIsUseF. When
     * Facebook is active, the Bundle built by c_2's jsonStringToBundle is sent and the response is
     * dropped by the empty callback.
     */
    public static void setFUP(final String attrString) {
        if (attrString != null && !attrString.isEmpty()) {
            if (getIsFIS()) {
                // 直接发送事件到facebook sdk
                GraphRequest.Callback callbackHandler = new GraphRequest.Callback() {
                    @Override
                    public void onCompleted(GraphResponse response) {
                    }
                };
                AppEventsLogger.updateUserProperties(c_2.getInstance().jsonStringToBundle(attrString), callbackHandler);
            } else {
                JSONObject jsonNow = new JSONObject();
                try {
                    jsonNow.put("type", "setuser");
                    jsonNow.put("data", attrString);

                    // 存起来，facebook 先不初始化
                    getInstance().lkEF();
                    getInstance().facebookEvents.add(jsonNow);
                    getInstance().ulkEF();

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Sends user_add to the region instance; when the region id is empty, or the input is null or
     * empty, nothing happens and no delete is issued.
     */
    public static void addTGRUP(final String attrString) {
        // 没打开tga,直接返回
        if (!MJSDK.getIsUseTG() || !cFC()) {
            return;
        }

        // 打开了tg，tg区域有效
        if (!getInstance().tgRegionAppId.isEmpty() && attrString != null && !attrString.isEmpty()) {
            try {
                JSONObject jsonLast = new JSONObject(attrString);
                ThinkingAnalyticsSDK.sharedInstance(MJSDK.currentActivity, getInstance().getTgRAId()).user_add(jsonLast);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * A null or empty attrString calls user_delete on the main instance instead of adding, so
     * callers must not pass an empty string just to mean "nothing to add".
     */
    public static void addTGUP(final String attrString) {
        if (MJSDK.getIsUseTG() && cFC()) {
            try {
                if (attrString != null && !attrString.isEmpty()) {
                    JSONObject jsonLast = new JSONObject(attrString);
                    ThinkingAnalyticsSDK.sharedInstance(MJSDK.currentActivity, getInstance().getTgMAId()).user_add(jsonLast);
                }else {
                    ThinkingAnalyticsSDK.sharedInstance(MJSDK.currentActivity, getInstance().getTgMAId()).user_delete();
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }


    /**
     * Any parse failure of values is swallowed without logging, and nothing is accumulated.
     */
    public static void aTaRP(final String profile, final String values){
        try {
            JSONObject jsonNow = new JSONObject(values);
            getInstance().accumulateValues(profile,jsonNow);
        } catch (Exception ex) {
        }
    }

    // Adds the numeric values of the JSON object to the floats stored under the same keys.
    public final void accumulateValues(
            final String folder,
            JSONObject jsonNow) {
        Map<String, ?> userProfiles = null;
        try {
            // The values read here are the stored totals from before this call, and they are read
            // once for all keys.
            userProfiles = SharedPrefsCache.getInstance().getAll(folder);


            Iterator<?> keys = jsonNow.keys();

            while (keys.hasNext()) {
                String key = (String) keys.next();

                // Values that are not Double, Integer or Float (strings, Long, nested objects)
                // count as 0, so their key is still written with the old total, or with 0.0f if it
                // is new.
                double newValue = 0;


                // 第一次设置，没有该属性，此时也要设置
                Object val = jsonNow.get(key);
                if (val instanceof Double) {
                    newValue = (double) jsonNow.get(key);
                } else if (val instanceof Integer) {
                    newValue = (int) jsonNow.get(key);
                } else if (val instanceof Float) {
                    newValue = (float) jsonNow.get(key);
                }

                float oldValue = 0.0f;
                Object oldObj = userProfiles.get(key);
                if (oldObj != null) {
                    // Stored totals are expected to be Float; any other stored type throws
                    // ClassCastException, which ends the loop through the catch below, while keys
                    // already written keep their new totals.
                    oldValue = (float) oldObj;
                }

                // With a stored 2.0f and an incoming 3, this writes 5.0f; the sum is kept as
                // float, so large or fractional doubles lose precision.
                SharedPrefsCache.getInstance().putValue(folder, key, oldValue + (float) newValue);
            }

        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Sends user_set to the main instance; a null or empty attrString calls user_delete instead.
     */
    public static void setTGUP(final String attrString) {
        if (MJSDK.getIsUseTG() && cFC()) {
            try {
                if (attrString != null && !attrString.isEmpty()) {
                    JSONObject jsonLast = new JSONObject(attrString);
                    ThinkingAnalyticsSDK.sharedInstance(MJSDK.currentActivity, getInstance().getTgMAId()).user_set(jsonLast);
                } else {
                    ThinkingAnalyticsSDK.sharedInstance(MJSDK.currentActivity, getInstance().getTgMAId()).user_delete();
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Unlike setTGUP, an empty attrString is ignored here rather than deleting the region user.
     */
    public static void setTGRUP(final String attrString) {
        if (!MJSDK.getIsUseTG() || !cFC()  || getInstance().tgRegionAppId.isEmpty()) {
            return;
        }

        if (attrString != null && !attrString.isEmpty()) {
            try {
                JSONObject jsonLast = new JSONObject(attrString);
                ThinkingAnalyticsSDK.sharedInstance(MJSDK.currentActivity, getInstance().getTgRAId()).user_set(jsonLast);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Sends user_set to the region instance only when c_2's casTaP(attrString) returns false; null
     * or empty input returns early.
     */
    public static void setTGRUPO(final String attrString) {
        if (!MJSDK.getIsUseTG() || !cFC()  || getInstance().tgRegionAppId.isEmpty()) {
            return;
        }

        if (attrString == null || attrString.isEmpty()) {
            return;
        }

        try {
            if (!c_2.getInstance().casTaP(attrString)) {
                JSONObject jsonLast = new JSONObject(attrString);
                ThinkingAnalyticsSDK.sharedInstance(MJSDK.currentActivity, getInstance().getTgRAId()).user_set(jsonLast);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }
    /**
     * Calls user_setOnce on the main instance only when casTaP returns false; empty input does
     * nothing, and nothing is deleted.
     */
    public static void setTGUPO(final String attrString) {
        if (MJSDK.getIsUseTG() && cFC()) {
            try {
                if(attrString != null && !attrString.isEmpty()) {
                    if (!c_2.getInstance().casTaP(attrString)) {
                        JSONObject jsonLast = new JSONObject(attrString);
                        ThinkingAnalyticsSDK.sharedInstance(MJSDK.currentActivity, getInstance().getTgMAId()).user_setOnce(jsonLast);
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * A null or empty attrString clears all super properties of the main instance instead of
     * setting them.
     */
    public static void setTGEPP(final String attrString) {
        // 没打开tga,直接返回
        if (!MJSDK.getIsUseTG() || !cFC()) {
            return;
        }

        try {
            if (attrString != null && !attrString.isEmpty()) {
                JSONObject jsonLast = new JSONObject(attrString);
                ThinkingAnalyticsSDK.sharedInstance(MJSDK.currentActivity, getInstance().getTgMAId()).setSuperProperties(jsonLast);
            } else {
                ThinkingAnalyticsSDK.sharedInstance(MJSDK.currentActivity, getInstance().getTgMAId()).clearSuperProperties();
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }
    /**
     * Null or empty events are dropped. While Facebook is inactive, the event is queued as
     * {"type":"track","event":...}.
     */
    static public void fE(String eventSignal) {
        if (MJSDK.getIsUseF()) {
            if (eventSignal != null && !eventSignal.isEmpty()) {
                if (getInstance().facebookActive) {
                    // save to facebook sdk
                    AppEventsLogger.newLogger(MJSDK.currentActivity).logEvent(eventSignal);
                } else {
                    JSONObject jsonNow = new JSONObject();
                    try {
                        jsonNow.put("type", "track");
                        jsonNow.put("event", eventSignal);
                        getInstance().lkEF();
                        getInstance().facebookEvents.add(jsonNow);
                        getInstance().ulkEF();

                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
        }
    }

    /**
     * When queued, the properties stay as raw text under "property" and are left out when empty;
     * when sent directly, they go through c_2's jsonStringToBundle.
     */
    static public void fEWB(String eventSignal, String jsonString) {
        if (MJSDK.getIsUseF()) {
            if (eventSignal != null && !eventSignal.isEmpty()) {
                if (getInstance().facebookActive) {
                    // save to facebook sdk
                    AppEventsLogger.newLogger(MJSDK.currentActivity).logEvent(eventSignal,c_2.getInstance().jsonStringToBundle(jsonString));
                } else {
                    JSONObject jsonNow = new JSONObject();
                    try {
                        jsonNow.put("type", "track");
                        jsonNow.put("event", eventSignal);

                        if (jsonString != null && !jsonString.isEmpty()) {
                            jsonNow.put("property", jsonString);
                        }

                        getInstance().lkEF();
                        getInstance().facebookEvents.add(jsonNow);
                        getInstance().ulkEF();
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
        }
    }

    /**
     * Only null is rejected, so an empty event name is still sent or queued, unlike in fE.
     */
    public static void tjE(String eventSignal) {
        if (MJSDK.getIsUseT()) {

            if(eventSignal != null) {
                if (getInstance().galdeliaActive) {
                    // save to galdelia sdk
                    com.galdelia.android.e_2.o0(MJSDK.currentActivity, getInstance().getTjAK())
                            .Z(eventSignal);
                } else {
                    JSONObject jsonNow = new JSONObject();
                    try {
                        jsonNow.put("type", "track");
                        jsonNow.put("event", eventSignal);
                        getInstance().lkETj();
                        getInstance().galdeliaEvents.add(jsonNow);
                        getInstance().ulkETj();
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
        }
    }

    /**
     * While galdelia is inactive, the int value is queued under "value" next to the event name.
     */
    public static void tjEWV(String eventSignal, int value) {
        if (MJSDK.getIsUseT()) {
            if(eventSignal != null) {
                if (getInstance().galdeliaActive) {
                    // save to galdelia sdk
                    com.galdelia.android.e_2.o0(MJSDK.currentActivity, getInstance().getTjAK())
                            .a0(eventSignal, value);
                } else {
                    JSONObject jsonNow = new JSONObject();
                    try {
                        jsonNow.put("type", "track");
                        jsonNow.put("event", eventSignal);

                        jsonNow.put("value", value);
                        getInstance().lkETj();
                        getInstance().galdeliaEvents.add(jsonNow);
                        getInstance().ulkETj();
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
        }
    }

    /**
     * The four string arguments must be non-null; quantity and unitPrice are passed or queued as
     * given, without checks.
     */
    public static void tjPE(String productId,String currencyCode,int quantity,double unitPrice,String purchaseData,String signature){
        if (MJSDK.getIsUseT()) {
            if(productId != null && currencyCode != null && purchaseData != null && signature != null) {
                if (getInstance().galdeliaActive) {
                    // save to galdelia sdk
                    com.galdelia.android.e_2.o0(MJSDK.currentActivity, getInstance().getTjAK())
                            .J0(productId,currencyCode,quantity,unitPrice,purchaseData,signature);
                } else {
                    JSONObject jsonNow = new JSONObject();
                    try {
                        jsonNow.put("type", "purchase");
                        jsonNow.put("productid", productId);
                        jsonNow.put("currency", currencyCode);
                        jsonNow.put("quantity", quantity);
                        jsonNow.put("price", unitPrice);
                        jsonNow.put("purchasedata", purchaseData);
                        jsonNow.put("signature", signature);
                        getInstance().lkETj();
                        getInstance().galdeliaEvents.add(jsonNow);
                        getInstance().ulkETj();
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
        }
    }

    /**
     * The outer catch silently swallows any runtime failure, such as the IllegalArgumentException
     * that Currency.getInstance throws for an unknown code.
     */
    public static void fLP(double purchaseAmount,String currencyCode)
    {

        try {
            if (MJSDK.getIsUseF()) {
                if(currencyCode != null && !currencyCode.isEmpty()) {
                    if (getInstance().facebookActive) {
                        // save to facebook sdk
                        AppEventsLogger logger = AppEventsLogger.newLogger(MJSDK.currentActivity);
                        // The code "INVALID" is logged as USD when sent directly, but a queued
                        // record keeps the original string under "currency".
                        if (currencyCode.isEmpty() || currencyCode.contentEquals("INVALID")) {
                            logger.logPurchase(BigDecimal.valueOf(purchaseAmount), Currency.getInstance("USD"));
                        }
                        else {
                            logger.logPurchase(BigDecimal.valueOf(purchaseAmount), Currency.getInstance(currencyCode));
                        }
                    } else {
                        JSONObject jsonNow = new JSONObject();
                        try {
                            jsonNow.put("type", "purchase");
                            jsonNow.put("price", purchaseAmount);
                            jsonNow.put("currency", currencyCode);
                            getInstance().lkEF();
                            getInstance().facebookEvents.add(jsonNow);
                            getInstance().ulkEF();
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }
            }
        }catch (Exception ex) {

        }
    }

    /**
     * Collects every stored total of the folder into one JSON object; an empty folder still sends
     * "{}". A NaN or infinite float makes put throw JSONException, so nothing is sent and nothing
     * is cleared.
     */
    public static void sdATaRp(final String profile){
        Map<String, ?> kv = SharedPrefsCache.getInstance().getAll(profile);
        JSONObject jsonLast = new JSONObject();
        try {
            for (Map.Entry<String, ?> entry : kv.entrySet()){
                jsonLast.put(entry.getKey(), entry.getValue());
            }
            // addTGRUP returns without sending when TG is off or no region id is set; the
            // accumulated totals are then kept for a later send.
            addTGRUP(jsonLast.toString());
            // 发送完毕后，清空
            if (MJSDK.getIsUseTG() && cFC() && !getInstance().tgRegionAppId.isEmpty()) {
                SharedPrefsCache.getInstance().clearPrefs(profile);
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    // Replays the events stored per day (except skipKey) with that day's time, then removes them.
    public static void sRBEs(final String profile, String sEvent, String skipKey) {
        Map<String, ?> storedEvents;
        try {
            storedEvents = SharedPrefsCache.getInstance().getAll(profile);
        } catch (Exception ex) {
            return;
        }
        try {
            for (String dayKey : storedEvents.keySet()) {
                // A null skipKey throws here; the catch below then swallows it and no day is
                // replayed.
                if (!skipKey.contentEquals(dayKey)) {
                    // Each day's value is expected to be JSON text mapping keys to event objects;
                    // a day stored as an empty string is skipped and is not removed.
                    String dayValue = (String) storedEvents.get(dayKey);
                    if (!dayValue.isEmpty()) {
                        JSONObject dayEvents = new JSONObject(dayValue);
                        // the key starts with a yyyy-MM-dd date
                        Date day = new Date(Integer.valueOf(dayKey.substring(0, 4)) - 1900,
                                Integer.valueOf(dayKey.substring(5, 7)) - 1,
                                Integer.valueOf(dayKey.substring(8, 10)));
                        Calendar calendar = Calendar.getInstance();
                        calendar.setTimeInMillis(day.getTime());
                        int zoneOffset = calendar.get(Calendar.ZONE_OFFSET);
                        int dstOffset = calendar.get(Calendar.DST_OFFSET);
                        // Adding the zone and DST offsets moves local midnight to midnight UTC of
                        // the same day; for example, at UTC+8 with no DST, 28,800,000 ms are
                        // added.
                        calendar.add(Calendar.MILLISECOND, zoneOffset + dstOffset);
                        Date date = new Date(calendar.getTimeInMillis());
                        Iterator<String> keys = dayEvents.keys();
                        while (keys.hasNext()) {
                            // Each stored event of the day is replayed with that day's time in
                            // seconds; the entry is removed only after all its events have been
                            // passed on.
                            TGAdEU(sEvent, dayEvents.getJSONObject(keys.next()).toString(), date.getTime() / 1000L);
                        }
                        SharedPrefsCache.getInstance().removePref(profile, dayKey);
                    }
                }
            }
        } catch (Exception ex) {
        }
    }

    public static void pThDeSTG(String attrString) {
        try {
            // Null or empty input queues an empty object; malformed JSON is printed, nothing is
            // queued and no thread is started.
            JSONObject jsonNow = attrString != null && !attrString.isEmpty() ? new JSONObject(attrString) : new JSONObject();
            getInstance().tgPendingLock.lock();
            getInstance().tgPendingEvents.add(jsonNow);
            getInstance().tgPendingLock.unlock();
            e_2 api = getInstance();
            // 只启动一次发送线程
            synchronized (e_2.class) {
                // The check and the set happen under the class monitor, so two concurrent first
                // callers cannot both see false and start two threads.
                if (!getInstance().flushThreadStarted) {
                    getInstance().flushThreadStarted = true;
                    // The thread receives the singleton, which owns tgPendingEvents and
                    // tgPendingLock.
                    new EventFlushThread(api).start();
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Null or empty event names are dropped. When Firebase is active and there are no properties,
     * an empty Bundle is logged.
     */
    public static void fiE(String eventSignal, String jsonString){
        if (MJSDK.getIsUseFiA()) {
            if (eventSignal != null && !eventSignal.isEmpty()) {
                if (getIsFiIS()) {
                    if (jsonString != null && !jsonString.isEmpty()) {
                        FirebaseAnalytics.getInstance(MJSDK.currentActivity).logEvent(eventSignal, c_2.getInstance().jsonStringToBundle(jsonString));
                    }
                    else {
                        Bundle params = new Bundle();
                        FirebaseAnalytics.getInstance(MJSDK.currentActivity).logEvent(eventSignal,params);
                    }

                } else {
                    JSONObject jsonNow = new JSONObject();
                    try {
                        jsonNow.put("type", "track");
                        jsonNow.put("event", eventSignal);

                        if (jsonString != null && !jsonString.isEmpty()) {
                            jsonNow.put("property", jsonString);
                        }

                        getInstance().lkEFi();
                        getInstance().firebaseEvents.add(jsonNow);
                        getInstance().ulkEFi();
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
        }
    }
    /**
     * Passes an empty string, so no "property" is sent or queued.
     */
    public static void fiE(final String eventSignal) {
        fiE(eventSignal,"");
    }

    /**
     * Both name and value must be non-empty. While Firebase is inactive, the pair is queued as a
     * "setuser" record with "name" and "data".
     */
    public static void fiSUP(String propertyName,String propertyValue)
    {
        if (MJSDK.getIsUseFiA()) {
            if (propertyName != null && propertyValue != null && !propertyName.isEmpty() && !propertyValue.isEmpty()) {
                if (getIsFiIS()) {
                    FirebaseAnalytics.getInstance(MJSDK.currentActivity).setUserProperty(propertyName, propertyValue);
                } else {
                    JSONObject jsonNow = new JSONObject();
                    try {
                        jsonNow.put("type", "setuser");
                        jsonNow.put("name", propertyName);
                        jsonNow.put("data", propertyValue);

                        getInstance().lkEFi();
                        getInstance().firebaseEvents.add(jsonNow);
                        getInstance().ulkEFi();
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
        }
    }

    /**
     * Falls back to the main id when no region id is set, so unlike setTGRUP it still sends in
     * that case; empty input is ignored.
     */
    public static void setTGRAUP(final String attrString) {
    	// 有区域ID时优先使用区域ID
    	String sTgAppId = getInstance().tgMainAppId;
    	if (!getInstance().tgRegionAppId.isEmpty()) {
            sTgAppId = getInstance().tgRegionAppId;
        }
        
        if (MJSDK.getIsUseTG() && cFC() && attrString != null && !attrString.isEmpty()) {
           try {
                JSONObject jsonLast = new JSONObject(attrString);
                ThinkingAnalyticsSDK.sharedInstance(MJSDK.currentActivity, sTgAppId).user_set(jsonLast);
	   } catch (JSONException e) {
                e.printStackTrace();
           }
        }
    }

   /**
    * Not gated by MJSDK.getIsUseTG or cFC, and always sent to the main id; null or empty
    * attributes are sent as an empty object.
    */
   static public void TGER(String event, String attrString) {
        JSONObject jsonLast = null;
         try {
              if(attrString != null && !attrString.isEmpty()) {
                   jsonLast = new JSONObject(attrString);
                   ThinkingAnalyticsSDK.sharedInstance(MJSDK.currentActivity, getInstance().getTgMAId()).track(event, jsonLast);
                  } else {
                   jsonLast = new JSONObject();
                   ThinkingAnalyticsSDK.sharedInstance(MJSDK.currentActivity, getInstance().getTgMAId()).track(event, jsonLast);
              }
         } catch (JSONException e) {
              e.printStackTrace();
         }
    }

    /**
     * The region instance is identified only when its id differs from the main id, so one app id
     * is not identified twice.
     */
    public void stTGDID(String distinctId) {
        if (!getInstance().getTgMAId().isEmpty()) {
            ThinkingAnalyticsSDK.sharedInstance(MJSDK.currentActivity, getInstance().getTgMAId()).identify(distinctId);
        }
        if (!getInstance().getTgRAId().isEmpty() && !getInstance().getTgRAId().contentEquals(getInstance().getTgMAId())) {
            ThinkingAnalyticsSDK.sharedInstance(MJSDK.currentActivity, getInstance().getTgRAId()).identify(distinctId);
        }
    }

    /**
     * Passes an empty attribute string on to the two-argument overload, which adds tgEnabled.
     */
    public static void TGAdE(String sEvent) {TGAdE(sEvent, "");}

    /**
     * Sends to the region id when one is set, otherwise to the main id. Both branches add "ts",
     * "platform" and "idfa" (Utils.encrypt of c_2.getgAID()), and put replaces any keys of the
     * same names in attrString.
     */
    public static void TGAdER(String sEvent, String attrString) {
        String sTgUserId = getInstance().tgMainAppId;
        if (!getInstance().tgRegionAppId.isEmpty()) {
            sTgUserId = getInstance().tgRegionAppId;
        }

        JSONObject jsonLast = null;
        try {
            if (attrString != null && !attrString.isEmpty()) {
                jsonLast = new JSONObject(attrString);
                jsonLast.put("ts", h_2.getRNtUTS());
                jsonLast.put("platform", "android");
                String gAID = c_2.getgAID();
                jsonLast.put("idfa", Utils.encrypt(gAID));

                ThinkingAnalyticsSDK.sharedInstance(MJSDK.currentActivity, sTgUserId).track(sEvent, jsonLast);


            } else {
                jsonLast = new JSONObject();

                jsonLast.put("ts", h_2.getRNtUTS());
                jsonLast.put("platform", "android");
                String gAID = c_2.getgAID();
                jsonLast.put("idfa", Utils.encrypt(gAID));

                ThinkingAnalyticsSDK.sharedInstance(MJSDK.currentActivity, sTgUserId).track(sEvent, jsonLast);
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * uTC is in seconds and is multiplied by 1000 as a long. The zone and DST offsets are read at
     * that instant and subtracted; at UTC+8 with no DST, for example, the event is tracked
     * 28,800,000 ms (8 hours) earlier.
     */
    public static void TGAdEUR(String sEvent, String attrString, long uTC) {
        String sTgUserId = getInstance().tgMainAppId;
        if (!getInstance().tgRegionAppId.isEmpty()) {
            sTgUserId = getInstance().tgRegionAppId;
        }

        JSONObject jsonLast = null;
        try {
            if (attrString != null && !attrString.isEmpty()) {
                jsonLast = new JSONObject(attrString);
            } else {
                jsonLast = new JSONObject();
            }
            jsonLast.put("ts", h_2.getRNtUTS());
            jsonLast.put("platform", "android");
            String gAID = c_2.getgAID();
            jsonLast.put("idfa", Utils.encrypt(gAID));

            Calendar calendar = Calendar.getInstance();
            calendar.setTimeInMillis(uTC* 1000);
            int zoneOffset = calendar.get(Calendar.ZONE_OFFSET);
            int dstOffset = calendar.get(Calendar.DST_OFFSET);
            // 减去本地时区和夏令时偏移
            calendar.add(Calendar.MILLISECOND, -(zoneOffset + dstOffset));
            Date date = new Date(calendar.getTimeInMillis());
            ThinkingAnalyticsSDK.sharedInstance(MJSDK.currentActivity, sTgUserId).track(sEvent, jsonLast, date);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Calls the native TGAdE with the current tgEnabled as bHit.
     */
    public static void TGAdE(String sEvent, String attrString) {
        e_2.TGAdE(sEvent, attrString, getInstance().tgEnabled);
    }

    /**
     * Calls the native TGAdEU with the current tgEnabled as bHit; sRBEs reaches the native method
     * through this overload.
     */
    public static void TGAdEU(String sEvent, String attrString, long uTC) {
        TGAdEU(sEvent, attrString, uTC, getInstance().tgEnabled);
    }

            /**
             * The static field instance is built with this constructor; other objects built with
             * it are not reached by the static helpers.
             */
            public e_2() {
    }

}
