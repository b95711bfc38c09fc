package com.galdelia.android;

import android.content.ContentResolver;
import android.content.Context;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;

import java.io.UnsupportedEncodingException;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.text.DecimalFormat;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.TimeZone;
import java.util.UUID;
import java.util.concurrent.atomic.AtomicBoolean;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

import org.json.JSONArray;
import org.json.JSONObject;

import com.privozo.number.free.puzzle.matchten.StringLookup;

public class AnalyticsClient {

    // App-wide singleton that gathers device data and sends install, session and event requests.

    private static final String libraryVersion;
    private static final AtomicBoolean referrerRequested;
    private static final AtomicBoolean referrerDone;
    private static final AtomicBoolean referrerSucceeded;
    private static long longIntervalMs;
    private static final AtomicBoolean adInfoLoaded;
    private static final AtomicBoolean advertisingReady;
    private static final AtomicBoolean playServicesReady;
    private static final AtomicBoolean ready;
    private static final AtomicBoolean responseInProgress;
    public static final String sentKey;
    private static final String logTag;
    public static final String deviceIdKey;
    public static final String referrerKey;
    public static final String optedOutKey;
    private static final String[] knownEventNameArray;
    private static final AtomicBoolean wakeSignal;
    private static long shortIntervalMs;
    public static final String prefsName;
    public static final String adOptOutKey;
    private static final Set<String> allowedEvents;
    public static final String trackingDisabledKey;
    private static final String sessionEventType;
    private static final String simpleEventType;
    private static final String countEventType;
    private static final String revenueEventType;
    private static final String receiptEventType;
    private static final String valueEventType;
    private static AnalyticsClient instance;

    private Map<String, String> responseParams;
    private Map<String, Long> eventTimestamps;
    private Map<String, Object> pendingEvents;

    private long startTimeMs;
    private long installDurationMs;
    private long sessionDurationMs;

    private String[] defaultParamKeys;
    private String[] includedKeys;
    private String[] excludedKeys;
    private ResponseCallback pendingCallback;
    private AdIdInfo adIdInfo;
    private Context appContext;
    private String secretKey;
    private String deepLink;
    private boolean optedOut;

    private String sessionId;

    private final Object lock;

    private Long referrerClickTime = null;
    private Long referrerInstallTime = null;

    private Integer versionCode;

    private boolean limitTracking = false;
    private boolean testMode = false;

    private AsyncTask currentTask = null;

    private String installReferrer;
    private String adId;
    private boolean reflectionAvailable;
    private String appToken;
    private String limitAdTracking;

    static {
        StringLookup.lookup("");
        StringLookup.lookup("");
        StringLookup.lookup("");
        libraryVersion = StringLookup.lookup("");
        logTag = StringLookup.lookup("");
        StringLookup.lookup("");
        prefsName = StringLookup.lookup("");
        referrerKey = StringLookup.lookup("");
        optedOutKey = StringLookup.lookup("");
        trackingDisabledKey = StringLookup.lookup("");
        StringLookup.lookup("");
        StringLookup.lookup("");
        StringLookup.lookup("");
        sentKey = StringLookup.lookup("");
        adOptOutKey = StringLookup.lookup("");
        deviceIdKey = StringLookup.lookup("");
        StringLookup.lookup("");
        simpleEventType = StringLookup.lookup("");
        valueEventType = StringLookup.lookup("");
        countEventType = StringLookup.lookup("");
        revenueEventType = StringLookup.lookup("");
        receiptEventType = StringLookup.lookup("");
        sessionEventType = StringLookup.lookup("");
        knownEventNameArray = new String[]{
                StringLookup.lookup(""), StringLookup.lookup(""), StringLookup.lookup(""), StringLookup.lookup(""), StringLookup.lookup(""), StringLookup.lookup(""), StringLookup.lookup(""), StringLookup.lookup(""), StringLookup.lookup(""), StringLookup.lookup(""),
                StringLookup.lookup(""), StringLookup.lookup(""), StringLookup.lookup(""), StringLookup.lookup(""), StringLookup.lookup(""), StringLookup.lookup(""), StringLookup.lookup(""), StringLookup.lookup(""), StringLookup.lookup(""), StringLookup.lookup(""),
                StringLookup.lookup(""), StringLookup.lookup(""), StringLookup.lookup(""), StringLookup.lookup(""), StringLookup.lookup(""), StringLookup.lookup(""), StringLookup.lookup(""), StringLookup.lookup(""), StringLookup.lookup(""), StringLookup.lookup(""),
                StringLookup.lookup(""), StringLookup.lookup(""), StringLookup.lookup(""), StringLookup.lookup(""), StringLookup.lookup(""), StringLookup.lookup(""), StringLookup.lookup(""), StringLookup.lookup(""), StringLookup.lookup(""), StringLookup.lookup(""),
                StringLookup.lookup(""), StringLookup.lookup(""), StringLookup.lookup(""), StringLookup.lookup(""), StringLookup.lookup(""), StringLookup.lookup(""), StringLookup.lookup(""), StringLookup.lookup(""), StringLookup.lookup(""), StringLookup.lookup(""),
                StringLookup.lookup(""), StringLookup.lookup(""), StringLookup.lookup(""), StringLookup.lookup(""), StringLookup.lookup(""), StringLookup.lookup(""), StringLookup.lookup(""), StringLookup.lookup(""), StringLookup.lookup(""), StringLookup.lookup(""),
                StringLookup.lookup(""), StringLookup.lookup(""), StringLookup.lookup(""), StringLookup.lookup(""), StringLookup.lookup(""), StringLookup.lookup(""), StringLookup.lookup(""), StringLookup.lookup(""), StringLookup.lookup(""), StringLookup.lookup(""),
                StringLookup.lookup(""), StringLookup.lookup(""), StringLookup.lookup(""), StringLookup.lookup(""), StringLookup.lookup(""), StringLookup.lookup(""), StringLookup.lookup(""), StringLookup.lookup(""), StringLookup.lookup(""), StringLookup.lookup(""),
                StringLookup.lookup(""), StringLookup.lookup(""), StringLookup.lookup(""), StringLookup.lookup(""), StringLookup.lookup(""), StringLookup.lookup(""), StringLookup.lookup(""), StringLookup.lookup(""), StringLookup.lookup(""), StringLookup.lookup(""),
                StringLookup.lookup(""), StringLookup.lookup(""), StringLookup.lookup(""), StringLookup.lookup(""), StringLookup.lookup(""), StringLookup.lookup(""), StringLookup.lookup(""), StringLookup.lookup(""), StringLookup.lookup(""), StringLookup.lookup(""),
                StringLookup.lookup(""), StringLookup.lookup(""), StringLookup.lookup(""), StringLookup.lookup(""), StringLookup.lookup(""), StringLookup.lookup(""), StringLookup.lookup(""), StringLookup.lookup(""), StringLookup.lookup(""), StringLookup.lookup(""),
                StringLookup.lookup(""), StringLookup.lookup(""), StringLookup.lookup(""), StringLookup.lookup(""), StringLookup.lookup(""), StringLookup.lookup(""), StringLookup.lookup(""), StringLookup.lookup(""), StringLookup.lookup(""), StringLookup.lookup(""),
                StringLookup.lookup(""), StringLookup.lookup(""), StringLookup.lookup(""), StringLookup.lookup(""), StringLookup.lookup(""), StringLookup.lookup(""), StringLookup.lookup(""), StringLookup.lookup(""), StringLookup.lookup(""), StringLookup.lookup(""),
                StringLookup.lookup(""), StringLookup.lookup(""), StringLookup.lookup(""), StringLookup.lookup(""), StringLookup.lookup(""), StringLookup.lookup(""), StringLookup.lookup(""), StringLookup.lookup(""), StringLookup.lookup(""), StringLookup.lookup(""),
                StringLookup.lookup(""), StringLookup.lookup(""), StringLookup.lookup(""), StringLookup.lookup(""), StringLookup.lookup(""), StringLookup.lookup(""), StringLookup.lookup(""), StringLookup.lookup(""), StringLookup.lookup(""), StringLookup.lookup(""),
                StringLookup.lookup(""), StringLookup.lookup(""), StringLookup.lookup(""), StringLookup.lookup(""), StringLookup.lookup(""), StringLookup.lookup(""), StringLookup.lookup(""), StringLookup.lookup(""), StringLookup.lookup(""), StringLookup.lookup(""),
                StringLookup.lookup(""), StringLookup.lookup(""), StringLookup.lookup("")};
        allowedEvents = new HashSet<String>(Arrays.asList(knownEventNameArray));
        longIntervalMs = 30000L;
        shortIntervalMs = 1000L;
        responseInProgress = new AtomicBoolean(false);
        ready = new AtomicBoolean(false);
        wakeSignal = new AtomicBoolean(false);
        adInfoLoaded = new AtomicBoolean(false);
        advertisingReady = new AtomicBoolean(false);
        referrerRequested = new AtomicBoolean(false);
        referrerDone = new AtomicBoolean(false);
        referrerSucceeded = new AtomicBoolean(false);
        playServicesReady = new AtomicBoolean(false);
    }

    private AnalyticsClient(Context context, String apiToken, String apiSecretKey, Integer versionCode) {
        defaultParamKeys = new String[] {
                StringLookup.lookup(""), StringLookup.lookup(""), StringLookup.lookup(""), StringLookup.lookup(""), StringLookup.lookup(""), StringLookup.lookup(""), StringLookup.lookup(""), StringLookup.lookup(""), StringLookup.lookup(""), StringLookup.lookup(""),
                StringLookup.lookup(""), StringLookup.lookup(""), StringLookup.lookup(""), StringLookup.lookup(""), StringLookup.lookup(""), StringLookup.lookup(""), StringLookup.lookup(""), StringLookup.lookup(""), StringLookup.lookup(""), StringLookup.lookup("") };
        this.deepLink = null;
        this.optedOut = false;
        this.reflectionAvailable = false;
        this.startTimeMs = 0L;
        this.installDurationMs = 0L;
        this.sessionDurationMs = 0L;
        eventTimestamps = Collections.synchronizedMap(new LinkedHashMap<String, Long>());
        pendingEvents = Collections.synchronizedMap(new LinkedHashMap<String, Object>());
        responseParams = new HashMap<String, String>();
        this.appContext = context.getApplicationContext();
        this.appToken = apiToken;
        this.secretKey = apiSecretKey;
        this.versionCode = versionCode;
        this.startTimeMs = new Date().getTime();
        this.lock = new Object();
        this.sessionId = UUID.randomUUID().toString();
    }

    public void setTestMode() {
        this.limitTracking = false;
        this.testMode = true;
    }

    public static AnalyticsClient getInstance(final Context context, final String appToken) {
        if (context == null || appToken == null) {
            return null;
        }
        if (AnalyticsClient.instance == null) {
            AnalyticsClient.instance = new AnalyticsClient(context, appToken, null, null);
        }
        return AnalyticsClient.instance;
    }

    private void flushPendingEvents() {
        synchronized (pendingEvents) {
            for (Map.Entry<String, Object> pending : pendingEvents.entrySet()) {
                final PendingEvent event = (PendingEvent)pending.getValue();
                String typeId = event.getType();
                if (typeId.equals(simpleEventType)) {
                    final String key = event.getName();
                    normalizeEvent(key);
                    removeTimestamp(key);
                    this.trackEvent(event.getName());
                }
                else if (typeId.equals(valueEventType)) {
                    final String key2 = buildValueKey(event.getName(), event.getValue());
                    removeTimestamp(key2);
                    this.trackValueEvent(event.getName(), event.getValue());
                }
                else if (typeId.equals(countEventType)) {
                    final String key2 = buildCountKey(event.getName(), event.getCount());
                    removeTimestamp(key2);
                    this.trackCountEvent(event.getName(), event.getCount());
                }
                else if (typeId.equals(revenueEventType)) {
                    final String key2 = buildRevenueKey(event.getProductId(), event.getCurrency(), event.getQuantity(), event.getPrice());
                    removeTimestamp(key2);
                    this.trackRevenue(event.getProductId(), event.getCurrency(), event.getQuantity(), event.getPrice());
                }
                else if (typeId.equals(receiptEventType)) {
                    final String key2 = buildReceiptKey(event.getProductId(), event.getCurrency(), event.getQuantity(), event.getPrice(), event.getReceiptData(), event.getSignature());
                    removeTimestamp(key2);
                    try {
                        this.trackRevenueWithReceipt(event.getProductId(), event.getCurrency(), event.getQuantity(), event.getPrice(), URLDecoder.decode(event.getReceiptData(), StringLookup.lookup("")), URLDecoder.decode(event.getSignature(), StringLookup.lookup("")));
                    }
                    catch (UnsupportedEncodingException e) {
                        e.printStackTrace();
                    }
                }
                else {
                    final String key3 = sessionEventType;
                    if (typeId.equals(key3)) {
                        removeTimestamp(key3);
                        this.trackSession(event.getCallback());
                    }
                }
            }
            pendingEvents.clear();
        }
    }

    private boolean recordTimestamp(final String key) {
        final long timestamp = new Date().getTime();
        eventTimestamps.put(key, timestamp);
        return true;
    }

    private boolean removePending(final String key) {
        if (pendingEvents.containsKey(key)) {
            pendingEvents.remove(key);
            return true;
        }
        return false;
    }

    private boolean removeTimestamp(final String key) {
        if (eventTimestamps.containsKey(key)) {
            eventTimestamps.remove(key);
            return true;
        }
        return false;
    }

    private void handleResponse(final ResponseCallback callback, final String result, final boolean firstSend) {
        if (responseInProgress.get()) {
            return;
        }
        responseInProgress.set(true);
        final Map<String, String> params = new HashMap<String, String>();
        if (result != null) {
            try {
                final JSONObject response = new JSONObject(result);
                if (response.length() > 0) {
                    final JSONArray keys = response.names();
                    for (int i = 0; i < keys.length(); ++i) {
                        params.put(keys.getString(i), response.getString(keys.getString(i)));
                    }
                    responseParams = params;
                }
            }
            catch (Exception e) {
                e.printStackTrace();
            }
            optedOut = this.appContext.getSharedPreferences(AnalyticsClient.prefsName, Context.MODE_PRIVATE).getBoolean(AnalyticsClient.optedOutKey, false);
            if (params.get(StringLookup.lookup("")) != null) {
                if (params.get(StringLookup.lookup("")).equals(StringLookup.lookup(""))) {
                    optedOut = false;
                }
                else {
                    optedOut = true;
                }
            }
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                callback.onResponse(AnalyticsClient.this.optedOut, firstSend, AnalyticsClient.this.responseParams);
            }
        });
        responseInProgress.set(false);
    }

    private boolean retrySend(final EventSendTask task) {
        final String typeId = task.eventName;
        if (typeId.equals(simpleEventType)) {
            return queueEvent(task.name);
        }
        if (typeId.equals(valueEventType)) {
            return this.queueValueEvent(task.name, task.value);
        }
        if (typeId.equals(countEventType)) {
            return this.queueCountEvent(task.name, task.count);
        }
        if (typeId.equals(revenueEventType)) {
            return this.queueRevenueEvent(task.productId, task.productName, task.quantity, task.price);
        }
        if (typeId.equals(receiptEventType)) {
            return this.queueReceiptEvent(task.productId, task.productName, task.quantity, task.price, task.receiptData, task.signature);
        }
        return false;
    }

    private boolean queueEvent(String dirtyName) {
        synchronized (pendingEvents) {
            normalizeEvent(dirtyName);
            if (pendingEvents.containsKey(dirtyName)) {
                return false;
            }
            final PendingEvent event = new PendingEvent(dirtyName);
            pendingEvents.put(dirtyName, event);
            return true;
        }
    }

    private boolean queueCountEvent(final String name, final int count) {
        synchronized (pendingEvents) {
            final String key = buildCountKey(name, count);
            if (pendingEvents.containsKey(key)) {
                return false;
            }
            final PendingEvent event = new PendingEvent(name, count);
            pendingEvents.put(key, event);
            return true;
        }
    }

    private boolean queueCallback(final String eventType, final ResponseCallback callback) {
        synchronized (pendingEvents) {
            if (pendingEvents.containsKey(eventType)) {
                return false;
            }
            final PendingEvent event = new PendingEvent(eventType, callback);
            pendingEvents.put(eventType, event);
            return true;
        }
    }

    private boolean queueValueEvent(final String name, final String value) {
        synchronized (pendingEvents) {
            final String dkey = buildValueKey(name, value);
            if (pendingEvents.containsKey(dkey)) {
                return false;
            }
            final PendingEvent pendingEvent = new PendingEvent(name, value);
            pendingEvents.put(dkey, pendingEvent);
            return true;
        }
    }

    private boolean queueRevenueEvent(final String productId, final String currency, final int quantity, final double price) {
        synchronized (pendingEvents) {
            final String dkey = buildRevenueKey(productId, currency, quantity, price);
            if (pendingEvents.containsKey(dkey)) {
                return false;
            }
            final PendingEvent pendingEvent = new PendingEvent(productId, currency, quantity, price);
            pendingEvents.put(dkey, pendingEvent);
            return true;
        }
    }

    private boolean queueReceiptEvent(final String productId, final String currency, final int quantity, final double price, final String receiptData, final String signature) {
        synchronized (pendingEvents) {
            final String key = buildReceiptKey(productId, currency, quantity, price, receiptData, signature);
            if (pendingEvents.containsKey(key)) {
                return false;
            }
            final PendingEvent pendingEvent = new PendingEvent(productId, currency, quantity, price, receiptData, signature);
            pendingEvents.put(key, pendingEvent);
            return true;
        }
    }

    private boolean isThrottled(final String key) {
        if (eventTimestamps.containsKey(key)) {
            final long timestamp = new Date().getTime();
            final long elapsed = timestamp - eventTimestamps.get(key);
            final long limit = key.equals(StringLookup.lookup("")) ? longIntervalMs : shortIntervalMs;
            if (elapsed < limit) {
                return true;
            }
            removeTimestamp(key);
            return false;
        }
        else {
            recordTimestamp(key);
            return false;
        }
    }

    private AdIdInfo loadAdInfo() {
        String advertisingId = "";
        Boolean limitTracking = false;
        try {
            final Object adInfoObject = getAdInfoObject(this.appContext);
            if (adInfoObject != null) {
                this.reflectionAvailable = true;
            }
            if (!getPlatform().equals(StringLookup.lookup("")) && this.reflectionAvailable) {
                if (adInfoObject != null) {
                    this.reflectionAvailable = true;
                    advertisingId = (String)ReflectionHelper.invoke(adInfoObject, StringLookup.lookup(""), null);
                    limitTracking = (Boolean) ReflectionHelper.invoke(adInfoObject, StringLookup.lookup(""), null);
                }
            }
            else {
                final ContentResolver cr = this.appContext.getContentResolver();
                final int tracking = Settings.Secure.getInt(cr, StringLookup.lookup(""), 2);
                if (tracking == 0) {
                    advertisingId = Settings.Secure.getString(cr, StringLookup.lookup(""));
                    limitTracking = false;
                }
                else {
                    limitTracking = true;
                }
            }
        }
        catch (Exception e) {
            e.printStackTrace();
        }
        this.adId = advertisingId;
        this.limitAdTracking = String.valueOf(limitTracking);
        return this.adIdInfo = new AdIdInfo(advertisingId, limitTracking);
    }

    private void fetchReferrer() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                synchronized (AnalyticsClient.referrerDone) {
                    try {
                        AnalyticsClient.referrerRequested.set(true);
                        AnalyticsClient.this.new InstallReferrerHandler(AnalyticsClient.this.appContext).connect();
                    }
                    catch (Exception e) {
                        AnalyticsClient.referrerDone.set(false);
                    }
                }
            }
        }).start();
    }

    private String getAdId() {
        if (this.adId == null || TextUtils.isEmpty(this.adId)) {
            if (this.adIdInfo != null) {
                this.adId = adIdInfo.getAdId();
                this.limitAdTracking = String.valueOf(this.adIdInfo.getLimitTracking());
            }
            else {
                final AdIdInfo info = this.loadAdInfo();
                if (info != null) {
                    this.adIdInfo = info;
                    this.adId = info.getAdId();
                    this.limitAdTracking = String.valueOf(info.getLimitTracking());
                }
            }
        }
        return this.adId;
    }

    private static Object getAdInfoObject(final Context context) throws Exception {
        final Object adInfoObject = ReflectionHelper.invokeStatic(StringLookup.lookup(""), StringLookup.lookup(""), new Class[] { Context.class }, context);
        return adInfoObject;
    }

    private String getSimOperator() {
        String simOp = "";
        try {
            final TelephonyManager telephony = (TelephonyManager)this.appContext.getSystemService(StringLookup.lookup(""));
            simOp = telephony.getSimOperatorName();
        }
        catch (Exception ex) {}
        return simOp;
    }

    private String getNetworkType() {
        String connection = "";
        try {
            final ConnectivityManager conn = (ConnectivityManager)this.appContext.getSystemService(StringLookup.lookup(""));
            if (conn != null) {
                final NetworkInfo info = conn.getActiveNetworkInfo();
                if (info != null) {
                    if (info.getType() == 1) {
                        connection = StringLookup.lookup("");
                    }
                    else if (info.getType() == 0) {
                        connection = StringLookup.lookup("");
                    }
                }
            }
        }
        catch (Exception ex) {}
        return connection;
    }

    private String buildCountKey(final String name, final int count) {
        return name + StringLookup.lookup("") + Integer.toString(count);
    }

    private String buildValueKey(final String name, final String value) {
        return name + StringLookup.lookup("") + value;
    }

    private String buildRevenueKey(final String productId, final String currency, final int quantity, final double price) {
        return productId + StringLookup.lookup("") + currency + StringLookup.lookup("") + Integer.toString(quantity) + StringLookup.lookup("") + Double.toString(price);
    }

    private String buildReceiptKey(final String productId, final String currency, final int quantity, final double price, final String receiptData, final String signature) {
        return productId + StringLookup.lookup("") + currency + StringLookup.lookup("") + Integer.toString(quantity) + StringLookup.lookup("") + Double.toString(price);
    }

    private String normalizeEvent(String eventName) {
        return eventName;
    }

    private String getLimitAdTracking() {
        if (this.limitAdTracking == null || TextUtils.isEmpty(this.limitAdTracking)) {
            if (this.adIdInfo != null) {
                this.adId = adIdInfo.getAdId();
                this.limitAdTracking = String.valueOf(this.adIdInfo.getLimitTracking());
            }
            else {
                final AdIdInfo info = this.loadAdInfo();
                if (info != null) {
                    this.adIdInfo = info;
                    this.adId = info.getAdId();
                    this.limitAdTracking = String.valueOf(info.getLimitTracking());
                }
            }
        }
        return this.limitAdTracking;
    }

    private Map<String, String> buildDefaultParams() {
        return this.buildParams("");
    }

    private Map<String, String> buildParams(final String referrer) {
        final Map<String, String> params = new HashMap<String, String>();
        try {
            final SharedPreferences prefs = this.appContext.getSharedPreferences(AnalyticsClient.prefsName, Context.MODE_PRIVATE);
            final String storedInstallReferrer = prefs.getString(AnalyticsClient.referrerKey, null);
            final String deviceId = this.getOrCreateDeviceId();
            final String limitTrackingStr = this.getLimitAdTracking();
            final String adId = this.getAdId();
            final String platform = this.getPlatform();
            final String applicationName = this.appContext.getPackageName();
            final String timeZone = TimeZone.getDefault().getID();
            final String simOp = this.getSimOperator();
            final boolean isEmulator = isEmulator();
            final String connection = this.getNetworkType();
            if (adId == null || adId.equals("")) {
                return params;
            }
            params.put(StringLookup.lookup(""), applicationName);
            params.put(StringLookup.lookup(""), adId);
            params.put(StringLookup.lookup(""), platform);
            params.put(StringLookup.lookup(""), limitTrackingStr);
            params.put(StringLookup.lookup(""), String.valueOf(Build.VERSION.SDK_INT));
            params.put(StringLookup.lookup(""), this.appContext.getPackageManager().getPackageInfo(this.appContext.getPackageName(), 0).versionName + StringLookup.lookup("") + this.appContext.getPackageManager().getPackageInfo(this.appContext.getPackageName(), 0).versionCode);
            params.put(StringLookup.lookup(""), AnalyticsClient.libraryVersion);
            params.put(StringLookup.lookup(""), String.valueOf(Build.DEVICE));
            params.put(StringLookup.lookup(""), timeZone);
            params.put(StringLookup.lookup(""), deviceId);
            params.put(StringLookup.lookup(""), this.sessionId);
            params.put(StringLookup.lookup(""), String.valueOf(Build.MANUFACTURER));
            params.put(StringLookup.lookup(""), String.valueOf(Build.MODEL));
            params.put(StringLookup.lookup(""), String.valueOf(Build.BRAND));
            params.put(StringLookup.lookup(""), String.valueOf(Build.PRODUCT));
            params.put(StringLookup.lookup(""), String.valueOf(new Date().getTime()));
            if (this.versionCode != null && this.versionCode != 0) {
                params.put(StringLookup.lookup(""), String.valueOf(this.versionCode));
            }
            if (isEmulator) {
                params.put(StringLookup.lookup(""), String.valueOf(isEmulator));
            }
            if (this.installReferrer != null && !Boolean.valueOf(prefs.getBoolean(AnalyticsClient.sentKey, false))) {
                params.put(StringLookup.lookup(""), this.installReferrer);
                if (this.referrerClickTime != null) {
                    params.put(StringLookup.lookup(""), String.valueOf(this.referrerClickTime));
                }
                if (this.referrerInstallTime != null) {
                    params.put(StringLookup.lookup(""), String.valueOf(this.referrerInstallTime));
                }
                if (this.startTimeMs != 0L && this.sessionDurationMs != 0L) {
                    final String durationKey = StringLookup.lookup("");
                    final DecimalFormat df = new DecimalFormat(StringLookup.lookup(""));
                    final double launchDuration = this.sessionDurationMs - this.startTimeMs;
                    params.put(durationKey, df.format(launchDuration / 1000.0));
                }
            }
            if (storedInstallReferrer != null && !Boolean.valueOf(prefs.getBoolean(AnalyticsClient.optedOutKey, false))) {
                if (this.installReferrer != null) {
                    params.put(StringLookup.lookup(""), storedInstallReferrer);
                }
                else {
                    params.put(StringLookup.lookup(""), storedInstallReferrer);
                }
                if (this.startTimeMs != 0L && this.installDurationMs != 0L) {
                    final String durationKey = StringLookup.lookup("");
                    final DecimalFormat df = new DecimalFormat(StringLookup.lookup(""));
                    final double installDuration = this.installDurationMs - this.startTimeMs;
                    params.put(durationKey, df.format(installDuration / 1000.0));
                }
            }
            final String link = this.deepLink;
            if (link != null) {
                try {
                    final String decoded1 = URLDecoder.decode(link, StringLookup.lookup(""));
                    final String decoded2 = URLDecoder.decode(decoded1, StringLookup.lookup(""));
                    final String decoded3 = URLDecoder.decode(decoded2, StringLookup.lookup(""));
                    String encodedLink = URLEncoder.encode(this.deepLink, StringLookup.lookup(""));
                    try {
                        final String current = this.deepLink;
                        // Decoding returns the same instance when nothing changed; encode the first fully decoded form.
                        encodedLink = current == decoded1 ? URLEncoder.encode(decoded1, StringLookup.lookup(""))
                                : decoded1 == decoded2 ? URLEncoder.encode(decoded2, StringLookup.lookup(""))
                                : decoded2 == decoded3 ? URLEncoder.encode(decoded3, StringLookup.lookup(""))
                                : URLEncoder.encode(current, StringLookup.lookup(""));
                    }
                    catch (UnsupportedEncodingException ex) {}
                    params.put(StringLookup.lookup(""), encodedLink);
                }
                catch (IllegalArgumentException iae) {
                    iae.printStackTrace();
                }
            }
            params.put(StringLookup.lookup(""), simOp);
            params.put(StringLookup.lookup(""), connection);
            params.put(StringLookup.lookup(""), String.valueOf(this.appContext.getResources().getDisplayMetrics().widthPixels));
            params.put(StringLookup.lookup(""), String.valueOf(this.appContext.getResources().getDisplayMetrics().heightPixels));
            params.put(StringLookup.lookup(""), this.appContext.getResources().getConfiguration().locale.getLanguage().toString());
            params.put(StringLookup.lookup(""), this.appContext.getResources().getConfiguration().locale.getCountry().toString());
            params.put(StringLookup.lookup(""), String.valueOf(Build.VERSION.RELEASE));
            params.put(StringLookup.lookup(""), String.valueOf(Build.ID));
            params.put(StringLookup.lookup(""), Locale.getDefault().toString());
            if (this.testMode) {
                params.put(StringLookup.lookup(""), String.valueOf(this.testMode));
            }
            else {
                if (this.limitTracking) {
                    final Map<String, String> finalParams = new HashMap<String, String>();
                    for (final String key : this.defaultParamKeys) {
                        if (params.get(key) != null) {
                            finalParams.put(key, params.get(key));
                        }
                    }
                    final String[] limitedKeys = new String[] { StringLookup.lookup(""), StringLookup.lookup(""), StringLookup.lookup(""), StringLookup.lookup(""), StringLookup.lookup(""), StringLookup.lookup("") };
                    for (final String key2 : limitedKeys) {
                        if (params.get(key2) != null) {
                            finalParams.put(key2, params.get(key2));
                        }
                    }
                    if (this.secretKey != null) {
                        final String sig = this.signParams(finalParams);
                        finalParams.put(StringLookup.lookup(""), sig);
                    }
                    finalParams.put(StringLookup.lookup(""), String.valueOf(this.limitTracking));
                    return finalParams;
                }
                if (this.includedKeys != null && this.includedKeys.length > 0) {
                    final Map<String, String> finalParams = new HashMap<String, String>();
                    for (final String extraKey : this.includedKeys) {
                        if (extraKey.equals(StringLookup.lookup(""))) {
                            final String[] deviceKeys = new String[] { StringLookup.lookup(""), StringLookup.lookup(""), StringLookup.lookup(""), StringLookup.lookup(""), StringLookup.lookup(""), StringLookup.lookup("") };
                            for (final String key3 : deviceKeys) {
                                if (params.get(key3) != null) {
                                    finalParams.put(key3, params.get(key3));
                                }
                            }
                        }
                        else if (extraKey.equals(StringLookup.lookup(""))) {
                            final String[] generalKeys = new String[] { StringLookup.lookup(""), StringLookup.lookup(""), StringLookup.lookup(""), StringLookup.lookup(""), StringLookup.lookup(""), StringLookup.lookup(""), StringLookup.lookup(""), StringLookup.lookup(""), StringLookup.lookup(""), StringLookup.lookup(""), StringLookup.lookup(""), StringLookup.lookup("") };
                            for (final String key4 : generalKeys) {
                                if (params.get(key4) != null) {
                                    finalParams.put(key4, params.get(key4));
                                }
                            }
                        }
                        else if (params.get(extraKey) != null) {
                            finalParams.put(extraKey, params.get(extraKey));
                        }
                    }
                    for (final String key2 : this.defaultParamKeys) {
                        if (params.get(key2) != null) {
                            finalParams.put(key2, params.get(key2));
                        }
                    }
                    if (this.secretKey != null) {
                        final String sig2 = this.signParams(finalParams);
                        finalParams.put(StringLookup.lookup(""), sig2);
                    }
                    finalParams.put(StringLookup.lookup(""), TextUtils.join(StringLookup.lookup(""), this.includedKeys));
                    return finalParams;
                }
                if (this.excludedKeys != null && this.excludedKeys.length > 0) {
                    for (final String key2 : this.excludedKeys) {
                        if (params.get(key2) != null) {
                            params.remove(key2);
                        }
                    }
                    params.put(StringLookup.lookup(""), TextUtils.join(StringLookup.lookup(""), this.excludedKeys));
                }
            }
            if (this.secretKey != null) {
                final String sig = this.signParams(params);
                params.put(StringLookup.lookup(""), sig);
            }
            return params;
        }
        catch (Exception e) {
            e.printStackTrace();
            return params;
        }
    }

    private String getPlatform() {
        return StringLookup.lookup("").equals(Build.MANUFACTURER) ? StringLookup.lookup("") : StringLookup.lookup("");
    }

    private String signParams(final Map<String, String> params) {
        String signature = "";
        final String signatureBase = params.get(StringLookup.lookup("")) + StringLookup.lookup("")
                + params.get(StringLookup.lookup("")) + StringLookup.lookup("")
                + params.get(StringLookup.lookup("")) + StringLookup.lookup("")
                + params.get(StringLookup.lookup("")) + StringLookup.lookup("")
                + params.get(StringLookup.lookup("")) + StringLookup.lookup("")
                + params.get(StringLookup.lookup(""));
        try {
            final Mac mac = Mac.getInstance(StringLookup.lookup(""));
            final SecretKeySpec secretKeySpec = new SecretKeySpec(this.secretKey.getBytes(), StringLookup.lookup(""));
            mac.init(secretKeySpec);
            signature = Base64.encodeToString(mac.doFinal(signatureBase.getBytes()), 0);
        }
        catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
        catch (InvalidKeyException e2) {
            e2.printStackTrace();
        }
        return signature;
    }

    private String getOrCreateDeviceId() {
        final SharedPreferences prefs = this.appContext.getSharedPreferences(AnalyticsClient.prefsName, Context.MODE_PRIVATE);
        String uuid = prefs.getString(AnalyticsClient.deviceIdKey, null);
        if (uuid == null) {
            uuid = UUID.randomUUID().toString();
            prefs.edit().putString(AnalyticsClient.deviceIdKey, uuid).commit();
        }
        return uuid;
    }

    private boolean isOptedOut() {
        return this.isOptOutSet() || this.isAdOptOutSet();
    }

    private boolean isOptOutSet() {
        SharedPreferences prefs = this.appContext.getSharedPreferences(AnalyticsClient.prefsName, Context.MODE_PRIVATE);
        return prefs.getBoolean(AnalyticsClient.trackingDisabledKey, false);
    }

    private boolean isAdOptOutSet() {
        SharedPreferences prefs = this.appContext.getSharedPreferences(AnalyticsClient.prefsName, Context.MODE_PRIVATE);
        return prefs.getBoolean(AnalyticsClient.adOptOutKey, false);
    }

    private boolean canSend() {
        return AnalyticsClient.adInfoLoaded.get() && this.isOptedOut();
    }

    private boolean hasPendingEvent(final String key) {
        if (this.pendingEvents.containsKey(key)) {
            return true;
        }
        return false;
    }

    private static boolean isEmulator() {
        return Build.FINGERPRINT.startsWith(StringLookup.lookup("")) || Build.FINGERPRINT.startsWith(StringLookup.lookup("")) || Build.MODEL.contains(StringLookup.lookup("")) || Build.MODEL.contains(StringLookup.lookup("")) || Build.MODEL.contains(StringLookup.lookup("")) || Build.MANUFACTURER.contains(StringLookup.lookup("")) || (Build.BRAND.startsWith(StringLookup.lookup("")) && Build.DEVICE.startsWith(StringLookup.lookup(""))) || StringLookup.lookup("").equals(Build.PRODUCT);
    }

    private void notifyWaiters(final String eventType) {
        if (AnalyticsClient.adInfoLoaded.get() && AnalyticsClient.advertisingReady.get() && !AnalyticsClient.referrerRequested.get()) {
            synchronized (this.lock) {
                AnalyticsClient.wakeSignal.set(true);
                this.lock.notifyAll();
            }
        }
        else if (AnalyticsClient.adInfoLoaded.get() && AnalyticsClient.referrerRequested.get() && AnalyticsClient.referrerDone.get()) {
            synchronized (this.lock) {
                AnalyticsClient.wakeSignal.set(true);
                this.lock.notifyAll();
            }
        }
        else if (AnalyticsClient.adInfoLoaded.get() && AnalyticsClient.referrerRequested.get() && AnalyticsClient.playServicesReady.get() && AnalyticsClient.advertisingReady.get()) {
            synchronized (this.lock) {
                AnalyticsClient.wakeSignal.set(true);
                this.lock.notifyAll();
            }
        }
    }

    public void trackRevenue(final String productId, final String productName, final int count, final double price) {
        if (TextUtils.isEmpty(productId) || TextUtils.isEmpty(productName) || !AnalyticsClient.allowedEvents.contains(productName) || count <= 0) {
            Log.d(AnalyticsClient.logTag, StringLookup.lookup(""));
            return;
        }
        final String key = buildRevenueKey(productId, productName, count, price);
        if (isThrottled(key)) {
            return;
        }
        if (!AnalyticsClient.ready.get()) {
            if (currentTask != null) {
                queueRevenueEvent(productId, productName, count, price);
            }
            else {
                queueRevenueEvent(productId, productName, count, price);
                startSession();
            }
        }
        else {
            new EventSendTask(productId, productName, count, price).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new Void[0]);
        }
    }

    public void trackRevenueWithReceipt(final String productId, final String productName, final int count, final double price, String receiptData, String signature) {
        try {
            receiptData = URLEncoder.encode(receiptData, StringLookup.lookup(""));
            signature = URLEncoder.encode(signature, StringLookup.lookup(""));
        }
        catch (UnsupportedEncodingException e) {
            e.printStackTrace();
            this.trackRevenue(productId, productName, count, price);
            return;
        }
        if (TextUtils.isEmpty(productId) || TextUtils.isEmpty(productName) || !AnalyticsClient.allowedEvents.contains(productName) || count <= 0) {
            Log.d(AnalyticsClient.logTag, StringLookup.lookup(""));
            return;
        }
        final String key = buildReceiptKey(productId, productName, count, price, receiptData, signature);
        if (isThrottled(key)) {
            return;
        }
        if (!AnalyticsClient.ready.get()) {
            if (currentTask != null) {
                this.queueReceiptEvent(productId, productName, count, price, receiptData, signature);
            }
            else {
                this.queueReceiptEvent(productId, productName, count, price, receiptData, signature);
                this.startSession();
            }
        }
        else {
            new EventSendTask(productId, productName, count, price, receiptData, signature).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new Void[0]);
        }
    }

    public void startSession() {
        this.startSession(null, null);
    }

    public void startSession(final String deepLink, final String testMode) {
        if (testMode != null) {
            if (testMode.toLowerCase().equals(StringLookup.lookup(""))) {
                this.testMode = true;
            }
            else if (testMode.toLowerCase().equals(StringLookup.lookup(""))) {
                this.limitTracking = true;
            }
        }
        if (deepLink != null) {
            this.deepLink = deepLink;
        }
        if (!this.isThrottled(StringLookup.lookup(""))) {
            if (currentTask != null) {
                return;
            }
            if (this.adId == null) {
                new AdIdFetchTask().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new Void[0]);
            }
            if (!this.isOptedOut() && !AnalyticsClient.referrerDone.get()) {
                this.fetchReferrer();
            }
            currentTask = null;
            currentTask = new InstallTask().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new Void[0]);
        }
    }

    public void trackEvent(final String dirtyName) {
        if (TextUtils.isEmpty(dirtyName)) {
            Log.d(AnalyticsClient.logTag, StringLookup.lookup(""));
            return;
        }
        normalizeEvent(dirtyName);
        final String name = dirtyName;
        if (isThrottled(name) && !hasPendingEvent(name)) {
            return;
        }
        if (!AnalyticsClient.ready.get()) {
            if (currentTask != null) {
                queueEvent(name);
            }
            else {
                queueEvent(name);
                startSession();
            }
        }
        else {
            new EventSendTask(name).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new Void[0]);
        }
    }

    public void trackCountEvent(final String name, final int count) {
        if (TextUtils.isEmpty(name)) {
            Log.d(AnalyticsClient.logTag, StringLookup.lookup(""));
            return;
        }
        final String key = buildCountKey(name, count);
        if (isThrottled(key) && !hasPendingEvent(key)) {
            return;
        }
        if (!AnalyticsClient.ready.get()) {
            if (currentTask != null) {
                this.queueCountEvent(name, count);
            }
            else {
                this.queueCountEvent(name, count);
                this.startSession();
            }
        }
        else {
            new EventSendTask(name, count).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new Void[0]);
        }
    }

    public void trackValueEvent(final String name, final String value) {
        if (TextUtils.isEmpty(name) || TextUtils.isEmpty(value)) {
            Log.d(AnalyticsClient.logTag, StringLookup.lookup(""));
            return;
        }
        final String key = buildValueKey(name, value);
        if (isThrottled(key) && !hasPendingEvent(key)) {
            return;
        }
        if (!AnalyticsClient.ready.get()) {
            if (currentTask != null) {
                queueValueEvent(name, value);
            }
            else {
                queueValueEvent(name, value);
                startSession();
            }
        }
        else {
            new EventSendTask(name, value).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new Void[0]);
        }
    }

    public void trackSession(final ResponseCallback callback) {
        final String key = sessionEventType;
        if (isThrottled(key)) {
            return;
        }
        if (!AnalyticsClient.ready.get()) {
            if (currentTask != null) {
                queueCallback(key, callback);
            }
            else {
                queueCallback(key, callback);
                startSession();
            }
        }
        else {
            new DelayedSessionTask(callback).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new ResponseCallback[0]);
        }
    }

    public class InstallReferrerHandler implements InvocationHandler
    {
        private static final String tag;

        private Object service;
        private Context context;
        private final Object lock;
        private int retryCount;
        private boolean referrerReady;

        public InstallReferrerHandler(final Context context) {
            this.retryCount = 0;
            this.context = context;
            this.lock = new Object();
            this.referrerReady = false;
        }

        private void disconnect() {
            if (this.service == null) {
                return;
            }
            try {
                ReflectionHelper.invoke(this.service, StringLookup.lookup(""), null);
            }
            catch (Exception e) {
                e.printStackTrace();
            }
            this.service = null;
        }

        private Object createClient(final Context context) {
            try {
                final Object builderObject = ReflectionHelper.invokeStatic(StringLookup.lookup(""), StringLookup.lookup(""), new Class[] { Context.class }, context);
                final Object client = ReflectionHelper.invoke(builderObject, StringLookup.lookup(""), null);
                return client;
            }
            catch (ClassNotFoundException e) {
                e.printStackTrace();
            }
            catch (Exception e2) {
                e2.printStackTrace();
            }
            return null;
        }

        private Object createProxy(final Class<?> ClientStateListenerClass) {
            try {
                return Proxy.newProxyInstance(ClientStateListenerClass.getClassLoader(), new Class<?>[] { ClientStateListenerClass }, this);
            }
            catch (IllegalArgumentException e) {
                e.printStackTrace();
            }
            catch (NullPointerException e2) {
                e2.printStackTrace();
            }
            return null;
        }

        private Long readReferrerInstallTime(final Object object) {
            if (object == null) {
                return null;
            }
            try {
                return (Long)ReflectionHelper.invoke(object, StringLookup.lookup(""), null);
            }
            catch (Exception e) {
                e.printStackTrace();
                return null;
            }
        }

        private Object getReferrerDetails() {
            if (this.service == null) {
                return null;
            }
            try {
                return ReflectionHelper.invoke(this.service, StringLookup.lookup(""), null);
            }
            catch (Exception e) {
                e.printStackTrace();
                return null;
            }
        }

        private Class<?> loadClass() {
            try {
                return Class.forName(StringLookup.lookup(""));
            }
            catch (Exception ex) {
                ex.printStackTrace();
            }
            return null;
        }

        private String readReferrerUrl(final Object object) {
            if (object == null) {
                return null;
            }
            try {
                return (String)ReflectionHelper.invoke(object, StringLookup.lookup(""), null);
            }
            catch (Exception e) {
                e.printStackTrace();
                return null;
            }
        }

        private Long readReferrerClickTime(final Object object) {
            if (object == null) {
                return null;
            }
            try {
                return (Long)ReflectionHelper.invoke(object, StringLookup.lookup(""), null);
            }
            catch (Exception e) {
                e.printStackTrace();
                return null;
            }
        }

        private void markReferrerReady(final boolean success) {
            AnalyticsClient.referrerDone.set(true);
            if (success) {
                AnalyticsClient.referrerSucceeded.set(true);
            }
            AnalyticsClient.this.notifyWaiters(StringLookup.lookup(""));
        }

        private void handleResponseCode(final int code) {
            switch (code) {
                case 1: {
                    Log.d(tag, StringLookup.lookup(""));
                    this.retryConnect();
                    break;
                }
                case 2: {
                    Log.d(tag, StringLookup.lookup(""));
                    break;
                }
                case 3: {
                    Log.d(tag, StringLookup.lookup(""));
                    this.retryConnect();
                    break;
                }
                case 0: {
                    try {
                        final Object details = this.getReferrerDetails();
                        final String referrerUrl = this.readReferrerUrl(details);
                        final Long clickTime = this.readReferrerClickTime(details);
                        final Long installTime = this.readReferrerInstallTime(details);
                        Log.d(tag, StringLookup.lookup("") + referrerUrl);
                        Log.d(tag, StringLookup.lookup("") + clickTime);
                        Log.d(tag, StringLookup.lookup("") + installTime);
                        final SharedPreferences prefs = this.context.getSharedPreferences(StringLookup.lookup(""), Context.MODE_PRIVATE);

                        if (referrerUrl != null && !TextUtils.isEmpty(referrerUrl)) {
                            AnalyticsClient.this.installReferrer = referrerUrl;
                            this.markReferrerReady(true);
                            prefs.edit().putBoolean(StringLookup.lookup(""), true).commit();
                            prefs.edit().putString(StringLookup.lookup(""), AnalyticsClient.this.installReferrer).commit();
                        }
                        if (clickTime != null && clickTime != null) {
                            AnalyticsClient.this.referrerClickTime = clickTime;
                            prefs.edit().putString(StringLookup.lookup(""), Long.toString(AnalyticsClient.this.referrerClickTime)).commit();
                        }

                        if (installTime != null && installTime != null) {
                            AnalyticsClient.this.referrerInstallTime = installTime;
                            prefs.edit().putString(StringLookup.lookup(""), Long.toString(AnalyticsClient.this.referrerInstallTime)).commit();
                        }
                        synchronized (this.lock) {
                            this.referrerReady = true;
                        }
                        this.disconnect();
                        break;
                    }
                    catch (Exception e) {
                        this.retryConnect();
                        break;
                    }
                }
                case -1: {
                    Log.d(tag, StringLookup.lookup(""));
                    this.retryConnect();
                    break;
                }
                default: {
                    this.disconnect();
                    break;
                }
            }
        }

        private void retryConnect() {
            synchronized (this.lock) {
                if (this.referrerReady) {
                    return;
                }
            }
            ++this.retryCount;
            if (this.retryCount > 3) {
                return;
            }
            try {
                Thread.sleep(1000L);
                this.connect();
            }
            catch (InterruptedException e2) {
                e2.printStackTrace();
            }
        }

        private void registerProxy(final Class<?> clientStateListener, final Object proxy) {
            try {
                ReflectionHelper.invoke(this.service, StringLookup.lookup(""), new Class[] { clientStateListener }, proxy);
            }
            catch (InvocationTargetException e) {
                e.printStackTrace();
            }
            catch (Exception e2) {
                e2.printStackTrace();
            }
        }

        @Override
        public Object invoke(final Object proxy, final Method method, Object[] args) throws Throwable {
            if (method == null) {
                return null;
            }
            final String methodName = method.getName();
            if (methodName == null) {
                return null;
            }
            if (args == null) {
                args = new Object[0];
            }
            if (methodName.equals(StringLookup.lookup(""))) {
                if (args.length != 1) {
                    return null;
                }
                if (!(args[0] instanceof Integer)) {
                    return null;
                }
                final Integer responseCode = (Integer)args[0];
                if (responseCode == null) {
                    return null;
                }
                this.handleResponseCode(responseCode);
            }
            else if (methodName.equals(StringLookup.lookup(""))) {
                Log.d(tag, StringLookup.lookup(""));
            }
            return null;
        }

        public void connect() {
            this.disconnect();
            synchronized (this.lock) {
                if (this.referrerReady) {
                    this.markReferrerReady(true);
                    return;
                }
            }
            if (this.context == null) {
                return;
            }
            this.service = this.createClient(this.context);
            if (this.service == null) {
                return;
            }
            final Class<?> clientStateListener = this.loadClass();
            if (clientStateListener == null) {
                return;
            }
            final Object proxy = this.createProxy(clientStateListener);
            if (proxy == null) {
                return;
            }
            this.registerProxy(clientStateListener, proxy);
        }

        static {
            tag = StringLookup.lookup("");
        }
    }

    class AdIdInfo
    {
        private String adId;
        private Boolean limitTracking;

        AdIdInfo(final String adId, final Boolean limitTracking) {
            this.adId = adId;
            this.limitTracking = limitTracking;
        }

        private Boolean getLimitTracking() {
            return this.limitTracking;
        }

        private String getAdId() {
            return this.adId;
        }
    }

    class PendingEvent
    {
        private String type;
        private String name;
        private String value;
        private ResponseCallback callback;
        private int count;
        private double price;
        private int quantity;
        private String productId;
        private String currency;
        private String receiptData;
        private String signature;

        PendingEvent(final String type, final ResponseCallback callback) {
            this.type = null;
            this.name = null;
            this.value = null;
            this.count = 0;
            this.productId = null;
            this.currency = null;
            this.quantity = 0;
            this.price = 0.0;
            this.receiptData = null;
            this.signature = null;
            this.callback = null;
            this.type = type;
            this.callback = callback;
        }

        private String getReceiptData() {
            return this.receiptData;
        }

        private String getName() {
            return this.name;
        }

        private String getSignature() {
            return this.signature;
        }

        private double getPrice() {
            return this.price;
        }

        private String getProductId() {
            return this.productId;
        }

        private String getCurrency() {
            return this.currency;
        }

        private int getQuantity() {
            return this.quantity;
        }

        PendingEvent(final String name) {
            this.type = null;
            this.name = null;
            this.value = null;
            this.count = 0;
            this.productId = null;
            this.currency = null;
            this.quantity = 0;
            this.price = 0.0;
            this.receiptData = null;
            this.signature = null;
            this.callback = null;
            this.type = StringLookup.lookup("");
            this.name = name;
        }

        PendingEvent(final String name, final String value) {
            this.type = null;
            this.name = null;
            this.value = null;
            this.count = 0;
            this.productId = null;
            this.currency = null;
            this.quantity = 0;
            this.price = 0.0;
            this.receiptData = null;
            this.signature = null;
            this.callback = null;
            this.type = StringLookup.lookup("");
            this.name = name;
            this.value = value;
        }

        private ResponseCallback getCallback() {
            return this.callback;
        }

        PendingEvent(final String name, final int count) {
            this.type = null;
            this.name = null;
            this.value = null;
            this.count = 0;
            this.productId = null;
            this.currency = null;
            this.quantity = 0;
            this.price = 0.0;
            this.receiptData = null;
            this.signature = null;
            this.callback = null;
            this.type = StringLookup.lookup("");
            this.name = name;
            this.count = count;
        }

        private int getCount() {
            return this.count;
        }

        private String getType() {
            return this.type;
        }

        private String getValue() {
            return this.value;
        }

        PendingEvent(final String productId, final String currency, final int quantity, final double price) {
            this.type = null;
            this.name = null;
            this.value = null;
            this.count = 0;
            this.productId = null;
            this.currency = null;
            this.quantity = 0;
            this.price = 0.0;
            this.receiptData = null;
            this.signature = null;
            this.callback = null;
            this.type = StringLookup.lookup("");
            this.productId = productId;
            this.currency = currency;
            this.quantity = quantity;
            this.price = price;
        }

        PendingEvent(final String productId, final String currency, final int quantity, final double price, final String receiptData, final String signature) {
            this.type = null;
            this.name = null;
            this.value = null;
            this.count = 0;
            this.productId = null;
            this.currency = null;
            this.quantity = 0;
            this.price = 0.0;
            this.receiptData = null;
            this.signature = null;
            this.callback = null;
            this.type = StringLookup.lookup("");
            this.productId = productId;
            this.currency = currency;
            this.quantity = quantity;
            this.price = price;
            this.receiptData = receiptData;
            this.signature = signature;
        }
    }

    private class AdIdFetchTask extends AsyncTask<Void, Void, AdIdInfo>
    {
        String adId;
        Boolean limitTracking;

        @Override
        protected AdIdInfo doInBackground(final Void... params) {
            final Boolean limited = Boolean.TRUE;
            try {
                final Object adInfoObject = getAdInfoObject(AnalyticsClient.this.appContext);
                if (adInfoObject != null) {
                    AnalyticsClient.this.reflectionAvailable = true;
                }
                if (!AnalyticsClient.this.getPlatform().equals(StringLookup.lookup("")) && AnalyticsClient.this.reflectionAvailable) {
                    if (adInfoObject != null) {
                        AnalyticsClient.this.reflectionAvailable = true;
                        this.adId = (String)ReflectionHelper.invoke(adInfoObject, StringLookup.lookup(""), null);
                        this.limitTracking = (Boolean) ReflectionHelper.invoke(adInfoObject, StringLookup.lookup(""), null);
                    }
                }
                else {
                    final ContentResolver cr = AnalyticsClient.this.appContext.getContentResolver();
                    final int tracking = Settings.Secure.getInt(cr, StringLookup.lookup(""), 2);
                    if (tracking == 0) {
                        this.adId = Settings.Secure.getString(cr, StringLookup.lookup(""));
                        this.limitTracking = false;
                    }
                    else if (tracking == 2) {
                        this.limitTracking = limited;
                    }
                    else {
                        this.limitTracking = limited;
                    }
                }
            }
            catch (Exception e) {
                e.printStackTrace();
            }
            AnalyticsClient.this.adId = this.adId;
            AnalyticsClient.this.limitAdTracking = String.valueOf(this.limitTracking);
            AnalyticsClient.this.adIdInfo = AnalyticsClient.this.new AdIdInfo(this.adId, this.limitTracking);
            return AnalyticsClient.this.adIdInfo;
        }

        @Override
        protected void onPostExecute(final AdIdInfo adIdInfo) {
            if (adIdInfo != null && adIdInfo.getAdId() != null && !TextUtils.isEmpty(adIdInfo.getAdId())) {
                AnalyticsClient.adInfoLoaded.set(true);
                AnalyticsClient.this.notifyWaiters(StringLookup.lookup(""));
            }
        }
    }

    private class DelayedSessionTask extends AsyncTask<ResponseCallback, Void, String>
    {
        private final ResponseCallback callback;

        public DelayedSessionTask(final ResponseCallback callback) {
            this.callback = callback;
        }

        @Override
        protected String doInBackground(final ResponseCallback... params) {
            final SharedPreferences prefs = AnalyticsClient.this.appContext.getSharedPreferences(StringLookup.lookup(""), Context.MODE_PRIVATE);
            final boolean firstHit = prefs.getBoolean(StringLookup.lookup(""), true);
            if (AnalyticsClient.this.canSend()) {
                if (firstHit) {
                    prefs.edit().putBoolean(StringLookup.lookup(""), false).commit();
                }
                final Map<String, String> params2 = buildDefaultParams();
                params2.put(StringLookup.lookup(""), AnalyticsClient.this.appToken);
                final HttpClient client = new HttpClient();
                final String result = client.request(StringLookup.lookup(""), params2);
                if (result != null) {
                    AnalyticsClient.this.handleResponse(this.callback, result, firstHit);
                }
                return result;
            }
            AnalyticsClient.this.pendingCallback = this.callback;
            try {
                Thread.sleep(5000L);
                if (firstHit) {
                    prefs.edit().putBoolean(StringLookup.lookup(""), false).commit();
                }
                final Map<String, String> params3 = buildDefaultParams();
                params3.put(StringLookup.lookup(""), AnalyticsClient.this.appToken);
                final HttpClient client2 = new HttpClient();
                final String result2 = client2.request(StringLookup.lookup(""), params3);
                if (result2 != null) {
                    AnalyticsClient.this.handleResponse(this.callback, result2, firstHit);
                }
                return result2;
            }
            catch (InterruptedException e) {
                e.printStackTrace();
                return null;
            }
        }

        @Override
        protected void onPostExecute(final String result) {
            boolean success = false;
            if (result != null) {
                try {
                    final JSONObject response = new JSONObject(result);
                    if (response.length() > 0) {
                        success = true;
                    }
                }
                catch (Exception e) {
                    e.printStackTrace();
                }
            }
            if (success) {
                AnalyticsClient.this.removePending(StringLookup.lookup(""));
            }
            else {
                AnalyticsClient.this.queueCallback(StringLookup.lookup(""), this.callback);
            }
        }
    }

    private class EventSendTask extends AsyncTask<Void, Void, Boolean>
    {
        private String eventName;
        private String name;
        private String value;
        private int count;
        private String productId;
        private String productName;
        private int quantity;
        private String signature;
        private String receiptData;
        private double price;
        private String eventKey;
        private String kind;


        private EventSendTask(final String name) {
            this.kind = StringLookup.lookup("");
            this.count = 0;
            this.eventName = StringLookup.lookup("");
            normalizeEvent(name);
            this.eventKey = name;
            this.name = name;
        }

        private EventSendTask(final String name, final String value) {
            this.kind = StringLookup.lookup("");
            this.count = 0;
            this.eventName = StringLookup.lookup("");
            this.eventKey = buildValueKey(name, value);
            this.name = name;
            this.value = value;
        }

        private EventSendTask(final String name, final int count) {
            this.kind = StringLookup.lookup("");
            this.count = 0;
            this.eventName = StringLookup.lookup("");
            this.eventKey = buildCountKey(name, count);
            this.name = name;
            this.count = count;
        }

        private EventSendTask(final String productId, final String productName, final int quantity, final double price) {
            this.kind = StringLookup.lookup("");
            this.count = 0;
            this.eventName = StringLookup.lookup("");
            this.eventKey = buildRevenueKey(productId, productName, quantity, price);
            this.kind = StringLookup.lookup("");
            this.productId = productId;
            this.productName = productName;
            this.quantity = quantity;
            this.price = price;
        }

        private EventSendTask(final String productId, final String productName, final int quantity, final double price, final String receiptData, final String signature) {
            this.kind = StringLookup.lookup("");
            this.count = 0;
            this.eventName = StringLookup.lookup("");
            this.eventKey = buildReceiptKey(productId, productName, quantity, price, receiptData, signature);
            this.kind = StringLookup.lookup("");
            this.productId = productId;
            this.productName = productName;
            this.quantity = quantity;
            this.price = price;
            this.receiptData = receiptData;
            this.signature = signature;
        }

        @Override
        protected Boolean doInBackground(final Void... params) {
            final String eventName;
            final Map<String, String> params2;
            try {
                eventName = (this.name == null) ? "" : this.name;
                params2 = buildDefaultParams();
            }
            catch (Exception e) {
                e.printStackTrace();
                return false;
            }
            try {
                params2.put(StringLookup.lookup(""), eventName);
                if (this.value == null && this.count != 0) {
                    params2.put(StringLookup.lookup(""), Integer.toString(this.count));
                }
                if (this.value != null) {
                    params2.put(StringLookup.lookup(""), this.value);
                }
                if (this.kind.equals(StringLookup.lookup(""))) {
                    params2.put(StringLookup.lookup(""), this.productName);
                    params2.put(StringLookup.lookup(""), this.productId);
                    params2.put(StringLookup.lookup(""), String.valueOf(this.quantity));
                    params2.put(StringLookup.lookup(""), String.valueOf(this.price));
                    if (this.signature != null) {
                        params2.put(StringLookup.lookup(""), this.signature);
                    }
                    if (this.receiptData != null) {
                        params2.put(StringLookup.lookup(""), this.receiptData);
                    }
                }
                final String header = StringLookup.lookup("");
                final String auth = StringLookup.lookup("") + Base64.encodeToString(AnalyticsClient.this.appToken.getBytes(), 2 + 8);
                final Map<String, String> headers = new HashMap<String, String>();
                headers.put(header, auth);
                final HttpClient client = new HttpClient();
                final Boolean response = client.send(this.kind, params2, headers);
                return response;
            }
            catch (Exception e) {
            }
            return false;
        }

        @Override
        protected void onPostExecute(final Boolean response) {
            if (response) {
                AnalyticsClient.this.removePending(this.eventKey);
                AnalyticsClient.this.removeTimestamp(this.eventKey);
            }
            else {
                AnalyticsClient.this.retrySend(this);
            }
        }
    }

    private class InstallTask extends AsyncTask<Void, Void, Boolean>
    {
        @Override
        protected Boolean doInBackground(final Void... params) {
            boolean response = false;
            try {
                final String headerKey = StringLookup.lookup("");
                final String headerValue = StringLookup.lookup("") + Base64.encodeToString(AnalyticsClient.this.appToken.getBytes(), 2 + 8);
                final Map<String, String> headers = new HashMap<String, String>();
                headers.put(headerKey, headerValue);
                if (AnalyticsClient.this.canSend() || AnalyticsClient.referrerDone.get()) {
                    final Map<String, String> data = AnalyticsClient.this.buildParams(StringLookup.lookup(""));
                    final HttpClient client = new HttpClient();
                    response = client.send(StringLookup.lookup(""), data, headers);
                    return response;
                }
                synchronized (AnalyticsClient.this.lock) {
                    try {
                        final long WAIT_AMOUNT_MS = 15000L;
                        AnalyticsClient.this.lock.wait(WAIT_AMOUNT_MS);
                        final Map<String, String> data2 = AnalyticsClient.this.buildParams(StringLookup.lookup(""));
                        final HttpClient client2 = new HttpClient();
                        response = client2.send(StringLookup.lookup(""), data2, headers);
                    }
                    catch (InterruptedException e) {
                        e.printStackTrace();
                        return false;
                    }
                }
                return response;
            }
            catch (Exception e) {
                e.printStackTrace();
                return response;
            }
        }

        @Override
        protected void onPostExecute(final Boolean success) {
            final SharedPreferences prefs = AnalyticsClient.this.appContext.getSharedPreferences(StringLookup.lookup(""), Context.MODE_PRIVATE);
            final boolean installReferrerAlreadySent = prefs.getBoolean(StringLookup.lookup(""), false);
            if (success && !installReferrerAlreadySent) {
                prefs.edit().putBoolean(StringLookup.lookup(""), true).commit();
            }
            final boolean installLaunchAlreadySent = prefs.getBoolean(StringLookup.lookup(""), false);
            if (success && !installLaunchAlreadySent) {
                prefs.edit().putBoolean(StringLookup.lookup(""), true).commit();
            }
            synchronized (AnalyticsClient.ready) {
                AnalyticsClient.ready.set(success);
            }
            AnalyticsClient.this.currentTask = null;
            if (success) {
                AnalyticsClient.this.flushPendingEvents();
            }
        }
    }
}
