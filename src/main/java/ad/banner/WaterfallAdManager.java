/*
 * Runs a waterfall of ad-network adapters for one placement and picks the best fill.
 * startLoadCycle checks config and app state, then tries the DtbAdapterBase rewardedAd, then the
 * MaxAdapterBase fallbackAd. After that it loads every adapter named in the JSON config from
 * a_2.rTtACiIo, creating each by reflection. Adapters are initialised and loaded through
 * TaskExecutor posts on the main or handler thread, and report back through onAdLoaded,
 * onAdLoadFailed, onAdLoadSuccess, onAdLoadStopped and onLoadError. tryShowNextAd ends a round by
 * setting finished and calling notifyLoaded or onFlowFailed. activeAds, readyAds and
 * failedNetworks are guarded by activeLock, readyLock and loadedLock, and loadIndex stamps
 * adapters so later checks can skip those from older rounds.
 */
package ad.banner;

import android.app.Activity;
import android.app.Application;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.applovin.mediation.MaxAd;
import com.calratec.sdk.base.MJSDK;
import com.calratec.sdk.base.WfApp;
import com.calratec.sdk.ma2.adapters.MA2BaseAdapter;
import com.zalneren.sdk.utils.Logger2;
import com.zalneren.sdk.utils.StringUtils2;
import com.zalneren.sdk.utils.TaskExecutor;
import com.facebook.m.t.s.a_2;
import com.facebook.adcallback.e_2;

import adapter.BaseAdAdapter;
import adapter.amazon.DtbAdapterBase;
import app.ads.mediation.AdCallback;
import app.ads.mediation.AdInfo;
import app.ads.mediation.FlowMessage;
import ads3.MaxAdapterBase;
import listener.AdResultListener;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.Map;
import java.util.UUID;
import java.util.WeakHashMap;

public abstract class WaterfallAdManager extends AdInfo {
    /**
     * Key characters for decryptIndexed, which copies a slice of params[1] characters starting at
     * offset params[0].
     */
    private static final char[] keyTable;

    /**
     * The four round-key characters mixed into every round of decryptHashed.
     */
    private static final char xorKeyP;
    private static final char xorKeyQ;
    private static final char xorKeyR;
    private static final char xorKeyS;

    /**
     * Taken away from each charTable lookup in decryptShifted, because useSubtractOffset is true;
     * char arithmetic wraps modulo 65536.
     */
    private static final int charOffset;
    /**
     * Fixed to true in the static block, so decryptShifted always takes the subtracting branch for
     * both the offset and the shift.
     */
    private static final boolean useSubtractOffset;
    private static final boolean useSubtractShift;
    /**
     * Lookup table in decryptShifted, indexed by each shifted character value, so every shifted
     * value must be a valid index into it.
     */
    private static final char[] charTable;

    static {
        xorKeyP = '\u3087';
        xorKeyQ = '\u3D21';
        xorKeyR = '\u644A';
        xorKeyS = '\u356C';

        charOffset = 38067;
        useSubtractOffset = true;
        useSubtractShift = true;


        keyTable = new char[] {
        };

        charTable = new char[] {
        };
    }

    /**
     * Reads the input in pairs of characters, so its length must be even. Each pair runs 16
     * rounds: the second character is reduced by a mix of the first with sum and two key chars,
     * then the first is reduced by a mix of the second with sum and the other two, and sum drops
     * by a fixed step each round. All arithmetic is on char, so every subtraction wraps modulo
     * 65536.
     */
    private static String decryptHashed(String input) {
        final char c1 = xorKeyP;
        final char c2 = xorKeyQ;
        final char c3 = xorKeyR;
        final char c4 = xorKeyS;

        char[] encoded = input.toCharArray();
        char[] decoded = new char[encoded.length];
        char[] block = new char[2];

        for (int i = 0; i < encoded.length; i += 2) {
            block[0] = encoded[i];
            block[1] = encoded[i + 1];

            char sum = '\u478d';
            for (int round = 0; round < 16; round++) {
                block[1] -= ((block[0] + sum) ^ (c3 + block[0])) ^ (c4 + block[0]);
                block[0] -= ((block[1] + c2) ^ (block[1] + sum)) ^ (c1 + block[1]);
                sum -= '\uE5B1';
            }

            decoded[i] = block[0];
            decoded[i + 1] = block[1];
        }

        return new String(decoded);
    }

    /**
     * Works in three stages: copy the characters, reverse them, then subtract shift from each.
     * Each resulting value is used as an index into charTable, and charOffset is subtracted from
     * what it finds. For example, with shift 3, the input "ed" reverses to "de", shifts to "ab"
     * (97, 98), and yields charTable[97] - charOffset and charTable[98] - charOffset.
     */
    private static String decryptShifted(String str, int shift) {
        int len = str.length();
        char[] arr = new char[len];
        for (int i = 0; i < str.length(); i++) {
            arr[i] = str.charAt(i);
        }

        // Reverse
        for (int i = 0; i < len / 2; i++) {
            char temp = arr[i];
            arr[i] = arr[len - 1 - i];
            arr[len - 1 - i] = temp;
        }

        for (int i = 0; i < len; i++) {
            if (useSubtractShift) {
                // The (char) cast keeps the shift in 0..65535, and the compound assignment wraps,
                // so a shift larger than the character value rolls over rather than going
                // negative.
                arr[i] -= (char)shift;
            } else {
                arr[i] += (char)shift;
            }
        }

        char[] result = new char[len];
        for (int i = 0; i < len; i++) {
            result[i] = charTable[arr[i]];
            if (useSubtractOffset) {
                result[i] -= charOffset;
            } else {
                result[i] += charOffset;
            }
        }

        return new String(result);
    }

    /**
     * params holds, in order, the key offset, the output length, a value subtracted at the end and
     * a rotation count. Only the first keyLength input characters are read, so shorter input
     * throws. Stages run in a fixed order: chained XOR with the key slice, left rotation, optional
     * reversal, then subtraction. Changing that order changes the output.
     */
    private static String decryptIndexed(String encryptedString, boolean reverse, int[] params) {
        if (encryptedString.isEmpty()) return encryptedString;

        char[] chars = encryptedString.toCharArray();
         int pos = params[0];
         int keyLength = params[1];
         int sub = params[2];
         int rotation = params[3];

        char[] result = new char[keyLength];
        char[] keyArray = new char[keyLength];
        System.arraycopy(keyTable, pos, keyArray, 0, keyLength);

        char prev = '\0';
        for (int i = 0; i < keyLength; i++) {
            // Subtraction binds tighter than XOR, so this is (chars[i] - prev) ^ key[i]. prev is
            // the previous output character, so each output depends on all earlier ones.
            prev = (char) (chars[i] - prev ^ keyArray[i]);
            result[i] = prev;
        }

        // Left rotation by rotation places. For example, with "ABCDE" and rotation 2, the last two
        // slots take "AB" and the first three take "CDE", giving "CDEAB".
        if (rotation > 0) {
            char[] rotated = new char[keyLength];
            int split = keyLength - rotation;
            System.arraycopy(result, 0, rotated, split, rotation);
            System.arraycopy(result, rotation, rotated, 0, split);
            result = rotated;
        }

        if (reverse) {
            char[] reversed = new char[keyLength];
            for (int i = 0; i < keyLength; i++) {
                reversed[i] = result[keyLength - i - 1];
            }
            result = reversed;
        }

        if (sub > 0) {
            for (int i = 0; i < keyLength; i++) {
                result[i] = (char) (result[i] - sub);
            }
        }

        return new String(result);
    }
    /**
     * Compared with maxRetry in startLoadCycle to choose between the rewarded-first path and a
     * direct config load.
     */
    public short attemptCount;
    /**
     * Small state counter for scheduleShow (0, 1, 2), set back to 0 by resetState.
     */
    public short revenueStep;
    /**
     * Round counter, incremented by resetState and stamped onto every adapter that starts loading.
     * Callbacks compare the stamp against minLoadIndex.
     */
    public short loadIndex;
    /**
     * Receives onAdResult once dispatchResult has finished waiting for a post priority.
     */
    public  AdResultListener listener;
    public long startTime;
    /**
     * Winner index of the last fallback load, or -1 when none; it is sent with health reports.
     */
    public int lastRank;
    public short minLoadIndex;
    /**
     * primaryAd is the best filled waterfall adapter, ranked by priority then priority2. currentAd
     * is the adapter the revenue, network and id getters read from.
     */
    public BaseAdAdapter primaryAd,currentAd;
    /**
     * tryShowNextAd compares loadIndex against this to decide whether a fill ends the round at
     * once or only after every active adapter has finished.
     */
    public short maxLoadIndex ;
    /**
     * Adapters that have started loading and not yet reported a result. Writes are guarded by
     * activeLock, and tryShowNextAd ends a round once this is empty.
     */
    public final ArrayList activeAds = new ArrayList<>();
    /**
     * At Integer.MAX_VALUE the attemptCount check in startLoadCycle only passes if attemptCount is
     * also at that limit, which a short cannot reach.
     */
    public int maxRetry = Integer.MAX_VALUE;
    public final Object activeLock = new Object();
    public boolean finished = false;
    /**
     * Filled waterfall adapters that lost to primaryAd but are kept when MJSDK.getIsUseKpTtd is
     * on. New losers go to the back, and a displaced primary goes to the front.
     */
    public final ArrayList readyAds = new ArrayList<>();
    public final Object readyLock = new Object();
    public final Object loadedLock = new Object();

    public int retryCount = 0;
    /**
     * Code from the last fallback result, appended to end-of-round logs and health reports;
     * resetState clears it.
     */
    public String lastCode;
    public String adUnitId;
    public String placementId;
    public int adFormat;

    /**
     * Network outcomes from the rewarded and fallback stages, each as network name plus reason.
     */
    public final JSONArray loadedNetworks = new JSONArray();
    /**
     * Waterfall network outcomes for the current round, guarded by loadedLock, serialised into
     * health reports.
     */
    public final JSONArray failedNetworks = new JSONArray();
    public final StatusAdListener initCallback = new StatusAdListener(this);
    public final AdHealthListener loadCallback = new AdHealthListener(this);
    /**
     * Load timers keyed by adapter; the WeakHashMap holds its keys weakly and is wrapped for
     * concurrent puts from both threads.
     */
    public final Map loadTimers = Collections.synchronizedMap(new WeakHashMap<>());
    /**
     * Pre-bid adapter tried first in each round. Its pricePoints are attached to success reports,
     * and its adResponse is passed on to the fallback load.
     */
    public DtbAdapterBase rewardedAd;
    /**
     * Fallback adapter. When its status is 2 it counts as a fill just as a non-null primaryAd does
     * in tryShowNextAd.
     */
    public MaxAdapterBase fallbackAd;
    /**
     * Clears counters so the first resetState moves loadIndex to 1. lastRank -1 marks that no
     * winner index is known yet.
     */
    public WaterfallAdManager(String placementId,Activity activity){
        super(placementId,activity);
       startTime  = 0L;
       lastRank = -1;
       minLoadIndex= 0;
       revenueStep= 0;
       loadIndex= 0 ;
       maxLoadIndex = 0 ;
       attemptCount= 0;
    }

    /**
     * Uses the post priority when it is positive, otherwise the base priority, and divides by one
     * million. For example, a post priority of -1 and a priority of 1500000 give 1.5.
     */
    public final double getCurrentRevenue() {
        BaseAdAdapter current = currentAd;
        if (current != null) {
            int rev = current.getPostPriority();
            double revD = (rev > 0 ? rev : current.getPriority());
            return revD / 1E06;
        }
        return 0D;
    }

    /**
     * Falls back to a fixed string when there is no currentAd or it reports an empty network.
     */
    public final String getCurrentNetwork(){
        BaseAdAdapter current = currentAd;
        if (current != null) {
            String adId = current.getAdNetwork();
            if (!StringUtils2.isNullOrEmpty(adId)) return adId;
        }
        return decryptShifted("", 56936);
    }
    /**
     * Same fallback rule as getCurrentNetwork, applied to the adapter id.
     */
    public final String getCurrentAdId(){
        BaseAdAdapter current = currentAd;
        if (current != null) {
            String adId = current.getID();
            if (!StringUtils2.isNullOrEmpty(adId)) return adId;
        }
        return decryptIndexed("", false, new int[] {});
    }
    /**
     * A non-null result makes startLoadCycle pass it to the callback as a load failure, without
     * starting a round.
     */
    public abstract FlowMessage getCurrentConfig();

    /**
     * Called from resetState(true) after rewardedAd and fallbackAd are cleared, so it is where a
     * subclass can supply the adapters for the next round.
     */
    public abstract void onReset();

    public abstract int getAdType();
    public void onTrackingReset() {

    }

    public void onAdClicked(BaseAdAdapter	 adapter) {

    }

    public void onAdShown(BaseAdAdapter adapter) {

    }

    /**
     * Polls the adapter's post priority. Each call that still sees -1 reposts itself on the main
     * thread after timeOutMs with index + 1. With a start index of 0 there are at most five waits,
     * so a 200 ms interval waits at most about one second. The result is then logged and passed to
     * the listener whether or not the priority arrived.
     */
    public final void dispatchResult(BaseAdAdapter adapter,short index,short timeOutMs) {
        if (index >= 5 || adapter == null) {
            logAdEvent(adapter);
            AdResultListener local = listener;
            if (local != null) local.onAdResult(this);
            return;
        }
        // Wait until the adapter has reported its post priority, up to 5 tries
        if (-1==adapter.getPostPriority()){
            TaskExecutor.INSTANCE.postToMainThread(()->dispatchResult(adapter,(short) (index+ 1),timeOutMs),timeOutMs);
        }else {
            logAdEvent(adapter);
            AdResultListener local = listener;
            if (local != null) local.onAdResult(this);
        }
    }


    /**
     * Leaves a breadcrumb only for formats 2 and 3, with the adapter's ADT appended when there is
     * one. Health reporting runs later on the handler thread.
     */
    public final void logAdEvent(BaseAdAdapter adapter) {
        if (2== adFormat){
            if (adapter != null) e_2.logEmbraceBreadcrumb(decryptIndexed("", true, new int[] {}) + adapter.getADT());
            else  e_2.logEmbraceBreadcrumb(decryptHashed(""));
        }else if (3== adFormat){
            if (adapter != null) e_2.logEmbraceBreadcrumb(decryptShifted("", 24864) + adapter.getADT());
            else  e_2.logEmbraceBreadcrumb(decryptShifted("", 12398));
        }
        if (MJSDK.getIsUseAdHealth()){
            TaskExecutor.INSTANCE.postToHandlerThread(() -> {
                reportAdInfo(adapter);
            }, 0L);
        }
    }
    /**
     * Elapsed time is -1 while startTime is 0. A test name is read only from a MaxAdapterBase
     * whose MaxAd has a waterfall; other Max cases give null and non-Max adapters give an empty
     * string.
     */
    public final void reportAdInfo(BaseAdAdapter adapter) {
        if (adapter == null) {
            return;
        }
        int finalTime = 0L != startTime
            ? (int) (System.currentTimeMillis() - startTime)
            : -1;

        String finalTestName;
        if (adapter instanceof MaxAdapterBase) {
            MaxAdapterBase ma2BaseAdapter = (MaxAdapterBase) adapter;
            MaxAd maxAd = ma2BaseAdapter.maxAd;
            finalTestName = maxAd != null && maxAd.getWaterfall() != null
                    ? ma2BaseAdapter.maxAd.getWaterfall().getTestName()
                    : null;
        } else {
            finalTestName = "";
        }

        double baseEvent = getCurrentRevenue();
        a_2.aHlSwSc(
            requestUuid, adFormat, adapter.getADT(), adapter.getPriority(),
            adUnitKey, placementId, baseEvent,
            adapter.getCreativeID(), adapter.getMaxAdReviewCreativeID(),
            finalTestName, lastRank, finalTime
        );

    }
    /**
     * Starts one load round on the main thread. A non-null config is forwarded as a failure.
     * Otherwise the app state from getAdType decides whether to load, report cached content, wait
     * in the background or fail.
     */
    public final void startLoadCycle() {
        FlowMessage currentConfig = getCurrentConfig();
        if (currentConfig == null){
            // Arrow cases do not fall through; cases that must not start loading return directly,
            // and the rest continue to the request setup below.
            switch (getAdType()){
                case 0 -> {
                    retryCount = 0;
                    state = 1;
                }
                // State 1 is set and finished cleared, but no load is started for this type.
                case 1 -> {
                    retryCount = 0;
                    state = 1;
                    finished = false;
                    return;
                }
                // A cached ad ends the cycle at once as loaded; otherwise loading proceeds.
                case 2 ->  {
                    retryCount = 0;
                    if (hasCachedAd()) {
                        state = 2;
                        notifyLoaded();
                        return;
                    }else {
                        state = 1;
                    }
                }
                case 3 ->  {
                    retryCount = 0;
                    state = 1;
                }
                // Loads only when the game activity is on top. Any other case, including a missing
                // activity or a non-WfApp application, sets state 4 and notifies background. The
                // counter is not reset here, so the launcher report fires on the fifth consecutive
                // check of this type.
                case 4 -> {
                   retryCount++;
                    Activity activity= activityRef.get();
                    boolean inGame =false;
                    if (activity!=null){
                        Application application = activity.getApplication();
                        if (application instanceof WfApp){
                            if (((WfApp)application).isGameActivityTop()){
                                 inGame = true;
                                state = 1;
                            }
                            if (5 == retryCount && MJSDK.getIsUseAdHealth()){
                                TaskExecutor.INSTANCE.postToHandlerThread(() -> reportLauncherStart(application), 0L);
                            }
                        }
                    }
                    if (!inGame){
                        state = 4;
                        notifyBackground();
                        return;
                    }
                }
                case 5 -> {
                    retryCount = 0;
                    state = 1;
                }
                // Type 6 ends the round as failed with code 101 before any request id is created.
                case 6 -> {
                    retryCount = 0;
                    finished = true;
                    onFlowFailed(new FlowMessage(101, decryptHashed("")));
                    return;
                }
                // Other types keep the current state and go on to load.
                default -> {
                    retryCount=0;
                }
            }
            loadStartTime = System.currentTimeMillis();
            // A fresh id per round ties together every health report sent while this round runs.
            requestUuid = UUID.randomUUID().toString();
            int i = adFormat;
            if (i ==1){
                Logger2.log(new StringBuilder(decryptIndexed("", false, new int[] {})));
            }else if (i ==2){
                Logger2.log(new StringBuilder(decryptIndexed("", false, new int[] {})));
            }else if (i ==3){
                Logger2.log(new StringBuilder(decryptIndexed("", false, new int[] {})));
            }
            if (MJSDK.getIsUseAdHealth()){
                TaskExecutor.INSTANCE.postToHandlerThread(this::reportStart, 0L);
            }
            TaskExecutor.INSTANCE.postToHandlerThread(() -> {
                a_2.aLdRt(adFormat);
            }, 0L);
            // With the default maxRetry the else branch is taken. That branch resets with onReset
            // and begins with the rewarded adapter, while this one skips onReset and goes straight
            // to the config waterfall with an empty checksum.
            if (attemptCount >= maxRetry) {
                TaskExecutor.INSTANCE.postToHandlerThread(() -> {
                    resetState(false);
                    startLoadAdConfig("");
                }, 0L);
            } else {
                TaskExecutor.INSTANCE.postToHandlerThread(this::resetAndRetry, 0L);
            }
        }else {
            TaskExecutor.INSTANCE.postToMainThread(() -> notifyListener(currentConfig), 0L);
        }
     }

    /**
     * Passes adUnitKey with the message; nothing happens when no callback is set.
     */
    public final void notifyListener(FlowMessage message) {
        AdCallback cb = callback;
        if (cb != null)   cb.onAdLoadFailed(adUnitKey,message);

    }

    /**
     * resetState nulls rewardedAd before onReset, so a non-null adapter here must have been set by
     * onReset. A null one goes through retryLoadNext and onLoadError directly to the fallback
     * load.
     */
    public final void resetAndRetry() {
        resetState(true);
        if (AdAssetLoader.INSTANCE.copied && rewardedAd != null)  rewardedAd.isOpenTestMode = true;
        retryRewardedLoad(rewardedAd,0);
    }
    /**
     * Clears per-round results and bumps loadIndex so callbacks from older adapters fall behind
     * the new round. The short cast wraps after 32767.
     */
    public final void resetState(boolean needTracking) {
        finished = false;
        rewardedAd=null;
        fallbackAd=null;
        lastRank= - 1;
        revenueStep= 0;
        loadedNetworks.clear();
        lastCode = "";

        // Only failedNetworks is cleared under loadedLock, matching the other writers of that
        // list.
        synchronized (loadedLock) {
            failedNetworks.clear();
        }
        if (needTracking)   onReset();
        // Must run before destroyCurrentIfNotReady, so any adapter started afterwards carries the
        // new round's index.
        loadIndex=(short)( loadIndex+ 1 );
        destroyCurrentIfNotReady();
    }

    /**
     * A ready primaryAd survives into the next round so it can still be shown; only an unready one
     * is destroyed, and always on the main thread.
     */
    public final void destroyCurrentIfNotReady() {
        BaseAdAdapter primary = primaryAd;
        if (primary != null && !primary.isReady()) {
            final BaseAdAdapter primarySnap = primaryAd;
            TaskExecutor.INSTANCE.postToMainThread(() -> {
                if (primarySnap != null) primarySnap.onDestroy();
            }, 0L);
            primaryAd = null;    // 立刻置空，主线程稍后安全释放
        }

        destroyTrackedAds();
    }

    /**
     * Allows index 0 through 20; at 21 the adapter is timed out and failed via onLoadError, which
     * moves on to the fallback load.
     */
    public final void retryLoadNext(int index,DtbAdapterBase adapter) {
        if (index > 20) {
            if (adapter != null) adapter.initTimeOut();
            onLoadError(adapter,decryptIndexed("", true, new int[] {}));
            return;
        }
        if (adapter != null){
            TaskExecutor.INSTANCE.postToHandlerThread(() -> loadNextRewarded(adapter,index), 0L);
        }else {
            onLoadError(adapter,decryptShifted("", 10511));
        }
    }

    /**
     * Hops to the main thread; retryFinishLoad then caps retries and loads on the handler thread.
     */
    public final void retryInterstitialLoad(MaxAdapterBase adapter, Object obj, int index) {
        TaskExecutor.INSTANCE.postToMainThread(() -> retryFinishLoad(index, adapter, obj), 0L);
    }

    /**
     * Hops to the main thread so initAndLoad always begins there.
     */
    public final void retryLoad(BaseAdAdapter adapter, String checkSum, int index) {
        TaskExecutor.INSTANCE.postToMainThread(() ->
            initAndLoad(adapter, index, checkSum)
            , 0L);
     }

    /**
     * Caps retries at the adapter's own initTestRetryCount. For example, with a limit of 3 and
     * init status stuck at 4, attempts run at index 0 to 3 about two seconds apart, and index 4
     * times out. Adapters that do not need main-thread init are handed to loadAdOnMain on the
     * handler thread.
     */
    public final void initAndLoad(BaseAdAdapter adapter, int index, String checkSum) {
        if (index > adapter.initTestRetryCount()) {
            adapter.initTimeOut();
            onAdLoadFailed(adapter,decryptIndexed("", true, new int[] {}));
            return;
        }
         if (adapter.isNeedMainThreadInit()){
            adapter.checkAndInitSDK();
            // The status guard registers an adapter in activeAds only once, even when init retries
            // call this again.
            if (1!=adapter.status) {
                adapter.status = 1;
                adapter.setLoadIndex(loadIndex);
                adapter.setAdapterUUID(requestUuid);
                synchronized (activeLock) {
                    activeAds.add(adapter);
                }
            }

            // Init status 2 loads now, 4 retries after two seconds and any other value fails after
            // one second. Each load starts a timeout timer kept in loadTimers.
            if (2== adapter.getInitStatus()){
                if (MJSDK.getIsUseAdHealth()&& MJSDK.getIsUseAdHealthLineItem()){
                    TaskExecutor.INSTANCE.postToHandlerThread(() -> reportAdWillLoad(adapter), 0L);
                }
                if (adapter.isNeedMainThreadLoad()){
                    adapter.loadAdWithAdapter();
                    LoadTimeoutTimer timeoutTimer = new LoadTimeoutTimer(this,adapter);
                    timeoutTimer.start();
                    loadTimers.put(adapter, timeoutTimer);
                }else {
                    TaskExecutor.INSTANCE.postToHandlerThread(() -> {
                        adapter.loadAdWithAdapter();
                        RetryTimeoutTimer timer = new RetryTimeoutTimer(this,adapter);
                        timer.start();
                        loadTimers.put(adapter, timer);
                    }, 0L);
                }
            }else if (4== adapter.getInitStatus()){
                TaskExecutor.INSTANCE.postToMainThread(() -> retryLoad(adapter, checkSum, (index + 1)), 2000L);
            }else {
                TaskExecutor.INSTANCE.postToMainThread(() -> {
                    onAdLoadFailed(adapter,decryptIndexed("", true, new int[] {}));
                }, 1000L);
            }
         }else {
            TaskExecutor.INSTANCE.postToHandlerThread(() -> loadAdOnMain(adapter, checkSum, index), 0L);
        }
    }

    /**
     * Runs on the handler thread. It performs the same init, registration and status branching as
     * initAndLoad, but posts the load back to the main thread only when the adapter requires it.
     */
    public final void loadAdOnMain(BaseAdAdapter adapter, String checkSum, int index) {
         adapter.checkAndInitSDK();
        if (1!=adapter.status) {
            adapter.status = 1;
            adapter.setLoadIndex(loadIndex);
            adapter.setAdapterUUID(requestUuid);
            synchronized (activeLock) {
                activeAds.add(adapter);
            }
        }
        if (2== adapter.getInitStatus()){
            if (MJSDK.getIsUseAdHealth()&& MJSDK.getIsUseAdHealthLineItem()){
                TaskExecutor.INSTANCE.postToHandlerThread(() -> reportAdReadyStatus(adapter), 0L);
            }
            if (adapter.isNeedMainThreadLoad()){
                TaskExecutor.INSTANCE.postToMainThread(() -> {
                    adapter.loadAdWithAdapter();
                    ShowTimeoutTimer timer = new ShowTimeoutTimer(this,adapter);
                    timer.start();
                    loadTimers.put(adapter, timer);
                }, 0L);
            }else {
              adapter.loadAdWithAdapter();
                ExpiryTimeoutTimer timer = new ExpiryTimeoutTimer(this,adapter);
                timer.start();
                loadTimers.put(adapter, timer);
            }
        }else if (4== adapter.getInitStatus()){
            TaskExecutor.INSTANCE.postToMainThread(() -> retryLoad(adapter, checkSum, (index + 1)), 2000L);
        }else {
            TaskExecutor.INSTANCE.postToMainThread(() -> {
                onAdLoadFailed(adapter,decryptShifted("", 55326));
            }, 1000L);
        }
    }
    /**
     * -1 means no size; subclasses override both size getters, and prepareAndLoad passes the
     * values to setAdSize.
     */
    public float getAdWidth(){
       return -1.0F;
    }
    public float getAdHeight(){
       return -1.0F;
    }
    /**
     * Runs on the handler thread. It fetches the adapter list for this checksum and format, then
     * creates each listed adapter by reflection with a PostedAdListener that routes its callbacks
     * back here. Each creation is posted to the main thread to load. An empty or default config
     * ends the round once as failed.
     */
    public final void loadAdConfig(String checkSum) {
        String config = a_2.rTtACiIo(checkSum, adFormat);
        if (StringUtils2.isEmptyOrDefault(config)) {
            String unitId = adUnitId;
            Logger2.logError(Logger2.join(decryptShifted("", 2810), unitId, decryptShifted("", 16039)));
            // The finished guard keeps a second empty config from reporting and failing the same
            // round twice.
            if (!finished) {
                finished=true;
                if (MJSDK.getIsUseAdHealth())  TaskExecutor.INSTANCE.postToHandlerThread(this::reportTimeout, 0L);
                onFlowFailed(new FlowMessage(101, decryptIndexed("", true, new int[] {})));

            }
            return;
        }
        // Parsing and the element cast sit outside the try, so malformed config throws out of this
        // method instead of setting hasError.
        JSONArray adapterConfigs = JSON.parseArray(config);
        ArrayList readyClasses = null;
        // With KpTtd on, ready adapters are gathered first so an entry whose value matches a ready
        // class is skipped rather than loaded twice.
        if (MJSDK.getIsUseKpTtd()) readyClasses = collectReadyAdClasses();
        boolean hasCandidate = false;
        boolean hasError = false;
        Iterator iterator = adapterConfigs.iterator();
        while (iterator.hasNext()) {
            JSONObject item;
            item = (JSONObject)iterator.next();
            if ((item.containsKey(decryptShifted("", 40346)))) {
                try{
                    if (readyClasses != null) {
                        String string = item.getString(decryptIndexed("", false, new int[] {}));
                        if (readyClasses.contains(string)) continue;
                    }
                    hasCandidate = true;
                    // The adapter class must extend BaseAdAdapter and declare an (Activity,
                    // MA2AdapterInfo, AdapterListener) constructor; otherwise the exception marks
                    // hasError and the entry is skipped.
                    BaseAdAdapter ma2BaseAdapter = (BaseAdAdapter) Class.forName(item.getString(decryptShifted("", 39950)))
                            .asSubclass(BaseAdAdapter.class)
                            .getDeclaredConstructor(Activity.class, MA2BaseAdapter.MA2AdapterInfo.class, AdapterListener.class)
                            .newInstance(activityRef.get(), MA2BaseAdapter.MA2AdapterInfo.CreateFromJsonObject(item), new PostedAdListener(this));
                    TaskExecutor.INSTANCE.postToMainThread(() -> prepareAndLoad(ma2BaseAdapter, checkSum), 0L);
                }catch (Exception e){
                    hasError = true;
                }
            }
        }
        // When ready adapters exist, the round is re-evaluated after one second. The flag records
        // whether any new adapter was started.
        if (readyClasses != null&& !readyClasses.isEmpty()) {
            final  boolean finalBl = hasCandidate;
            TaskExecutor.INSTANCE.postToMainThread(() ->onNoAdsAvailable(finalBl), 1000L);
        }
        // With nothing started, or a failed creation, the round is re-evaluated at once so it can
        // end instead of waiting on callbacks.
        if (hasError || !hasCandidate) TaskExecutor.INSTANCE.postToMainThread(this::checkLoadQueue, 0L);
    }



    public final void checkLoadQueue() {
        tryShowNextAd();
    }

    /**
     * Under readyLock it collects the class name and network of each kept ready adapter and of a
     * ready primaryAd. For formats 2 and 3, unready entries are dropped and destroyed on the main
     * thread. When primaryAd is not ready, the best entry by priority then priority2 replaces it.
     * For example, with entries A(5,1), B(5,3) and C(4,9), B becomes primary and A and C stay.
     */
    public final ArrayList collectReadyAdClasses() {
        ArrayList cls = new ArrayList<>();
        ArrayList nets = new ArrayList<>();
        ArrayList toD = new ArrayList<>();

        synchronized (readyLock) {
            BaseAdAdapter best = null;
            // The index advances only when nothing is removed, so the element shifted into slot i
            // is not skipped.
            for (int i = 0; i < readyAds.size(); ) {
                BaseAdAdapter ad = (BaseAdAdapter) readyAds.get(i);
                if ((2 == adFormat || 3 == adFormat) && !ad.isReady()) {
                    toD.add(ad);
                    readyAds.remove(i);
                } else {
                    cls.add(ad.getClass().getName());
                    nets.add(ad.getAdNetwork());
                    if (best == null || (ad.getPriority() > best.getPriority()) ||
                            (ad.getPriority() == best.getPriority() && ad.getPriority2() > best.getPriority2())) {
                        best = ad;
                    }
                    i++;
                }
            }

            if (primaryAd != null && primaryAd.isReady()) {
                cls.add(primaryAd.getClass().getName());
                nets.add(primaryAd.getAdNetwork());
            } else {
                BaseAdAdapter old = primaryAd;
                if (old != null) {
                    TaskExecutor.INSTANCE.postToMainThread(() -> {
                        if (old != null) {
                            old.onDestroy();
                        }
                    }, 0L);
                }
                primaryAd = best;
                if (best != null)
                    readyAds.remove(best);
            }
        }

        if (!toD.isEmpty()) {
            TaskExecutor.INSTANCE.postToMainThread(() -> {
                Iterator it = toD.iterator();
                while (it.hasNext()) {
                    BaseAdAdapter ad = (BaseAdAdapter) it.next();
                    ad.onDestroy();
                }
                toD.clear();
            }, 0L);
        }

        // Each kept network is recorded in failedNetworks with a fixed suffix, so reports list the
        // ready ads carried into this round.
        synchronized (loadedLock) {
            for (String net : (ArrayList<String>) nets)
                failedNetworks.add(net + decryptIndexed("", true, new int[] {}));
        }

        return cls;
    }

    /**
     * Reports all ads failed only when no new adapter was started and none is active, then lets
     * tryShowNextAd decide the round.
     */
    public final void onNoAdsAvailable(boolean hasWinning) {
        if (!hasWinning && activeAds.isEmpty() && MJSDK.getIsUseAdHealth()) {
            TaskExecutor.INSTANCE.postToHandlerThread(this::reportAllAdsFailed, 0L);
        }
        tryShowNextAd();
    }

    public final void reportAllAdsFailed() {
        String lastCheckSum = requestUuid;
        a_2.aHlLSctb(lastCheckSum, adFormat,adUnitKey, failedNetworks.toString());
    }

    /**
     * Applies the size and test mode before the first attempt, since loading reads them at index
     * 0.
     */
    public final void prepareAndLoad(BaseAdAdapter adapter, String checkSum) {
        adapter.setAdSize(getAdWidth(),getAdHeight() );
        if (AdAssetLoader.INSTANCE.copied) {
            adapter.isOpenTestMode = true;
        }
        retryLoad(adapter, checkSum, 0);
    }

    /**
     * Waterfall failure handler. loadEnd makes it run once per adapter, and failures from adapters
     * whose loadIndex is not above minLoadIndex update no round state.
     */
    public final void onAdLoadFailed(BaseAdAdapter adapter, String checkSum){
        if (adapter.getLoadEnd()) {
            return;
        }
        adapter.status = 3;
        adapter.setLoadEnd(true);
        if (MJSDK.getIsUseAdHealth()&& MJSDK.getIsUseAdHealthLineItem()) {
            TaskExecutor.INSTANCE.postToHandlerThread(() ->  reportAdLoadedLatency(adapter,checkSum), 0L);
        }
        try {
            // Destroy errors are logged and swallowed so the adapter is still removed from
            // activeAds.
            adapter.onDestroy();
        }catch (Exception e){
            Logger2.logError(new StringBuilder(decryptHashed("")).append(e.getMessage()).toString());
        }
        synchronized (activeLock) {
            activeAds.remove(adapter);
        }
        if (adapter.getLoadIndex() > minLoadIndex) {
            synchronized (loadedLock) {
                failedNetworks.add(adapter.getAdNetwork() + "" + checkSum);
            }
            // Once something has filled and the last active adapter ends, the waterfall finish is
            // reported.
            if (primaryAd != null || (fallbackAd!=null&&2== fallbackAd.status)) {
                if (activeAds.isEmpty() && MJSDK.getIsUseAdHealth()) {
                    TaskExecutor.INSTANCE.postToHandlerThread(this::reportFinish, 0L);
                }
            }
        }
        if (adapter.getLoadIndex() > minLoadIndex) {
            tryShowNextAd();
        }
    }

    public void onLoadFailed(BaseAdAdapter adapter, String checkSum) {

    }

    /**
     * Decides the round result. When loadIndex exceeds maxLoadIndex, a fill succeeds at once.
     * Without a fill, the round fails when no active adapter belongs to a round after
     * minLoadIndex, and otherwise waits. In the other case it waits for activeAds to empty, then
     * succeeds or fails by fill.
     */
    public final void tryShowNextAd() {
        // After a result, later callbacks still update adapters but never report a second outcome.
        if (finished) {
            return;
        }
        if (loadIndex>maxLoadIndex){
            if (primaryAd == null && (fallbackAd==null||2!= fallbackAd.status)) {
                if (activeAds.isEmpty()) {
                    finished = true;
                    if (adFormat==1){
                        Logger2.log(new StringBuilder(decryptIndexed("", true, new int[] {})).append(lastCode).append(" "));
                    }else if (adFormat ==2){
                        Logger2.log(new StringBuilder(decryptHashed("")).append(lastCode).append(" "));
                    }else if (adFormat ==3){
                        Logger2.log(new StringBuilder(decryptHashed("")).append(lastCode).append(" "));
                    }

                    if (MJSDK.getIsUseAdHealth()){
                        TaskExecutor.INSTANCE.postToHandlerThread(this::reportInitFailure, 0L);
                    }
                    TaskExecutor.INSTANCE.postToHandlerThread(() -> {
                        a_2.mFaLdRse(adFormat, false);
                    }, 0L);
                    onFlowFailed(new FlowMessage(101, decryptShifted("", 52320)));
                    return;
                }

                // Active adapters from older rounds cannot fill this round, so only newer ones
                // keep it waiting.
                boolean hasRunningWaterfall = false;
                synchronized (activeLock) {
                    for (BaseAdAdapter adapter : (ArrayList<BaseAdAdapter>) activeAds) {
                        if (adapter != null && adapter.getLoadIndex() > minLoadIndex) {
                            hasRunningWaterfall = true;
                            break;
                        }
                    }
                }

                if (!hasRunningWaterfall) {
                    finished = true;
                    if (adFormat==1){
                        Logger2.log(new StringBuilder(decryptShifted("", 5188)).append(lastCode).append(" "));
                    }else if (adFormat ==2){
                        Logger2.log(new StringBuilder(decryptHashed("")).append(lastCode).append(" "));
                    }else if (adFormat ==3){
                        Logger2.log(new StringBuilder(decryptShifted("", 14135)).append(lastCode).append(" "));
                    }
                    if (MJSDK.getIsUseAdHealth()){
                        TaskExecutor.INSTANCE.postToHandlerThread(this::reportFinalResult, 0L);
                    }
                    TaskExecutor.INSTANCE.postToHandlerThread(() -> a_2.mFaLdRse(adFormat, false), 0L);
                    onFlowFailed(new FlowMessage(101, decryptIndexed("", false, new int[] {})));
                }
                return;
            }
            finished = true;
            if (adFormat==1){
                Logger2.log(new StringBuilder(decryptShifted("", 44302)));
            }else if (adFormat ==2){
                Logger2.log(new StringBuilder(decryptShifted("", 23298)));
            }else if (adFormat ==3){
                Logger2.log(new StringBuilder(decryptIndexed("", true, new int[] {})));
            }
            if (MJSDK.getIsUseAdHealth()){
                TaskExecutor.INSTANCE.postToHandlerThread(this::reportHealthReady, 0L);
            }
            notifyLoaded();
            return;
        }
        // With loadIndex not above maxLoadIndex, a fill is held until every active adapter has
        // reported, so a higher-priority one can still replace primaryAd.
        if (activeAds.isEmpty()) {
            if (primaryAd == null && (fallbackAd==null||2!= fallbackAd.status)) {
                finished = true;
                if (adFormat==1){
                    Logger2.log(new StringBuilder(decryptIndexed("", true, new int[] {})).append(lastCode).append(" "));
                }else if (adFormat ==2){
                    Logger2.log(new StringBuilder(decryptShifted("", 31245)).append(lastCode).append(" "));
                }else if (adFormat ==3){
                    Logger2.log(new StringBuilder(decryptShifted("", 29108)).append(lastCode).append(" "));
                }
                if (MJSDK.getIsUseAdHealth()){
                    TaskExecutor.INSTANCE.postToHandlerThread(this::reportLoadAll, 0L);
                }
                TaskExecutor.INSTANCE.postToHandlerThread(() -> {
                    a_2.mFaLdRse(adFormat, false);
                }, 0L);
                onFlowFailed(new FlowMessage(101, decryptShifted("", 17438)));
                return;
            }
            finished = true;
            if (adFormat==1){
                Logger2.log(new StringBuilder(decryptHashed("")));
            }else if (adFormat ==2){
                Logger2.log(new StringBuilder(decryptShifted("", 49588)));
            }else if (adFormat ==3){
                Logger2.log(new StringBuilder(decryptShifted("", 49360)));
            }
            if (MJSDK.getIsUseAdHealth()){
                TaskExecutor.INSTANCE.postToHandlerThread(this::reportHealthShow, 0L);
            }
            notifyLoaded();
        }
     }

    /**
     * For format 1 adapters with a revenue callback, the first call only arms revenueStep and the
     * second dispatches with a 200 ms poll; later calls are dropped until resetState. Other cases
     * dispatch with a 1000 ms poll.
     */
    public final void scheduleShow(BaseAdAdapter adapter) {
        short delay = (short) 1000;
        boolean should = true;
        if (1 == adFormat && adapter.hasRevenueCallback()) {
            delay = (short) 200;
            if (revenueStep == 0) {
                revenueStep= 1 ;
                should = false;
            } else if (1 == revenueStep) {
                revenueStep= 2 ;
            } else should = false;
        }
        if (should){
            dispatchResult(adapter, (short) 0, delay);
        }
    }

    /**
     * Destroys are posted to the main thread while the list is cleared under activeLock, so no
     * adapter stays tracked after a reset.
     */
    public final void destroyTrackedAds() {
        synchronized (activeLock) {
            final Iterator it = activeAds.iterator();
            while (it.hasNext()) {
                BaseAdAdapter ad = (BaseAdAdapter) it.next();
                TaskExecutor.INSTANCE.postToMainThread(() -> {
                          ad.onDestroy();
                }, 0L);
            }
            activeAds.clear();
        }
    }
    /**
     * Fallback failure handler. A null adapter still moves on to the config waterfall with an
     * empty checksum. Otherwise the waterfall starts with the Max ad's revenue as its checksum;
     * for example, a revenue of 0.0123 gives "0.0123".
     */
    public final void onAdLoadFinished(MaxAdapterBase maxAd, String checkSum) {
        if (maxAd==null){
            TaskExecutor.INSTANCE.postToHandlerThread(() -> {
                a_2.sdLdRse(adFormat, false,0);
            }, 0);
            startLoadAdConfig("");
            return;
        }
        // loadEnd makes this run once per adapter even if a timer and the SDK both report.
        if (maxAd.getLoadEnd()) return;
        maxAd.status = 3;
        maxAd.setLoadEnd(true);
        if (MJSDK.getIsUseAdHealth()&& MJSDK.getIsUseAdHealthLineItem()) {
            TaskExecutor.INSTANCE.postToHandlerThread(() ->  reportInterstitialError(maxAd,checkSum), 0L);
        }
        TaskExecutor.INSTANCE.postToHandlerThread(() -> {
            reportAdDisplay(maxAd);
        }, 0);
        startLoadAdConfig(maxAd.maxAd!=null?String.valueOf(maxAd.maxAd.getRevenue()):"");
        lastRank = maxAd.getWinnerIndex();
        lastCode = checkSum;
    }
    public final void reportInterstitialError(MaxAdapterBase adapter,String code) {
        String lastCheckSum = requestUuid;
        a_2.aHlLILFl(lastCheckSum, adFormat, adapter.getADT(),0,adUnitKey,code,adapter.getLoadLatencyMs());
    }
    /**
     * Releases the unready primary and all active adapters first, so the new waterfall starts with
     * an empty activeAds.
     */
    public final void startLoadAdConfig(String checkSum) {
        destroyCurrentIfNotReady();
        TaskExecutor.INSTANCE.postToHandlerThread(() -> loadAdConfig(checkSum), 0L);
    }


    /**
     * Rewarded loads are not added to activeAds, so they never hold back tryShowNextAd; a timeout
     * timer is still kept in loadTimers.
     */
    public final void loadNextRewarded(DtbAdapterBase rewardedAd, int i) {
        rewardedAd.checkAndInitSDK();
        if (2== rewardedAd.getInitStatus()){
            rewardedAd.status = 1;
            rewardedAd.setLoadIndex(loadIndex);
            rewardedAd.setAdapterUUID(requestUuid);
            if (MJSDK.getIsUseAdHealth()&& MJSDK.getIsUseAdHealthLineItem()){
                TaskExecutor.INSTANCE.postToHandlerThread(() -> reportRewardedStart(rewardedAd), 0L);
            }
            rewardedAd.loadAdWithAdapter();
            TimeoutTimer timeoutTimer = new TimeoutTimer(this,rewardedAd);
            timeoutTimer.start();
            loadTimers.put(rewardedAd, timeoutTimer);
        }else if (4== rewardedAd.getInitStatus()){
            // Init status 4 retries after two seconds through retryRewardedLoad, and retryLoadNext
            // caps the index at 20.
            TaskExecutor.INSTANCE.postToMainThread(() -> retryRewardedLoad(rewardedAd, (i + 1)), 2000L);
        }else {
            TaskExecutor.INSTANCE.postToMainThread(() ->onLoadError(rewardedAd,decryptShifted("", 40965))
            , 0L);
        }
     }

    public final void retryRewardedLoad(DtbAdapterBase adapter, int index) {
        TaskExecutor.INSTANCE.postToMainThread(() ->retryLoadNext(index,adapter),0L);
     }

    /**
     * Capped at index 20 like retryLoadNext. A null adapter goes to onAdLoadFinished, which starts
     * the config waterfall directly.
     */
    public final void retryFinishLoad(int index, MaxAdapterBase adapter, Object obj) {
        if (index > 20) {
            if (adapter != null) adapter.initTimeOut();
            onAdLoadFinished(adapter,decryptIndexed("", true, new int[] {}));
            return;
        }
        if (adapter != null){
            TaskExecutor.INSTANCE.postToHandlerThread(() -> loadInterstitialWithObject(adapter, obj, adapter, index), 0L);
        }else {
            onAdLoadFinished(adapter,decryptHashed(""));
        }
     }


    /**
     * Rewarded failure handler. Both the null and normal paths continue to the fallback load
     * without extra data, so the chain always moves on to the Max stage.
     */
    public final void onLoadError(BaseAdAdapter ma2BaseAdapter,String obj){
        if (ma2BaseAdapter == null) {
            retryInterstitialLoad(fallbackAd,null,0);
            return;
        }
        if (ma2BaseAdapter.getLoadEnd()) return;
        ma2BaseAdapter.status= 3;
        ma2BaseAdapter.setLoadEnd(true);
        if ( MJSDK.getIsUseAdHealth()&& MJSDK.getIsUseAdHealthLineItem()){
            TaskExecutor.INSTANCE.postToHandlerThread(() -> reportAdLatency(ma2BaseAdapter,obj), 0L);
        }
        retryInterstitialLoad(fallbackAd,null,0);
        loadedNetworks.add(ma2BaseAdapter.getAdNetwork()+ "" + obj);
     }
    public final void reportAdLatency(BaseAdAdapter adapter, String error) {
        String lastCheckSum = requestUuid;
        a_2.aHlLILFl(lastCheckSum, adFormat, adapter.getADT(),0,adUnitKey,error,adapter.getLoadLatencyMs());
    }

    /**
     * Unlike reportAdLatency, sends the adapter's own priority instead of 0.
     */
    public final void reportAdLoadedLatency(BaseAdAdapter adapter, String error) {
        String lastCheckSum = requestUuid;
        a_2.aHlLILFl(lastCheckSum, adFormat, adapter.getADT(),adapter.getPriority(),adUnitKey,error,adapter.getLoadLatencyMs());
    }

    /**
     * The first adapter is initialised and loaded, and the second only supplies the init status
     * for the retry check; retryFinishLoad passes the same object for both. obj is stored as extra
     * so the load can use the rewarded response.
     */
    public final void loadInterstitialWithObject(MaxAdapterBase ma2InterstitialAdAdapter, Object obj, MaxAdapterBase ma2InterstitialAdapter, int index) {
        ma2InterstitialAdAdapter.checkAndInitSDK();
        if (2== ma2InterstitialAdAdapter.getInitStatus()){
            ma2InterstitialAdAdapter.status = 1;
            ma2InterstitialAdAdapter.extra = obj;
            ma2InterstitialAdAdapter.setLoadIndex(loadIndex);
            ma2InterstitialAdAdapter.setAdapterUUID(requestUuid);

            if (MJSDK.getIsUseAdHealth()&& MJSDK.getIsUseAdHealthLineItem()){
                TaskExecutor.INSTANCE.postToHandlerThread(() -> reportInterstitialStart(ma2InterstitialAdAdapter), 0L);
            }
            ma2InterstitialAdAdapter.loadAdWithAdapter();
            RetryTimer timeoutTimer = new RetryTimer(this,ma2InterstitialAdAdapter);
            timeoutTimer.start();
            // Status 1 and loadIndex are set before the load, so callbacks that arrive during it
            // see this round's index.
            loadTimers.put(ma2InterstitialAdAdapter, timeoutTimer);
        }else if (4== ma2InterstitialAdapter.getInitStatus()){
            TaskExecutor.INSTANCE.postToMainThread(() ->retryInterstitialLoad(ma2InterstitialAdAdapter,obj,(index + 1)),2000L);
        }else {
            TaskExecutor.INSTANCE.postToMainThread(() ->onAdLoadFinished(ma2InterstitialAdAdapter,decryptIndexed("", true, new int[] {})),0L);
        }
    }

    public final void reportStart() {
        String lastCheckSum = requestUuid;
       a_2.aHlLRt(lastCheckSum,adFormat,adUnitKey);
     }

    public final void reportFinalResult() {
         String lastCheckSum = requestUuid;
         a_2.aHlLFl(lastCheckSum,adFormat,adUnitKey,decryptShifted("", 57940),getLoadTime(),loadedNetworks.toString(),lastCode,failedNetworks.toString());
     }

    public final void reportInitFailure() {
         String lastCheckSum = requestUuid;
        a_2.aHlLFl(lastCheckSum,adFormat,adUnitKey,decryptIndexed("", false, new int[] {}),getLoadTime(),loadedNetworks.toString(),lastCode,failedNetworks.toString());
     }

    public final void reportFinish() {
       String lastCheckSum = requestUuid;
        a_2.aHlLSctb(lastCheckSum,adFormat,adUnitKey, failedNetworks.toString());
     }

    public final void reportLoadedFinish() {
       String lastCheckSum = requestUuid;
        a_2.aHlLSctb(lastCheckSum,adFormat,adUnitKey, failedNetworks.toString());
     }

    /**
     * Unlike the other failure reports, sends a fixed string in the last slot instead of
     * failedNetworks.
     */
    public final void reportTimeout() {
         String lastCheckSum = requestUuid;
        a_2.aHlLFl(lastCheckSum,adFormat,adUnitKey,decryptShifted("", 1132),getLoadTime(),loadedNetworks.toString(),lastCode,decryptHashed(""));
    }

    public final void reportRewardedStart(DtbAdapterBase adapter) {
       String lastCheckSum = requestUuid;
        a_2.aHlLILRt(lastCheckSum,adFormat,adapter.getADT(),0,adUnitKey);
     }


    public final void reportInterstitialStart(MaxAdapterBase adapter) {
         String lastCheckSum = requestUuid;
        a_2.aHlLILRt(lastCheckSum,adFormat,adapter.getADT(),0,adUnitKey);
     }


    public final void reportAdReadyStatus(BaseAdAdapter adapter) {
        String lastCheckSum = requestUuid;
        a_2.aHlLILRt(lastCheckSum,adFormat,adapter.getADT(),adapter.getPriority(),adUnitKey);
    }

    public final void reportAdWillLoad(BaseAdAdapter adapter) {
        String lastCheckSum = requestUuid;
        a_2.aHlLILRt(lastCheckSum,adFormat,adapter.getADT(),adapter.getPriority(),adUnitKey);
    }

    /**
     * Fallback success handler. The config waterfall still starts, using the revenue as checksum,
     * so waterfall adapters can compete with it. When loadIndex exceeds maxLoadIndex the round is
     * reported as loaded immediately.
     */
    public final void onAdLoadSuccess(MaxAdapterBase adapter) {
        if (adapter.getLoadEnd()) return;
        adapter.status = 2;
        adapter.setLoadEnd(true);
        if (MJSDK.getIsUseAdHealth()&& MJSDK.getIsUseAdHealthLineItem()){
            TaskExecutor.INSTANCE.postToHandlerThread(() -> reportAdReady(adapter), 0L);
        }
        TaskExecutor.INSTANCE.postToHandlerThread(() -> {
            reportAdDisplayFail(adapter);
        }, 0L);
        // A null MaxAd gives an empty checksum, as in onAdLoadFinished.
        MaxAd maxAd = adapter.maxAd;
        startLoadAdConfig(maxAd != null ? String.valueOf(maxAd.getRevenue()) : "");
        if (!finished && loadIndex > maxLoadIndex) {
            finished = true;
            if (adFormat==1){
                Logger2.log(new StringBuilder(decryptIndexed("", true, new int[] {})));
            }else if (adFormat ==2){
                Logger2.log(new StringBuilder(decryptShifted("", 36449)));
            }else if (adFormat ==3){
                Logger2.log(new StringBuilder(decryptIndexed("", true, new int[] {})));
            }
            if (MJSDK.getIsUseAdHealth()){
                TaskExecutor.INSTANCE.postToHandlerThread(() -> {
                    reportAdShowFinish(adapter);
                },0L);
            }
            notifyLoaded();
        }
        lastRank= adapter.getWinnerIndex();
        lastCode = decryptShifted("", 34011);
    }

    /**
     * Rewarded success handler. A DtbAdapterBase passes its adResponse to the fallback load and
     * then drops it, so the same response is not attached twice.
     */
    public final void onAdLoadStopped(BaseAdAdapter adapter) {
        if (null==adapter){
            retryInterstitialLoad(fallbackAd,null,0);
            return;
        }
        if (adapter.getLoadEnd()) return;
        adapter.status= 2;
        adapter.setLoadEnd(true);
        if (MJSDK.getIsUseAdHealth()&& MJSDK.getIsUseAdHealthLineItem()){
            TaskExecutor.INSTANCE.postToHandlerThread(() -> reportAdUnderTest(adapter), 0L);
        }
        if (adapter instanceof DtbAdapterBase){
            DtbAdapterBase dtbAdapter = (DtbAdapterBase) adapter;
            Object code = dtbAdapter.adResponse;
            retryInterstitialLoad(fallbackAd,code,0);
            dtbAdapter.adResponse=null;
        }
        loadedNetworks.add(adapter.getAdNetwork()+ decryptShifted("", 43756));
    }
    /**
     * Waterfall success handler. The first fill becomes primaryAd. A later fill wins on higher
     * priority, or on equal priority with higher priority2; a full tie keeps the existing primary.
     * For example, primary (300, 5) loses to (300, 7) but not to (300, 5).
     */
    public final void onAdLoaded(BaseAdAdapter adapter) {
        if (adapter.getLoadEnd()) return;
        adapter.status= 2;
        adapter.setLoadEnd(true);
        if (MJSDK.getIsUseAdHealth()&& MJSDK.getIsUseAdHealthLineItem()){
            TaskExecutor.INSTANCE.postToHandlerThread(() -> reportAdResult(adapter), 0L);
        }
        if (primaryAd == null){
            primaryAd = adapter;
        }else if (MJSDK.getIsUseKpTtd()){
            if (adapter.getPriority() > primaryAd.getPriority()) {
                synchronized (readyLock) {
                    readyAds.add(0,primaryAd);
                }
                primaryAd = adapter;
            }else if (adapter.getPriority() == primaryAd.getPriority()) {
                if (adapter.getPriority2() > primaryAd.getPriority2()) {
                    synchronized (readyLock) {
                        readyAds.add(0,primaryAd);
                    }
                    primaryAd = adapter;
                }else {
                    synchronized (readyLock) {
                        readyAds.add(adapter);
                    }
                }
            }else {
                synchronized (readyLock) {
                    readyAds.add(adapter);
                }
            }
        }else {
            if (adapter.getPriority() > primaryAd.getPriority()) {
                try{
                    primaryAd.onDestroy();
                }catch (Exception e){
                    Logger2.logError(new StringBuilder(decryptShifted("", 46295)).append(e.getMessage()).toString());
                }
                primaryAd = adapter;
            }else if (adapter.getPriority() == primaryAd.getPriority()) {
                if (adapter.getPriority2() > primaryAd.getPriority2()) {
                    try{
                        primaryAd.onDestroy();
                    }catch (Exception e){
                        Logger2.logError(new StringBuilder(decryptHashed("")).append(e.getMessage()).toString());
                    }
                    primaryAd = adapter;
                }else {
                    try{
                        adapter.onDestroy();
                    }catch (Exception e){
                        Logger2.logError(new StringBuilder(decryptHashed("")).append(e.getMessage()).toString());
                    }
                }
            }else {
                try{
                    adapter.onDestroy();
                }catch (Exception e){
                    Logger2.logError(new StringBuilder(decryptShifted("", 46295)).append(e.getMessage()).toString());
                }
            }
        }
        // Removing from activeAds before tryShowNextAd lets the last fill end a round that is
        // waiting on active adapters.
        synchronized (activeLock) {
            activeAds.remove(adapter);
        }
        if (adapter.getLoadIndex() > minLoadIndex) {
            synchronized (loadedLock) {
                failedNetworks.add(adapter.getAdNetwork() +decryptShifted("", 33078));
            }
        }
        if (adapter.getLoadIndex() > minLoadIndex) {
            if (primaryAd != null || (fallbackAd!=null&&2== fallbackAd.status)) {
                if (activeAds.isEmpty() && MJSDK.getIsUseAdHealth()) {
                    TaskExecutor.INSTANCE.postToHandlerThread(this::reportLoadedFinish, 0L);
                }
            }
        }
        tryShowNextAd();
    }

    public final void reportLoadAll() {
        String lastCheckSum = requestUuid;
        a_2.aHlLFl(lastCheckSum,adFormat,adUnitKey,decryptIndexed("", true, new int[] {}),getLoadTime(),loadedNetworks.toString(),lastCode,failedNetworks.toString());
    }

    /**
     * pricePoints come from the current rewardedAd, or an empty string when there is none.
     */
    public final void reportAdResult(BaseAdAdapter adapter) {
        String lastCheckSum = requestUuid;
        DtbAdapterBase rewarded = rewardedAd;
        String pricePoints;
        if (rewarded == null || (pricePoints = rewarded.pricePoints) == null) pricePoints = "";
        a_2.aHlLILSc(lastCheckSum, adFormat, adapter.getADT(), adapter.getPriority(), adUnitKey, adapter.getLoadLatencyMs(),pricePoints);
    }

    public final void reportAdShowFinish(MaxAdapterBase adapter) {
        String lastCheckSum = requestUuid;
        DtbAdapterBase rewarded = rewardedAd;
        String pricePoints;
        if (rewarded == null || (pricePoints = rewarded.pricePoints) == null) pricePoints = "";
        a_2.aHlLSc(lastCheckSum,adFormat,adapter.getADT(),adUnitKey,false,getLoadTime(),adapter.getWinnerIndex(),loadedNetworks.toString(),lastCode,pricePoints);
    }

    /**
     * The reported id comes from primaryAd, else from a filled fallback, else is empty. The flag
     * passed is false here and true in reportHealthShow, the variant used once all active adapters
     * have finished.
     */
    public final void reportHealthReady() {
        String lastCheckSum = requestUuid;
        BaseAdAdapter adapter = primaryAd;
        String ID = adapter!=null?adapter.getADT():(fallbackAd!=null&&2== fallbackAd.status?fallbackAd.getADT():"");
        DtbAdapterBase rewarded = rewardedAd;
        String pricePoints;
        if (rewarded == null || (pricePoints = rewarded.pricePoints) == null) pricePoints = "";
         a_2.aHlLSc(lastCheckSum,adFormat, ID,adUnitKey,false,getLoadTime(),lastRank,loadedNetworks.toString(),lastCode,pricePoints);

    }

    public final void reportHealthShow() {
        String lastCheckSum = requestUuid;
        BaseAdAdapter adapter = primaryAd;
        String ID = adapter!=null?adapter.getADT():(fallbackAd!=null&&2== fallbackAd.status?fallbackAd.getADT():"");
        DtbAdapterBase rewarded = rewardedAd;
        String pricePoints;
        if (rewarded == null || (pricePoints = rewarded.pricePoints) == null) pricePoints = "";
         a_2.aHlLSc(lastCheckSum,adFormat, ID,adUnitKey,true,getLoadTime(),lastRank,loadedNetworks.toString(),lastCode,pricePoints);

    }

    /**
     * The caller checks that application is a WfApp before posting this.
     */
    public final void reportLauncherStart(Application application) {
        WfApp wfApp = (WfApp) application;
        String topActivityName = wfApp.getTopActivityName()+""+wfApp.getManifestLauncherActivity();
        a_2.aHlJFTEe( decryptShifted("", 55118),adUnitKey,adFormat,topActivityName);
    }

    /**
     * The hash is 0 when the adapter holds no MaxAd; the boolean separates this failure report
     * from reportAdDisplayFail's success report.
     */
    public final void reportAdDisplay(MaxAdapterBase maxAdapter) {
        MaxAd maxAd = maxAdapter.maxAd;
        int hashCode = maxAd!=null?maxAd.hashCode():0;
        a_2.sdLdRse(adFormat, false,hashCode);
    }
    public final void reportAdDisplayFail(MaxAdapterBase maxAdapter) {
        MaxAd maxAd = maxAdapter.maxAd;
        int hashCode = maxAd!=null?maxAd.hashCode():0;
        a_2.sdLdRse(adFormat, true,hashCode);
    }

    public final void reportAdReady(MaxAdapterBase adapter) {
       String lastCheckSum = requestUuid;
        DtbAdapterBase rewarded = rewardedAd;
        String pricePoints;
        if (rewarded == null || (pricePoints = rewarded.pricePoints) == null) pricePoints = "";
        a_2.aHlLILSc(lastCheckSum,adFormat,adapter.getADT(),adapter.getPriority(),adUnitKey,adapter.getLoadLatencyMs(),pricePoints);
    }

    public final void reportAdUnderTest(BaseAdAdapter adapter) {
       String lastCheckSum = requestUuid;
        DtbAdapterBase rewarded = rewardedAd;
        String pricePoints;
        if (rewarded == null || (pricePoints = rewarded.pricePoints) == null) pricePoints = "";
       a_2.aHlLILSc(lastCheckSum,adFormat,adapter.getADT(),adapter.getPriority(),adUnitKey,adapter.getLoadLatencyMs(),pricePoints);

     }

    /**
     * Posting keeps startLoadCycle and the main-thread callbacks on the same thread.
     */
    public final void scheduleStart() {
        TaskExecutor.INSTANCE.postToMainThread(this::startLoadCycle, 0L);
    }
}
