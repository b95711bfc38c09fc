/*
 * Routes tracking calls to several analytics libraries: ThinkingAnalytics under a main or a
 * secondary app id, AnalyticsRouter targets, Firebase, Facebook App Events, AppsFlyer, GaldeliaSDK
 * and AppLog. Many entry points post their work to TaskExecutor's handler thread. While a
 * library's readiness flag on INSTANCE is false, the call is re-posted two seconds later until the
 * flag is set. The AoD* methods and gatedTrackAnalyticsEventAt also need mjAppId and a country
 * list from f_2 that admits the current country. Firebase event counts are batched under lock,
 * mirrored to MMKV and flushed after three minutes; key and property names come from decodeXor,
 * decodeShift and decodeMirror.
 */
package com.facebook.adcallback;

import android.content.Context;
import android.os.Bundle;

import cn.thinkingdata.android.ThinkingAnalyticsSDK;

import com.appsflyer.AFLogger;
import com.appsflyer.AppsFlyerLib;
import com.bytedance.applog.AppLog;
import com.calratec.sdk.base.MJSDK;
import com.facebook.m.t.s.a_2;
import com.facebook.m.t.s.c_2;
import com.facebook.m.t.s.f_2;
import com.facebook.m.t.s.h_2;
import app.common.Utils;
import com.zalneren.sdk.utils.Logger2;
import com.zalneren.sdk.utils.MmkvStore;
import com.zalneren.sdk.utils.StringUtils2;
import com.zalneren.sdk.utils.TaskExecutor;
import com.facebook.appevents.AppEventsLogger;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.tencent.mmkv.MMKV;
import com.galdelia.android.GaldeliaSDK;

import analytics.AnalyticsRouter;
import adapter.JsonBuilder;
import parser.JsonUtils;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Currency;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TimeZone;

import org.json.JSONException;
import org.json.JSONObject;

public class e_2 {

    /**
     * XOR constants for the string helpers: decodeXor mixes in xorKeyA and decodeMirror mixes in
     * xorKeyB, both cut to their low 16 bits by the char cast. decodeShift adds shiftSeed to each
     * char.
     */
    private static final int xorKeyA = -167728842;
    private static final int xorKeyB = -883986581;
    private static final int shiftSeed = 12746;

    public static final e_2 INSTANCE = new e_2();
    /**
     * Static master switch for the GaldeliaSDK and AppsFlyer paths, set through setOTjAfEt. While
     * it is false, those methods return without sending and without scheduling a retry.
     */
    public static boolean enabled = true;

    /**
     * The main app id is used by TGER, the user-property setters, flushes and super properties.
     * sendThinkingEventWithTime, TGAdEUR and setTGRAUP use tgRAppId instead whenever it is
     * non-empty.
     */
    public String tgMainAppId = "";
    public String tgRAppId = "";
    /**
     * Cache for isTgReady: -1 means cFC has not been consulted yet, 1 means the check passed and 0
     * means it failed.
     */
    public int tgCheckState = -1;
    /**
     * Filled lazily by trackTgEventIfAllowed from the native TGNtFtE text. While it is empty it is
     * refilled on each call.
     */
    public List tgEventKeys = new ArrayList();
    public Boolean optIn = Boolean.TRUE;

    /**
     * Gate for the AoD* methods: while this is null or empty, their calls are dropped, not queued.
     */
    public String mjAppId = null;
    /**
     * Set through setAaKIit. While false, AnalyticsRouter calls keep re-posting themselves every
     * two seconds, so setting it to true lets waiting calls deliver on their next pass.
     */
    public boolean analyticsReady = false;
    /**
     * Readiness flags set from outside: galdeliaEnabled gates GaldeliaSDK, fiesEnabled gates
     * Facebook App Events. fisEnabled and ymisEnabled are only stored and read back by their
     * getters here.
     */
    public boolean galdeliaEnabled = false;
    public boolean fisEnabled = false;
    public boolean fiesEnabled = false;
    public boolean ymisEnabled = false;

    /**
     * Parsed once from gfbFEM by sfbSpE. A parse failure leaves it null, so the next sfbSpE call
     * parses again.
     */
    public JSONObject fbCache = null;

    /**
     * pendingCounts maps an event key (the event name, optionally followed by a separator and its
     * params) to a count. Every read and write of it takes this lock, and each change rewrites the
     * whole map to MMKV as JSON.
     */
    public final Object lock = new Object();
    public Map pendingCounts = new HashMap();

    // The gated methods below only run when the configured country list is empty,
    // matches the current country, or equals the wildcard value.
    public static void AoDAHE(String eventName, String jsonStr) {
        // Both the event name and mjAppId must be non-empty; otherwise the event is dropped with
        // no retry.
        if (!StringUtils2.isNullOrEmpty(eventName) && !StringUtils2.isNullOrEmpty(getInstance().mjAppId)) {
            String ficS = f_2.getFiCS(decodeXor("", "", 1372782167));
            if (!StringUtils2.isNullOrEmpty(ficS) && !ficS.contains(c_2.getCny())
                    && !ficS.contentEquals(decodeShift("", 3, 2, true, 16737))) {
                return;
            }
            // The country gate is evaluated now, on the caller's thread; only the analytics call
            // itself is deferred to the handler thread.
            TaskExecutor.INSTANCE.postToHandlerThread(() -> trackAnalyticsAdEvent(jsonStr, eventName), 0L);
        }
    }

    public static void AoDCrPEPr(String keys) {
        if (!StringUtils2.isNullOrEmpty(keys) && !StringUtils2.isNullOrEmpty(getInstance().mjAppId)) {
            String ficS = f_2.getFiCS(decodeMirror("", ""));
            if (!StringUtils2.isNullOrEmpty(ficS) && !ficS.contains(c_2.getCny())
                    && !ficS.contentEquals(decodeMirror("", ""))) {
                return;
            }
            // With an empty mjAppId or keys the call is dropped; removeSuperProperties re-enters
            // this method on its retry, so the gate is checked again each pass.
            TaskExecutor.INSTANCE.postToHandlerThread(() -> removeSuperProperties(keys), 0L);
        }
    }

    public static void AoDCrSrEPr(String keys) {
        if (!StringUtils2.isNullOrEmpty(keys) && !StringUtils2.isNullOrEmpty(getInstance().mjAppId)) {
            String ficS = f_2.getFiCS(decodeXor("", "", 206375147));
            if (!StringUtils2.isNullOrEmpty(ficS) && !ficS.contains(c_2.getCny())
                    && !ficS.contentEquals(decodeXor("", "", 1111915341))) {
                return;
            }
            // removeSessionProperties retries through this method, so the gate and the country
            // list are re-read on each retry.
            TaskExecutor.INSTANCE.postToHandlerThread(() -> removeSessionProperties(keys), 0L);
        }
    }

    public static void AoDE(String eventName, String jsonStr) {
        if (!StringUtils2.isNullOrEmpty(eventName) && !StringUtils2.isNullOrEmpty(getInstance().mjAppId)) {
            String ficS = f_2.getFiCS(decodeXor("", "", 828778097));
            if (!StringUtils2.isNullOrEmpty(ficS) && !ficS.contains(c_2.getCny())
                    && !ficS.contentEquals(decodeXor("", "", 1143099045))) {
                return;
            }
            // trackAnalyticsEvent retries by calling itself directly, so the gate here is applied
            // only on this first pass.
            TaskExecutor.INSTANCE.postToHandlerThread(() -> trackAnalyticsEvent(eventName, jsonStr), 0L);
        }
    }

    public static void AoDESc(String eventName, String jsonStr) {
        if (!StringUtils2.isNullOrEmpty(eventName) && !StringUtils2.isNullOrEmpty(getInstance().mjAppId)) {
            String ficS = f_2.getFiCS(decodeMirror("", ""));
            if (!StringUtils2.isNullOrEmpty(ficS) && !ficS.contains(c_2.getCny())
                    && !ficS.contentEquals(decodeMirror("", ""))) {
                return;
            }
            // Unlike AoDE, the event is handed over on the caller's thread; trackAnalyticsEvent
            // still re-posts itself if the router is not ready.
            trackAnalyticsEvent(eventName, jsonStr);
        }
    }

    public static void AoDEtT(String eventName, String jsonStr, long timestamp) {
        // gatedTrackAnalyticsEventAt applies the same mjAppId and country gate and also requires a
        // current activity.
        gatedTrackAnalyticsEventAt(eventName, jsonStr, timestamp);
    }

    public static void AoDPEPr(String jsonStr) {
        if (!StringUtils2.isNullOrEmpty(jsonStr) && !StringUtils2.isNullOrEmpty(getInstance().mjAppId)) {
            String ficS = f_2.getFiCS(decodeXor("", "", -554857478));
            if (!StringUtils2.isNullOrEmpty(ficS) && !ficS.contains(c_2.getCny())
                    && !ficS.contentEquals(decodeXor("", "", 1600813458))) {
                return;
            }
            // applySuperProperties re-posts through this method while the router is not ready, so
            // each retry re-checks the gate.
            TaskExecutor.INSTANCE.postToHandlerThread(() -> applySuperProperties(jsonStr), 0L);
        }
    }

    public static void AoDSrEPr(String jsonStr) {
        if (!StringUtils2.isNullOrEmpty(jsonStr) && !StringUtils2.isNullOrEmpty(getInstance().mjAppId)) {
            String ficS = f_2.getFiCS(decodeMirror("", ""));
            if (!StringUtils2.isNullOrEmpty(ficS) && !ficS.contains(c_2.getCny())
                    && !ficS.contentEquals(decodeXor("", "", -1921207502))) {
                return;
            }
            // applySessionProperties retries through this method, re-checking mjAppId and the
            // country list.
            TaskExecutor.INSTANCE.postToHandlerThread(() -> applySessionProperties(jsonStr), 0L);
        }
    }

    public static void AoDUPr(String jsonStr) {
        if (!StringUtils2.isNullOrEmpty(jsonStr) && !StringUtils2.isNullOrEmpty(getInstance().mjAppId)) {
            String ficS = f_2.getFiCS(decodeShift("", 16, 1, true, 32351));
            if (!StringUtils2.isNullOrEmpty(ficS) && !ficS.contains(c_2.getCny())
                    && !ficS.contentEquals(decodeXor("", "", 330513238))) {
                return;
            }
            // applyUserProperties retries through this method, so a mjAppId cleared in the
            // meantime stops the retries.
            TaskExecutor.INSTANCE.postToHandlerThread(() -> applyUserProperties(jsonStr), 0L);
        }
    }

    public static void postAccumulate(String key, JSONObject jsonObj) {
        // The counters are added on the handler thread, not on the caller's, via
        // accumulateCounters.
        TaskExecutor.INSTANCE.postToHandlerThread(() -> accumulateCounters(key, jsonObj), 0L);
    }

    /**
     * When fiesEnabled is false, fE posts this method again with no delay after a two-second wait,
     * giving a retry loop that ends once Facebook is enabled or getIsUseF turns false. A null
     * activity while enabled drops the event.
     */
    public static void trackFacebookEvent(String eventName) {
        if (MJSDK.getIsUseF() && eventName != null && !eventName.isEmpty()) {
            if (getInstance().fiesEnabled) {
                Context context = MJSDK.currentActivity;
                if (context == null) {
                    return;
                }
                AppEventsLogger.newLogger(context.getApplicationContext()).logEvent(eventName);
            } else {
                TaskExecutor.INSTANCE.postToHandlerThread(() -> fE(eventName), 2000L);
            }
        }
    }

    /**
     * Reads every entry of the MMKV store named key into one JSON object and sends it as a
     * user_add to the secondary ThinkingAnalytics app. accumulateCounters builds its totals in the
     * same store.
     */
    public static void flushCachedProfile(String key) {
        HashMap all = MmkvStore.getInstance().getAll(key);
        JSONObject jsonObject = new JSONObject();
        try {
            for (String k : (Set<String>) all.keySet()) {
                jsonObject.put(k, all.get(k));
            }
            // Returning here keeps the stored values, so a later flush can still send them once
            // TG, the secondary id and an activity are present.
            if (!MJSDK.getIsUseTG() || getInstance().tgRAppId.isEmpty() || MJSDK.currentActivity == null) {
                return;
            }
            addTGRUP(jsonObject.toString());
            MmkvStore store = MmkvStore.getInstance();
            // Clearing happens only when the store is ready. If the instance for key is not in
            // mmkvMap yet, it is opened instead and its contents are left as they are.
            if (store.ready) {
                if (!store.mmkvMap.containsKey(key)) {
                    store.openMmkv(key);
                } else {
                    ((MMKV) store.mmkvMap.get(key)).clearAll();
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public static void trackGaldeliaImpression(String eventName) {
        Context context = MJSDK.currentActivity;
        if (context == null) {
            return;
        }
        // Requires the Galdelia switches, a non-null name and the static enabled flag; otherwise
        // nothing is sent and no retry is scheduled.
        if (MJSDK.getIsUseT() && eventName != null && enabled) {
            // Both galdeliaEnabled and a_2.iCSTnEnt() must hold. Otherwise tjAIiEe re-posts this
            // method after two seconds, repeating until both are true.
            if (getInstance().galdeliaEnabled && a_2.iCSTnEnt()) {
                GaldeliaSDK.getInstance(context.getApplicationContext(),
                        decodeXor("", "", 1132131003)).eventAdImpressionAppLovin(eventName);
                // The native side is told about the impression only after GaldeliaSDK has received
                // it.
                nSAInEn(eventName);
            } else {
                TaskExecutor.INSTANCE.postToHandlerThread(() -> tjAIiEe(eventName), 2000L);
            }
        }
    }

    public static void trackGaldeliaEvent(String eventName) {
        Context context = MJSDK.currentActivity;
        if (context == null) {
            return;
        }
        if (MJSDK.getIsUseT() && eventName != null && enabled) {
            if (getInstance().galdeliaEnabled) {
                GaldeliaSDK.getInstance(context.getApplicationContext(),
                        decodeMirror("", "")).eventWithName(eventName);
            } else {
                // tjE posts this method again, so each retry pass also reaches the AppsFlyer block
                // below.
                TaskExecutor.INSTANCE.postToHandlerThread(() -> tjE(eventName), 2000L);
            }
        }
        if (eventName != null && enabled) {
            // Runs on every pass through this method, independent of getIsUseT and
            // galdeliaEnabled, including passes reached through the tjE retry.
            AppsFlyerLib.getInstance().logEvent(context.getApplicationContext(), eventName, new HashMap<String, Object>());
        }
    }

    public static void postFlushCachedProfile(String key) {
        TaskExecutor.INSTANCE.postToHandlerThread(() -> flushCachedProfile(key), 0L);
    }

    public static void setAppLogHeader(String jsonStr) {
        try {
            // Class.forName probes for a class; if loading fails, the header is dropped without a
            // retry.
            Class.forName(decodeMirror("", ""));
        } catch (Exception e) {
            return;
        }
        // With no AppLog app id set, the header is dropped rather than queued.
        if (StringUtils2.isNullOrEmpty(AppLog.getAppId())) {
            return;
        }
        TaskExecutor.INSTANCE.postToHandlerThread(() -> {
            try {
                if (jsonStr != null && !jsonStr.isEmpty()) {
                    // The JSON is converted to a map by c_2 and copied into a new HashMap; parse
                    // errors are swallowed.
                    AppLog.setHeaderInfo(new HashMap<>(c_2.getInstance().jsonStringToMap(jsonStr)));
                }
            } catch (Exception ignored) {
            }
        }, 0L);
    }

    public static void setAppLogProfile(String jsonStr) {
        try {
            // The same class probe as setAppLogHeader; the profile is dropped if the class cannot
            // be loaded or AppLog has no app id.
            Class.forName(decodeXor("", "", -1189898361));
        } catch (Exception e) {
            return;
        }
        if (StringUtils2.isNullOrEmpty(AppLog.getAppId())) {
            return;
        }
        TaskExecutor.INSTANCE.postToHandlerThread(() -> {
            try {
                if (jsonStr != null && !jsonStr.isEmpty()) {
                    AppLog.profileSet(new JSONObject(jsonStr));
                }
            } catch (Exception ignored) {
            }
        }, 0L);
    }

    public static void TGAdE(String eventName, String jsonStr) {
        // The native three-argument overload receives the event with the flag set to true.
        TaskExecutor.INSTANCE.postToHandlerThread(() -> TGAdE(eventName, jsonStr, true), 0L);
    }

    public static void TGAdER(String eventName, String jsonStr) {
        // An eventTime of 0 makes sendThinkingEventWithTime track at the library's current time
        // instead of a given instant.
        TaskExecutor.INSTANCE.postToHandlerThread(() -> sendThinkingEventWithTime(eventName, jsonStr, 0L), 0L);
    }

    public static void TGAdERMs(String eventName, String jsonStr, long eventTime) {
        // eventTime is milliseconds, because sendThinkingEventWithTime passes it straight to new
        // Date(long).
        TaskExecutor.INSTANCE.postToHandlerThread(() -> sendThinkingEventWithTime(eventName, jsonStr, eventTime), 0L);
    }

    public static void TGAdERSc(String eventName, String jsonStr) {
        // Runs on the caller's thread, unlike TGAdER.
        sendThinkingEventWithTime(eventName, jsonStr, 0L);
    }

    public static void TGAdEU(String eventName, String jsonStr, long time) {
        // The native overload receives the time unchanged, with the flag set to true.
        TaskExecutor.INSTANCE.postToHandlerThread(() -> TGAdEU(eventName, jsonStr, time, true), 0L);
    }

    public static void TGAdEUR(String eventName, String jsonStr, long seconds) {
        TaskExecutor.INSTANCE.postToHandlerThread(() -> {
            // Prefers the secondary app id and falls back to the main one when tgRAppId is empty.
            String appId = getInstance().tgMainAppId;
            if (!getInstance().tgRAppId.isEmpty()) {
                appId = getInstance().tgRAppId;
            }
            try {
                Context context = MJSDK.currentActivity;
                if (context == null) {
                    return;
                }
                JSONObject properties;
                if (jsonStr != null && !jsonStr.isEmpty()) {
                    properties = new JSONObject(jsonStr);
                } else {
                    properties = new JSONObject();
                }
                // The three fixed properties are put after parsing, so they replace any same-named
                // keys in jsonStr.
                properties.put(decodeXor("", "", -1713092427), h_2.getRNtUTS());
                properties.put(decodeMirror("", ""), decodeShift("", 7, 2, true, 28830));
                properties.put(decodeMirror("", ""), Utils.encrypt(c_2.getgAID()));
                // Shift the given seconds from local time to UTC.
                Calendar calendar = Calendar.getInstance();
                calendar.setTimeInMillis(seconds * 1000L);
                // Offsets are read at the calendar's instant. In a zone at UTC+8 with no DST,
                // ZONE_OFFSET is 28,800,000 ms, so an input of 100,000 s becomes 100,000,000 −
                // 28,800,000 = 71,200,000 ms.
                calendar.add(Calendar.MILLISECOND,
                        -(calendar.get(Calendar.ZONE_OFFSET) + calendar.get(Calendar.DST_OFFSET)));
                Date date = new Date(calendar.getTimeInMillis());
                // A JSONException from malformed jsonStr is printed and the event is not sent.
                ThinkingAnalyticsSDK.sharedInstance(context.getApplicationContext(), appId).track(eventName, properties, date);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }, 0L);
    }

    /**
     * Sends to the main app id only; the two branches differ only in whether jsonStr is parsed.
     */
    public static void TGER(String eventName, String jsonStr) {
        TaskExecutor.INSTANCE.postToHandlerThread(() -> {
            try {
                Context context = MJSDK.currentActivity;
                if (context == null) {
                    return;
                }
                if (jsonStr != null && !jsonStr.isEmpty()) {
                    JSONObject properties = new JSONObject(jsonStr);
                    ThinkingAnalyticsSDK.sharedInstance(context.getApplicationContext(), getInstance().tgMainAppId)
                            .track(eventName, properties);
                } else {
                    JSONObject properties = new JSONObject();
                    ThinkingAnalyticsSDK.sharedInstance(context.getApplicationContext(), getInstance().tgMainAppId)
                            .track(eventName, properties);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }, 0L);
    }

    public static void TGEwNN(String eventName, String jsonStr) {
        // Waits for h_2's gsLdLbS, re-posting every two seconds. Before that, isTgReady would
        // return true without consulting cFC, so waiting keeps the readiness check meaningful.
        if (h_2.getInstance().gsLdLbS()) {
            getInstance().trackTgEventIfAllowed(eventName, jsonStr);
        } else {
            TaskExecutor.INSTANCE.postToHandlerThread(() -> TGEwNN(eventName, jsonStr), 2000L);
        }
    }

    public static void TGFlu() {
        TaskExecutor.INSTANCE.postToHandlerThread(() -> {
            Context context = MJSDK.currentActivity;
            if (context == null) {
                return;
            }
            // The main ThinkingAnalytics instance is flushed only when TG is in use.
            if (MJSDK.getIsUseTG()) {
                ThinkingAnalyticsSDK.sharedInstance(context.getApplicationContext(), getInstance().tgMainAppId)
                        .flush();
            }
            // The two router targets are flushed only when mjAppId is set and the router is ready.
            if (!StringUtils2.isNullOrEmpty(getInstance().mjAppId) && getInstance().analyticsReady) {
                AnalyticsRouter.get(decodeShift("", 13, 1, true, 34278)).flush();
                AnalyticsRouter.get(decodeXor("", "", 258326783)).flush();
            }
        }, 0L);
    }

    public static void YAMAUP(String jsonStr) {
        // Delegates to the same-named singleton in com.facebook.m.t.s, which does the work.
        com.facebook.m.t.s.e_2.getInstance().YAMAUP(jsonStr);
    }

    public static void YAME(String eventName, String jsonStr) {
        com.facebook.m.t.s.e_2.getInstance().YAME(eventName, jsonStr);
    }

    public static void YAMSUP(String jsonStr) {
        com.facebook.m.t.s.e_2.getInstance().YAMSUP(jsonStr);
    }

    /**
     * Reverses the chars (the whole array when the low 16 bits of seed are odd, the first half
     * when even), then rotates right by the high 16 bits of seed modulo the length, using half the
     * length when that is 0. It then XORs each char with a mask from key (first char minus the
     * rest) and with xorKeyA.
     */
    private static String decodeXor(String encrypted, String key, int seed) {
        if (encrypted.isEmpty()) {
            return encrypted;
        }
        char[] buf = encrypted.toCharArray();
        char lo = (char) seed;
        char hi = (char) (seed >>> 16);
        int frameSize = hi % buf.length;
        if (frameSize == 0) {
            frameSize = buf.length / 2;
        }
        // Trace with "abcdef" and a rotation of 2: an odd low half gives "fedcba" and then
        // "bafedc"; an even low half gives "cbadef" and then "efcbad".
        if (lo % 2 == 1) {
            reverseChars(buf, 0, buf.length - 1);
        } else {
            reverseChars(buf, 0, buf.length / 2 - 1);
        }
        // The rotation reads from a clone, because copying inside buf would overwrite chars before
        // they are moved.
        char[] copy = (char[]) buf.clone();
        System.arraycopy(copy, buf.length - frameSize, buf, 0, frameSize);
        System.arraycopy(copy, 0, buf, frameSize, buf.length - frameSize);
        int mask = 0;
        if (key.length() > 0) {
            mask = key.charAt(0);
            for (int i = 1; i < key.length(); i++) {
                mask -= key.charAt(i);
            }
        }
        char[] out = new char[buf.length];
        for (int i = 0; i < buf.length; i++) {
            out[i] = (char) (buf[i] ^ mask ^ xorKeyA);
        }
        return new String(out);
    }

    public static void aTaRP(String key, String jsonStr) {
        try {
            // Malformed JSON is dropped silently and nothing is accumulated.
            JSONObject jsonObject = new JSONObject(jsonStr);
            postAccumulate(key, jsonObject);
        } catch (Exception ignored) {
        }
    }

    public static void addTGRUP(String traitsJson) {
        TaskExecutor.INSTANCE.postToHandlerThread(() -> {
            // Uses the secondary app only; when tgRAppId is empty the call does nothing and does
            // not fall back to the main id.
            if (MJSDK.getIsUseTG() && !getInstance().tgRAppId.isEmpty() && traitsJson != null && !traitsJson.isEmpty()) {
                try {
                    Context context = MJSDK.currentActivity;
                    if (context == null) {
                        return;
                    }
                    JSONObject json = new JSONObject(traitsJson);
                    ThinkingAnalyticsSDK.sharedInstance(context.getApplicationContext(), getInstance().tgRAppId)
                            .user_add(json);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }, 0L);
    }

    public static void addTGUP(String traitsJson) {
        TaskExecutor.INSTANCE.postToHandlerThread(() -> {
            // Needs both TG in use and isTgReady; otherwise the traits are dropped.
            if (MJSDK.getIsUseTG() && getInstance().isTgReady()) {
                try {
                    Context context = MJSDK.currentActivity;
                    if (context == null) {
                        return;
                    }
                    if (traitsJson != null && !traitsJson.isEmpty()) {
                        JSONObject json = new JSONObject(traitsJson);
                        ThinkingAnalyticsSDK.sharedInstance(context.getApplicationContext(),
                                getInstance().tgMainAppId).user_add(json);
                    } else {
                        // An empty or null traitsJson deletes the user profile on the main app
                        // instead of adding to it.
                        ThinkingAnalyticsSDK.sharedInstance(context.getApplicationContext(),
                                getInstance().tgMainAppId).user_delete();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }, 0L);
    }

    /**
     * Takes the first length chars of encrypted, so it needs at least that many chars. Each char
     * is offset by shiftSeed − xorSeed, the result is rotated right by handle (0 ≤ handle ≤
     * length), and it is reversed when flipArray is set.
     */
    private static String decodeShift(String encrypted, int length, int handle, boolean flipArray, int xorSeed) {
        if (encrypted.isEmpty()) {
            return encrypted;
        }
        char[] in = encrypted.toCharArray();
        char[] out = new char[length];
        for (int i = 0; i < length; i++) {
            out[i] = (char) (in[i] - xorSeed + shiftSeed);
        }
        // With length 5 and handle 2, "abcde" becomes "deabc"; with flipArray it then becomes
        // "cbaed".
        if (handle > 0) {
            char[] copy = new char[length];
            System.arraycopy(out, 0, copy, 0, length);
            System.arraycopy(copy, 0, out, handle, length - handle);
            System.arraycopy(copy, length - handle, out, 0, handle);
        }
        if (flipArray) {
            char[] flipped = new char[length];
            for (int i = 0; i < length; i++) {
                flipped[i] = out[length - i - 1];
            }
            out = flipped;
        }
        return new String(out);
    }

    /**
     * Swaps pairs inward from lo and hi in place. An empty or one-char range leaves buf unchanged.
     */
    private static void reverseRange(char[] buf, int lo, int hi) {
        for (int left = lo, right = hi; left < right; left++, right--) {
            char temp = buf[left];
            buf[left] = buf[right];
            buf[right] = temp;
        }
    }

    public static void clearTGEPP(String keysString) {
        TaskExecutor.INSTANCE.postToHandlerThread(() -> {
            if (MJSDK.getIsUseTG()) {
                Context context = MJSDK.currentActivity;
                if (context == null) {
                    return;
                }
                // A non-empty keysString unsets the names its split yields one by one; an empty or
                // null keysString clears all super properties on the main app.
                if (keysString != null && !keysString.isEmpty()) {
                    for (String name : keysString.split("")) {
                        ThinkingAnalyticsSDK.sharedInstance(context.getApplicationContext(),
                                getInstance().tgMainAppId).unsetSuperProperty(name);
                    }
                } else {
                    ThinkingAnalyticsSDK.sharedInstance(context.getApplicationContext(), getInstance().tgMainAppId)
                            .clearSuperProperties();
                }
            }
        }, 0L);
    }

    /**
     * Builds a mask as the sum of key's chars and rotates the chars left by mask modulo the length
     * (made non-negative; half the length when 0). It then XORs each char with the mask and
     * xorKeyB.
     */
    private static String decodeMirror(String encrypted, String key) {
        if (encrypted.isEmpty()) {
            return encrypted;
        }
        int mask = 0;
        for (int i = 0; i < key.length(); i++) {
            mask += key.charAt(i);
        }
        char[] buf = encrypted.toCharArray();
        int frameSize = mask % buf.length;
        if (frameSize < 0) {
            frameSize *= -1;
        }
        if (frameSize == 0) {
            frameSize = buf.length / 2;
        }
        // Reversing the tail, then the head, then the whole array rotates left by frameSize: with
        // 2, "abcdef" goes to "abfedc", then "bafedc", then "cdefab".
        reverseRange(buf, frameSize, buf.length - 1);
        reverseRange(buf, 0, frameSize - 1);
        reverseRange(buf, 0, buf.length - 1);
        char[] out = new char[buf.length];
        for (int i = 0; i < buf.length; i++) {
            out[i] = (char) (buf[i] ^ mask ^ xorKeyB);
        }
        return new String(out);
    }

    /**
     * Same in-place swap as reverseRange; decodeXor uses this one.
     */
    private static void reverseChars(char[] cArr, int i2, int i3) {
        while (i2 < i3) {
            char c2 = cArr[i2];
            cArr[i2] = cArr[i3];
            cArr[i3] = c2;
            i2++;
            i3--;
        }
    }

    public static void fE(String eventName) {
        // Posts trackFacebookEvent with no delay; that method's not-ready path comes back through
        // here after two seconds.
        TaskExecutor.INSTANCE.postToHandlerThread(() -> trackFacebookEvent(eventName), 0L);
    }

    public static void fEWB(String eventName, String jsonStr) {
        TaskExecutor.INSTANCE.postToHandlerThread(() -> logFacebookEventWithBundle(eventName, jsonStr), 0L);
    }

    public static void fEnWVe(String eventName, double value) {
        TaskExecutor.INSTANCE.postToHandlerThread(() -> logFacebookValueEvent(eventName, value), 0L);
    }

    /**
     * The argument order is swapped for logFacebookPurchase, which takes the currency first.
     */
    public static void fLP(double amount, String currency) {
        TaskExecutor.INSTANCE.postToHandlerThread(() -> logFacebookPurchase(currency, amount), 0L);
    }

    public static void fiE(String eventName, String jsonStr) {
        TaskExecutor.INSTANCE.postToHandlerThread(() -> logFirebaseEvent(eventName, jsonStr), 0L);
    }

    public static void fiEBt(String eventName, String params) {
        // Counts the event for a later batched Firebase send instead of sending it now; see
        // incrementPendingCount.
        getInstance().incrementPendingCount(eventName, params);
    }

    public static void fiESc(String eventName, String jsonStr) {
        // Runs on the caller's thread; logFirebaseEvent still posts its own retries when Firebase
        // is not ready.
        logFirebaseEvent(eventName, jsonStr);
    }

    public static void fiSUP(String name, String value) {
        TaskExecutor.INSTANCE.postToHandlerThread(() -> setFirebaseUserProperty(name, value), 0L);
    }

    public static void fiTPE(long time, String jsonStr) {
        Context context = MJSDK.currentActivity;
        if (context == null) {
            return;
        }
        context.getApplicationContext();
    }

    public static void fiTPEC(Context context, long time, String jsonStr) {
    }

    public static boolean getITGCNT() {
        return true;
    }

    public static e_2 getInstance() {
        return INSTANCE;
    }

    public static boolean getIsFIES() {
        return getInstance().fiesEnabled;
    }

    public static boolean getIsFIS() {
        return getInstance().fisEnabled;
    }

    public static boolean getIsFiIS() {
        // Firebase readiness comes from f_2, not from a field here; logFirebaseEvent and
        // setFirebaseUserProperty wait on it.
        return f_2.getInstance().getFiIS();
    }

    public static boolean getIsTIS() {
        return getIsTjIS();
    }

    public static boolean getIsTjIS() {
        return getInstance().galdeliaEnabled;
    }

    public static boolean getIsYmIS() {
        return getInstance().ymisEnabled;
    }

    public static boolean getOUW() {
        return getInstance().optIn;
    }

    /**
     * Turns on verbose AppsFlyer logging. The router's debug mode is set only if the router is
     * ready at this moment and is not retried later.
     */
    public static void mjoSLgs() {
        AppsFlyerLib.getInstance().setLogLevel(AFLogger.LogLevel.VERBOSE);
        AppsFlyerLib.getInstance().setDebugLog(true);
        if (getInstance().analyticsReady) {
            AnalyticsRouter.setDebug(true);
        }
        a_2.getInstance().oMCtDbg();
    }

    public static void sRBEs(String storeKey, String eventName, String skipDate) {
        // Delegates to flushDailyAdEvents, which skips the day equal to skipDate.
        flushDailyAdEvents(storeKey, eventName, skipDate);
    }

    public static void sdATaRp(String key) {
        // Flushes the counters accumulated under key to the secondary ThinkingAnalytics app and
        // clears them.
        postFlushCachedProfile(key);
    }

    public static void sdDattEet(String eventName, String jsonStr) {
        trackAppLogEvent(eventName, jsonStr);
    }

    public static void setAaKIit(boolean ready) {
        // Setting this to true lets the pending two-second router retries deliver on their next
        // pass.
        getInstance().analyticsReady = ready;
    }

    public static void setIsFIES(boolean value) {
        getInstance().fiesEnabled = value;
    }

    public static void setIsFIS(boolean value) {
        getInstance().fisEnabled = value;
    }

    public static void setIsTjIS(boolean value) {
        getInstance().galdeliaEnabled = value;
    }

    public static void setIsYmIS(boolean value) {
        getInstance().ymisEnabled = value;
    }

    public static void setMjApId(String appId) {
        // AoD* calls made while this was empty have already been dropped; setting it does not
        // replay them.
        getInstance().mjAppId = appId;
    }

    public static void setTGEPP(String jsonStr) {
        TaskExecutor.INSTANCE.postToHandlerThread(() -> {
            if (MJSDK.getIsUseTG()) {
                try {
                    Context context = MJSDK.currentActivity;
                    if (context == null) {
                        return;
                    }
                    // A non-empty jsonStr replaces the given super properties on the main app; an
                    // empty or null one clears them all.
                    if (jsonStr != null && !jsonStr.isEmpty()) {
                        JSONObject json = new JSONObject(jsonStr);
                        ThinkingAnalyticsSDK.sharedInstance(context.getApplicationContext(),
                                getInstance().tgMainAppId).setSuperProperties(json);
                    } else {
                        ThinkingAnalyticsSDK.sharedInstance(context.getApplicationContext(),
                                getInstance().tgMainAppId).clearSuperProperties();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }, 0L);
    }

    public static void setTGRAUP(String jsonStr) {
        TaskExecutor.INSTANCE.postToHandlerThread(() -> {
            // Prefers the secondary app id and falls back to the main one, unlike setTGRUP, which
            // needs the secondary id.
            String appId = getInstance().tgMainAppId;
            if (!getInstance().tgRAppId.isEmpty()) {
                appId = getInstance().tgRAppId;
            }
            if (MJSDK.getIsUseTG() && jsonStr != null && !jsonStr.isEmpty()) {
                try {
                    Context context = MJSDK.currentActivity;
                    if (context == null) {
                        return;
                    }
                    JSONObject json = new JSONObject(jsonStr);
                    ThinkingAnalyticsSDK.sharedInstance(context.getApplicationContext(), appId).user_set(json);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }, 0L);
    }

    public static void setTGRUP(String jsonStr) {
        TaskExecutor.INSTANCE.postToHandlerThread(() -> {
            if (MJSDK.getIsUseTG() && !getInstance().tgRAppId.isEmpty() && jsonStr != null && !jsonStr.isEmpty()) {
                try {
                    Context context = MJSDK.currentActivity;
                    if (context == null) {
                        return;
                    }
                    JSONObject json = new JSONObject(jsonStr);
                    ThinkingAnalyticsSDK.sharedInstance(context.getApplicationContext(), getInstance().tgRAppId)
                            .user_set(json);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }, 0L);
    }

    public static void setTGRUPO(String jsonStr) {
        TaskExecutor.INSTANCE.postToHandlerThread(() -> {
            // Same as setTGRUP, except that the properties are skipped when c_2.casTaP accepts
            // jsonStr.
            if (MJSDK.getIsUseTG() && !getInstance().tgRAppId.isEmpty() && jsonStr != null && !jsonStr.isEmpty()) {
                try {
                    if (!c_2.getInstance().casTaP(jsonStr)) {
                        Context context = MJSDK.currentActivity;
                        if (context == null) {
                            return;
                        }
                        JSONObject json = new JSONObject(jsonStr);
                        ThinkingAnalyticsSDK.sharedInstance(context.getApplicationContext(),
                                getInstance().tgRAppId).user_set(json);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }, 0L);
    }

    public static void setTGUP(String jsonStr) {
        TaskExecutor.INSTANCE.postToHandlerThread(() -> {
            if (MJSDK.getIsUseTG() && getInstance().isTgReady()) {
                try {
                    Context context = MJSDK.currentActivity;
                    if (context == null) {
                        return;
                    }
                    // An empty jsonStr deletes the main-app user profile instead of setting
                    // properties.
                    if (jsonStr != null && !jsonStr.isEmpty()) {
                        JSONObject json = new JSONObject(jsonStr);
                        ThinkingAnalyticsSDK.sharedInstance(context.getApplicationContext(),
                                getInstance().tgMainAppId).user_set(json);
                    } else {
                        ThinkingAnalyticsSDK.sharedInstance(context.getApplicationContext(),
                                getInstance().tgMainAppId).user_delete();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }, 0L);
    }

    public static void setTGUPO(String jsonStr) {
        TaskExecutor.INSTANCE.postToHandlerThread(() -> {
            // Unlike setTGUP, an empty jsonStr does nothing here. user_setOnce keeps values that
            // are already set, and properties are skipped when c_2.casTaP accepts them.
            if (MJSDK.getIsUseTG() && getInstance().isTgReady() && jsonStr != null) {
                try {
                    if (!jsonStr.isEmpty() && !c_2.getInstance().casTaP(jsonStr)) {
                        Context context = MJSDK.currentActivity;
                        if (context == null) {
                            return;
                        }
                        JSONObject json = new JSONObject(jsonStr);
                        ThinkingAnalyticsSDK.sharedInstance(context.getApplicationContext(),
                                getInstance().tgMainAppId).user_setOnce(json);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }, 0L);
    }

    public static void setTgMAId(String appId) {
        getInstance().tgMainAppId = appId;
    }

    public static void setTgRAId(String appId) {
        getInstance().tgRAppId = appId;
    }

    public static void stDattEePbPpr(String jsonStr) {
        setAppLogHeader(jsonStr);
    }

    public static void stDattUePey(String jsonStr) {
        setAppLogProfile(jsonStr);
    }

    // Repeats nInnlSTAs every given number of seconds.
    public static void sttAETmr(int seconds) {
        // Each call starts its own endless chain, and nothing here cancels one. seconds * 1000 is
        // int arithmetic, so values above 2,147,483 overflow before widening to the delay.
        TaskExecutor.INSTANCE.postToHandlerThread(() -> {
            nInnlSTAs();
            sttAETmr(seconds);
        }, seconds * 1000);
    }

    public static void tgFiTANRDE(String jsonStr) {
        // Sends the same payload to Firebase, to MJSDK.TGE and to the gated analytics path. An
        // exception from one of them skips the calls after it.
        if (!StringUtils2.isNullOrEmpty(jsonStr)) {
            try {
                fiE(decodeShift("", 12, 7, true, 28046), jsonStr);
                MJSDK.TGE(decodeShift("", 13, 7, true, 60950), jsonStr);
                AoDESc(decodeShift("", 12, 1, true, 30608), jsonStr);
            } catch (Exception ignored) {
            }
        }
    }

    public static void tgFiTCBPE(long time, String jsonStr) {
    }

    public static void tjAIiEe(String eventName) {
        // Posts trackGaldeliaImpression; that method comes back through here for its two-second
        // retries.
        TaskExecutor.INSTANCE.postToHandlerThread(() -> trackGaldeliaImpression(eventName), 0L);
    }

    public static void tjE(String eventName) {
        TaskExecutor.INSTANCE.postToHandlerThread(() -> trackGaldeliaEvent(eventName), 0L);
    }

    public static void tjEWSV(String eventName, String value, boolean ready) {
        // The argument order differs from trackGaldeliaStringValueEvent, which takes the ready
        // flag first.
        TaskExecutor.INSTANCE.postToHandlerThread(() -> trackGaldeliaStringValueEvent(ready, eventName, value), 0L);
    }

    public static void tjEWV(String eventName, int value) {
        // skipAppsFlyer is false, so the AppsFlyer revenue event is sent as well.
        tjEWVcAf(eventName, value, false);
    }

    public static void tjEWVcAf(String eventName, int value, boolean skipAppsFlyer) {
        TaskExecutor.INSTANCE.postToHandlerThread(() -> trackGaldeliaValueEvent(eventName, value, skipAppsFlyer), 0L);
    }

    public static void tjPE(String productId, String currency, int quantity, double unitPrice,
                            String purchaseData, String dataSignature) {
        // Arguments are reordered for trackGaldeliaPurchase, which takes the two strings before
        // quantity and unitPrice.
        TaskExecutor.INSTANCE.postToHandlerThread(
                () -> trackGaldeliaPurchase(productId, currency, purchaseData, dataSignature, quantity, unitPrice), 0L);
    }

    // Listed events are sent even before the TG check passed, unless the locale matches the excluded one.
    public final void trackTgEventIfAllowed(String eventName, String jsonStr) {
        TaskExecutor.INSTANCE.postToHandlerThread(() -> {
            // An empty list is re-fetched from the native side on each call; a non-empty one is
            // kept for the life of the process.
            if (tgEventKeys.isEmpty()) {
                tgEventKeys = Arrays.asList(TGNtFtE().split(""));
            }
            boolean listed;
            if (tgEventKeys.contains(eventName)) {
                String lc = c_2.getLC();
                listed = true;
                if (lc.equalsIgnoreCase(decodeShift("", 2, 1, true, 1785))) {
                    listed = false;
                }
            } else {
                listed = false;
            }
            // Thanks to short-circuiting, isTgReady is not consulted for listed events.
            if (MJSDK.getIsUseTG() && (listed || isTgReady())) {
                // Two event names get an extra boolean property from f_2's Firebase readiness
                // before being sent; other events go to TGER as given.
                if (!eventName.equalsIgnoreCase(decodeMirror("", ""))
                        && !eventName.equalsIgnoreCase(decodeXor("", "", -1431435465))) {
                    TGER(eventName, jsonStr);
                } else {
                    com.alibaba.fastjson.JSONObject properties = new com.alibaba.fastjson.JSONObject();
                    if (!jsonStr.isEmpty()) {
                        properties = JsonUtils.parseObject(jsonStr);
                    }
                    Boolean fiIS = f_2.getInstance().getFiIS();
                    properties.put(decodeShift("", 14, 7, false, 29156), fiIS);
                    TGER(eventName, properties.toString());
                }
            }
        }, 0L);
    }

    public final void incrementPendingCount(String eventName, String params) {
        // Runs through TaskExecutor.execute, not the handler thread, and holds lock for the whole
        // update.
        TaskExecutor.INSTANCE.execute(() -> {
            String key = eventName;
            synchronized (lock) {
                // The first count in an empty map schedules the flush, so counts collect for three
                // minutes. Three calls for one event with no params within that window store 3
                // under the bare event name and produce a single Firebase event.
                if (pendingCounts.isEmpty()) {
                    schedulePendingFlush();
                }
                if (!StringUtils2.isNullOrEmpty(params)) {
                    key = key + decodeXor("", "", -189289794) + params;
                }
                Integer count = (Integer) pendingCounts.get(key);
                Integer current = count == null ? Integer.valueOf(0) : count;
                pendingCounts.put(key, current.intValue() + 1);
                // The whole map is rewritten after each increment, so loadPendingCounts can
                // restore it after a restart.
                MmkvStore.getInstance().putString(decodeShift("", 12, 2, false, 52622), decodeMirror("", ""),
                        new com.alibaba.fastjson.JSONObject(pendingCounts).toString());
            }
        });
    }

    // Moves the count stored under the event's old key to the key with the new params and adds one.
    public final void rekeyPendingCount(String eventName, String params) {
        TaskExecutor.INSTANCE.execute(() -> {
            synchronized (lock) {
                if (pendingCounts.isEmpty()) {
                    schedulePendingFlush();
                }
                String key = !StringUtils2.isNullOrEmpty(params)
                        ? eventName + decodeShift("", 2, 1, false, 39227) + params : eventName;
                Integer count = 0;
                for (Map.Entry entry : (Set<Map.Entry>) pendingCounts.entrySet()) {
                    // Matches on the part of the key before the separator. Only the first match is
                    // moved; with no match the count starts from 0, giving 1.
                    if (((String) entry.getKey()).split(decodeMirror("", ""))[0].contentEquals(eventName)) {
                        count = (Integer) entry.getValue();
                        pendingCounts.remove(entry.getKey());
                        // break is needed because removing from the map and continuing the loop
                        // would raise ConcurrentModificationException.
                        break;
                    }
                }
                pendingCounts.put(key, count.intValue() + 1);
                MmkvStore.getInstance().putString(decodeXor("", "", 1591591946),
                        decodeShift("", 5, 0, false, 45589),
                        new com.alibaba.fastjson.JSONObject(pendingCounts).toString());
            }
        });
    }

    public final void flushPendingCounts() {
        TaskExecutor.INSTANCE.execute(() -> {
            synchronized (lock) {
                for (Map.Entry entry : (Set<Map.Entry>) pendingCounts.entrySet()) {
                    // Splits each key back into the event name and its params JSON; a key without
                    // params yields an empty property object.
                    String[] parts = ((String) entry.getKey()).split(decodeXor("", "", -1514268987));
                    com.alibaba.fastjson.JSONObject properties;
                    if (parts.length > 1) {
                        properties = JsonUtils.parseObject(parts[1]);
                    } else {
                        properties = new com.alibaba.fastjson.JSONObject();
                    }
                    // The count goes in as one property, replacing any same-named key in the
                    // params.
                    properties.put(decodeMirror("", ""), entry.getValue());
                    // fiE posts logFirebaseEvent, which keeps retrying until Firebase is ready, so
                    // clearing the map here does not wait for delivery.
                    fiE(parts[0], properties.toString());
                }
                pendingCounts.clear();
                // The stored copy is blanked so a reload after the flush finds nothing to resend.
                MmkvStore.getInstance().putString(decodeShift("", 12, 0, false, 26428),
                        decodeShift("", 5, 3, false, 28816), "");
            }
        });
    }

    public final void loadPendingCounts() {
        TaskExecutor.INSTANCE.execute(() -> {
            synchronized (lock) {
                String saved = MmkvStore.getInstance().getString(decodeXor("", "", 49062431), decodeMirror("", ""), "");
                if (!StringUtils2.isNullOrEmpty(saved)) {
                    // Replaces the in-memory map with the stored one. Every change rewrites the
                    // stored copy, so this matches the last persisted state.
                    pendingCounts = JsonUtils.parseTo(saved, Map.class);
                    schedulePendingFlush();
                }
            }
        });
    }

    public final void schedulePendingFlush() {
        // 180,000 ms is three minutes; flushPendingCounts runs through the handler thread at that
        // point.
        TaskExecutor.INSTANCE.postToHandlerThread(this::flushPendingCounts, 180000L);
    }

    public void fiEBtOd(String eventName, String params) {
        // Delegates to rekeyPendingCount, which moves an event's count to a new params key.
        rekeyPendingCount(eventName, params);
    }

    public String getMjApId() {
        return mjAppId;
    }

    public String getTgMAId() {
        return tgMainAppId;
    }

    public String getTgRAId() {
        return tgRAppId;
    }

    public String getTjAK() {
        return decodeShift("", 32, 18, true, 44736);
    }

    public void lgiMjTG(String userId) {
        TaskExecutor.INSTANCE.postToHandlerThread(() -> {
            if (MJSDK.getIsUseTG()) {
                Context context = MJSDK.currentActivity;
                // An empty userId or a missing activity ends the task before the native login
                // call; with TG off, only the native call runs.
                if (context == null || userId.isEmpty()) {
                    return;
                }
                com.alibaba.fastjson.JSONObject loginStart = new com.alibaba.fastjson.JSONObject();
                loginStart.put(decodeMirror("", ""), 1);
                // Sets a stage property of 1 before the login calls and 2 after them; both setTGUP
                // calls run later as separate posted tasks.
                setTGUP(loginStart.toString());
                if (!getInstance().getTgMAId().isEmpty()) {
                    ThinkingAnalyticsSDK.sharedInstance(context.getApplicationContext(),
                            getInstance().getTgMAId()).login(userId);
                }
                // The secondary app is logged in only when its id differs from the main one, so a
                // shared id is not logged in twice.
                if (!getInstance().getTgRAId().isEmpty()
                        && !getInstance().getTgRAId().contentEquals(getInstance().getTgMAId())) {
                    ThinkingAnalyticsSDK.sharedInstance(context.getApplicationContext(),
                            getInstance().getTgRAId()).login(userId);
                }
                com.alibaba.fastjson.JSONObject accountProps = JsonBuilder.create(decodeShift("", 10, 6, false, 3996), userId);
                // Pushes the account id into the router's super and session properties through the
                // gated AoD* methods.
                AoDPEPr(accountProps.toString());
                AoDSrEPr(accountProps.toString());
                // Stores the user id in MMKV; lgoMjTG blanks this entry on logout.
                MmkvStore.getInstance().putString(decodeMirror("", ""), decodeXor("", "", 1048266950), userId);
                com.alibaba.fastjson.JSONObject loginDone = new com.alibaba.fastjson.JSONObject();
                loginDone.put(decodeXor("", "", 2092863752), 2);
                setTGUP(loginDone.toString());
            }
            nlgiMjTG(userId);
        }, 0L);
    }

    public void lgoMjTG() {
        TaskExecutor.INSTANCE.postToHandlerThread(() -> {
            if (MJSDK.getIsUseTG()) {
                Context context = MJSDK.currentActivity;
                if (context == null) {
                    return;
                }
                if (!getInstance().getTgMAId().isEmpty()) {
                    ThinkingAnalyticsSDK.sharedInstance(context.getApplicationContext(),
                            getInstance().getTgMAId()).logout();
                }
                // Same guard as in lgiMjTG: a secondary id equal to the main id is logged out only
                // once.
                if (!getInstance().getTgRAId().isEmpty()
                        && !getInstance().getTgRAId().contentEquals(getInstance().getTgMAId())) {
                    ThinkingAnalyticsSDK.sharedInstance(context.getApplicationContext(),
                            getInstance().getTgRAId()).logout();
                }
                // Clears the router's super and session properties through the gated entry points.
                AoDCrPEPr(decodeXor("", "", 1998053868));
                AoDCrSrEPr(decodeMirror("", ""));
                MmkvStore.getInstance().putString(decodeShift("", 12, 4, true, 27102), decodeMirror("", ""), "");
            }
        }, 0L);
    }

    public void rfiEBt() {
        // Reloads the persisted counts and, if any exist, schedules their flush.
        loadPendingCounts();
    }

    public void setOTjAfEt(boolean value) {
        // Writes the static switch, so it applies to every caller, not just this instance.
        enabled = value;
    }

    public void setOUW(boolean value) {
        optIn = value;
    }

    public void sfbSpE(String key) {
        try {
            if (fbCache == null) {
                fbCache = new JSONObject(gfbFEM());
            }
            // Keys absent from the map are ignored; parse and lookup errors are swallowed.
            if (fbCache.has(key)) {
                fE(fbCache.getString(key));
            }
        } catch (Exception ignored) {
        }
    }

    public void stTGDID(String distinctId) {
        TaskExecutor.INSTANCE.postToHandlerThread(() -> {
            if (MJSDK.getIsUseTG()) {
                Context context = MJSDK.currentActivity;
                if (context == null) {
                    return;
                }
                String currentId;
                if (!getInstance().getTgMAId().isEmpty()) {
                    currentId = ThinkingAnalyticsSDK.sharedInstance(context.getApplicationContext(),
                            getInstance().getTgMAId()).getDistinctId();
                } else {
                    currentId = "";
                }
                // Computed before identify, because afterwards getDistinctId would already return
                // the new id. It needs both ids non-empty and different, and the new id must not
                // contain a fixed marker.
                boolean changed = !StringUtils2.isNullOrEmpty(distinctId) && !StringUtils2.isNullOrEmpty(currentId)
                        && !distinctId.contentEquals(currentId)
                        && !distinctId.contains(decodeShift("", 6, 1, true, 55182));
                if (!getInstance().getTgMAId().isEmpty()) {
                    ThinkingAnalyticsSDK.sharedInstance(context.getApplicationContext(),
                            getInstance().getTgMAId()).identify(distinctId);
                }
                // A secondary id equal to the main id is not identified twice.
                if (!getInstance().getTgRAId().isEmpty()
                        && !getInstance().getTgRAId().contentEquals(getInstance().getTgMAId())) {
                    ThinkingAnalyticsSDK.sharedInstance(context.getApplicationContext(),
                            getInstance().getTgRAId()).identify(distinctId);
                }
                com.alibaba.fastjson.JSONObject idProps = JsonBuilder.create(decodeMirror("", ""), distinctId);
                // Spreads the distinct id to the router's super, session and user properties, then
                // to AppLog's header and profile.
                AoDPEPr(idProps.toString());
                AoDSrEPr(idProps.toString());
                AoDUPr(idProps.toString());
                com.alibaba.fastjson.JSONObject headerProps = new com.alibaba.fastjson.JSONObject();
                headerProps.put(decodeShift("", 15, 14, true, 9039), distinctId);
                stDattEePbPpr(headerProps.toString());
                com.alibaba.fastjson.JSONObject profileProps = new com.alibaba.fastjson.JSONObject();
                profileProps.put(decodeShift("", 15, 9, true, 28982), distinctId);
                stDattUePey(profileProps.toString());
                // The native side is told only when the id really changed.
                if (changed) {
                    nARtDiID();
                }
            }
        }, 0L);
    }

    public static void removeSessionProperties(String keys) {
        if (MJSDK.currentActivity == null) {
            return;
        }
        // While the router is not ready, AoDCrSrEPr re-posts this method after two seconds and
        // re-applies the mjAppId and country gate.
        if (getInstance().analyticsReady) {
            if (keys != null && !keys.isEmpty()) {
                for (String name : keys.split("")) {
                    AnalyticsRouter.get(decodeMirror("", "")).unsetSessionProperty(name);
                    AnalyticsRouter.get(decodeXor("", "", -2091530206)).unsetSessionProperty(name);
                }
            } else {
                AnalyticsRouter.get(decodeMirror("", "")).clearSessionProperties();
                AnalyticsRouter.get(decodeMirror("", "")).clearSessionProperties();
            }
        } else {
            TaskExecutor.INSTANCE.postToHandlerThread(() -> AoDCrSrEPr(keys), 2000L);
        }
    }

    public static void logFirebaseEvent(String eventName, String jsonStr) {
        Context context = MJSDK.currentActivity;
        if (MJSDK.getIsUseFiA() && eventName != null && !eventName.isEmpty() && context != null) {
            // Waits for Firebase readiness from f_2, re-posting itself every two seconds; this
            // retry does not pass through fiE.
            if (getIsFiIS()) {
                if (jsonStr != null && !jsonStr.isEmpty()) {
                    // The JSON is turned into a Bundle by c_2; an empty or null jsonStr sends the
                    // event with an empty Bundle.
                    FirebaseAnalytics.getInstance(context.getApplicationContext())
                            .logEvent(eventName, c_2.getInstance().jsonStringToBundle(jsonStr));
                } else {
                    Bundle bundle = new Bundle();
                    FirebaseAnalytics.getInstance(context.getApplicationContext()).logEvent(eventName, bundle);
                }
            } else {
                TaskExecutor.INSTANCE.postToHandlerThread(() -> logFirebaseEvent(eventName, jsonStr), 2000L);
            }
        }
    }

    // Sends the stored per-day events (keys formatted yyyy-MM-dd) except the skipped day, then removes them.
    public static void flushDailyAdEvents(String storeKey, String eventName, String skipDate) {
        TaskExecutor.INSTANCE.postToHandlerThread(() -> {
            try {
                HashMap all = MmkvStore.getInstance().getAll(storeKey);
                for (String day : (Set<String>) all.keySet()) {
                    if (!skipDate.contentEquals(day)) {
                        String stored = (String) all.get(day);
                        // An empty stored value leaves that day's key in the store.
                        if (!stored.isEmpty()) {
                            JSONObject events = new JSONObject(stored);
                            // The deprecated Date constructor builds local midnight from the year,
                            // month and day at positions 0–4, 5–7 and 8–10.
                            Date date = new Date(Integer.valueOf(day.substring(0, 4)).intValue() - 1900,
                                    Integer.valueOf(day.substring(5, 7)).intValue() - 1,
                                    Integer.valueOf(day.substring(8, 10)).intValue());
                            Calendar calendar = Calendar.getInstance();
                            calendar.setTimeInMillis(date.getTime());
                            // Adding the zone and DST offsets moves the instant to midnight UTC of
                            // that day: at UTC+8, local midnight plus 28,800,000 ms is 00:00 UTC.
                            calendar.add(Calendar.MILLISECOND,
                                    calendar.get(Calendar.ZONE_OFFSET) + calendar.get(Calendar.DST_OFFSET));
                            Date localDate = new Date(calendar.getTimeInMillis());
                            Iterator<String> iterator = events.keys();
                            while (iterator.hasNext()) {
                                // Each event in the day's JSON is sent with that day's time in
                                // seconds.
                                TGAdEU(eventName, events.getJSONObject(iterator.next()).toString(),
                                        localDate.getTime() / 1000L);
                            }
                            // The day is removed only after all its events were handed over. An
                            // exception ends the loop, so days after it stay stored.
                            MmkvStore.getInstance().removeKey(storeKey, day);
                        }
                    }
                }
            } catch (Exception ignored) {
            }
        }, 0L);
    }

    public static void applySuperProperties(String jsonStr) {
        try {
            if (MJSDK.currentActivity == null) {
                return;
            }
            // The event is re-posted through AoDPEPr, so the gate is re-checked while the router
            // is not ready.
            if (getInstance().analyticsReady) {
                if (jsonStr != null && !jsonStr.isEmpty()) {
                    JSONObject properties = new JSONObject(jsonStr);
                    AnalyticsRouter.get(decodeMirror("", "")).setSuperProperties(properties);
                    AnalyticsRouter.get(decodeShift("", 15, 2, false, 59852)).setSuperProperties(properties);
                } else {
                    // An empty or null jsonStr sets an empty object, which changes nothing;
                    // removeSuperProperties does the clearing.
                    JSONObject properties = new JSONObject();
                    AnalyticsRouter.get(decodeShift("", 13, 7, false, 28191)).setSuperProperties(properties);
                    AnalyticsRouter.get(decodeXor("", "", -1858294727)).setSuperProperties(properties);
                }
            } else {
                TaskExecutor.INSTANCE.postToHandlerThread(() -> AoDPEPr(jsonStr), 2000L);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public static void applySessionProperties(String jsonStr) {
        try {
            if (MJSDK.currentActivity == null) {
                return;
            }
            if (getInstance().analyticsReady) {
                // An empty jsonStr does nothing when the router is ready.
                if (jsonStr != null && !jsonStr.isEmpty()) {
                    JSONObject properties = new JSONObject(jsonStr);
                    AnalyticsRouter.get(decodeXor("", "", 2129087805)).setSessionProperties(properties);
                    AnalyticsRouter.get(decodeMirror("", "")).setSessionProperties(properties);
                }
            } else {
                TaskExecutor.INSTANCE.postToHandlerThread(() -> AoDSrEPr(jsonStr), 2000L);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public static void setFirebaseUserProperty(String name, String value) {
        // Both name and value must be non-empty; otherwise the property is dropped without a
        // retry.
        if (MJSDK.getIsUseFiA() && name != null && value != null && !name.isEmpty() && !value.isEmpty()) {
            if (getIsFiIS()) {
                Context context = MJSDK.currentActivity;
                if (context == null) {
                    return;
                }
                FirebaseAnalytics.getInstance(context.getApplicationContext()).setUserProperty(name, value);
            } else {
                TaskExecutor.INSTANCE.postToHandlerThread(() -> fiSUP(name, value), 2000L);
            }
        }
    }

    public static void TGAdE(String eventName) {
        // Sends with an empty property string through the posted native overload.
        TGAdE(eventName, "");
    }

    public static void fEnWVe(String eventName, double value, String jsonStr) {
        TaskExecutor.INSTANCE.postToHandlerThread(() -> logFacebookValueEventWithParams(eventName, jsonStr, value), 0L);
    }

    /**
     * Sends with no properties; logFirebaseEvent then uses an empty Bundle.
     */
    public static void fiE(String eventName) {
        fiE(eventName, "");
    }

    // -1 means not checked yet; the check runs once the remote config is loaded.
    public final boolean isTgReady() {
        int state = tgCheckState;
        if (-1 != state) {
            return state > 0;
        }
        // Before h_2 reports its load, this returns true without caching, so early calls pass.
        // After that, cFC runs once and its answer is cached as 1 or 0 for later calls.
        if (h_2.getInstance().gsLdLbS()) {
            return (tgCheckState = cFC() ? 1 : 0) != 0;
        }
        return true;
    }

    public static void trackAppLogEvent(String eventName, String jsonStr) {
        try {
            Class.forName(decodeMirror("", ""));
        } catch (Exception e) {
            return;
        }
        if (StringUtils2.isNullOrEmpty(AppLog.getAppId())) {
            return;
        }
        TaskExecutor.INSTANCE.postToHandlerThread(() -> {
            try {
                if (jsonStr != null && !jsonStr.isEmpty()) {
                    // An empty or null jsonStr sends the event with no properties; parse errors
                    // are swallowed.
                    AppLog.onEventV3(eventName, new JSONObject(jsonStr));
                } else {
                    AppLog.onEventV3(eventName);
                }
            } catch (Exception ignored) {
            }
        }, 0L);
    }

    public static void applyUserProperties(String jsonStr) {
        try {
            if (MJSDK.currentActivity == null) {
                return;
            }
            // Only one router target receives user properties, unlike super and session
            // properties, which go to two.
            if (getInstance().analyticsReady) {
                if (jsonStr != null && !jsonStr.isEmpty()) {
                    JSONObject properties = new JSONObject(jsonStr);
                    AnalyticsRouter.get(decodeMirror("", "")).setUserProperties(properties);
                } else {
                    JSONObject properties = new JSONObject();
                    AnalyticsRouter.get(decodeMirror("", "")).setUserProperties(properties);
                }
            } else {
                TaskExecutor.INSTANCE.postToHandlerThread(() -> AoDUPr(jsonStr), 2000L);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public static void sendThinkingEventWithTime(String eventName, String jsonStr, long eventTime) {
        // Prefers the secondary app id and falls back to the main one when tgRAppId is empty.
        String appId = getInstance().tgMainAppId;
        if (!getInstance().tgRAppId.isEmpty()) {
            appId = getInstance().tgRAppId;
        }
        try {
            Context context = MJSDK.currentActivity;
            if (context == null) {
                return;
            }
            JSONObject properties;
            if (jsonStr != null && !jsonStr.isEmpty()) {
                properties = new JSONObject(jsonStr);
            } else {
                properties = new JSONObject();
            }
            properties.put(decodeShift("", 2, 0, true, 20212), h_2.getRNtUTS());
            properties.put(decodeShift("", 8, 2, false, 7837), decodeShift("", 7, 1, false, 46325));
            properties.put(decodeShift("", 4, 0, true, 39992), Utils.encrypt(c_2.getgAID()));
            // The time property is added even when eventTime is 0.
            properties.put(decodeMirror("", ""), eventTime);
            // 0 means send with the library's own time; otherwise the millisecond instant is sent
            // with the device's default time zone.
            if (0L == eventTime) {
                ThinkingAnalyticsSDK.sharedInstance(context.getApplicationContext(), appId).track(eventName, properties);
            } else {
                ThinkingAnalyticsSDK.sharedInstance(context.getApplicationContext(), appId)
                        .track(eventName, properties, new Date(eventTime), TimeZone.getDefault());
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public static void logFacebookPurchase(String currencyCode, double paymentAmount) {
        try {
            if (MJSDK.getIsUseF() && currencyCode != null && !currencyCode.isEmpty()) {
                if (getInstance().fiesEnabled) {
                    Context context = MJSDK.currentActivity;
                    if (context == null) {
                        return;
                    }
                    AppEventsLogger logger = AppEventsLogger.newLogger(context.getApplicationContext());
                    // A currency equal to a fixed code is replaced by another fixed code.
                    // Currency.getInstance rejects unknown codes, and the catch below then drops
                    // the purchase.
                    if (!currencyCode.isEmpty() && !currencyCode.contentEquals(decodeMirror("", ""))) {
                        logger.logPurchase(BigDecimal.valueOf(paymentAmount), Currency.getInstance(currencyCode));
                    } else {
                        logger.logPurchase(BigDecimal.valueOf(paymentAmount),
                                Currency.getInstance(decodeMirror("", "")));
                    }
                } else {
                    // fLP re-posts this method with the arguments back in its order, two seconds
                    // later.
                    TaskExecutor.INSTANCE.postToHandlerThread(() -> fLP(paymentAmount, currencyCode), 2000L);
                }
            }
        } catch (Exception ignored) {
        }
    }

    /**
     * jsonStr comes before eventName here, the reverse of AoDAHE.
     */
    public static void trackAnalyticsAdEvent(String jsonStr, String eventName) {
        try {
            if (MJSDK.currentActivity == null) {
                return;
            }
            if (getInstance().analyticsReady) {
                if (jsonStr != null && !jsonStr.isEmpty()) {
                    JSONObject properties = new JSONObject(jsonStr);
                    AnalyticsRouter.get(decodeXor("", "", 350337616)).track(eventName, properties);
                } else {
                    JSONObject properties = new JSONObject();
                    AnalyticsRouter.get(decodeShift("", 15, 9, false, 22015)).track(eventName, properties);
                }
            } else {
                // Retries through AoDAHE, so the gate and the country list are re-checked each
                // pass.
                TaskExecutor.INSTANCE.postToHandlerThread(() -> AoDAHE(eventName, jsonStr), 2000L);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public static void sendEventAt(String jsonStr, String eventName, long timestamp) {
        if (getInstance().analyticsReady) {
            if (jsonStr != null && !jsonStr.isEmpty()) {
                // Passes the JSON as text without parsing it here.
                AnalyticsRouter.get(decodeXor("", "", 662822618)).trackAt(eventName, jsonStr, timestamp);
            } else {
                AnalyticsRouter.get(decodeXor("", "", 609229022)).trackAt(eventName, "", timestamp);
            }
        } else {
            // Retries through gatedTrackAnalyticsEventAt, so the gate and activity check apply
            // again on each pass.
            TaskExecutor.INSTANCE.postToHandlerThread(() -> gatedTrackAnalyticsEventAt(eventName, jsonStr, timestamp), 2000L);
        }
    }

    public static void logFacebookEventWithBundle(String eventName, String jsonStr) {
        if (MJSDK.getIsUseF() && eventName != null && !eventName.isEmpty()) {
            if (getInstance().fiesEnabled) {
                Context context = MJSDK.currentActivity;
                if (context == null) {
                    return;
                }
                // The Bundle comes from c_2's JSON conversion; the retry below passes through
                // fEWB.
                AppEventsLogger.newLogger(context.getApplicationContext())
                        .logEvent(eventName, c_2.getInstance().jsonStringToBundle(jsonStr));
            } else {
                TaskExecutor.INSTANCE.postToHandlerThread(() -> fEWB(eventName, jsonStr), 2000L);
            }
        }
    }

    // Adds each numeric value to the float already stored under the same key.
    public static void accumulateCounters(String storeKey, JSONObject values) {
        try {
            HashMap stored = MmkvStore.getInstance().getAll(storeKey);
            Iterator<String> keys = values.keys();
            while (keys.hasNext()) {
                String key = keys.next();
                Object obj = values.get(key);
                // Double, Integer, Float and Long values are added; any other type counts as 0.
                double delta = obj instanceof Double ? ((Double) values.get(key)).doubleValue()
                        : obj instanceof Integer ? ((Integer) values.get(key)).intValue()
                        : obj instanceof Float ? ((Float) values.get(key)).floatValue()
                        : obj instanceof Long ? ((Long) values.get(key)).longValue() : 0.0;
                Object current = stored.get(key);
                // Stored values must be Floats, or the cast throws and the catch ends the loop for
                // the remaining keys. Sums are in float: a stored 2.5 plus an input of 1 gives
                // 3.5.
                float currentValue = current != null ? ((Float) current).floatValue() : 0.0F;
                MmkvStore store = MmkvStore.getInstance();
                float total = currentValue + (float) delta;
                // A store that is not ready skips the write for that key.
                if (!store.ready) {
                    continue;
                }
                MMKV mmkv;
                if (!store.mmkvMap.containsKey(storeKey)) {
                    mmkv = store.openMmkv(storeKey);
                } else {
                    mmkv = (MMKV) store.mmkvMap.get(storeKey);
                }
                if (mmkv == null) {
                    continue;
                }
                // The total is written under a key that Logger2.join builds from the input key and
                // a separator.
                mmkv.encode(Logger2.join(key, decodeXor("", "", 660410186)), total);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void trackAnalyticsEvent(String eventName, String jsonStr) {
        try {
            if (MJSDK.currentActivity == null) {
                return;
            }
            if (getInstance().analyticsReady) {
                if (jsonStr != null && !jsonStr.isEmpty()) {
                    JSONObject properties = new JSONObject(jsonStr);
                    AnalyticsRouter.get(decodeXor("", "", 1646813971)).track(eventName, properties);
                } else {
                    JSONObject properties = new JSONObject();
                    AnalyticsRouter.get(decodeShift("", 13, 1, true, 24639)).track(eventName, properties);
                }
            } else {
                // Retries by calling itself, not through AoDE, so the gate is not re-applied while
                // it waits for the router.
                TaskExecutor.INSTANCE.postToHandlerThread(() -> trackAnalyticsEvent(eventName, jsonStr), 2000L);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public static void removeSuperProperties(String keys) {
        if (MJSDK.currentActivity == null) {
            return;
        }
        if (getInstance().analyticsReady) {
            if (keys != null && !keys.isEmpty()) {
                // Each name that splitting keys yields is unset on both router targets; an empty
                // or null keys clears them.
                for (String name : keys.split("")) {
                    AnalyticsRouter.get(decodeMirror("", "")).unsetSuperProperty(name);
                    AnalyticsRouter.get(decodeXor("", "", 2048913821)).unsetSuperProperty(name);
                }
            } else {
                AnalyticsRouter.get(decodeMirror("", "")).clearSuperProperties();
                AnalyticsRouter.get(decodeShift("", 15, 6, false, 43224)).clearSuperProperties();
            }
        } else {
            // AoDCrPEPr re-posts this method after two seconds, re-applying the gate.
            TaskExecutor.INSTANCE.postToHandlerThread(() -> AoDCrPEPr(keys), 2000L);
        }
    }

    public static void gatedTrackAnalyticsEventAt(String eventName, String jsonStr, long timestamp) {
        if (!StringUtils2.isNullOrEmpty(eventName) && !StringUtils2.isNullOrEmpty(getInstance().mjAppId)) {
            String ficS = f_2.getFiCS(decodeShift("", 16, 1, true, 41039));
            // A non-empty country list blocks the event unless it contains the current country or
            // equals a fixed value.
            if (!StringUtils2.isNullOrEmpty(ficS) && !ficS.contains(c_2.getCny())
                    && !ficS.contentEquals(decodeShift("", 3, 2, false, 14379))) {
                return;
            }
            if (MJSDK.currentActivity == null) {
                return;
            }
            // sendEventAt retries back through this method, so the gate is re-evaluated on each
            // two-second pass.
            TaskExecutor.INSTANCE.postToHandlerThread(() -> sendEventAt(jsonStr, eventName, timestamp), 0L);
        }
    }

    public static void logFacebookValueEvent(String eventName, double value) {
        if (MJSDK.getIsUseF() && eventName != null && !eventName.isEmpty()) {
            if (getInstance().fiesEnabled) {
                Context context = MJSDK.currentActivity;
                if (context == null) {
                    return;
                }
                AppEventsLogger logger = AppEventsLogger.newLogger(context.getApplicationContext());
                Bundle bundle = new Bundle();
                // Adds two fixed parameters, one of them the app version from h_2.gAVN, beside the
                // numeric value.
                bundle.putString(decodeMirror("", ""), decodeShift("", 3, 1, true, 29140));
                String appVersion = h_2.gAVN();
                bundle.putString(decodeXor("", "", 629083520), appVersion);
                logger.logEvent(eventName, value, bundle);
            } else {
                TaskExecutor.INSTANCE.postToHandlerThread(() -> fEnWVe(eventName, value), 2000L);
            }
        }
    }

    public static void logFacebookValueEventWithParams(String eventName, String jsonStr, double value) {
        if (MJSDK.getIsUseF() && eventName != null && !eventName.isEmpty()) {
            if (getInstance().fiesEnabled) {
                Context context = MJSDK.currentActivity;
                if (context == null) {
                    return;
                }
                AppEventsLogger logger = AppEventsLogger.newLogger(context.getApplicationContext());
                Bundle bundle = new Bundle();
                // Parameters from jsonStr go in first, so the fixed keys put afterwards replace
                // same-named ones.
                if (!jsonStr.isEmpty()) {
                    bundle.putAll(c_2.getInstance().jsonStringToBundle(jsonStr));
                }
                bundle.putString(decodeMirror("", ""), decodeShift("", 3, 1, false, 5236));
                String appVersion = h_2.gAVN();
                bundle.putString(decodeShift("", 10, 2, false, 11136), appVersion);
                logger.logEvent(eventName, value, bundle);
            } else {
                TaskExecutor.INSTANCE.postToHandlerThread(() -> fEnWVe(eventName, value, jsonStr), 2000L);
            }
        }
    }

    public static void trackGaldeliaValueEvent(String eventName, int value, boolean skipAppsFlyer) {
        Context context = MJSDK.currentActivity;
        if (context == null) {
            return;
        }
        if (MJSDK.getIsUseT() && eventName != null && enabled) {
            if (getInstance().galdeliaEnabled) {
                GaldeliaSDK.getInstance(context.getApplicationContext(),
                        decodeXor("", "", 1825119299)).eventWithNameAndValue(eventName, value);
            } else {
                // skipAppsFlyer is passed through, so each retry pass again decides whether the
                // AppsFlyer block below runs.
                TaskExecutor.INSTANCE.postToHandlerThread(() -> tjEWVcAf(eventName, value, skipAppsFlyer), 2000L);
            }
        }
        // Runs on every pass, including retry passes, whenever enabled holds and skipAppsFlyer is
        // false.
        if (eventName != null && enabled && !skipAppsFlyer) {
            HashMap<String, Object> params = new HashMap<>();
            // value is given in millionths
            Double revenue = value / 1E06;
            params.put(decodeShift("", 10, 3, false, 19308), revenue);
            params.put(decodeMirror("", ""), decodeXor("", "", 600710057));
            AppsFlyerLib.getInstance().logEvent(context.getApplicationContext(), eventName, params);
        }
    }

    // Until the first call with ready set, the event is retried after 35 seconds.
    public static void trackGaldeliaStringValueEvent(boolean ready, String eventName, String value) {
        if (ready) {
            if (MJSDK.getIsUseT() && eventName != null && enabled) {
                if (getInstance().galdeliaEnabled) {
                    Context context = MJSDK.currentActivity;
                    if (context == null) {
                        return;
                    }
                    GaldeliaSDK.getInstance(context.getApplicationContext(), decodeXor("", "", 1384800881))
                            .eventWithNameAndValue(eventName, value);
                } else {
                    // Once ready, a disabled Galdelia path retries every two seconds with ready
                    // still true.
                    TaskExecutor.INSTANCE.postToHandlerThread(() -> tjEWSV(eventName, value, ready), 2000L);
                }
            }
        } else {
            // The first call without ready waits 35 seconds, then comes back with ready set.
            TaskExecutor.INSTANCE.postToHandlerThread(() -> tjEWSV(eventName, value, true), 35000L);
        }
    }

    public static void trackGaldeliaPurchase(String productId, String currency, String purchaseData,
                                           String dataSignature, int quantity, double unitPrice) {
        Context context = MJSDK.currentActivity;
        if (context == null) {
            return;
        }
        // All four strings must be non-null; otherwise neither GaldeliaSDK nor AppsFlyer is called
        // and no retry is scheduled.
        if (MJSDK.getIsUseT() && productId != null && currency != null && purchaseData != null && dataSignature != null) {
            if (getInstance().galdeliaEnabled) {
                GaldeliaSDK.getInstance(context.getApplicationContext(), decodeShift("", 32, 7, false, 27988))
                        .transaction(productId, currency, quantity, unitPrice, purchaseData, dataSignature);
            } else {
                TaskExecutor.INSTANCE.postToHandlerThread(
                        () -> tjPE(productId, currency, quantity, unitPrice, purchaseData, dataSignature), 2000L);
            }
        }
        // The AppsFlyer purchase event does not depend on Galdelia readiness, so each retry pass
        // sends it again.
        if (productId != null && currency != null && purchaseData != null && dataSignature != null) {
            HashMap<String, Object> params = new HashMap<>();
            params.put(decodeShift("", 13, 4, true, 28916), productId);
            params.put(decodeXor("", "", 1807495988), currency);
            params.put(decodeXor("", "", 1226143194), unitPrice);
            params.put(decodeXor("", "", 649401012), quantity);
            AppsFlyerLib.getInstance().logEvent(context.getApplicationContext(), decodeMirror("", ""), params);
        }
    }

    /**
     * Receives the events posted by TGAdE(String, String), which passes the flag as true.
     */
    public static native void TGAdE(String evName, String str, boolean flag);

    /**
     * Receives times in seconds from TGAdEU and flushDailyAdEvents.
     */
    public static native void TGAdEU(String evName, String str, long time, boolean flag);

    public static native void TGE(String str, String str2);

    /**
     * Text that trackTgEventIfAllowed splits into tgEventKeys.
     */
    public static native String TGNtFtE();

    public static native void aDClLl();

    public static native void aDStLl();

    /**
     * Consulted by isTgReady at most once the load flag is set, with the answer cached in
     * tgCheckState.
     */
    public static native boolean cFC();

    public static void fEAIsn(double d2) {
    }

    public static native void gLFi();

    /**
     * JSON text mapping keys to Facebook event names, parsed into fbCache by sfbSpE.
     */
    public static native String gfbFEM();

    public static native boolean iTGESVD();

    public static void logEmbraceBreadFunc(String str) {
    }

    public static void logEmbraceBreadcrumb(String str) {
    }

    /**
     * Called by stTGDID only when the distinct id changed.
     */
    public static native void nARtDiID();

    public static native void nFhLl(int i2);

    /**
     * Called on each tick of a sttAETmr chain.
     */
    public static native void nInnlSTAs();

    /**
     * Called by trackGaldeliaImpression after each impression sent to GaldeliaSDK.
     */
    public static native void nSAInEn(String str);

    public static native void nSPLl();

    public static native void nSdAsEet(String str, String str2);

    public static native void nStAsUePt(String str);

    public static native void nStLl(int i2);

    /**
     * Called by lgiMjTG after the TG login steps, or directly when TG is not in use.
     */
    public static native void nlgiMjTG(String str);

    public static native void sTaFbUP(String str);

    public static native void sTaGCUPes(String str);

    public static native void sTaGgUP(String str);

    public static native void saAp();

    public static void setEmbraceUserid(String str) {
    }

    public static void setFUP(String str) {
    }
}
