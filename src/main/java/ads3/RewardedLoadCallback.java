/*
 * Runs one interstitial slot from two AppLovin MAX ad units, a primary and a secondary, that load
 * in turn and are chosen between by reported revenue. The ads, their last loaded MaxAd, their slot
 * states, retry timers and one listener are static, so all instances share them. loadAd either
 * reports an ad that is already loaded, does nothing while a load is under way, or (re)builds the
 * two ads and starts loading one of them. show displays whichever ready ad earns more and marks
 * its slot as shown, so the next loadAd fills the other slot. Helper routines turn encoded strings
 * into parameter keys and values.
 */
package ads3;

import android.app.Activity;
import android.content.Context;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.ads.MaxInterstitialAd;
import com.applovin.sdk.AppLovinSdk;
import com.applovin.sdk.AppLovinSdkSettings;
import com.calratec.sdk.base.MJSDK;
import com.calratec.sdk.ma2.adapters.MA2BaseAdapter;
import com.zalneren.sdk.utils.TaskExecutor;
import com.facebook.m.t.s.a_2;
import ad.banner.AdapterListener;
import adapter.ResultCallback;

import java.lang.ref.WeakReference;
import java.util.Arrays;
import java.util.List;

import org.json.JSONObject;

public final class RewardedLoadCallback extends MaxAdapterBase{
    public static WeakReference<Activity> activityRef3;

    /**
     * Each new instance overwrites the static activity reference, so refreshPrimary and
     * refreshSecondary always use the most recently constructed adapter's activity, held weakly so
     * it can still be collected.
     */
    public RewardedLoadCallback(Activity activity, MA2BaseAdapter.MA2AdapterInfo adapterInfo, AdapterListener healthListener) {
        super(activity, adapterInfo, healthListener);
        activityRef3 = new WeakReference<>(activity);
    }
    private static final int xorKey3 = -1397829099;
    private static final int offset = 52229;
    private static final boolean useSubtractOffset = true;

    // Reverses the input, shifts each char by the key and maps it through the decode table.
    private static String decodeString2(String s, int intKey2) {
        int intKey2Var = intKey2;
        int n = s.length();
        char[] chars = new char[n];
        for (int i = 0; i < s.length(); i++) chars[i] = s.charAt(i);
        for (int i = 0; i < n / 2; i++) {
            char tmp = chars[i];
            chars[i] = chars[n - 1 - i];
            chars[n - 1 - i] = tmp;
        }
        for (int i = 0; i < n; i++) {
            if (useSubtract ? true : false) {
                chars[i] -= (char) intKey2Var;
            } else {
                chars[i] += (char) intKey2Var;
            }
        }
        char[] result = new char[n];
        for (int i = 0; i < n; i++) {
            result[i] = decodeTable2[chars[i]];
            if (useSubtractOffset ? true : false) {
                result[i] = (char)(result[i] - offset);
            } else {
                result[i] = (char)(result[i] + offset);
            }
        }
        return new String(result);
    }

    // Chained XOR against a slice of the key table, then optional rotation, reversal and shift.
    private static String decodeBytes(String s, boolean swapHalves, int[] byteArr) {
        if (s.isEmpty()) return s;
        char[] chars = s.toCharArray();
        int idx = byteArr[0];
        int len = byteArr[1];
        int delta = byteArr[2];
        int left = byteArr[3];
        char[] result = new char[len];
        for (int i = 0; i < len; i++) result[i] = (char)(primaryKeyChars[idx + i]);
        char[] decrypted = new char[len];
        char prev = 0;
        for (int i = 0; i < len; i++) {
            decrypted[i] = (char)((chars[i] - prev) ^ result[i]);
            prev = decrypted[i];
        }
        if (left > 0) {
            char[] shifted = new char[len];
            System.arraycopy(decrypted, 0, shifted, len - left, left);
            System.arraycopy(decrypted, left, shifted, 0, len - left);
            decrypted = shifted;
        }
        if (swapHalves) {
            char[] swapped = new char[len];
            for (int i = 0; i < len; i++) swapped[i] = decrypted[len - 1 - i];
            decrypted = swapped;
        }
        if (delta > 0) {
            for (int i = 0; i < len; i++) decrypted[i] = (char)(decrypted[i] - delta);
        }
        return new String(decrypted);
    }

    private static final char[] primaryKeyChars = new char[]{};
    private static final char[] decodeTable2 = new char[]{};

    // Reverses and rotates the input using the meta value, then XORs it with a key derived from the second string.
    private static String decodeKeyed(String encoded, String key, int meta) {
        if (encoded.isEmpty()) return encoded;
        char[] chars = encoded.toCharArray();
        char metaLow = (char) meta;
        char metaHigh = (char) (meta >>> 16);

        int shift;
        if (metaHigh % chars.length != 0) {
            shift = metaHigh % chars.length;
        } else {
            shift = chars.length / 2;
        }

        if (metaLow % 2 == 1) {
            reverseChars10(chars, 0, chars.length - 1);
        } else {
            reverseChars10(chars, 0, chars.length / 2 - 1);
        }

        char[] shifted = chars.clone();
        System.arraycopy(shifted, chars.length - shift, chars, 0, shift);
        System.arraycopy(shifted, 0, chars, shift, chars.length - shift);

        int xorVal = 0;
        if (key.length() > 0) {
            xorVal = key.charAt(0);
            for (int i = 1; i < key.length(); i++) xorVal -= key.charAt(i);
        }

        char[] result = new char[chars.length];
        for (int i = 0; i < chars.length; i++) result[i] = (char)(chars[i] ^ xorVal ^ xorKey3);

        return new String(result);
    }

    /**
     * Swaps inward from both ends, so i and j are inclusive bounds; a range where i >= j is left
     * unchanged.
     */
    private static void reverseChars10(char[] arr, int i, int j) {
        while (i < j) {
            char tmp = arr[i];
            arr[i++] = arr[j];
            arr[j--] = tmp;
        }
    }
    private static final boolean useSubtract = false;

    @Override
    public final void initAdapter(ResultCallback callback) {
        callback.onResult(true);
    }
    public static final List<Integer> revenueTiers = Arrays.asList(
            100, 2000, 4000,
            8000, 16000, 32000,
            64000
    );

    /**
     * Clearing the field lets later code test for null to know no timer is pending. retryCount is
     * shared with the secondary timer and is reset only when a timer actually existed and
     * resetRetry is true.
     */
    public static void cancelPrimaryTimer(boolean resetRetry) {
        if (null != primaryTimer) {
            primaryTimer.cancel();
            primaryTimer = null;
            if (resetRetry) {
                retryCount = 0;
            }
        }
    }

    public static void cancelSecondaryTimer(boolean resetRetry) {
        if (null != secondaryTimer) {
            secondaryTimer.cancel();
            secondaryTimer = null;
            if (resetRetry) {
                retryCount = 0;
            }
        }
    }
    public static String secondaryUnitId;
    public static LoadRetryThread primaryTimer;
    /**
     * One retry counter serves both slots, so resetting it from either cancel method clears it for
     * both.
     */
    public static int retryCount = 0;
    public static boolean adReady = false;
    public static int secondaryState;
    /**
     * A single listener instance serves both ads and every adapter instance; loadAd repoints its
     * weak hostRef at the adapter currently loading.
     */
    public static final InterstitialAdListener listener = new InterstitialAdListener();
    public static String primaryUnitId;
    /**
     * Slot states seen here: 0 idle, 1 loading (set before loadAd starts a load), 2 checked by
     * loadAd as loaded, 4 shown (set by show).
     */
    public static int primaryState;
    public static ReloadRetryThread secondaryTimer;

    // Recreates the primary ad when its unit id no longer matches the configured one.
    public static void refreshPrimary() {
        // The ad is rebuilt only when a unit id is configured and differs from the live ad's.
        // Listeners are detached before destroy so the old ad cannot call the shared listener; the
        // new ad gets no listener here, which is attached only when loadAd starts its load.
        if (null != primaryAd && primaryUnitId != null && !primaryUnitId.contentEquals(primaryAd.getAdUnitId())) {
            primaryAd.setListener(null);
            primaryAd.setRevenueListener(null);
            primaryAd.destroy();
            primaryAd = new MaxInterstitialAd(primaryUnitId, (Context) activityRef3.get());
            String key = decodeString2("", 33797);
            String value = decodeBytes("", false, new int[]{});
            primaryAd.setExtraParameter(key, value);
            String extraKey = decodeBytes("", false, new int[]{});
            String extraValue = decodeBytes("", true, new int[]{});
            primaryAd.setExtraParameter(extraKey, extraValue);
        }
    }

    // Recreates the secondary ad when its unit id no longer matches the configured one.
    public static void refreshSecondary() {
        // Mirrors refreshPrimary for the secondary slot, with its own parameter keys and values.
        if (null != secondaryAd && secondaryUnitId != null && !secondaryUnitId.contentEquals(secondaryAd.getAdUnitId())) {
            secondaryAd.setListener(null);
            secondaryAd.setRevenueListener(null);
            secondaryAd.destroy();
            secondaryAd = new MaxInterstitialAd(secondaryUnitId, (Context) activityRef3.get());
            String key = decodeKeyed("", "", 787801763);
            String value = decodeKeyed("", "", -449366530);
            secondaryAd.setExtraParameter(key, value);
            String extraKey = decodeString2("", 24096);
            String extraValue = decodeString2("", 5624);
            secondaryAd.setExtraParameter(extraKey, extraValue);
        }
    }
    public static MaxAd primaryLoadedAd;
    public static MaxAd secondaryLoadedAd;
    public static MaxInterstitialAd primaryAd;
    public static MaxInterstitialAd secondaryAd;

    @Override
    public final void loadAd() {
        // adReady is cleared first so it is true only when this call reports an already loaded ad.
        adReady = false;
        listener.hostRef = new WeakReference<>(this);
        primaryUnitId = adapterInfo.id;
        secondaryUnitId = adapterInfo.id1;
        // Reuses a finished load: the loaded ad with the higher revenue wins, a missing one counts
        // as 0.0 and ties go to the primary. Example: primary 0.5, secondary 0.3 picks the
        // primary; primary null, secondary 0.3 picks the secondary.
        if ((2 == primaryState || 2 == secondaryState) && isReady()) {
            adReady = true;;
            maxAd = (null == primaryLoadedAd ? 0.0D : primaryLoadedAd.getRevenue()) >= (null == secondaryLoadedAd ? 0.0D : secondaryLoadedAd.getRevenue())
                    ? primaryLoadedAd
                    : secondaryLoadedAd;
            adapterListener.onAdLoaded(this);
            return;
        }
        // While either slot is loading, a second load is not started; maxAd and error are cleared
        // and no callback is made here.
        if (1 == primaryState || 1 == secondaryState) {
            maxAd = null;
            error = null;
            return;
        }
        if (6 == a_2.getManT()) {
            // Both unit ids must be non-empty; otherwise the caller gets a load failure whose JSON
            // carries the code -9999. A JSONException from put is swallowed, so the message may be
            // partial.
            if (null == adapterInfo.id || adapterInfo.id.isEmpty() || null == adapterInfo.id1 || adapterInfo.id1.isEmpty()) {
                JSONObject json = new JSONObject();
                try {
                    json.put(decodeString2("", 38345), -9999);
                    json.put(decodeBytes("", false, new int[]{}), decodeBytes("", false, new int[]{}));
                } catch (Exception ignored) {
                }
                adapterListener.onAdLoadFailed(this, json.toString());
                return;
            }
            AppLovinSdk sdk = a_2.getInstance().getApplovinSDKInstance();
            if (sdk != null) {
                AppLovinSdkSettings sdkSettings = sdk.getSettings();
                // The two unit ids are joined with nothing between them before being stored as an
                // SDK-wide extra parameter.
                String extraParam = adapterInfo.id + "" + adapterInfo.id1;
                String key = decodeKeyed("", "", -1524706473);
                sdkSettings.setExtraParameter(key, extraParam);
            }
            // Recreate the primary ad if missing, pointing at another unit, or forced by ickw
            if ((primaryAd == null || !adapterInfo.id.contentEquals(primaryAd.getAdUnitId())
                    || (adapterInfo.ickw != null && adapterInfo.ickw > 0)) && 1 != primaryState) {
                if (primaryAd != null) {
                    primaryAd.setListener(null);
                    primaryAd.setRevenueListener(null);
                    primaryAd.destroy();
                }
                // This branch builds ads from the inherited activityRef, not the static
                // activityRef3 used by the refresh methods.
                primaryAd = new MaxInterstitialAd(adapterInfo.id, (Context) activityRef.get());
                primaryAd.setExtraParameter(decodeString2("", 31336), decodeBytes("", false, new int[]{}));
                primaryAd.setExtraParameter(decodeBytes("", false, new int[]{}), decodeKeyed("", "", -441618578));
            }
            // Same for the secondary ad
            if ((secondaryAd == null || !adapterInfo.id1.contentEquals(secondaryAd.getAdUnitId())
                    || (adapterInfo.ickw != null && adapterInfo.ickw > 0)) && 1 != secondaryState) {
                if (secondaryAd != null) {
                    secondaryAd.setListener(null);
                    secondaryAd.setRevenueListener(null);
                    secondaryAd.destroy();
                }
                secondaryAd = new MaxInterstitialAd(adapterInfo.id1, (Context) activityRef.get());
                secondaryAd.setExtraParameter(decodeString2("", 38942), decodeKeyed("", "", 1296048992));
                secondaryAd.setExtraParameter(decodeString2("", 5752), decodeBytes("", true, new int[]{}));
            }
            String ceil = adapterInfo.ceil;
            if (ceil != null) {
                // The same ceiling string goes to both ads, so both units load against one floor;
                // the health report is posted to a handler thread only when ad health is enabled.
                primaryAd.setExtraParameter(decodeString2("", 47923), ceil);
                secondaryAd.setExtraParameter(decodeString2("", 6706), adapterInfo.ceil);
                if (MJSDK.getIsUseAdHealth()) {
                    TaskExecutor.INSTANCE.postToHandlerThread(() -> {
                        a_2.aHlMxCl(adapterUUID, 2, adapterInfo.id, adapterInfo.ceil);
                    }, 0L);
                }
            }
        } else {
            if (null == adapterInfo.id || adapterInfo.id.isEmpty() || null == adapterInfo.id1 || adapterInfo.id1.isEmpty()) {
                JSONObject json = new JSONObject();
                try {
                    json.put(decodeKeyed("", "", -1497467188), -9999);
                    json.put(decodeBytes("", false, new int[]{}), decodeString2("", 15844));
                } catch (Exception ignored) {
                }
                adapterListener.onAdLoadFailed(this, json.toString());
                return;
            }
            // Here both ads are built together only when the primary is null; when the primary
            // already exists and ickw is unset or not positive, both are reused as they are.
            if (primaryAd == null) {
                primaryAd = new MaxInterstitialAd(adapterInfo.id, (Context) activityRef.get());
                secondaryAd = new MaxInterstitialAd(adapterInfo.id1, (Context) activityRef.get());
            } else if (adapterInfo.ickw != null && adapterInfo.ickw > 0) {
                if (primaryAd != null) {
                    primaryAd.setListener(null);
                    primaryAd.setRevenueListener(null);
                    primaryAd.destroy();
                }
                primaryAd = new MaxInterstitialAd(adapterInfo.id, (Context) activityRef.get());
                if (secondaryAd != null) {
                    secondaryAd.setListener(null);
                    secondaryAd.setRevenueListener(null);
                    secondaryAd.destroy();
                }
                secondaryAd = new MaxInterstitialAd(adapterInfo.id1, (Context) activityRef.get());
            }
        }
        maxAd = null;
        error = null;
        // extra is applied to both ads and then cleared, so it affects only this load request.
        if (null != extra) {
            primaryAd.setLocalExtraParameter(decodeKeyed("", "", 692097270), extra);
            secondaryAd.setLocalExtraParameter(decodeKeyed("", "", 312458859), extra);
        }
        extra = null;
        // Only one slot loads per call. Primary idle: load it and mark the secondary idle.
        // Otherwise, secondary idle: load it and idle the primary. Both busy: reset the secondary
        // and load the primary. Example: after the primary was shown (state 4) with the secondary
        // idle, the next call loads the secondary. Timers are cancelled with retries reset before
        // each start.
        if (0 == primaryState) {
            cancelPrimaryTimer(true);
            cancelSecondaryTimer(true);
            secondaryState = 0;
            primaryState = 1;
            primaryAd.setListener(listener);
            primaryAd.setRevenueListener(listener);
            primaryAd.loadAd();
        } else {
            cancelPrimaryTimer(true);
            cancelSecondaryTimer(true);
            if (0 == secondaryState) {
                primaryState = 0;
                secondaryState = 1;
                secondaryAd.setListener(listener);
                secondaryAd.setRevenueListener(listener);
                secondaryAd.loadAd();
            } else {
                secondaryState = 0;
                primaryState = 1;
                primaryAd.setListener(listener);
                primaryAd.setRevenueListener(listener);
                primaryAd.loadAd();
            }
        }
    }

    @Override
    public final boolean isReady() {
        // True if either ad is ready, whether or not its revenue is known.
        return (null != primaryAd && primaryAd.isReady()) || (null != secondaryAd && secondaryAd.isReady());
    }

    @Override
    public final void show() {
        double primaryRate = 0.0D;
        boolean primaryReady = false;
        // A rate is read only for an ad that reports ready; a ready ad with no stored MaxAd counts
        // as 0.0.
        if (null != primaryAd && primaryAd.isReady()) {
            primaryRate = (null != primaryLoadedAd ? primaryLoadedAd.getRevenue() : 0.0D);
            primaryReady = true;
        }
        double secondaryRate = 0.0D;
        boolean secondaryReady = false;
        if (null != secondaryAd && secondaryAd.isReady()) {
            secondaryRate = (null != secondaryLoadedAd ? secondaryLoadedAd.getRevenue() : 0.0D);
            secondaryReady = true;
        }
        if (primaryReady || secondaryReady) {
            // Show the ready ad with the higher revenue
            if (primaryReady && (!secondaryReady || primaryRate >= secondaryRate)) {
                // Marking the slot shown and clearing primaryLoadedAd keeps a later loadAd from
                // reusing this ad through the state-2 shortcut and steers the next load to the
                // other slot.
                primaryState = 4;
                maxAd = primaryLoadedAd;
                primaryLoadedAd = null;
                String utype = adapterUUID;
                if (maxAd != null && maxAd.getCreativeId() != null) {
                    // When a creative id is known it is appended to the adapter UUID (passed
                    // through CreativeUtils.concat); otherwise the bare UUID is used.
                    utype = CreativeUtils.concat(adapterUUID, "") + maxAd.getCreativeId();
                }
                primaryAd.showAd("", a_2.gMxCsDai(utype));
                if (MJSDK.getIsUseAdHealth()) {
                    double finalPrimaryRate = primaryRate;
                    double finalSecondaryRate = secondaryRate;
                    TaskExecutor.INSTANCE.postToHandlerThread(() -> {
                        // The lambda reads the static primaryAd when it runs on the handler
                        // thread, not at the time of posting.
                        String id = RewardedLoadCallback.primaryAd.getAdUnitId();
                        // The two rates are joined with no separator, e.g. 0.5 and 0.3 give
                        // "0.50.3".
                        String rateInfo = finalPrimaryRate + "" + finalSecondaryRate;
                        a_2.aHlJFTEe(decodeKeyed("", "", -684561451), id, 2, rateInfo);
                    }, 0L);
                }
            } else {
                // Reached when only the secondary is ready, or both are ready and the secondary's
                // rate is strictly higher.
                secondaryState = 4;
                maxAd = secondaryLoadedAd;
                secondaryLoadedAd = null;
                String utype = adapterUUID;
                if (maxAd != null && maxAd.getCreativeId() != null) {
                    utype = CreativeUtils.concat(adapterUUID, "") + maxAd.getCreativeId();
                }
                secondaryAd.showAd("", a_2.gMxCsDai(utype));
                if (MJSDK.getIsUseAdHealth()) {
                    double finalPrimaryRate = primaryRate;
                    double finalSecondaryRate = secondaryRate;
                    TaskExecutor.INSTANCE.postToHandlerThread(() -> {
                        String id = RewardedLoadCallback.secondaryAd.getAdUnitId();
                        String rateInfo = finalPrimaryRate + "" + finalSecondaryRate;
                        a_2.aHlJFTEe(decodeBytes("", false, new int[]{}), id, 2, rateInfo);
                    }, 0L);
                }
            }
        } else {
            // With neither ad ready the failure is reported at once and no slot state changes.
            String errorMsg = decodeKeyed("", "", -137417395);
            adapterListener.onAdShowFailed(this, errorMsg);
        }
    }

    @Override
    public final String getID() {
        // Gives the unit id of the ad chosen by loadAd or show; once maxAd is null, as it is after
        // a fresh load starts, it falls back to the base id.
        return null != maxAd ? maxAd.getAdUnitId() : super.getID();
    }
}
