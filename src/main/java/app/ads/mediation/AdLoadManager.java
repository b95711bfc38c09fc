/*
 * Loads, shows, hides and tears down several groups of ad units from one shared singleton. The
 * load methods parse a config string into per-id wrapper objects, put them into one of the adapter
 * lists, and hand that list to a new AdLoadChain. The start methods build waterfalls from those
 * lists and wire the chain callbacks into them. startAll, releaseLoaders and resetAll then move
 * every chain, batch and waterfall through resume, pause and destroy. Several methods poll on a
 * handler or main thread, once a second or every two seconds, until the field they need is set,
 * and the paused flag and the enabled Booleans decide when that polling stops.
 */
package app.ads.mediation;

import ads.rewarded.AdLoader;
import ads.rewarded.AdSession;
import ads.rewarded.GoogleRewardedAd;
import ads.rewarded.RewardedAdProvider;
import ads.rewarded.RewardedAdWrapper;
import ads.rewarded.AmazonMaxRewardedAdWrapper;

import waterfall.BannerLoader;
import waterfall.ListWaterfall;

import android.app.Activity;
import android.util.Log;

import com.alibaba.fastjson.JSONObject;
import com.calratec.sdk.base.MJSDK;
import com.calratec.sdk.ma2.MA2BannerViewKeepOne;
import com.zalneren.sdk.utils.Logger2;
import com.zalneren.sdk.utils.StringUtils2;
import com.zalneren.sdk.utils.TaskExecutor;
import com.facebook.m.t.s.a_2;
import com.facebook.adcallback.e_2;
import com.facebook.m.t.s.h_2;

import ads4.BannerAdBase;
import ads4.BannerAdapter;

import ads5.AdSlot;
import ads5.InterstitialAdManager;
import ads5.InterstitialAdWrapper;
import ads5.MaxInterstitialAdWrapper;
import ads5.AmazonMaxInterstitialAdWrapper;

import app.billing.AnalyticsListener;
import app.billing.EventLogger;
import app.billing.EventReporter;
import app.billing.SdkEventForwarder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

import org.apache.commons.lang3.StringUtils;
import org.json.JSONException;

import com.alibaba.fastjson.JSON;

import batch.AdBatch;

import chain.AdLoadChain;

/**
 * Stateless apart from the public fields below, so every caller goes through INSTANCE and sees the
 * same lists, chains and flags; none of the methods synchronise on them, so callers are expected
 * to keep the handler thread and main thread posts in step themselves.
 */
public final class AdLoadManager {
    /**
     * Source table for decodeSubstitution; each entry is XORed with KEY_E to build the grid that
     * method reads from.
     */
    private static final char[] KEY_TABLE = new char[]{};
    /**
     * KEY_A, KEY_B and KEY_C are XORed into every output char of decodeCipher; KEY_E and KEY_F
     * feed decodeSubstitution, and KEY_G feeds decodeXor.
     */
    private static final char KEY_A = 0x8b11;
    private static final char KEY_B = 0x1d98;
    private static final char KEY_C = 0x3f71;
    private static final char KEY_E = 0x4c9b;
    private static final char KEY_F = 0x000e;
    /**
     * Only the low 16 bits matter, because decodeXor narrows each XOR result to a char.
     */
    private static final long KEY_G = 9149916406723076766L;

    /**
     * Single shared instance; all the list fields are final, so they are cleared and refilled in
     * place rather than replaced.
     */
    public static final AdLoadManager INSTANCE = new AdLoadManager();
    /**
     * The adapter lists are public and untyped, so each consumer casts their elements itself:
     * BannerAdBase in applyBannerMode, AdFlow in startAll, and whatever the matching chain or
     * waterfall expects.
     */
    public final ArrayList primaryAdapters = new ArrayList();
    public final ArrayList secondaryAdapters = new ArrayList();
    public final ArrayList tertiaryAdapters = new ArrayList();
    public final ArrayList fallbackAdapters = new ArrayList();
    public final ArrayList quaternaryAdapters = new ArrayList();
    public final ArrayList quinaryAdapters = new ArrayList();
    public final ArrayList pendingAdapters = new ArrayList();
    public final ArrayList bannerConfigs = new ArrayList();
    public final ArrayList interstitialConfigs = new ArrayList();
    /**
     * Three-state flags: null means not yet decided, TRUE makes resumeFirst or resumeSecond show
     * their batch, and FALSE makes retryFirst or retrySecond hide it.
     */
    public Boolean firstEnabled = null;
    public Boolean secondEnabled = null;
    /**
     * Set only by resetAll; once true it stops notifyFirstLoaders and the retry loops from
     * rescheduling themselves.
     */
    public boolean paused = false;
    /**
     * The short settings use -1 as "not set"; callers skip applying them while they hold that
     * value.
     */
    public short fallbackTimeoutSeconds = -1;
    public short pendingDelaySeconds = -1;
    public short bannerSlot = -1;
    public short loaderTimeoutSeconds = -1;
    /**
     * The two batches are selected by the value a_2.getisdmSpAbSTe1() returns, 0 for firstBatch
     * and 1 for secondBatch, in notifyLoaded and notifyFirstLoaders.
     */
    public AdBatch firstBatch;
    public AdBatch secondBatch;
    /**
     * primaryChain and quaternaryChain share the timeout from setTimeout and answer isLoaderReady;
     * tertiaryChain and quinaryChain answer isFirstLoaderReady with their own timeout.
     */
    public AdLoadChain primaryChain;
    public AdLoadChain tertiaryChain;
    public AdLoadChain quaternaryChain;
    public AdLoadChain quinaryChain;
    public ListWaterfall secondaryWaterfall;
    public ListWaterfall tertiaryWaterfall;
    public BannerLoader nativeWaterfall;

    /**
     * Output has the same length as the input; char i is XORed with i * key2, truncated to 16
     * bits, and with the low bits of KEY_G, so the same char decodes differently at each position.
     */
    public static String decodeXor(String encoded, int key2) {
        char[] input = encoded.toCharArray();
        char[] output = new char[input.length];
        for (int index = 0; index < input.length; index++) {
            output[index] = (char) (input[index] ^ (index * key2) ^ KEY_G);
        }
        return new String(output);
    }

    /**
     * Works on copies of key and seed, so the caller's strings are untouched; the first char of
     * each copy is perturbed by seedMask and keyOffset before the loop, so the same key and seed
     * give different output for different masks.
     */
    private static String decodeCipher(String encoded, char seedMask, int keyOffset, String key, String seed) {
        if (encoded.isEmpty()) return encoded;
        // Precondition: key must be non-empty (it is the modulus) and seed at least as long as
        // key, because seed is indexed by positions below key.length().
        char[] seedChars = seed.toCharArray();
        char[] keyChars = key.toCharArray();
        char[] input = encoded.toCharArray();
        seedChars[0] = (char) (seedChars[0] ^ seedMask);
        keyChars[0] = (char) (keyChars[0] + (char) keyOffset);
        int eLen = input.length;
        char[] output = new char[eLen];
        int aLen = key.length();
        // Each step writes new state into keyChars and seedChars at mod2, so output char i depends
        // on every earlier step and the string must be decoded from its start, never from the
        // middle.
        for (int index = 0; index < eLen; index++) {
            int mod = (index + 37051) % aLen;
            int mod2 = (index + 50752) % aLen;
            int product = seedChars[index % aLen] * 60666;
            char keyChar = keyChars[mod];
            // Both the mix and the carried key value are taken modulo or divided by the same
            // constant, keeping the state inside char range before the final XOR.
            char mixed = (char) ((product + keyChar) % 11279);
            keyChars[mod2] = (char) ((seedChars[mod2] * 60666 + keyChar) / 11279);
            seedChars[mod2] = mixed;
            output[index] = (char) (input[index] ^ mixed ^ KEY_A ^ KEY_B ^ KEY_C);
        }
        return new String(output);
    }

    /**
     * Decodes pairs of chars against a square grid whose width is KEY_F, using row and column
     * arithmetic on each char's value; length sets the size of the result and must not exceed
     * encoded's length.
     */
    private static String decodeSubstitution(int length, byte shift, String encoded) {
        if (encoded.isEmpty()) return encoded;
        char[] encodedChars = encoded.toCharArray();
        char[] key = new char[KEY_TABLE.length];
        for (int index = 0; index < KEY_TABLE.length; index++) {
            char c = (char) (KEY_TABLE[index] ^ KEY_E);
            key[index] = c;
        }
        char position_of_key = KEY_F;
        // With an odd length the last char has no partner, so it is handled alone by subtracting
        // shift and the pair loop then covers only the even prefix.
        char[] res = new char[length];
        if ((length % 2) != 0) {
            length--;
            res[length] = (char) (encodedChars[length] - shift);
        }
        if (length > 1) {
            for (int i = 0; i < length; i += 2) {
                char b1 = encodedChars[i];
                char b2 = encodedChars[i + 1];
                // A pair of equal chars cannot be placed by the grid rules, so both are simply
                // shifted back by shift.
                if (b1 == b2) {
                    res[i] = (char) (encodedChars[i] - shift);
                    res[i + 1] = (char) (encodedChars[i + 1] - shift);
                } else {
                    // A char's value c sits at row c / w and column c % w for grid width w; for
                    // example, with w = 10, a value of 23 is row 2, column 3.
                    int b1_row = b1 / position_of_key;
                    int b1_col = b1 % position_of_key;
                    int b2_row = b2 / position_of_key;
                    int b2_col = b2 % position_of_key;
                    // Same column: each char takes the grid entry one row up, wrapping from row 0
                    // to the last row, which is why w - 1 is added before the modulo.
                    if (b1_col == b2_col) {
                        res[i] = key[((b1_row + position_of_key - 1) % position_of_key) * position_of_key + b1_col];
                        res[i + 1] = key[((b2_row + position_of_key - 1) % position_of_key) * position_of_key + b2_col];
                    } else if (b1_row == b2_row) {
                        res[i] = key[b1_row * position_of_key + (b1_col + position_of_key - 1) % position_of_key];
                        res[i + 1] = key[b2_row * position_of_key + (b2_col + position_of_key - 1) % position_of_key];
                    } else {
                        res[i] = key[b1_row * position_of_key + b2_col];
                        res[i + 1] = key[b2_row * position_of_key + b1_col];
                    }
                }
            }
        }
        return new String(res);
    }

    /**
     * Readiness is sampled on the calling thread before posting, so the report carries the state
     * at request time even if the chain changes before the handler thread runs it.
     */
    public final void reportHealthRequest(String adId) {
        if (MJSDK.getIsUseAdHealth()) {
            boolean loaderReady = isLoaderReady(0);
            TaskExecutor executor = TaskExecutor.INSTANCE;
            executor.postToHandlerThread(() -> a_2.aHlPtRh(2, adId, loaderReady), 0);
        }
    }

    /**
     * Same as reportHealthRequest, but sent through the other a_2 report call.
     */
    public final void reportHealthTrackRequest(String adId) {
        if (MJSDK.getIsUseAdHealth()) {
            boolean loaderReady = isLoaderReady(0);
            TaskExecutor executor = TaskExecutor.INSTANCE;
            executor.postToHandlerThread(() -> a_2.aHlPtTr(2, adId, loaderReady), 0);
        }
    }

    /**
     * Reports with code 3 and readiness from isFirstLoaderReady, unlike the request variants which
     * send 2 and isLoaderReady(0).
     */
    public final void reportHealthResult(String adId) {
        if (MJSDK.getIsUseAdHealth()) {
            boolean loaderReady = isFirstLoaderReady();
            TaskExecutor executor = TaskExecutor.INSTANCE;
            executor.postToHandlerThread(() -> a_2.aHlPtRh(3, adId, loaderReady), 0);
        }
    }

    /**
     * Same as reportHealthResult, but sent through the other a_2 report call.
     */
    public final void reportHealthTrackResult(String adId) {
        if (MJSDK.getIsUseAdHealth()) {
            boolean loaderReady = isFirstLoaderReady();
            TaskExecutor executor = TaskExecutor.INSTANCE;
            executor.postToHandlerThread(() -> a_2.aHlPtTr(3, adId, loaderReady), 0);
        }
    }

    /**
     * Checks whether any ad in the batch chosen by a_2.getisdmSpAbSTe1() is already loaded; a
     * missing batch, an empty batch or a value other than 0 or 1 all report false.
     */
    public final void notifyLoaded(String adId) {
        if (MJSDK.getIsUseAdHealth()) {
            // The value is read once into i for the 0 test but read again for the 1 test, so a
            // change between the two reads can skip both branches.
            int i = a_2.getisdmSpAbSTe1();
            boolean result = false;
            if (i == 0) {
                if (firstBatch != null) {
                    Iterator iterator = firstBatch.ads.iterator();
                    while (iterator.hasNext()) {
                        if (((BannerAdBase) iterator.next()).isLoaded()) {
                            result = true;
                            break;
                        }
                    }
                }
            } else if (1 == a_2.getisdmSpAbSTe1()) {
                if (secondBatch != null) {
                    Iterator iterator = secondBatch.ads.iterator();
                    while (iterator.hasNext()) {
                        if (((BannerAdBase) iterator.next()).isLoaded()) {
                            result = true;
                            break;
                        }
                    }
                }
            }
            // Copied into an effectively final local because the lambda below cannot capture
            // result, which is reassigned in the loop.
            boolean loaded = result;
            TaskExecutor executor = TaskExecutor.INSTANCE;
            // Report and placement update run together on the handler thread, so the placement is
            // applied after the report is sent.
            executor.postToHandlerThread(() -> {
                a_2.aHlPtRh(1, adId, loaded);
                notifyFirstLoaders(adId);
            }, 0);
        }
    }

    /**
     * Pushes adId into every ad of the selected batch; if that batch is still null it re-posts
     * itself every 1000 ms until the batch appears or paused is set.
     */
    public final void notifyFirstLoaders(String adId) {
        if (paused) return;
        if (a_2.getisdmSpAbSTe1() == 0) {
            if (firstBatch == null) {
                TaskExecutor executor = TaskExecutor.INSTANCE;
                executor.postToHandlerThread(() -> notifyFirstLoaders(adId), 1000);
            } else {
                Iterator iterator = firstBatch.ads.iterator();
                while (iterator.hasNext()) {
                    BannerAdBase ad = (BannerAdBase) iterator.next();
                    ad.setPlacement(adId);
                }
            }
        } else {
            // Any value other than 0 or 1 ends the call without retrying.
            if (1 != a_2.getisdmSpAbSTe1()) return;
            if (secondBatch == null) {
                TaskExecutor executor = TaskExecutor.INSTANCE;
                executor.postToHandlerThread(() -> notifyFirstLoaders(adId), 1000);
            } else {
                Iterator iterator = secondBatch.ads.iterator();
                while (iterator.hasNext()) {
                    BannerAdBase ad = (BannerAdBase) iterator.next();
                    ad.setPlacement(adId);
                }
            }
        }
    }

    /**
     * Maps a numeric type to a cached or newly made loader: 2, 3, 5, 6 and 7 go through each
     * class's getOrCreate, 8 is built here with the extras, and any other type returns null, which
     * callers log and skip.
     */
    public static AdLoader createAdLoader(int type, String adId, Activity activity, JSONObject extras) {
        AdLoader result;
        AdLoader loader = null;
        if (type == 2) {
            return GoogleRewardedAd.getOrCreate(adId, activity);
        }
        if (type == 3) {
            return RewardedAdWrapper.getOrCreate(adId, activity);
        }
        if (type == 5 || type == 6) {
            return AdSession.getOrCreate(adId, activity);
        }
        if (type == 7) {
            return RewardedAdProvider.getOrCreate(adId, activity);
        }
        if (type == 8) {
            // Touches the class before the cache lookup.
            int defaultCode = AmazonMaxRewardedAdWrapper.defaultCode;
            Object lock = AdLoader.lock;
            // The lookup and insert happen under one lock, so two threads asking for the same adId
            // get one shared instance; a second call with different extras still returns the first
            // instance.
            synchronized (lock) {
                HashMap cache = AdLoader.cache;
                result = (AdLoader) cache.get(adId);
                if (result == null) {
                    result = new AmazonMaxRewardedAdWrapper(adId, activity, extras);
                    cache.put(adId, result);
                }
            }
            loader = result;
        }
        return loader;
    }

    /**
     * Converts seconds to milliseconds before asking the chain, so 5 becomes 5000; the int product
     * overflows for values above about 2.1 million seconds.
     */
    public final boolean isLoaderReady(int offsetSeconds) {
        // Each call to the a_2 getter is evaluated separately, and any result other than 0 or 1
        // yields false.
        if (a_2.getisdmSpAbSTe2() == 0) {
            if (primaryChain == null) return false;
            return primaryChain.isReady(offsetSeconds * 1000);
        }
        if (1 == a_2.getisdmSpAbSTe2()) {
            if (quaternaryChain == null) return false;
            return quaternaryChain.isReady(offsetSeconds * 1000);
        }
        return false;
    }

    /**
     * Passes each chain its own timeout field as the argument; both load methods that create these
     * chains set that timeout to 0.
     */
    public final boolean isFirstLoaderReady() {
        if (a_2.getisdmSpAbSTe3() == 0) {
            if (tertiaryChain == null) return false;
            return tertiaryChain.isReady(tertiaryChain.timeout);
        }
        if (1 == a_2.getisdmSpAbSTe3()) {
            if (quinaryChain == null) return false;
            return quinaryChain.isReady(quinaryChain.timeout);
        }
        return false;
    }

    /**
     * Does nothing without configs; otherwise it polls on the main thread every 2000 ms until
     * loadSplashAds has put at least one adapter into secondaryAdapters.
     */
    public final void startBannerWaterfall() {
        if (bannerConfigs.isEmpty()) return;
        if (secondaryAdapters.isEmpty()) {
            TaskExecutor executor = TaskExecutor.INSTANCE;
            executor.postToMainThread(this::startBannerWaterfall, 2000);
            return;
        }
        ListWaterfall waterfall = new ListWaterfall(secondaryAdapters, bannerConfigs);
        secondaryWaterfall = waterfall;
        // The callback is wired before start() so the chain's events reach the waterfall from its
        // first step; a chain created later is not wired.
        if (primaryChain != null) {
            primaryChain.callback = waterfall.callback;
        }
        waterfall.start();
    }

    /**
     * Same waiting pattern as startBannerWaterfall, fed by the list that loadInterstitialAds
     * fills.
     */
    public final void startInterstitialWaterfall() {
        if (interstitialConfigs.isEmpty()) return;
        if (tertiaryAdapters.isEmpty()) {
            TaskExecutor executor = TaskExecutor.INSTANCE;
            executor.postToMainThread(this::startInterstitialWaterfall, 2000);
            return;
        }
        ListWaterfall waterfall = new ListWaterfall(tertiaryAdapters, interstitialConfigs);
        tertiaryWaterfall = waterfall;
        if (tertiaryChain != null) {
            tertiaryChain.callback = waterfall.callback;
        }
        waterfall.start();
    }

    /**
     * Returns early when pendingAdapters is empty, then waits for primaryAdapters; the interval
     * override is applied only when pendingDelaySeconds is not the -1 sentinel.
     */
    public final void startSplashWaterfall() {
        if (pendingAdapters.isEmpty()) return;
        if (primaryAdapters.isEmpty()) {
            TaskExecutor executor = TaskExecutor.INSTANCE;
            executor.postToMainThread(this::startSplashWaterfall, 2000);
            return;
        }
        BannerLoader loader = new BannerLoader(primaryAdapters, pendingAdapters);
        nativeWaterfall = loader;
        if (firstBatch != null) {
            firstBatch.callback = loader.callback;
        }
        short shortValue = pendingDelaySeconds;
        if (-1 != shortValue) {
            loader.interval = shortValue;
        }
        loader.start();
    }

    /**
     * Each element of the four adapter lists must be an AdFlow, or the cast throws and the batches
     * and chains below are never resumed.
     */
    public final void startAll() {
        Iterator iteratorB = secondaryAdapters.iterator();
        while (iteratorB.hasNext()) {
            AdFlow flow = (AdFlow) iteratorB.next();
            flow.onStart();
        }
        Iterator iteratorC = tertiaryAdapters.iterator();
        while (iteratorC.hasNext()) {
            AdFlow flow = (AdFlow) iteratorC.next();
            flow.onStart();
        }
        Iterator iteratorE = quaternaryAdapters.iterator();
        while (iteratorE.hasNext()) {
            AdFlow flow = (AdFlow) iteratorE.next();
            flow.onStart();
        }
        Iterator iteratorF = quinaryAdapters.iterator();
        while (iteratorF.hasNext()) {
            AdFlow flow = (AdFlow) iteratorF.next();
            flow.onStart();
        }
        // Only an explicit TRUE shows a batch; null is treated like FALSE here.
        Boolean bool = firstEnabled;
        if (bool != null && bool.booleanValue() && firstBatch != null) {
            TaskExecutor executor = TaskExecutor.INSTANCE;
            // The log call is posted before show() runs, so it reaches the handler thread after
            // the show has already started on this thread.
            executor.postToHandlerThread(() -> h_2.neLgOtPt("", decodeCipher("", '\u5fc9', 4911, "", "")), 0);
            firstBatch.show();
        }
        Boolean bool2 = secondEnabled;
        if (bool2 != null && bool2.booleanValue() && secondBatch != null) {
            TaskExecutor executor = TaskExecutor.INSTANCE;
            executor.postToHandlerThread(() -> h_2.neLgOtPt("", decodeSubstitution(21, (byte) 63, "")), 0);
            secondBatch.show();
        }
        // Chains and waterfalls are resumed only if they were created; releaseLoaders undoes this
        // with pause.
        if (primaryChain != null) {
            primaryChain.resume();
        }
        if (tertiaryChain != null) {
            tertiaryChain.resume();
        }
        if (quaternaryChain != null) {
            quaternaryChain.resume();
        }
        if (quinaryChain != null) {
            quinaryChain.resume();
        }
        if (nativeWaterfall != null) {
            nativeWaterfall.resume();
        }
        if (secondaryWaterfall != null) {
            secondaryWaterfall.resume();
        }
        if (tertiaryWaterfall != null) {
            tertiaryWaterfall.resume();
        }
    }

    /**
     * Mirrors startAll in reverse, except the adapter lists get no stop call.
     */
    public final void releaseLoaders() {
        if (firstBatch != null) {
            TaskExecutor executor = TaskExecutor.INSTANCE;
            executor.postToHandlerThread(() -> h_2.neLgOtPt("", decodeXor("", -675092853)), 0);
            firstBatch.hide();
        }
        if (secondBatch != null) {
            TaskExecutor executor = TaskExecutor.INSTANCE;
            executor.postToHandlerThread(() -> h_2.neLgOtPt("", decodeCipher("", '\ubc28', 12938, "", "")), 0);
            secondBatch.hide();
        }
        if (primaryChain != null) {
            primaryChain.pause();
        }
        if (tertiaryChain != null) {
            tertiaryChain.pause();
        }
        if (quaternaryChain != null) {
            quaternaryChain.pause();
        }
        if (quinaryChain != null) {
            quinaryChain.pause();
        }
        // The native waterfall has no pause call here; it is flagged as released under its own
        // lock so that it reads a consistent flag.
        if (nativeWaterfall != null) {
            synchronized (nativeWaterfall.lock) {
                nativeWaterfall.released = true;
            }
        }
        if (secondaryWaterfall != null) {
            secondaryWaterfall.pause();
        }
        if (tertiaryWaterfall != null) {
            tertiaryWaterfall.pause();
        }
    }

    /**
     * Applies only to primaryChain and quaternaryChain; the tertiary and quinary chains keep the
     * timeout of 0 their load methods set. The value is used as milliseconds by the callers, which
     * multiply seconds by 1000.
     */
    public final void setTimeout(int delay) {
        if (primaryChain != null) {
            primaryChain.timeout = delay;
        }
        if (quaternaryChain != null) {
            quaternaryChain.timeout = delay;
        }
    }

    /**
     * Setting paused and both flags to FALSE first ends every polling loop: resumeFirst and
     * resumeSecond stop on FALSE, and retryFirst, retrySecond and notifyFirstLoaders stop on
     * paused once their batch is null.
     */
    public final void resetAll() {
        this.paused = true;
        // Chained assignment gives both fields the same FALSE value.
        this.secondEnabled = this.firstEnabled = Boolean.FALSE;
        if (firstBatch != null) {
            TaskExecutor executor = TaskExecutor.INSTANCE;
            executor.postToHandlerThread(() -> h_2.neLgOtPt("", decodeCipher("", '\u66e5', 56382, "", "")), 0);
            // Each batch is destroyed before its field is nulled and its adapter list cleared, so
            // no later call reaches a destroyed batch through the field.
            firstBatch.destroy();
            firstBatch = null;
            primaryAdapters.clear();
        }
        if (secondBatch != null) {
            TaskExecutor executor = TaskExecutor.INSTANCE;
            executor.postToHandlerThread(() -> h_2.neLgOtPt("", decodeCipher("", '\u36bc', 26134, "", "")), 0);
            secondBatch.destroy();
            secondBatch = null;
            fallbackAdapters.clear();
        }
        // The native waterfall is dropped without a release call, and the chains and list
        // waterfalls are left in place.
        nativeWaterfall = null;
        pendingAdapters.clear();
    }

    /**
     * Keeps re-posting once a second while firstEnabled is TRUE and firstBatch is still null; it
     * stops only when the batch appears or the flag is no longer TRUE, since paused is not
     * checked.
     */
    public final void resumeFirst() {
        Boolean bool = firstEnabled;
        if (bool == null || !bool.booleanValue()) return;
        if (firstBatch != null) {
            TaskExecutor executor = TaskExecutor.INSTANCE;
            executor.postToHandlerThread(() -> h_2.neLgOtPt("", decodeSubstitution(11, (byte) 54, "")), 0);
            firstBatch.show();
        } else {
            TaskExecutor executor = TaskExecutor.INSTANCE;
            executor.postToHandlerThread(this::resumeFirst, 1000);
        }
    }

    /**
     * Acts only when firstEnabled is exactly FALSE; with the batch missing it retries every 1000
     * ms, unless paused is set.
     */
    public final void retryFirst() {
        Boolean bool = firstEnabled;
        if (bool == null || bool.booleanValue()) return;
        if (firstBatch != null) {
            TaskExecutor executor = TaskExecutor.INSTANCE;
            executor.postToHandlerThread(() -> h_2.neLgOtPt("", decodeSubstitution(11, (byte) 27, "")), 0);
            firstBatch.hide();
        } else {
            if (paused) return;
            TaskExecutor executor = TaskExecutor.INSTANCE;
            executor.postToHandlerThread(this::retryFirst, 1000);
        }
    }

    /**
     * Same as resumeFirst for secondEnabled and secondBatch.
     */
    public final void resumeSecond() {
        Boolean bool = secondEnabled;
        if (bool == null || !bool.booleanValue()) return;
        if (secondBatch != null) {
            TaskExecutor executor = TaskExecutor.INSTANCE;
            executor.postToHandlerThread(() -> h_2.neLgOtPt("", decodeCipher("", '\ub2d6', 8278, "", "")), 0);
            secondBatch.show();
        } else {
            TaskExecutor executor = TaskExecutor.INSTANCE;
            executor.postToHandlerThread(this::resumeSecond, 1000);
        }
    }

    /**
     * Same as retryFirst for secondEnabled and secondBatch.
     */
    public final void retrySecond() {
        Boolean bool = secondEnabled;
        if (bool == null || bool.booleanValue()) return;
        if (secondBatch != null) {
            TaskExecutor executor = TaskExecutor.INSTANCE;
            executor.postToHandlerThread(() -> h_2.neLgOtPt("", decodeCipher("", '\u2e04', 44298, "", "")), 0);
            secondBatch.hide();
        } else {
            if (paused) return;
            TaskExecutor executor = TaskExecutor.INSTANCE;
            executor.postToHandlerThread(this::retrySecond, 1000);
        }
    }

    /**
     * Defers the change to the main thread, so the adapter views are touched from the thread that
     * owns them.
     */
    public final void postApplyBannerMode(int width, int height) {
        TaskExecutor executor = TaskExecutor.INSTANCE;
        executor.postToMainThread(() -> applyBannerMode(width, height), 0);
    }

    /**
     * Only width is used; it is cut to a short, so for example 40000 becomes -25536, and only
     * BannerAdapter entries with a non-null view are changed.
     */
    public final void applyBannerMode(int width, int height) {
        bannerSlot = (short) width;
        Iterator primaryIterator = primaryAdapters.iterator();
        while (primaryIterator.hasNext()) {
            BannerAdBase ad = (BannerAdBase) primaryIterator.next();
            if (ad instanceof BannerAdapter) {
                BannerAdapter adapter = (BannerAdapter) ad;
                MA2BannerViewKeepOne adView = (MA2BannerViewKeepOne) adapter.adView;
                if (adView == null) continue;
                adView.controller.cursor = (short) width;
            }
        }
        Iterator fallbackIterator = fallbackAdapters.iterator();
        while (fallbackIterator.hasNext()) {
            BannerAdBase ad = (BannerAdBase) fallbackIterator.next();
            if (ad instanceof BannerAdapter) {
                BannerAdapter adapter = (BannerAdapter) ad;
                MA2BannerViewKeepOne adView = (MA2BannerViewKeepOne) adapter.adView;
                if (adView == null) continue;
                // Uses the stored field, which holds the same truncated value as the width written
                // in the loop above.
                adView.controller.cursor = bannerSlot;
            }
        }
    }

    /**
     * Rebuilds secondaryAdapters and primaryChain from a JSON config. Any exception is caught and
     * logged, so a bad config leaves the list partly filled and the chain unchanged.
     */
    public final void loadSplashAds(String adsInfo, Activity activity, EventLogger eventLogger) {
        try {
            if (!secondaryAdapters.isEmpty()) {
                secondaryAdapters.clear();
            }
            if (StringUtils2.isEmpty(adsInfo)) {
                String message = decodeCipher("", '\u2e40', 5468, "", "");
                Log.e(decodeSubstitution(9, (byte) 32, ""), message);
                return;
            }
            // Parsing happens after the empty check, so an empty string logs and returns, while
            // malformed JSON throws into the outer catch.
            JSONObject jSONObject = JSON.parseObject(adsInfo);
            e_2.logEmbraceBreadcrumb(decodeCipher("", '\u78cd', 15351, "", ""));
            String[] split = jSONObject.getString(decodeXor("", 1917033821)).split("");
            // The report to MJSDK has its own catch, so a reporting failure does not stop the
            // adapters from being built.
            try {
                String userInfoJson = StringUtils.join(split, "");
                JSONObject jSONObject2 = new JSONObject();
                jSONObject2.put(decodeSubstitution(2, (byte) -6, ""), userInfoJson);
                MJSDK.YAME(decodeXor("", -2041598502), jSONObject2.toString());
            } catch (Exception e) {
                e.printStackTrace();
            }
            for (String id : split) {
                if (!StringUtils2.isEmpty(id)) {
                    // The extras object and type are read from the whole config inside the loop,
                    // so every id gets the same wrapper class and the same extras.
                    JSONObject extra = jSONObject.containsKey(decodeXor("", -52013568))
                            ? jSONObject.getJSONObject(decodeSubstitution(3, (byte) 19, "")) : null;
                    int type = jSONObject.getIntValue(decodeXor("", -2040785937));
                    Object instance;
                    switch (type) {
                        case 2:
                            instance = new InterstitialAdWrapper(id, activity);
                            break;
                        case 3:
                            instance = new MaxInterstitialAdWrapper(id, activity);
                            break;
                        case 5:
                        case 6:
                            instance = new AdSlot(id, activity);
                            break;
                        case 7:
                            instance = new InterstitialAdManager(id, activity);
                            break;
                        case 8:
                            instance = new AmazonMaxInterstitialAdWrapper(id, activity, extra);
                            break;
                        default:
                            instance = null;
                            break;
                    }
                    // An unknown type only logs a warning per id; the chain is still built from
                    // whatever was added.
                    if (instance != null) {
                        secondaryAdapters.add(instance);
                    } else {
                        Logger2.warn(decodeCipher("", '\u9b37', 47087, "", "") + id);
                    }
                } else {
                    String jsonString = jSONObject.getString(decodeXor("", 2024241792));
                    Logger2.warn(decodeCipher("", '\ubbb1', 54271, "", "") + jsonString);
                }
            }
            int chainType = jSONObject.getIntValue(decodeXor("", -480975068));
            AdLoadChain chain = null;
            if (chainType == 0) {
                chain = new AdLoadChain(2, secondaryAdapters);
            }
            // Assigned even when null, so any other chain type clears a previous primaryChain
            // before the error is logged.
            this.primaryChain = chain;
            if (chain == null) {
                String message = decodeCipher("", '\uc63f', 44458, "", "");
                Log.e(decodeCipher("", '\u0651', 17177, "", ""), message);
                return;
            }
            // Goes through setTimeout, which also overwrites quaternaryChain's timeout when that
            // chain exists.
            if (-1 != loaderTimeoutSeconds) {
                setTimeout(loaderTimeoutSeconds * 1000);
            }
            primaryChain.load(eventLogger);
        } catch (Exception e) {
            e.printStackTrace();
            Logger2.error(decodeXor("", 500184379) + e.getMessage());
        }
    }

    /**
     * Same shape as loadSplashAds, but it treats adsInfo itself as the id list, always wraps each
     * id in InterstitialAdWrapper, and always creates the chain.
     */
    public final void loadBannerAds(String adsInfo, Activity activity, AnalyticsListener listener) {
        String tag = decodeXor("", -359258234);
        try {
            if (!quaternaryAdapters.isEmpty()) {
                quaternaryAdapters.clear();
            }
            if (StringUtils2.isEmpty(adsInfo)) {
                String message = decodeCipher("", '\u8394', 57436, "", "");
                Log.e(decodeSubstitution(9, (byte) 41, ""), message);
                return;
            }
            e_2.logEmbraceBreadcrumb(decodeSubstitution(17, (byte) -82, ""));
            // The raw config string is passed on with the tag prefix before any parsing.
            h_2.neLgOtPt("", tag + adsInfo);
            String[] split = adsInfo.split("");
            try {
                String userInfoJson = StringUtils.join(split, "");
                JSONObject report = new JSONObject();
                report.put(decodeSubstitution(2, (byte) -45, ""), userInfoJson);
                MJSDK.YAME(decodeSubstitution(2, (byte) 6, ""), report.toString());
            } catch (Exception e) {
                e.printStackTrace();
            }
            for (String id : split) {
                if (!StringUtils2.isEmpty(id)) {
                    InterstitialAdWrapper instance = new InterstitialAdWrapper(id, activity);
                    quaternaryAdapters.add(instance);
                } else {
                    Logger2.warn(decodeXor("", -1714823611) + adsInfo);
                }
            }
            // The chain is created even when every id was skipped, so quaternaryChain is then
            // non-null with an empty list.
            quaternaryChain = new AdLoadChain(2, quaternaryAdapters);
            if (-1 != loaderTimeoutSeconds) {
                setTimeout(loaderTimeoutSeconds * 1000);
            }
            quaternaryChain.load(listener);
        } catch (Exception e) {
            e.printStackTrace();
            Logger2.error(decodeSubstitution(28, (byte) -34, "") + e.getMessage());
        }
    }

    /**
     * Builds tertiaryAdapters through createAdLoader, so ids shared with other callers reuse
     * cached loaders instead of new ones.
     */
    public final void loadInterstitialAds(String adsInfo, Activity activity, EventReporter reporter) {
        try {
            if (!tertiaryAdapters.isEmpty()) {
                tertiaryAdapters.clear();
            }
            if (StringUtils2.isEmpty(adsInfo)) {
                String message = decodeCipher("", '\u4f41', 49717, "", "");
                Log.e(decodeCipher("", '\u22d1', 59168, "", ""), message);
                return;
            }
            JSONObject jSONObject = JSON.parseObject(adsInfo);
            e_2.logEmbraceBreadcrumb(decodeSubstitution(15, (byte) 122, ""));
            String[] strArr = jSONObject.getString(decodeXor("", -46409209)).split("");
            try {
                String userInfoJson = StringUtils.join(strArr, "");
                org.json.JSONObject jSONObject2 = new org.json.JSONObject();
                jSONObject2.put(decodeSubstitution(2, (byte) 25, ""), userInfoJson);
                MJSDK.YAME(decodeSubstitution(2, (byte) -114, ""), jSONObject2.toString());
            } catch (JSONException e) {
                e.printStackTrace();
            }
            for (String id : strArr) {
                if (!StringUtils2.isEmpty(id)) {
                    JSONObject extra = null;
                    // The key checked and the key read are passed to decodeXor with different
                    // arguments, so the extras can come from a different key than the one tested.
                    if (jSONObject.containsKey(decodeXor("", -812563651))) {
                        extra = jSONObject.getJSONObject(decodeXor("", 107261176));
                    }
                    AdLoader instance = createAdLoader(jSONObject.getIntValue(decodeSubstitution(3, (byte) 26, "")), id, activity, extra);
                    if (instance != null) {
                        tertiaryAdapters.add(instance);
                    } else {
                        Logger2.warn(decodeSubstitution(28, (byte) -98, "") + id);
                    }
                } else {
                    String jsonString = jSONObject.getString(decodeSubstitution(2, (byte) 106, ""));
                    Logger2.warn(decodeCipher("", '\ua3d0', 5529, "", "") + jsonString);
                }
            }
            int chainType = jSONObject.getIntValue(decodeXor("", -165563133));
            AdLoadChain chain = null;
            if (chainType == 0) {
                chain = new AdLoadChain(3, tertiaryAdapters);
            }
            this.tertiaryChain = chain;
            // The timeout is forced to 0 before load, and isFirstLoaderReady later passes that
            // value back to isReady.
            if (chain != null) {
                chain.timeout = 0;
                chain.load(reporter);
            } else {
                String messageObj = decodeSubstitution(23, (byte) 118, "");
                Log.e(decodeCipher("", '\uce1e', 21801, "", ""), messageObj);
            }
        } catch (Exception e) {
            e.printStackTrace();
            Logger2.error(decodeXor("", 676403844) + e.getMessage());
        }
    }

    /**
     * Fills quinaryAdapters from a plain id list, fixing the loader type at 2 and passing no
     * extras, then always creates the chain with timeout 0.
     */
    public final void loadRewardAds(String rewardInfo, Activity activity, SdkEventForwarder forwarder) {
        String tag = decodeSubstitution(9, (byte) 126, "");
        try {
            if (!quinaryAdapters.isEmpty()) {
                quinaryAdapters.clear();
            }
            if (StringUtils2.isEmpty(rewardInfo)) {
                String message = decodeXor("", 786408017);
                Log.e(decodeSubstitution(9, (byte) 102, ""), message);
                return;
            }
            e_2.logEmbraceBreadcrumb(decodeXor("", -1758522863));
            h_2.neLgOtPt("", tag + rewardInfo);
            String[] split = rewardInfo.split("");
            try {
                String userInfoJson = StringUtils.join(split, "");
                org.json.JSONObject report = new org.json.JSONObject();
                report.put(decodeXor("", 2121163220), userInfoJson);
                MJSDK.YAME(decodeXor("", 1514910949), report.toString());
            } catch (JSONException e) {
                e.printStackTrace();
            }
            for (String id : split) {
                if (!StringUtils2.isEmpty(id)) {
                    AdLoader instance = createAdLoader(2, id, activity, null);
                    if (instance != null) {
                        quinaryAdapters.add(instance);
                    } else {
                        Logger2.warn(decodeCipher("", '\ue7b5', 48888, "", "") + id);
                    }
                } else {
                    Logger2.warn(decodeSubstitution(31, (byte) 126, "") + rewardInfo);
                }
            }
            // Created after the loop even when no adapter was added, replacing any earlier
            // quinaryChain.
            quinaryChain = new AdLoadChain(3, quinaryAdapters);
            quinaryChain.timeout = 0;
            quinaryChain.load(forwarder);
        } catch (Exception e) {
            e.printStackTrace();
            Logger2.error(decodeSubstitution(27, (byte) 24, "") + e.getMessage());
        }
    }
}
