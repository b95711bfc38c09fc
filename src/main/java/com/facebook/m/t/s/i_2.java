/*
 * Connects Google Play Billing to a game host and reports each purchase outcome to Cocos, Unity or
 * JavaScript callbacks, chosen by MJSDK.callType. ii builds the BillingClient and starts the
 * connection. Product queries, purchase launches and purchase refreshes proceed only when
 * connectionState is 1 and, for queries and launches, busy is false. Completed purchases pass
 * through handlePurchase: it acknowledges ids in ownedProducts, consumes all others, and sends
 * reports and native events. All state sits on the singleton INSTANCE, and most work is posted to
 * TaskExecutor's handler thread. Verified purchases are also form-posted with device details to a
 * URL supplied by native gIASSU.
 */
package com.facebook.m.t.s;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.util.Log;

import cn.thinkingdata.android.ThinkingAnalyticsSDK;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.android.billingclient.api.AcknowledgePurchaseParams;
import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ConsumeParams;
import com.android.billingclient.api.PendingPurchasesParams;
import com.android.billingclient.api.ProductDetails;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.QueryPurchasesParams;
import com.appsflyer.AppsFlyerLib;
import com.calratec.sdk.base.CallBackInterfaceForCocos;
import com.calratec.sdk.base.CallBackInterfaceForUnity;
import com.calratec.sdk.base.MJSDK;
import com.facebook.adcallback.e_2;
import com.zalneren.sdk.utils.Logger2;
import com.zalneren.sdk.utils.MmkvStore;
import com.zalneren.sdk.utils.StringUtils2;
import com.zalneren.sdk.utils.TaskExecutor;
import com.google.android.gms.ads.identifier.AdvertisingIdClient;
import com.google.common.collect.ImmutableList;

import app.ads.tasks.AdRefreshThread2;
import app.billing.AcknowledgeListener;
import app.billing.BillingStartListener;
import app.billing.ErrorReporter;
import app.billing.ProductDetailsHandler;
import app.billing.ProductQueryTask;
import app.billing.PurchaseConsumeListener;
import app.billing.PurchaseQueryListener;
import app.billing.PurchaseUpdateHandler;
import app.billing.RetryConnectRunnable;
import app.billing.ServerCallback;
import app.billing.SubscriptionQueryTask;
import product.ProductDetails2;
import ads3.CreativeUtils;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.ConnectionSpec;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.TlsVersion;
import okhttp3.internal.Util;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * One shared instance holds the billing client, connection state, busy flags and product maps;
 * callers reach it through getInstance or the static helpers.
 */
public class i_2 {
    /**
     * Chooses whether decodeWithOffset subtracts the per-call offset from each character (true) or
     * adds it; the static block sets it to true.
     */
    private static final boolean subtractMode;
    /**
     * Chooses whether decodeWithOffset subtracts charOffset from each looked-up character (true)
     * or adds it.
     */
    private static final boolean reverseDecode;
    /**
     * Table that decodeWithOffset indexes with each shifted character, so every shifted value must
     * be a valid index into it.
     */
    private static final char[] lookupChars;
    /**
     * Amount that decodeWithOffset applies, after the table lookup, to each character.
     */
    private static final int charOffset;
    /**
     * Combined by XOR into every character in decodeWithKey; only its low 16 bits matter there,
     * because the result is cast to char.
     */
    private static final int xorKey;
    /**
     * Source table for decodeText, which copies params[1] characters from it starting at index
     * params[0].
     */
    private static final char[] keyTable;
    /**
     * Built in the static block; getInstance and every static path that needs state go through
     * this one object.
     */
    public static final i_2 INSTANCE;
    /**
     * Stays null until ii runs on the path where getIsAmaP returns 0 and an activity exists;
     * connectBilling, the query methods and queryPurchases all check for null first.
     */
    public BillingClient billingClient;
    /**
     * Set to true when a product query or a purchase launch begins, and both refuse to start while
     * it is set; in this class it is cleared only on the failure paths of startPurchaseFlow.
     */
    public boolean busy;
    /**
     * True from a launched billing flow until reportPurchaseResult runs; onResume skips its
     * purchase refresh while it is set.
     */
    public boolean purchaseInFlight;
    /**
     * Maps a product id to a ProductDetails2 whose priceMilliUnits and currencyCode feed reports
     * and analytics; each product query clears it and refills it with blank entries, and
     * uploadPurchaseInfo sends all of its entries.
     */
    public final HashMap productInfos;
    /**
     * Product ids whose purchases are acknowledged instead of consumed; keys equal values.
     * setOwnedProductIds replaces the set, and startPurchaseFlow adds ids for types 0 and 2.
     */
    public final HashMap ownedProducts;
    /**
     * Id of the most recently launched purchase; used as the reported id when a purchase carries
     * no product, or when no purchase is found for a token.
     */
    public String lastProductId;
    public boolean enabled;
    /**
     * Holds true once rOVFS has returned true, so that isReady stops calling into native code.
     */
    public boolean cachedFlag;
    /**
     * The code here sets 0 (idle, or reset after a disconnect) and 2 (connection started); it
     * treats 1 as connected, the only value that allows queries and purchase launches.
     */
    public int connectionState;
    public int retryCount;
    /**
     * Maps a product id to Play Billing ProductDetails; startPurchaseFlow will not launch a flow
     * unless this map has an entry for the id.
     */
    public final HashMap productDetails;
    /**
     * Set by the product queries and by setOwnedProductIds; queryPurchases does nothing until it
     * is true, so owned purchases are not fetched before the host has named any products.
     */
    public boolean queryReady;
    /**
     * Every purchase that reaches handlePurchase with a product id is stored under its purchase
     * token, which is how handleTimeoutPurchase finds it again.
     */
    public final HashMap purchasesByToken;
    /**
     * Each of these three handlers is built with this instance, so its callbacks work on the same
     * maps and flags.
     */
    public final ProductDetailsHandler purchasesQueryHandler;
    public final PurchaseConsumeListener consumeListener;
    public final PurchaseUpdateHandler purchaseUpdateListener;

    static {
        // INSTANCE is built before lookupChars and keyTable are assigned, so nothing reached from
        // the constructor may call the decode helpers.
        charOffset = 44331;
        reverseDecode = true;
        subtractMode = true;
        xorKey = -383288142;
        INSTANCE = new i_2();
        lookupChars = new char[]{};
        keyTable = new char[]{};
    }

    /**
     * Both flags start false and connectionState starts at 0. lastProductId starts as a non-null
     * empty string, so handlePurchase can call isEmpty on it without a null check.
     */
    public i_2() {
        this.busy = false;
        this.purchaseInFlight = false;
        this.productInfos = new HashMap();
        this.ownedProducts = new HashMap();
        this.lastProductId = "";
        this.enabled = true;
        this.cachedFlag = false;
        this.connectionState = 0;
        this.retryCount = 0;
        this.productDetails = new HashMap();
        this.queryReady = false;
        this.purchasesByToken = new HashMap();
        this.purchasesQueryHandler = new ProductDetailsHandler(this);
        this.consumeListener = new PurchaseConsumeListener(this);
        this.purchaseUpdateListener = new PurchaseUpdateHandler(this);
    }

    public static i_2 getInstance() {
        return INSTANCE;
    }

    // --- Cache helpers ---
    public static void iDPAC(String key) {
        // Runs on the handler thread and passes each entry stored in MmkvStore under key to native
        // aDTDPAC; with no entries nothing is sent. A value that is not a String would throw
        // ClassCastException on that thread.
        TaskExecutor.INSTANCE.postToHandlerThread(
                new Runnable() {
                    @Override
                    public void run() {
                        Map entries =
                                MmkvStore.getInstance().getAll(key);
                        for (Map.Entry entry : (Set<Map.Entry>) entries.entrySet()) {
                            aDTDPAC((String) entry.getKey(),
                                    (String) entry.getValue());
                        }
                    }
                },
                0L
        );
    }

    public static boolean iSPE(String key) {
        // Returns true when MmkvStore holds no entries under the key.
        Map entries =
                MmkvStore.getInstance().getAll(key);
        return entries.isEmpty();
    }

    public static boolean ncmCPI(String productId) {
        // True when the id is in ownedProducts, which means handlePurchase will acknowledge its
        // purchases instead of consuming them.
        return getInstance().ownedProducts.containsKey(productId);
    }

    // --- Startup ---
    public static void ii(String configKey) {
        // Startup entry: the billing client is built only when getIsAmaP returns 0 and an activity
        // is available. Otherwise billingClient stays null and later billing calls do nothing.
        i_2 bridge = i_2.getInstance();
        e_2.logEmbraceBreadFunc(decodeText("", false, new int[]{}));

        if (MJSDK.getIsAmaP() == 0) {
            Context context = MJSDK.currentActivity;
            if (context == null) {
                // Returns before the closing breadcrumb, so without an activity no BillingClient
                // is created and the second log line never appears.
                return;
            }

            // Uses the application context, so the client does not keep the activity alive. Play
            // Billing requires pending purchases to be enabled for one-time products, and purchase
            // updates arrive at purchaseUpdateListener.
            BillingClient billingClient = BillingClient.newBuilder(context.getApplicationContext())
                    .enablePendingPurchases(
                            PendingPurchasesParams.newBuilder()
                                    .enableOneTimeProducts()
                                    .build()
                    )
                    .setListener(bridge.purchaseUpdateListener)
                    .build();

            bridge.billingClient = billingClient;
            // Sets connectionState to 2 and starts the connection. Whatever sets the state to 1
            // lives in BillingStartListener.
            bridge.connectBilling();

            // AdRefreshThread2 starts at once when the store reports ready; otherwise
            // RetryConnectRunnable is scheduled on the handler thread 1000 ms later.
            boolean isReady = MmkvStore.getInstance().ready;
            if (isReady) {
                new AdRefreshThread2(bridge).start();
            } else {
                TaskExecutor.INSTANCE.postToHandlerThread(
                        new RetryConnectRunnable(bridge),
                        1000L
                );
            }
        }

        // Also reached when getIsAmaP is not 0, so this breadcrumb is logged whether or not a
        // client was built.
        e_2.logEmbraceBreadFunc(decodeWithKey("", "", -1567478375));
    }

    public void onResume() {
        if (MJSDK.getIsAmaP() == 0) {
            // Logs the current purchaseInFlight value before deciding.
            Logger2.logWarning(Logger2.join(new StringBuilder(decodeText("", false, new int[]{}))
                    .append(purchaseInFlight).toString()));
            // While a launched flow still awaits its result, no refresh is queued. Otherwise
            // queryPurchases runs on the handler thread, and it still needs billingClient and
            // queryReady.
            if (!purchaseInFlight) {
                TaskExecutor.INSTANCE.postToHandlerThread(this::queryPurchases, 0L);
            }
        }
    }

    public void oIAAR(int requestCode, int resultCode, Intent data) {
        // Calls h_2.iGPSt and ignores its result; requestCode, resultCode and data are not read,
        // and any exception is passed to ErrorReporter.
        try {
            h_2.iGPSt();
        } catch (Exception e) {
            ErrorReporter.report(new Object[]{decodeWithOffset("", 13102)}, e);
        }
    }

    // --- Billing connection ---
    public final void connectBilling() {
        // A state other than 2 starts a new connection. Every caller in this class invokes it
        // either on a fresh client, after resetting the state to 0, or when the state is not 1.
        boolean isInternational = MJSDK.getIsAmaP() == 0;
        if (isInternational && billingClient != null) {
            if (connectionState != 2) {
                connectionState = 2;
                billingClient.startConnection(new BillingStartListener(this));
            }
        }
    }

    public final void resetOnServiceDisconnect(BillingResult result) {
        int code = result.getResponseCode();
        // In Play Billing, -1 is SERVICE_DISCONNECTED. Resetting the state to 0 first makes
        // connectBilling start a new connection, while other codes leave the state alone.
        if (code == -1) {
            connectionState = 0;
            connectBilling();
        }
    }

    // --- Product queries ---
    public void gAPI(String[] productIds, int count) {
        // Queries the first count ids only when h_2.iGPSt returns true; count must not exceed
        // productIds.length, or the query loop throws.
        try {
            if (h_2.iGPSt()) {
                queryProductDetails(productIds, count);
            }
        } catch (Exception e) {
            ErrorReporter.report(new Object[]{decodeWithOffset("", 18422)}, e);
        }
    }

    public void gAPIFJS(String productIdList) {
        // Null or empty lists are ignored. Otherwise the split result and its length become the
        // ids and count for queryProductDetails.
        if (productIdList != null && !productIdList.isEmpty()) {
            String[] productIds = productIdList.split("");
            int count = productIds.length;
            try {
                if (h_2.iGPSt()) {
                    queryProductDetails(productIds, count);
                }
            } catch (Exception e) {
                ErrorReporter.report(new Object[]{decodeWithOffset("", 28243)}, e);
            }
        }
    }

    public void gAPIN(String[] productIds, int productCount, String[] subsIds, int subsCount) {
        try {
            if (h_2.iGPSt()) {
                queryProductDetailsWithSubs(productIds, productCount, subsIds, subsCount);
            }
        } catch (Exception e) {
            ErrorReporter.report(new Object[]{decodeWithOffset("", 43023)}, e);
        }
    }

    public void gAPINFJS(String productIdList, String subsIdList) {
        // Both arguments must be non-null, because split runs outside the try. Splitting an empty
        // list still yields one empty element, so the isEmpty checks force that list's count to 0.
        String[] productIds = productIdList.split("");
        String[] subsIds = subsIdList.split("");
        int productCount = !productIdList.isEmpty() ? productIds.length : 0;
        int subsCount = !subsIdList.isEmpty() ? subsIds.length : 0;
        try {
            if (h_2.iGPSt()) {
                queryProductDetailsWithSubs(productIds, productCount, subsIds, subsCount);
            }
        } catch (Exception e) {
            ErrorReporter.report(new Object[]{decodeWithKey("", "", 1103428807)}, e);
        }
    }

    public final void queryProductDetails(final String[] productIds, final int count) {
        // Set before the readiness checks, so even a query that is dropped or waits for a
        // connection lets later queryPurchases calls run.
        queryReady = true;

        if (billingClient != null) {
            // A query arriving while busy and connected is dropped without being saved. A query
            // arriving while disconnected only triggers a reconnect below and is not retried here.
            if (1 == connectionState && !busy) {
                busy = true;

                TaskExecutor.INSTANCE.postToHandlerThread(
                        new Runnable() {
                            @Override
                            public void run() {
                                // Runs on the handler thread: the old entries are cleared and each
                                // of the first count ids gets a blank ProductDetails2, which
                                // SubscriptionQueryTask fills in later.
                                productInfos.clear();

                                for (int i = 0; i < count; i++) {
                                    ProductDetails2 info = new ProductDetails2();
                                    String id = productIds[i];
                                    productInfos.put(id, info);
                                }

                                Activity currentActivity = MJSDK.currentActivity;
                                if (currentActivity != null) {
                                    // The details request runs on the UI thread and is skipped
                                    // when there is no current activity; busy is still left true
                                    // in that case.
                                    currentActivity.runOnUiThread(
                                            new SubscriptionQueryTask(
                                                    i_2.this,
                                                    productIds,
                                                    count
                                            )
                                    );
                                }

                                // Runs right after posting the UI task, so the purchase refresh
                                // can finish before the product details arrive.
                                queryPurchases();
                            }
                        },
                        0L
                );
                return;
            }

            // Only a disconnected client triggers a reconnect; a busy connected client returns
            // quietly.
            if (1 != connectionState) {
                connectBilling();
            }
        }
    }

    public final void queryProductDetailsWithSubs(
            final String[] productIds,
            final int productCount,
            final String[] subsIds,
            final int subsCount
    ) {
        // Same gate as queryProductDetails: queryReady is set first, and the work needs a
        // connected, idle client.
        queryReady = true;

        if (billingClient != null) {
            if (1 == connectionState && !busy) {
                busy = true;

                TaskExecutor.INSTANCE.postToHandlerThread(
                        new Runnable() {
                            @Override
                            public void run() {
                                // Product ids come first, then subscription ids; an id present in
                                // both lists ends up with the entry created for it as a
                                // subscription, which is just as blank.
                                productInfos.clear();

                                for (int i = 0; i < productCount; i++) {
                                    ProductDetails2 info = new ProductDetails2();
                                    String id = productIds[i];
                                    productInfos.put(id, info);
                                }

                                for (int i = 0; i < subsCount; i++) {
                                    ProductDetails2 info = new ProductDetails2();
                                    String id = subsIds[i];
                                    productInfos.put(id, info);
                                }

                                Activity currentActivity = MJSDK.currentActivity;
                                if (currentActivity != null) {
                                    // ProductQueryTask receives both lists with their counts and
                                    // runs on the UI thread only when an activity exists.
                                    currentActivity.runOnUiThread(
                                            new ProductQueryTask(
                                                    i_2.this,
                                                    productIds,
                                                    productCount,
                                                    subsIds,
                                                    subsCount
                                            )
                                    );
                                }

                                queryPurchases();
                            }
                        },
                        0L
                );
                return;
            }

            if (1 != connectionState) {
                connectBilling();
            }
        }
    }

    public final void queryPurchases() {
        // Needs the getIsAmaP 0 path, a client, and queryReady set by a product query or by
        // setOwnedProductIds.
        boolean isInternational = MJSDK.getIsAmaP() == 0;

        if (isInternational && billingClient != null && queryReady) {
            BillingClient client = billingClient;

            // Two asynchronous queries are issued, one for each of two product types given by
            // decoded strings. Each gets its own PurchaseQueryListener, and their results may
            // arrive in either order.
            QueryPurchasesParams inappParams =
                    QueryPurchasesParams.newBuilder()
                            .setProductType(decodeText("", true, new int[]{}))
                            .build();

            PurchaseQueryListener inappCallback =
                    new PurchaseQueryListener(this);

            client.queryPurchasesAsync(inappParams, inappCallback);

            QueryPurchasesParams subsParams =
                    QueryPurchasesParams.newBuilder()
                            .setProductType(decodeWithKey("", "", -1029363302))
                            .build();

            PurchaseQueryListener subsListener =
                    new PurchaseQueryListener(this);

            billingClient.queryPurchasesAsync(subsParams, subsListener);
        }
    }

    // --- Purchases ---
    public void MJpae(String productId, int productType) {
        // Launches a purchase with no payload; any exception is sent to ErrorReporter.
        try {
            startPurchaseFlow(productType, productId, "");
        } catch (Exception e) {
            ErrorReporter.report(new Object[]{decodeWithOffset("", 7154)}, e);
        }
    }

    public void MJpaeS(String productId, int productType, String payload) {
        // Like MJpae, but a non-empty payload is stored so reportPurchaseResult can return it to
        // Unity.
        try {
            startPurchaseFlow(productType, productId, payload);
        } catch (Exception e) {
            ErrorReporter.report(new Object[]{decodeWithKey("", "", 351302841)}, e);
        }
    }

    public final void startPurchaseFlow(
            final int productType,
            final String productId,
            String payload
    ) {
        // Decoded before the getIsAmaP check, and used as the first part of the message when the
        // billing response code is not OK.
        String failPrefix = decodeWithOffset("", 23563);
        if (MJSDK.getIsAmaP() != 0) {
            return;
        }

        boolean isBusy = busy;
        // The cnpcCE event is posted before the launch conditions are checked, so it fires even
        // when the launch fails below.
        if (!isBusy) {
            TaskExecutor.INSTANCE.postToHandlerThread(
                    new Runnable() {
                        @Override
                        public void run() {
                            cnpcCE(productId);
                        }
                    },
                    0L
            );
        }

        // A launch needs a client, connectionState 1, an idle bridge and a ProductDetails entry
        // for the id; anything else falls through to the failure report after this block.
        if (billingClient != null && 1 == connectionState && !busy) {
            HashMap detailsMap = productDetails;

            boolean hasDetails = false;
            if (detailsMap != null && detailsMap.get(productId) != null) {
                hasDetails = true;
            }

            if (hasDetails) {
                String infoLog =
                        new StringBuilder(decodeText("", true, new int[]{}))
                                .append(productId)
                                .append(" ")
                                .append(productType)
                                .append(" ")
                                .append(payload)
                                .toString();
                h_2.neLgOtPt("", infoLog);

                // Types 0 and 2 are recorded as owned, so handlePurchase acknowledges their
                // purchases; any other type, such as 1, is consumed when it completes.
                if (productType == 0 || 2 == productType) {
                    ownedProducts.put(productId, productId);
                }

                // Set before the flow starts; every failure path below sets busy and
                // purchaseInFlight back to false.
                lastProductId = productId;
                busy = true;
                purchaseInFlight = true;

                try {
                    boolean hasPayload = !StringUtils2.isNullOrEmpty(payload);
                    if (hasPayload) {
                        // The stored value is a JSON array of one-key objects, product id to
                        // payload. Each purchase with a payload appends an object, and
                        // reportPurchaseResult later removes the first object whose key matches.
                        String storedStr =
                                MmkvStore.getInstance().getString(
                                        decodeText("", false, new int[]{}),
                                        decodeWithKey("", "", -1407961102),
                                        "");

                        JSONArray array = new JSONArray();
                        if (!StringUtils2.isNullOrEmpty(storedStr)) {
                            try {
                                // If parsing fails, the array stays empty and the write below
                                // replaces the stored value with a one-element array.
                                array = JSON.parseArray(storedStr);
                            } catch (com.alibaba.fastjson.JSONException e) {
                                // what is stored under that key is no list: go on as if nothing were stored
                            }
                        }

                        com.alibaba.fastjson.JSONObject jsonObj =
                                new com.alibaba.fastjson.JSONObject();
                        jsonObj.put(productId, payload);
                        array.add(jsonObj);

                        MmkvStore.getInstance()
                                .putString(decodeText("", false, new int[]{}),
                                        decodeText("", true, new int[]{}),
                                        array.toString());
                    }

                    // Not null here, because hasDetails checked the same key above.
                    ProductDetails details =
                            (ProductDetails) productDetails.get(productId);

                    BillingFlowParams.ProductDetailsParams.Builder builder =
                            BillingFlowParams.ProductDetailsParams.newBuilder();
                    builder.setProductDetails(details);

                    if (2 == productType) {
                        // Subscriptions use the token of the first offer only. With no offers, an
                        // empty token is passed.
                        List offers = details.getSubscriptionOfferDetails();

                        String offerToken = "";
                        if (offers != null && !offers.isEmpty()) {
                            offerToken =
                                    ((ProductDetails.SubscriptionOfferDetails) offers.get(0))
                                            .getOfferToken();
                        }
                        builder.setOfferToken(offerToken);
                    }

                    BillingFlowParams params =
                            BillingFlowParams.newBuilder()
                                    .setProductDetailsParamsList(
                                            ImmutableList.of(builder.build())
                                    )
                                    .build();

                    Activity currentActivity = MJSDK.currentActivity;
                    // Without an activity the flow cannot be shown: both flags are cleared, and a
                    // failure event and a failed report go out for the id.
                    if (currentActivity == null) {
                        busy = false;
                        purchaseInFlight = false;
                        String errMsg = decodeWithOffset("", 34796);
                        Log.e(decodeWithOffset("", 6886), errMsg);

                        cnpcFE(productId, decodeWithKey("", "", -1568730390));

                        Boolean isSuccess = Boolean.FALSE;
                        postPurchaseReport(
                                productId,
                                isSuccess,
                                decodeText("", false, new int[]{}),
                                isSuccess,
                                true,
                                0.0D,
                                decodeText("", true, new int[]{}),
                                decodeWithKey("", "", 1004241377),
                                decodeWithKey("", "", 466160198)
                        );
                        return;
                    }

                    BillingResult result =
                            billingClient.launchBillingFlow(currentActivity, params);

                    // Runs before the response check, so a SERVICE_DISCONNECTED result also starts
                    // a reconnect.
                    resetOnServiceDisconnect(result);

                    // Code 0 is OK in Play Billing. After a successful launch, busy and
                    // purchaseInFlight stay set until the purchase result comes back.
                    if (result.getResponseCode() != 0) {
                        busy = false;
                        purchaseInFlight = false;

                        // The message is the prefix, then the response code, then a separator,
                        // then the library's debug message; for code 7 it is the prefix followed
                        // by 7.
                        StringBuilder failMsg = new StringBuilder(failPrefix);
                        failMsg.append(result.getResponseCode());
                        failMsg.append(decodeWithOffset("", 56480));
                        failMsg.append(result.getDebugMessage());

                        String failMsgStr = failMsg.toString();
                        cnpcFE(productId, failMsgStr);

                        Boolean isSuccess = Boolean.FALSE;
                        postPurchaseReport(
                                productId,
                                isSuccess,
                                decodeWithKey("", "", -1582829506),
                                isSuccess,
                                true,
                                0.0D,
                                decodeWithKey("", "", -140387704),
                                decodeText("", true, new int[]{}),
                                decodeWithOffset("", 42201)
                        );
                    }
                } catch (Exception e) {
                    // Any exception while building or launching the flow clears both flags and
                    // produces a log, a failure event and a failed report.
                    busy = false;
                    purchaseInFlight = false;

                    StringBuilder errLog = new StringBuilder(decodeWithKey("", "", 111790263));
                    errLog.append(e.getMessage());

                    Logger2.logError(errLog.toString());

                    StringBuilder failMsg = new StringBuilder(decodeText("", true, new int[]{}));
                    failMsg.append(e.getMessage());

                    String failMsgStr = failMsg.toString();
                    cnpcFE(productId, failMsgStr);

                    Boolean isSuccess = Boolean.FALSE;
                    postPurchaseReport(
                            productId,
                            isSuccess,
                            decodeWithKey("", "", -860960100),
                            isSuccess,
                            true,
                            0.0D,
                            decodeWithKey("", "", -1747218766),
                            decodeText("", false, new int[]{}),
                            decodeText("", false, new int[]{})
                    );
                }
                return;
            }
        }

        // Reached when the client is missing, not connected, busy or missing details; the log
        // records whether the details entry was absent.
        StringBuilder sb = new StringBuilder(decodeWithOffset("", 46542));

        HashMap detailsMap = productDetails;
        boolean missingDetails = detailsMap == null || detailsMap.get(productId) == null;
        sb.append(missingDetails);

        Logger2.logError(Logger2.join(sb.toString()));

        // No failure event is sent while busy; the text chosen depends on whether billingClient is
        // null.
        if (!busy) {
            String notReadyMsg = decodeWithKey("", "", 382094743);
            cnpcFE(productId,
                    billingClient == null ? decodeText("", true, new int[]{}) : notReadyMsg);
        }

        Boolean isSuccess = Boolean.FALSE;
        // The fifth argument is false here, so reportPurchaseResult does not touch the stored
        // payload list for this id.
        postPurchaseReport(
                productId,
                isSuccess,
                decodeText("", false, new int[]{}),
                isSuccess,
                false,
                0.0D,
                decodeText("", true, new int[]{}),
                decodeWithKey("", "", 1714895867),
                decodeText("", false, new int[]{})
        );

        // Reconnects only when not connected; the purchase itself is not retried.
        if (1 != connectionState) {
            connectBilling();
        }
    }

    public void dcNCP(String[] productIds, int count) {
        setOwnedProductIds(productIds, count);
    }

    public void dcNCPFJS(String productIdList) {
        // The JS list becomes the ids, and their count is the full split length.
        String[] productIds = productIdList.split("");
        setOwnedProductIds(productIds, productIds.length);
    }

    public final void setOwnedProductIds(String[] productIds, int count) {
        // When h_2.iGPSt returns false the owned set is left unchanged and queryReady is not set.
        boolean debugEnabled = h_2.iGPSt();
        if (debugEnabled) {
            // Replaces the whole set, so ids from earlier calls, or added by startPurchaseFlow,
            // are dropped.
            ownedProducts.clear();

            for (int i = 0; i < count; i++) {
                ownedProducts.put(productIds[i], productIds[i]);

                StringBuilder sb = new StringBuilder(decodeWithOffset("", 18121));
                sb.append(productIds[i]);

                String line = sb.toString();
                h_2.neLgOtPt("", line);
            }

            // Lets queryPurchases run even before any product query.
            queryReady = true;
        }
    }

    // Caches the native verification switch once it has been turned on.
    public final boolean isReady() {
        // A false result is not kept, so rOVFS is called again on each check until it returns
        // true.
        if (cachedFlag) {
            return true;
        }
        return cachedFlag = rOVFS();
    }

    public final void postPurchaseHandling(final Purchase purchase, final int restoreFlag) {
        // Moves purchase handling to the handler thread. A restoreFlag above 0 makes the fourth
        // report argument TRUE.
        TaskExecutor.INSTANCE.postToHandlerThread(
                new Runnable() {
                    @Override
                    public void run() {
                        handlePurchase(purchase, restoreFlag);
                    }
                },
                0L
        );
    }

    public final void handlePurchase(Purchase purchase, int restoreFlag) {
        // Only the first product of a purchase is used; a purchase with several products is
        // handled under its first id.
        boolean empty = purchase.getProducts().isEmpty();
        String productId = !empty ? (String) purchase.getProducts().get(0) : "";

        if (StringUtils2.isNullOrEmpty(productId)) {
            // With no product id, the failure goes out under lastProductId, or under a decoded
            // fallback when lastProductId is empty. The purchase is not stored, acknowledged or
            // consumed.
            cnpcFE(lastProductId, decodeWithKey("", "", 840188390));
            String lastId = lastProductId;
            String reportedId = lastId.isEmpty()
                    ? decodeWithKey("", "", 164691131)
                    : lastId;
            postPurchaseReport(
                    reportedId,
                    Boolean.FALSE,
                    decodeWithKey("", "", 594508397),
                    Boolean.valueOf(restoreFlag > 0),
                    true,
                    0.0D,
                    purchase.getOriginalJson(),
                    purchase.getSignature(),
                    purchase.getOrderId()
            );
            return;
        }

        // Stored before the state check, so handleTimeoutPurchase can also find purchases that are
        // not yet completed.
        purchasesByToken.put(purchase.getPurchaseToken(), purchase);

        // In Play Billing state 1 is PURCHASED. Any other state, such as pending, is reported as
        // not successful and is neither acknowledged nor consumed.
        if (purchase.getPurchaseState() != 1) {
            postPurchaseReport(
                    productId,
                    Boolean.FALSE,
                    decodeText("", false, new int[]{}),
                    Boolean.valueOf(restoreFlag > 0),
                    true,
                    0.0D,
                    purchase.getOriginalJson(),
                    purchase.getSignature(),
                    purchase.getOrderId()
            );
            return;
        }

        if (ownedProducts.containsKey(productId)) {
            // Acknowledges an owned purchase only once; the result goes to AcknowledgeListener.
            // The report below is sent without waiting for it.
            if (purchase.getPurchaseState() == 1 && !purchase.isAcknowledged()) {
                AcknowledgePurchaseParams params = AcknowledgePurchaseParams.newBuilder()
                        .setPurchaseToken(purchase.getPurchaseToken()).build();
                billingClient.acknowledgePurchase(params, new AcknowledgeListener(this));
            }

            ProductDetails details = (ProductDetails) productDetails.get(productId);
            Boolean isSubscription = Boolean.FALSE;
            // Without ProductDetails, an id counts as a subscription when it contains any of three
            // decoded substrings. With details, the product type string decides.
            if (details == null) {
                if (productId.contains(decodeText("", false, new int[]{}))
                        || productId.contains(decodeText("", false, new int[]{}))
                        || productId.contains(decodeText("", true, new int[]{}))) {
                    isSubscription = Boolean.TRUE;
                }
            } else if (details.getProductType()
                    .contentEquals(decodeWithKey("", "", 2048683985))) {
                isSubscription = Boolean.TRUE;
            }

            ProductDetails2 info = (ProductDetails2) productInfos.get(productId);
            if (info != null) {
                // With native verification on, the purchase goes to the server path, with 2 for
                // subscriptions and 1 otherwise; otherwise a success report goes to the host with
                // price priceMilliUnits/1000, so 4990 becomes 4.99.
                if (isReady()) {
                    postPurchaseUpdate(purchase, isSubscription ? 2 : 1, restoreFlag);
                } else {
                    double price = info.priceMilliUnits / 1000.0;
                    postPurchaseReport(
                            productId,
                            Boolean.TRUE,
                            info.currencyCode,
                            Boolean.valueOf(restoreFlag > 0),
                            true,
                            price,
                            purchase.getOriginalJson(),
                            purchase.getSignature(),
                            purchase.getOrderId()
                    );

                    // Analytics go through tjPE and ePFh only when MJSDK.getIsUseT is on.
                    // Subscriptions whose id ends with a decoded suffix are sent only when iIASSPE
                    // is false. Other subscriptions are always sent, and one-time products only
                    // when gsIPPF approves the order id.
                    if (MJSDK.getIsUseT()) {
                        if (isSubscription) {
                            if (productId.endsWith(decodeWithKey("", "", -1399631558))) {
                                if (!iIASSPE()) {
                                    e_2.tjPE(productId, info.currencyCode, 1, info.priceMilliUnits / 1000.0,
                                            purchase.getOriginalJson(), purchase.getSignature());
                                    ePFh(productId);
                                }
                            } else {
                                e_2.tjPE(productId, info.currencyCode, 1, info.priceMilliUnits / 1000.0,
                                        purchase.getOriginalJson(), purchase.getSignature());
                                ePFh(productId);
                            }
                            // Every subscription in this branch is passed to sSOISP with state 1,
                            // whether or not tjPE ran.
                            sSOISP(purchase.getOrderId(), 1);
                        } else if (gsIPPF(purchase.getOrderId())) {
                            e_2.tjPE(productId, info.currencyCode, 1, info.priceMilliUnits / 1000.0,
                                    purchase.getOriginalJson(), purchase.getSignature());
                            ePFh(productId);
                        }
                    }
                }

                // Runs whether or not verification is on, with the same price that was reported.
                if (isSubscription) {
                    sFSE(info.currencyCode, info.priceMilliUnits / 1000.0);
                }
            } else {
                // Same flow without ProductDetails2: reports and analytics use a decoded currency
                // and price 0.0, and no sSOISP call is made.
                if (isReady()) {
                    postPurchaseUpdate(purchase, isSubscription ? 2 : 1, restoreFlag);
                } else {
                    postPurchaseReport(
                            productId,
                            Boolean.TRUE,
                            decodeText("", false, new int[]{}),
                            Boolean.valueOf(restoreFlag > 0),
                            true,
                            0.0D,
                            purchase.getOriginalJson(),
                            purchase.getSignature(),
                            purchase.getOrderId()
                    );

                    if (gsIPPF(purchase.getOrderId())) {
                        String originalJson = purchase.getOriginalJson();
                        String signature = purchase.getSignature();
                        e_2.tjPE(productId, decodeText("", false, new int[]{}), 1, 0.0D,
                                originalJson, signature);
                        ePFh(productId);
                    }
                }

                if (isSubscription) {
                    sFSE(decodeText("", false, new int[]{}), 0.0D);
                }
            }
        } else {
            // Products not in ownedProducts are consumed; the outcome goes to consumeListener.
            // Only an exception thrown here, including one from a null billingClient, produces a
            // failure event and a failed report.
            try {
                ConsumeParams params = ConsumeParams.newBuilder()
                        .setPurchaseToken(purchase.getPurchaseToken()).build();
                billingClient.consumeAsync(params, consumeListener);
            } catch (Exception e) {
                ProductDetails2 info = (ProductDetails2) productInfos.get(productId);
                cnpcFE(productId,
                        new StringBuilder(decodeWithOffset("", 56427))
                                .append(e.getMessage()).toString());

                if (info != null) {
                    postPurchaseReport(
                            productId,
                            Boolean.FALSE,
                            info.currencyCode,
                            Boolean.valueOf(restoreFlag > 0),
                            true,
                            info.priceMilliUnits / 1000.0,
                            purchase.getOriginalJson(),
                            purchase.getSignature(),
                            purchase.getOrderId()
                    );
                } else {
                    postPurchaseReport(
                            productId,
                            Boolean.FALSE,
                            decodeText("", false, new int[]{}),
                            Boolean.valueOf(restoreFlag > 0),
                            true,
                            0.0D,
                            purchase.getOriginalJson(),
                            purchase.getSignature(),
                            purchase.getOrderId()
                    );
                }
            }
        }
    }

    public static void postPriceReport(
            final String productId,
            final String rawPrice,
            final String currency,
            final boolean success
    ) {
        // Moves the price callback to the handler thread.
        TaskExecutor.INSTANCE.postToHandlerThread(
                new Runnable() {
                    @Override
                    public void run() {
                        reportPriceResult(productId, rawPrice, currency, success);
                    }
                },
                0L
        );
    }

    public static void reportPriceResult(
            String productId,
            String displayPrice,
            String currencyCode,
            boolean available
    ) {
        // The start time is passed to e_2.tgFiTCBPE at the end, together with a decoded label.
        long startTime = System.currentTimeMillis();

        int callType = MJSDK.callType;

        // callType 2 calls the Cocos static callback, 3 the Unity listener object and 4 the
        // JavaScript bridge; any other value only logs an error.
        if (callType == 2) {
            CallBackInterfaceForCocos.nativeGetProductPrice(
                    productId,
                    displayPrice,
                    currencyCode,
                    available
            );
        } else if (callType == 3) {
            CallBackInterfaceForUnity unityCb = MJSDK.callbackUnity;
            if (unityCb != null) {
                unityCb.onGetProductPriceListener(
                        productId,
                        displayPrice,
                        currencyCode,
                        available
                );
            } else {
                String message = decodeWithOffset("", 49508);
                Log.e(decodeWithOffset("", 29097), message);
            }
        } else if (callType == 4) {
            // The JS callback needs both the bridge and its map, and the callback name comes from
            // the map under a decoded key. The data string is productId, separator, price,
            // separator, currency, separator, then 1 or 0 for available.
            if (MJSDK.callbackJS != null && MJSDK.mapCallbackJS != null) {
                String templateKey = decodeWithOffset("", 14648);
                String templateContent = (String) MJSDK.mapCallbackJS.get(templateKey);

                if (templateContent != null) {
                    String callbackData =
                            CreativeUtils.concat(productId, decodeWithOffset("", 1896))
                                    + displayPrice;
                    callbackData += decodeText("", false, new int[]{});
                    callbackData += currencyCode;
                    callbackData += decodeWithKey("", "", -2046015536);

                    int flag = available ? 1 : 0;
                    callbackData += flag;

                    MJSDK.callbackJS.onGetPrice(templateContent, callbackData);
                } else {
                    String message = decodeWithOffset("", 32881);
                    Log.w(decodeWithOffset("", 33365), message);
                }
            } else {
                String message = decodeWithOffset("", 49629);
                Log.e(decodeText("", false, new int[]{}), message);
            }
        } else {
            String message = decodeText("", true, new int[]{});
            Log.e(decodeText("", true, new int[]{}), message);
        }

        e_2.tgFiTCBPE(startTime, decodeWithOffset("", 53856));
    }

    private static void reverseChars(char[] chars, int start, int end) {
        // Reverses chars[start..end] in place, both ends included: start 0 and end 3 swap 0 with 3
        // and 1 with 2. When end is not greater than start nothing changes.
        while (start < end) {
            char temp = chars[start];
            int endIndex = end;

            chars[start] = chars[endIndex];
            chars[end] = temp;

            start++;
            end = endIndex - 1;
        }
    }

    // Decodes an obfuscated string constant against keyTable.
    private static String decodeText(String str, boolean reverse, int[] params) {
        // params must hold four values: start index in keyTable, output length, shift and
        // rotation. The input must have at least length characters, and keyTable must have at
        // least start plus length.
        if (str.isEmpty()) return str;
        char[] chars = str.toCharArray();
        int offset = 0;
        int dstPos = 0;
        int paramsIndex = 0;

        int key = params[paramsIndex++];
        int len = params[paramsIndex++];
        int shift = params[paramsIndex++];
        int flip = params[paramsIndex++];

        char[] outputArray = new char[len];
        char[] lengthArray = new char[len];
        System.arraycopy(keyTable, key, lengthArray, 0, len);

        dstPos = 0;
        offset = 0;
        // Each output character is the input character minus the previous output character, then
        // XOR the key character. The first step subtracts 0, and each later character depends on
        // the one decoded before it.
        while (dstPos < len) {
            char currentChar = chars[dstPos];
            int maskedChar = currentChar - offset;
            int keyChar = lengthArray[dstPos];

            char maskedResult = (char) (maskedChar ^ keyChar);
            outputArray[dstPos] = maskedResult;
            offset = maskedResult;
            dstPos++;
        }

        // Rotates left by flip: with length 5 and flip 2, abcde becomes cdeab, because the first
        // two characters move to the end.
        if (flip > 0) {
            char[] tmp = new char[len];
            dstPos = len - flip;

            System.arraycopy(outputArray, 0, tmp, dstPos, flip);
            System.arraycopy(outputArray, flip, tmp, 0, dstPos);

            outputArray = tmp;
        }

        // Reversal happens after the rotation, and the shift is applied last, to every character.
        if (reverse) {
            char[] tmp = new char[len];

            for (dstPos = 0; dstPos < len; dstPos++) {
                tmp[dstPos] = outputArray[len - dstPos - 1];
            }
            outputArray = tmp;
        }

        if (shift > 0) {
            for (dstPos = 0; dstPos < len; dstPos++) {
                outputArray[dstPos] -= shift;
            }
        }

        return new String(outputArray);
    }

    public static void cnpcCE(final String productId) {
        // The event is posted only when h_2 reports gsLdLbS; otherwise the call does nothing.
        boolean gsLdLbS = h_2.getInstance().gsLdLbS();

        if (gsLdLbS) {
            TaskExecutor.INSTANCE.postToHandlerThread(
                    new Runnable() {
                        @Override
                        public void run() {
                            pcCE(productId);
                        }
                    },
                    0L
            );
        }
    }

    public static void cnpcE(
            final String productId,
            final double priceMicros,
            final String priceLocale,
            final String priceCurrencyCode
    ) {
        // reportPurchaseResult calls this with the purchase amount, its priceLocale argument and
        // its orderId. pcE gets them in that order as price, currency and orderId.
        boolean enabled = h_2.getInstance().gsLdLbS();
        if (enabled) {
            TaskExecutor.INSTANCE.postToHandlerThread(
                    new Runnable() {
                        @Override
                        public void run() {
                            pcE(
                                    productId,
                                    priceMicros,
                                    priceLocale,
                                    priceCurrencyCode
                            );
                        }
                    },
                    0L
            );
        }
    }

    public static void cnpcFE(
            final String productId,
            final String failureMessage
    ) {
        // Failure events are posted only when gsLdLbS is on, the same gate as the other two event
        // wrappers.
        boolean enabled = h_2.getInstance().gsLdLbS();
        if (enabled) {
            TaskExecutor.INSTANCE.postToHandlerThread(
                    new Runnable() {
                        @Override
                        public void run() {
                            pcFE(productId, failureMessage);
                        }
                    },
                    0L
            );
        }
    }

    public static void postPurchaseTimeout(final String productId) {
        // Moves the timeout callback to the handler thread; uploadPurchaseInfo uses it when no
        // report URL is available.
        TaskExecutor.INSTANCE.postToHandlerThread(
                new Runnable() {
                    @Override
                    public void run() {
                        notifyPurchaseTimeout(productId);
                    }
                },
                0L
        );
    }

    public static void notifyPurchaseTimeout(String orderId) {
        System.currentTimeMillis();
        int callType = MJSDK.callType;

        // Cocos and Unity receive the order id directly. For JS the callback name comes from
        // mapCallbackJS under a decoded key, and each missing piece logs its own warning.
        if (callType == 2) {
            CallBackInterfaceForCocos.nativePurchaseTimeoutID(orderId);
        } else if (callType == 3) {
            CallBackInterfaceForUnity unityCb = MJSDK.callbackUnity;
            if (unityCb != null) {
                unityCb.onPurchaseTimeoutListener(orderId);
            } else {
                String message = decodeWithKey("", "", -213317720);
                Log.e(decodeText("", false, new int[]{}), message);
            }
        } else if (callType == 4) {
            if (MJSDK.callbackJS != null) {
                Map<String, String> mapCallbackJS = MJSDK.mapCallbackJS;
                if (mapCallbackJS != null) {
                    String callbackName = mapCallbackJS.get(decodeWithOffset("", 51594));
                    if (callbackName != null) {
                        MJSDK.callbackJS.onPurchaseTimeout(callbackName, orderId);
                        return;
                    }
                    String message = decodeWithOffset("", 9783);
                    Log.w(decodeText("", true, new int[]{}), message);
                    return;
                }
            }
            // Reached when either callbackJS or mapCallbackJS is null.
            String message = decodeWithOffset("", 8391);
            Log.w(decodeWithKey("", "", -821920647), message);
        } else {
            String message = decodeWithOffset("", 36764);
            Log.e(decodeWithOffset("", 41153), message);
        }
    }

    // Decodes an obfuscated string constant with a rotation and XOR key.
    private static String decodeWithKey(String input, String keyStr, int key) {
        // The early return also keeps the modulo below from dividing by zero.
        if (input.isEmpty()) return input;
        char[] chars = input.toCharArray();
        char cstKey = (char) key;
        // The high 16 bits of key set the rotation and the low 16 bits decide how much is
        // reversed.
        int cstKeyHigher = (char) (key >>> 16);

        // A rotation of 0 is replaced by half the length: with length 6 and high bits 12, 12 % 6
        // is 0, so the step becomes 3.
        int rotationStep = cstKeyHigher % chars.length;
        if (rotationStep == 0) {
            rotationStep = chars.length / 2;
        }

        int start = 0;
        int end = 0;

        // An odd low half reverses the whole array; an even one reverses only the first half, from
        // index 0 to length/2 - 1, which for length 1 is no change.
        if (cstKey % 2 == 1) {
            end = chars.length - 1;
            reverseChars(chars, start, end);
        } else {
            end = (chars.length / 2) - 1;
            reverseChars(chars, start, end);
        }

        char[] temp = (char[]) chars.clone();

        // Rotates right by rotationStep: with step 2, abcdef becomes efabcd, as the last two
        // characters move to the front.
        System.arraycopy(
                temp,
                chars.length - rotationStep,
                chars,
                0,
                rotationStep
        );
        System.arraycopy(
                temp,
                0,
                chars,
                rotationStep,
                chars.length - rotationStep
        );

        // The key value is the first character of keyStr minus each later character, or 0 when
        // keyStr is empty.
        int magic = 0;
        if (keyStr.length() > 0) {
            magic = keyStr.charAt(0);
            int i = 1;
            while (i < keyStr.length()) {
                magic -= keyStr.charAt(i);
                i++;
            }
        }

        char[] result = new char[chars.length];
        start = 0;
        while (start < chars.length) {
            // Each character is XORed with that key value and then with xorKey; only the low 16
            // bits survive the char casts.
            char xorVal1 = (char) (chars[start] ^ magic);
            char xorVal2 = (char) (xorVal1 ^ xorKey);
            result[start] = xorVal2;
            start++;
        }

        return new String(result);
    }

    // Decodes an obfuscated string constant through lookupChars.
    private static String decodeWithOffset(String input, int offset) {
        // Handles an empty input without a special case, since every loop runs zero times.
        int len = input.length();
        char[] chars = new char[len];

        int idx1 = 0;
        while (idx1 < input.length()) {
            char c = input.charAt(idx1);
            chars[idx1] = c;
            idx1++;
        }

        idx1 = 0;
        // Reverses the whole copy, swapping i with len-1-i, up to the middle.
        while (idx1 < len / 2) {
            char tmp = chars[idx1];
            int otherIdx = len - 1 - idx1;

            chars[idx1] = chars[otherIdx];
            chars[otherIdx] = tmp;
            idx1++;
        }

        idx1 = 0;
        while (idx1 < len) {
            // Shifts every character by offset cast to char, with 16-bit wraparound. The shifted
            // value is then used as an index into lookupChars, and the table entry is adjusted by
            // charOffset.
            char filler = (char) offset;

            if (subtractMode) {
                chars[idx1] = (char) (chars[idx1] - filler);
            } else {
                chars[idx1] = (char) (chars[idx1] + filler);
            }
            idx1++;
        }

        char[] decodedChars = new char[len];

        int i = 0;
        while (i < len) {
            char c = chars[i];

            char base = lookupChars[c];
            char adjusted;

            if (reverseDecode) {
                adjusted = (char) (base - charOffset);
            } else {
                adjusted = (char) (base + charOffset);
            }

            decodedChars[i] = adjusted;
            i++;
        }

        return new String(decodedChars);
    }

    public static void handleTimeoutPurchase(i_2 bridge, String purchaseToken) {
        // Only tokens stored by handlePurchase can be found here.
        Purchase purchase =
                (Purchase) bridge.purchasesByToken.get(purchaseToken);

        Boolean isSuccess = Boolean.FALSE;
        Boolean failed = Boolean.TRUE;

        // No stored purchase: a report goes out under lastProductId with price 0 and decoded
        // strings in place of the purchase data.
        if (purchase == null) {
            String productId = bridge.lastProductId;

            String noInfo = decodeWithOffset("", 50625);
            String errCode = decodeWithKey("", "", 2132712178);
            String errMsg = decodeWithOffset("", 11382);
            String orderInfo = decodeWithKey("", "", -1212463181);
            double price = 0.0D;

            bridge.postPurchaseReport(
                    productId,
                    failed,
                    noInfo,
                    isSuccess,
                    true,
                    price,
                    errCode,
                    errMsg,
                    orderInfo
            );
        } else {
            String productId;
            boolean hasProducts = !purchase.getProducts().isEmpty();

            if (hasProducts) {
                productId = (String) purchase.getProducts().get(0);
            } else {
                productId = "";
            }

            boolean hasProductId = !StringUtils2.isNullOrEmpty(productId);

            // A stored purchase with no product id is reported the same way, under lastProductId.
            if (!hasProductId) {
                String productId2 = bridge.lastProductId;

                String noInfo = decodeWithOffset("", 60283);
                String errCode = decodeText("", true, new int[]{});
                String errMsg = decodeWithOffset("", 22144);
                String orderInfo = decodeWithKey("", "", -1986922017);
                double price = 0.0D;

                bridge.postPurchaseReport(
                        productId2,
                        failed,
                        noInfo,
                        isSuccess,
                        true,
                        price,
                        errCode,
                        errMsg,
                        orderInfo
                );
            } else {
                ProductDetails2 info =
                        (ProductDetails2) bridge.productInfos.get(productId);

                // With a ProductDetails2 and verification on, the purchase goes to
                // postPurchaseUpdate with 1 and 0. Without verification, the host report and the
                // tjPE and ePFh analytics are sent. Unlike handlePurchase, these are not gated by
                // getIsUseT or gsIPPF.
                if (info != null) {
                    boolean ready = bridge.isReady();
                    int state = 1;

                    if (ready) {
                        bridge.postPurchaseUpdate(purchase, state, 0);
                    } else {
                        Boolean flag = Boolean.TRUE;
                        double scale = 1000.0D;
                        // priceMilliUnits is divided by 1000, so 1990 reports as 1.99.
                        double pricePer1000 = info.priceMilliUnits / scale;

                        String priceLocale = info.currencyCode;
                        String originalJson = purchase.getOriginalJson();
                        String signature = purchase.getSignature();

                        String orderId = purchase.getOrderId();

                        bridge.postPurchaseReport(
                                productId,
                                flag,
                                priceLocale,
                                isSuccess,
                                true,
                                pricePer1000,
                                originalJson,
                                signature,
                                orderId
                        );

                        String originalJson2 = purchase.getOriginalJson();
                        String signature2 = purchase.getSignature();
                        double price = info.priceMilliUnits / 1000.0D;

                        e_2.tjPE(
                                productId,
                                info.currencyCode,
                                1,
                                price,
                                originalJson2,
                                signature2
                        );

                        ePFh(productId);
                    }
                } else {
                    // Without product info the same steps run with a decoded currency and price
                    // 0.0.
                    boolean ready = bridge.isReady();
                    int state = 1;
                    int quantity = 0;

                    if (ready) {
                        bridge.postPurchaseUpdate(purchase, state, quantity);
                    } else {
                        Boolean flag = Boolean.TRUE;
                        String priceLocale = decodeWithKey("", "", -1990590000);
                        String originalJson3 = purchase.getOriginalJson();
                        String signature3 = purchase.getSignature();
                        String orderId3 = purchase.getOrderId();
                        double price = 0.0D;

                        bridge.postPurchaseReport(
                                productId,
                                flag,
                                priceLocale,
                                isSuccess,
                                true,
                                price,
                                originalJson3,
                                signature3,
                                orderId3
                        );

                        String originalJson4 = purchase.getOriginalJson();
                        String signature4 = purchase.getSignature();
                        String defaultCurrency = decodeText("", false, new int[]{});
                        double scale2 = 0.0D;

                        e_2.tjPE(
                                productId,
                                defaultCurrency,
                                1,
                                scale2,
                                originalJson4,
                                signature4
                        );

                        ePFh(productId);
                    }
                }
            }
        }
    }

    public static void reportBillingError(i_2 bridge, BillingResult result) {
        // The failure event, built from the response code, a separator and the debug message, is
        // sent only when a result is given. The report below is sent either way.
        if (result != null) {
            StringBuilder sb = new StringBuilder(decodeWithKey("", "", -1387679218));
            sb.append(result.getResponseCode());
            sb.append(decodeWithKey("", "", 923889896));
            sb.append(result.getDebugMessage());

            String failMsg = sb.toString();
            cnpcFE(bridge.lastProductId, failMsg);
        }

        String productId = bridge.lastProductId;

        Boolean isSuccess = Boolean.FALSE;
        String priceLocale = decodeWithOffset("", 38088);
        String failMessage = decodeWithKey("", "", 906976238);
        String currency = decodeText("", true, new int[]{});
        String orderInfo = decodeWithOffset("", 1560);
        double price = 0.0D;

        bridge.postPurchaseReport(
                productId,
                isSuccess,
                priceLocale,
                isSuccess,
                true,
                price,
                failMessage,
                currency,
                orderInfo
        );
    }

    public static void sTTj(
            String json,
            String orderId,
            String signature,
            int quantity,
            int dedupMode
    ) {
        // Static entry that forwards to postPurchaseFlow. The second argument reaches
        // uploadPurchaseInfo, which sends it as a form field and tries to read it as a JSON
        // object.
        i_2 bridge = i_2.getInstance();
        bridge.postPurchaseFlow(
                json,
                orderId,
                signature,
                quantity,
                dedupMode
        );
    }

    public static void pCb(
            final String productId,
            final boolean isSuccess,
            final String orderId,
            final String priceLocale,
            final String originalJson,
            final boolean acknowledged
    ) {
        // Moves the order report to the handler thread.
        TaskExecutor.INSTANCE.postToHandlerThread(
                new Runnable() {
                    @Override
                    public void run() {
                        reportPurchaseOrder(productId, isSuccess, orderId, priceLocale, originalJson,
                                acknowledged);
                    }
                },
                0L
        );
    }

    public static void reportPurchaseOrder(
            String productId,
            boolean isSuccess,
            String orderId,
            String priceLocale,
            String originalJson,
            boolean acknowledged
    ) {
        h_2.neLgOtPt("", decodeWithOffset("", 23554));

        // Null or empty ids produce nothing beyond the log line above.
        if (productId != null && !productId.isEmpty()) {
            i_2 bridge = i_2.getInstance();
            ProductDetails2 info =
                    (ProductDetails2) bridge.productInfos.get(productId);

            String priceLocaleFinal = decodeText("", false, new int[]{});
            double pricePer1000;

            // Currency and price come from productInfos when the id has an entry; otherwise a
            // decoded currency and 0.0 are used.
            if (info != null) {
                priceLocaleFinal = info.currencyCode;
                double scale = 1000.0D;
                pricePer1000 = info.priceMilliUnits / scale;
            } else {
                pricePer1000 = 0.0D;
            }

            if (!isSuccess) {
                cnpcFE(productId, decodeWithOffset("", 43367));
            }

            Boolean booleanFlag = Boolean.valueOf(isSuccess);
            Boolean orderFlag = Boolean.valueOf(acknowledged);

            // The three trailing strings are forwarded in the order orderId, originalJson,
            // priceLocale. postPurchaseReport receives them as its originalJson, signature and
            // orderId.
            bridge.postPurchaseReport(
                    productId,
                    booleanFlag,
                    priceLocaleFinal,
                    orderFlag,
                    true,
                    pricePer1000,
                    orderId,
                    originalJson,
                    priceLocale
            );
        }
    }

    public static void postSessionStart() {
        // Moves the native sPVI call and its log to the handler thread; reportPurchaseToServer
        // calls this when it records a new order.
        TaskExecutor.INSTANCE.postToHandlerThread(
                new Runnable() {
                    @Override
                    public void run() {
                        logSessionStart();
                    }
                },
                0L
        );
    }

    public static void logSessionStart() {
        sPVI();
        Logger2.logWarning(Logger2.join(decodeText("", false, new int[]{})));
    }

    public final void postPurchaseReport(
            final String productId,
            final Boolean isSuccess,
            final String priceLocale,
            final Boolean acknowledged,
            final boolean priceInvalid,
            final double purchaseAmount,
            final String originalJson,
            final String signature,
            final String orderId
    ) {
        // Runs on the handler thread. Each of the last three arguments reaches the
        // reportPurchaseResult parameter with the same name, even though their order differs.
        TaskExecutor.INSTANCE.postToHandlerThread(
                new Runnable() {
                    @Override
                    public void run() {
                        reportPurchaseResult(
                                productId,
                                isSuccess,
                                priceLocale,
                                acknowledged,
                                priceInvalid,
                                purchaseAmount,
                                orderId,
                                originalJson,
                                signature
                        );
                    }
                },
                0L
        );
    }

    public final void reportPurchaseResult(
            String productId,
            Boolean isSuccess,
            String priceLocale,
            Boolean acknowledged,
            boolean priceInvalid,
            double purchaseAmount,
            String orderId,
            String originalJson,
            String signature
    ) {
        // Cleared first, on every report, so onResume refreshes purchases again after any outcome.
        purchaseInFlight = false;
        long purchaseStartTime = System.currentTimeMillis();

        StringBuilder sb = new StringBuilder(decodeText("", true, new int[]{}));
        sb.append(productId);
        sb.append("");
        sb.append(isSuccess);
        sb.append("");
        sb.append(priceLocale);
        sb.append("");
        sb.append(acknowledged);

        String logMsg = sb.toString();
        h_2.neLgOtPt("", logMsg);

        String payloadOrderId = "";

        // Runs only when priceInvalid is true and acknowledged is false. The first stored entry
        // for productId is removed, its payload is kept for Unity, and the list is written back
        // only when an entry was found.
        if (priceInvalid && !acknowledged) {
            String storedStr =
                    MmkvStore.getInstance().getString(
                            decodeWithKey("", "", 840732987),
                            decodeText("", true, new int[]{}),
                            "");

            JSONArray array = new JSONArray();
            if (!StringUtils2.isNullOrEmpty(storedStr)) {
                try {
                    array = JSON.parseArray(storedStr);
                } catch (com.alibaba.fastjson.JSONException e) {
                    // what is stored under that key is no list: go on as if nothing were stored
                }
            }

            Iterator iterator = array.iterator();
            boolean found = false;

            while (iterator.hasNext()) {
                Object item = iterator.next();
                com.alibaba.fastjson.JSONObject jsonObj =
                        (com.alibaba.fastjson.JSONObject) item;

                boolean hasKey = jsonObj.containsKey(productId);
                if (hasKey) {
                    payloadOrderId = jsonObj.getString(productId);
                    found = true;
                    array.remove(item);
                    break;
                }
            }

            if (found) {
                MmkvStore.getInstance()
                        .putString(decodeText("", false, new int[]{}),
                                decodeWithKey("", "", 667973201),
                                array.toString());
            }
        }

        // Success events go out only for reports whose fourth argument is false.
        if (isSuccess && !acknowledged) {
            cnpcE(productId, purchaseAmount, priceLocale, orderId);
        }

        int callType = MJSDK.callType;

        // Cocos receives id, success and the fourth flag only. Unity receives three calls in turn:
        // the basic one, one with orderId, and one with the stored payload, which is empty when
        // none was found.
        if (callType == 2) {
            CallBackInterfaceForCocos.nativePurchaseID(
                    productId,
                    isSuccess,
                    acknowledged
            );
        } else if (callType == 3) {
            CallBackInterfaceForUnity unityCb = MJSDK.callbackUnity;
            if (unityCb != null) {
                unityCb.onPurchaseIDListener(
                        productId,
                        isSuccess,
                        priceLocale,
                        originalJson,
                        signature,
                        acknowledged
                );

                MJSDK.callbackUnity.onPurchaseOrderIDListener(
                        productId,
                        isSuccess,
                        priceLocale,
                        originalJson,
                        signature,
                        orderId,
                        acknowledged
                );

                MJSDK.callbackUnity.onPurchaseCustomIDListener(
                        productId,
                        isSuccess,
                        payloadOrderId,
                        orderId,
                        acknowledged
                );
            } else {
                String message = decodeWithKey("", "", -93237589);
                Log.e(decodeWithOffset("", 16909), message);
            }
        } else if (callType == 4) {
            // The JS data is productId, a separator, 1 or 0 for success, a separator, then 1 or 0
            // for the fourth flag; success with the flag false gives 1 then 0.
            if (MJSDK.callbackJS != null && MJSDK.mapCallbackJS != null) {
                String templateKey = decodeText("", true, new int[]{});
                String templateContent = (String) MJSDK.mapCallbackJS.get(templateKey);

                if (templateContent != null) {
                    String callbackData;
                    int flag1 = isSuccess ? 1 : 0;

                    callbackData = CreativeUtils.concat(productId, decodeWithKey("", "", -761720261));
                    callbackData += flag1;

                    callbackData = CreativeUtils.concat(callbackData, decodeText("", false, new int[]{}));
                    int flag2 = acknowledged ? 1 : 0;
                    callbackData += flag2;

                    MJSDK.callbackJS.onPurchase(templateContent, callbackData);
                } else {
                    String message = decodeWithOffset("", 1726);
                    Log.w(decodeText("", false, new int[]{}), message);
                }
            } else {
                String message = decodeWithOffset("", 12203);
                Log.w(decodeWithOffset("", 33780), message);
            }
        } else {
            String message = decodeText("", true, new int[]{});
            Log.e(decodeWithOffset("", 31997), message);
        }

        // Closes the timing started at the top of this method.
        e_2.tgFiTCBPE(purchaseStartTime, decodeWithOffset("", 34873));
    }

    public final void reportPurchaseToServer(Purchase purchase, int isVerified, int quantity) {
        // A purchase with no products is logged and dropped; nothing is recorded or uploaded.
        if (purchase == null
                || purchase.getProducts() == null
                || purchase.getProducts().isEmpty()) {
            String errMsg = decodeWithOffset("", 24723);

            Log.e(decodeText("", false, new int[]{}), errMsg);
            return;
        }

        JSONObject json = new JSONObject();

        String orderId;

        String priceLocale = "";

        try {
            json.put(decodeWithOffset("", 58844), 1);

            String receipt = purchase.getOriginalJson();
            json.put(decodeWithOffset("", 33434), receipt);

            // Reads the same kind of payload list as reportPurchaseResult but removes nothing. The
            // first matching payload is added to the JSON and is also passed on as the second
            // argument of postPurchaseFlow.
            String json4s =
                    MmkvStore.getInstance().getString(
                            decodeWithKey("", "", 63660581),
                            decodeWithOffset("", 60687),
                            "");

            JSONArray json4List = new JSONArray();
            if (!StringUtils2.isNullOrEmpty(json4s)) {
                try {
                    json4List = JSON.parseArray(json4s);
                } catch (com.alibaba.fastjson.JSONException e) {
                    // what is stored under that key is no list: go on as if nothing were stored
                }
            }

            Iterator json4Iterator = json4List.iterator();

            while (json4Iterator.hasNext()) {
                Object item = json4Iterator.next();
                com.alibaba.fastjson.JSONObject jsonObj =
                        (com.alibaba.fastjson.JSONObject) item;

                List products = purchase.getProducts();
                String firstProduct = (String) products.get(0);

                boolean hasKey = jsonObj.containsKey(firstProduct);
                if (hasKey) {
                    List products2 = purchase.getProducts();
                    String firstProduct2 = (String) products2.get(0);

                    priceLocale = jsonObj.getString(firstProduct2);

                    json.put(decodeText("", false, new int[]{}), priceLocale);
                    break;
                }
            }

            String signature = purchase.getSignature();
            json.put(decodeWithKey("", "", -1217704189), signature);

            // postPurchaseUpdate swaps its last two arguments when it calls here: handlePurchase's
            // (purchase, 2, restoreFlag) arrives as isVerified = restoreFlag and quantity = 2.
            json.put(decodeText("", true, new int[]{}), isVerified);

            json.put(decodeWithOffset("", 3064), quantity);

            orderId = purchase.getOrderId();

            // An order without an id is keyed by its purchase time in milliseconds, written as a
            // decimal string.
            boolean orderIsEmpty = StringUtils2.isNullOrEmpty(orderId);
            if (orderIsEmpty) {
                long times = purchase.getPurchaseTime();
                orderId = String.valueOf(times);
            }

            // When gPBOId returns an empty string, the record is stored with irtP,
            // postSessionStart runs and the upload is posted with dedupMode 0. A non-empty result
            // stops here with nothing further done.
            String cache = gPBOId(orderId);
            boolean cacheIsEmpty = cache.isEmpty();
            if (cacheIsEmpty) {

                irtP(orderId, json.toString());

                postSessionStart();

                int dedupMode = 0;
                postPurchaseFlow(
                        purchase.getOriginalJson(),
                        priceLocale,
                        purchase.getSignature(),
                        quantity,
                        dedupMode
                );
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public final void postPurchaseUpdate(
            final Purchase purchase,
            final int isVerified,
            final int quantity
    ) {
        // Passes quantity before isVerified, so reportPurchaseToServer receives them in the
        // opposite order from this method's parameters.
        TaskExecutor.INSTANCE.postToHandlerThread(
                new Runnable() {
                    @Override
                    public void run() {
                        reportPurchaseToServer(purchase, quantity, isVerified);
                    }
                },
                0L
        );
    }

    public final void postPurchaseFlow(
            String json,
            String orderId,
            String signature,
            int quantity,
            int dedupMode
    ) {
        // Reorders the arguments for uploadPurchaseInfo: orderId, signature, quantity, dedupMode,
        // then json.
        TaskExecutor.INSTANCE.postToHandlerThread(
                new Runnable() {
                    @Override
                    public void run() {
                        uploadPurchaseInfo(
                                orderId,
                                signature,
                                quantity,
                                dedupMode,
                                json
                        );
                    }
                },
                0L
        );
    }

    public final void uploadPurchaseInfo(
            final String orderId,
            final String signature,
            int quantity,
            int dedupMode,
            final String json
    ) {
        JSONObject result = new JSONObject();
        AdvertisingIdClient.Info idInfo =
                c_2.getInstance().getAIdC();

        // Needs advertising-id info from c_2 and a current activity; without either, only an error
        // is logged and nothing is sent.
        if (idInfo != null && MJSDK.currentActivity != null) {
            try {
                result.put(decodeWithOffset("", 38913), idInfo.getId());

                result.put(decodeWithKey("", "", -852800289),
                        MJSDK.currentActivity.getApplicationContext().getPackageName());

                boolean limitTrackingEnabled = idInfo.isLimitAdTrackingEnabled();
                String limitTracking = limitTrackingEnabled ? "" : "";
                result.put(decodeWithKey("", "", 1293587616), limitTracking);

                result.put(decodeWithOffset("", 14974), String.valueOf(Build.VERSION.SDK_INT));

                // Built as versionName, a separator, then versionCode; a missing package throws
                // NameNotFoundException, which is handled below.
                String version = MJSDK.currentActivity.getApplicationContext().getPackageManager()
                        .getPackageInfo(MJSDK.currentActivity.getApplicationContext().getPackageName(), 0)
                        .versionName
                        + "" + MJSDK.currentActivity.getApplicationContext().getPackageManager()
                        .getPackageInfo(MJSDK.currentActivity.getApplicationContext().getPackageName(), 0)
                        .versionCode;
                result.put(decodeWithOffset("", 50331), version);

                result.put(decodeWithKey("", "", -1973928928), c_2.getCny());

                result.put(decodeWithOffset("", 14973), String.valueOf(Build.VERSION.RELEASE));

                result.put(decodeWithKey("", "", 1475605107), String.valueOf(Build.ID));

                result.put(decodeText("", true, new int[]{}), Locale.getDefault().toString());

                result.put(decodeWithKey("", "", -1525055567), Build.MODEL);

                // When getIsUseTG is on, one field takes the roll id when it is non-empty and the
                // main id otherwise, and another always takes the main id. The distinct id comes
                // from the ThinkingAnalytics instance for the roll id when there is one, or else
                // from the one for the main id.
                if (MJSDK.getIsUseTG()) {
                    if (!e_2.getInstance().getTgRAId().isEmpty()) {
                        result.put(decodeText("", false, new int[]{}),
                                e_2.getInstance().getTgRAId());
                    } else {
                        result.put(decodeWithKey("", "", -1275925557),
                                e_2.getInstance().getTgMAId());
                    }

                    result.put(decodeWithKey("", "", 1010355359),
                            e_2.getInstance().getTgMAId());

                    String distinctId =
                            ThinkingAnalyticsSDK.sharedInstance(
                                    MJSDK.currentActivity.getApplicationContext(),
                                    e_2.getInstance().getTgMAId()
                            ).getDistinctId();

                    if (!e_2.getInstance().getTgRAId().isEmpty()) {
                        distinctId = ThinkingAnalyticsSDK.sharedInstance(
                                MJSDK.currentActivity.getApplicationContext(),
                                e_2.getInstance().getTgRAId()
                        ).getDistinctId();
                    }

                    String distinctValue = (distinctId != null) ? distinctId : "";
                    result.put(decodeText("", false, new int[]{}), distinctValue);

                    String storedId =
                            MmkvStore.getInstance().getString(
                                    decodeWithOffset("", 57209),
                                    decodeText("", false, new int[]{}),
                                    "");
                    if (!StringUtils2.isNullOrEmpty(storedId)) {
                        result.put(decodeText("", false, new int[]{}), storedId);
                    }
                }

                if (!StringUtils2.isNullOrEmpty(e_2.getInstance().getMjApId())) {
                    result.put(decodeText("", false, new int[]{}),
                            e_2.getInstance().getMjApId());
                }

                result.put(decodeText("", true, new int[]{}), 2);

                // The payload is optional; a malformed one is ignored.
                try {
                    // The orderId argument holds a payload string; when it parses as a JSON object
                    // containing the decoded key, one of its values is copied in. Any parse
                    // failure is ignored.
                    if (!StringUtils2.isNullOrEmpty(orderId)) {
                        com.alibaba.fastjson.JSONObject payloadObj =
                                JSON.parseObject(orderId);
                        if (payloadObj.containsKey(decodeWithKey("", "", 1338070934))) {
                            result.put(decodeText("", false, new int[]{}),
                                    payloadObj.getString(decodeWithOffset("", 8254)));
                        }
                    }
                } catch (Exception ignored) {
                }

                result.put(decodeWithKey("", "", -1674283060),
                        AppsFlyerLib.getInstance()
                                .getAppsFlyerUID(MJSDK.currentActivity.getApplicationContext()));

                org.json.JSONArray spdArray = new org.json.JSONArray();

                // Sends every product currently in productInfos, with its price divided by 1000
                // and sent as a string, plus its currency.
                for (Map.Entry entry : (Set<Map.Entry>) productInfos.entrySet()) {
                    String entryKey = (String) entry.getKey();
                    ProductDetails2 infoVal = (ProductDetails2) entry.getValue();

                    JSONObject spdItem = new JSONObject();
                    spdItem.put(decodeWithKey("", "", 1448343551), entryKey);
                    spdItem.put(decodeText("", true, new int[]{}),
                            String.valueOf(infoVal.priceMilliUnits / 1000.0));
                    spdItem.put(decodeText("", false, new int[]{}), infoVal.currencyCode);

                    spdArray.put(spdItem);
                }

                result.put(decodeText("", false, new int[]{}), spdArray);

                result.put(decodeWithOffset("", 30208), signature);

                // Native gIASSU supplies the URL from quantity and dedupMode; an empty URL skips
                // the upload and goes to the timeout path below.
                String url = gIASSU(quantity, dedupMode);

                if (!url.isEmpty()) {
                    // Allows TLS 1.2, 1.1 and 1.0, plus cleartext connections; a new client with
                    // 60-second read, write and connect timeouts is built for each upload.
                    ConnectionSpec tlsSpec =
                            new ConnectionSpec.Builder(ConnectionSpec.MODERN_TLS)
                                    .tlsVersions(TlsVersion.TLS_1_2, TlsVersion.TLS_1_1, TlsVersion.TLS_1_0)
                                    .build();

                    OkHttpClient.Builder clientBuilder = new OkHttpClient.Builder()
                            .connectionSpecs(Util.immutableListOf(
                                    new ConnectionSpec[]{tlsSpec, ConnectionSpec.CLEARTEXT}));

                    TimeUnit seconds = TimeUnit.SECONDS;

                    OkHttpClient client = clientBuilder
                            .readTimeout(60L, seconds)
                            .writeTimeout(60L, seconds)
                            .connectTimeout(60L, seconds)
                            .build();

                    // The form carries three fields: the device JSON, the raw purchase JSON and
                    // the payload string.
                    FormBody formBody = new FormBody.Builder()
                            .add(decodeWithKey("", "", -1117505847), result.toString())
                            .add(decodeWithOffset("", 25517), json)
                            .add(decodeText("", false, new int[]{}), orderId)
                            .build();

                    Request request = new Request.Builder()
                            .post(formBody)
                            .header(decodeWithKey("", "", -218576100),
                                    decodeWithKey("", "", -957855834))
                            .header(decodeWithOffset("", 34227),
                                    decodeWithKey("", "", -1700262398))
                            .url(url)
                            .build();

                    Call call = client.newCall(request);

                    sendTestPurchaseEvent(dedupMode, decodeText("", true, new int[]{}));

                    ServerCallback callback =
                            new ServerCallback(
                                    this,
                                    dedupMode,
                                    json,
                                    orderId,
                                    signature,
                                    quantity
                            );

                    // Asynchronous; ServerCallback receives the same arguments and handles the
                    // response. The method returns at once, so the timeout path is skipped.
                    call.enqueue(callback);
                    return;
                }

                Logger2.logWarning(decodeWithOffset("", 3693) + dedupMode);
            } catch (JSONException e) {
                sendTestPurchaseEvent(dedupMode,
                        new StringBuilder(decodeWithOffset("", 4619))
                                .append(e.getMessage()).toString());

                Logger2.logError(new StringBuilder(decodeText("", true, new int[]{}))
                        .append(e.getMessage()).toString());

                e.printStackTrace();
                return;
            } catch (PackageManager.NameNotFoundException e) {
                sendTestPurchaseEvent(dedupMode,
                        new StringBuilder(decodeWithOffset("", 54815))
                                .append(e.getMessage()).toString());

                Logger2.logError(new StringBuilder(decodeWithKey("", "", -1587370452))
                        .append(e.getMessage()).toString());

                e.printStackTrace();
                return;
            }

            // Without a report URL the purchase is reported as timed out.
            try {
                // Reads the order id from the purchase JSON under a decoded key and reports a
                // timeout with it, or with an empty id; parse failures are ignored.
                String purchaseOrderId = JSON.parseObject(json)
                        .getString(decodeWithKey("", "", 1421218070));
                postPurchaseTimeout(!StringUtils2.isNullOrEmpty(purchaseOrderId) ? purchaseOrderId : "");
            } catch (Exception ignored) {
            }
        } else {
            Logger2.logError(Logger2.join(decodeText("", true, new int[]{})));
        }
    }

    public static void onlyForLoadClass() {}

    public static void sendTestPurchaseEvent(int eventType, String message) {}

    // --- Native bridge ---
    public static native void aDTDPAC(String key, String value);

    public static native void ePFh(String productId);

    /**
     * Returns the upload URL for quantity and mode; uploadPurchaseInfo treats an empty result as
     * no URL.
     */
    public static native String gIASSU(int quantity, int mode);

    /**
     * An empty result makes reportPurchaseToServer record and upload the order.
     */
    public static native String gPBOId(String orderId);

    /**
     * Gates analytics for one-time purchases in handlePurchase.
     */
    public static native boolean gsIPPF(String orderId);

    public static native boolean iIASSPE();

    /**
     * Stores the order's JSON record before the upload is posted.
     */
    public static native void irtP(String orderId, String record);

    public static native void nIPT();

    public static native void oPSR(String value);

    public static native void pThR();

    public static native void pcCE(String productId);

    public static native void pcE(String productId, double price, String currency, String orderId);

    public static native void pcFE(String productId, String message);

    /**
     * Its first true result is kept by isReady.
     */
    public static native boolean rOVFS();

    /**
     * Receives currency and price for each subscription that handlePurchase handles.
     */
    public static native void sFSE(String currency, double price);

    public static native void sPVI();

    /**
     * Called with state 1 for each subscription in the priced branch of handlePurchase.
     */
    public static native void sSOISP(String orderId, int state);
}
