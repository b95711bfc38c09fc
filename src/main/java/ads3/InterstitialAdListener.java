/*
 * Relays AppLovin MAX load, show, click, hide and revenue callbacks to the adapter listener of a
 * weakly held RewardedLoadCallback host, while keeping two ad units in that class loading in turn.
 * Per-unit state lives in static fields of RewardedLoadCallback: 1 is set before each loadAd, 2 on
 * load success and 3 on load failure, and a 4 is cleared back to 0 when an ad is hidden or fails
 * to display. When one unit holds a loaded ad, the other is reloaded immediately or after a delay,
 * so one ad can stay ready. Failed loads are retried through timer threads whose delay comes from
 * revenueTiers. Event payloads sent upward are JSON strings whose keys come from the private
 * string helpers at the end.
 */
package ads3;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdListener;
import com.applovin.mediation.MaxAdRevenueListener;
import com.applovin.mediation.MaxError;
import com.calratec.sdk.base.MJSDK;
import com.zalneren.sdk.utils.TaskExecutor;
import adapter.BaseAdAdapter;

import java.lang.ref.WeakReference;

import org.json.JSONObject;

public final class InterstitialAdListener implements MaxAdListener, MaxAdRevenueListener {
    /**
     * Holds the host, which is cast both to RewardedLoadCallback and to BaseAdAdapter. Being weak,
     * it does not keep the host alive, so every callback checks get() before forwarding.
     */
    public WeakReference hostRef;

    @Override public final void onAdClicked(MaxAd maxAd) {
        if (hostRef.get() != null){
            ((RewardedLoadCallback)hostRef.get()).adapterListener.onAdClicked((BaseAdAdapter)hostRef.get());
        }

    }

    /**
     * Records the error on the host, restarts loading on the unit that failed if the other unit is
     * loaded, then reports the failure with error details as JSON.
     */
    @Override public final void onAdDisplayFailed(MaxAd maxAd, MaxError maxError) {
        if (hostRef.get() != null) {
            ((RewardedLoadCallback)hostRef.get()).error = maxError;
        }
        // Units are told apart by ad unit id; any id other than the primary's is treated as the
        // secondary.
        if (RewardedLoadCallback.primaryAd.getAdUnitId().contentEquals(maxAd.getAdUnitId())) {
            // A state of 4 is reset to 0 so the idle check below can reload this unit.
            if (4 == RewardedLoadCallback.primaryState) {
                RewardedLoadCallback.primaryState = 0;
            }
            if (RewardedLoadCallback.primaryState == 0) {
                // Reload only while the other unit holds a loaded ad, and cancel any pending retry
                // timer first so it cannot start a second load.
                if (2 == RewardedLoadCallback.secondaryState) {
                    RewardedLoadCallback.cancelPrimaryTimer(true);
                    RewardedLoadCallback.primaryState = 1;
                    RewardedLoadCallback.refreshPrimary();
                    RewardedLoadCallback.primaryAd.setListener(RewardedLoadCallback.listener);
                    RewardedLoadCallback.primaryAd.setRevenueListener(RewardedLoadCallback.listener);
                    RewardedLoadCallback.primaryAd.loadAd();
                }
            }
        } else {
            if (4 == RewardedLoadCallback.secondaryState) {
                RewardedLoadCallback.secondaryState = 0;
            }
            if (RewardedLoadCallback.secondaryState == 0) {
                if (2 == RewardedLoadCallback.primaryState) {
                    RewardedLoadCallback.cancelSecondaryTimer(true);
                    RewardedLoadCallback.secondaryState = 1;
                    RewardedLoadCallback.refreshSecondary();
                    RewardedLoadCallback.secondaryAd.setListener(RewardedLoadCallback.listener);
                    RewardedLoadCallback.secondaryAd.setRevenueListener(RewardedLoadCallback.listener);
                    RewardedLoadCallback.secondaryAd.loadAd();
                }

            }
        }
        // Any JSON exception is swallowed, so a partially filled object can still be sent.
        JSONObject extraInfo = new JSONObject();
        try {
            extraInfo.put(decodePairs(""), maxError.getCode());
            extraInfo.put(unscramble("", 33686), maxError.getMessage());
            extraInfo.put(mixDecrypt("", '\ub409', 52133, "", ""), maxError.getMediatedNetworkErrorCode());
            extraInfo.put(mixDecrypt("", '\u1acc', 22263, "", ""), maxError.getMediatedNetworkErrorMessage());
        } catch (Exception ignored) {
        }

        if (hostRef.get() != null) {
            ((RewardedLoadCallback)hostRef.get()).adapterListener.onAdShowFailed((BaseAdAdapter)hostRef.get(), extraInfo.toString());
        }

    }

    /**
     * Forwards the show event unchanged.
     */
    @Override public final void onAdDisplayed(MaxAd maxAd) {
        if (hostRef.get() != null) {
            ((RewardedLoadCallback)hostRef.get()).adapterListener.onAdShown((BaseAdAdapter)hostRef.get());
        }
    }

    /**
     * After a close, the closed unit is reloaded with the same rules as a display failure, but
     * loadAd is posted with a 1000 ms delay on the handler thread.
     */
    @Override public final void onAdHidden(MaxAd maxAd) {
        if (RewardedLoadCallback.primaryAd.getAdUnitId().contentEquals(maxAd.getAdUnitId())) {
            if (4 == RewardedLoadCallback.primaryState) {
                RewardedLoadCallback.primaryState = 0;
            }
            if (RewardedLoadCallback.primaryState == 0) {
                if (2 == RewardedLoadCallback.secondaryState) {
                    RewardedLoadCallback.cancelPrimaryTimer(true);
                    RewardedLoadCallback.primaryState = 1;
                    RewardedLoadCallback.refreshPrimary();
                    RewardedLoadCallback.primaryAd.setListener(RewardedLoadCallback.listener);
                    RewardedLoadCallback.primaryAd.setRevenueListener(RewardedLoadCallback.listener);

                    TaskExecutor.INSTANCE.postToHandlerThread(() -> RewardedLoadCallback.primaryAd.loadAd(), 1000L);

                    // When ad health is enabled, a report carrying the unit id is posted with no
                    // delay.
                    if (MJSDK.getIsUseAdHealth()) {
                        TaskExecutor.INSTANCE.postToHandlerThread(() -> com.facebook.m.t.s.a_2.aHlJFTEe(mixDecrypt("", '\u98bd', 50892, "", ""), RewardedLoadCallback.primaryAd.getAdUnitId(), 2, ""), 0L);
                    }
                }
            }
        } else {
            if (4 == RewardedLoadCallback.secondaryState) {
                RewardedLoadCallback.secondaryState = 0;
            }
            if (RewardedLoadCallback.secondaryState == 0) {
                if (2 == RewardedLoadCallback.primaryState) {
                    RewardedLoadCallback.cancelSecondaryTimer(true);
                    RewardedLoadCallback.secondaryState = 1;
                    RewardedLoadCallback.refreshSecondary();
                    RewardedLoadCallback.secondaryAd.setListener(RewardedLoadCallback.listener);
                    RewardedLoadCallback.secondaryAd.setRevenueListener(RewardedLoadCallback.listener);

                    TaskExecutor.INSTANCE.postToHandlerThread(() -> RewardedLoadCallback.secondaryAd.loadAd(), 1000L);

                    if (MJSDK.getIsUseAdHealth()) {
                        TaskExecutor.INSTANCE.postToHandlerThread(() -> com.facebook.m.t.s.a_2.aHlJFTEe(mixDecrypt("", '\u379f', 31422, "", ""), RewardedLoadCallback.secondaryAd.getAdUnitId(), 2, ""), 0L);
                    }
                }
            }
        }

        // The close is forwarded after any reload has been scheduled.
        if (hostRef.get()!=null) {
            ((RewardedLoadCallback)hostRef.get()).adapterListener.onAdClosed((BaseAdAdapter)hostRef.get());
        }

    }

    /**
     * Marks the failing unit as state 3 and schedules a timed retry only if the other unit is
     * loaded (2) or in state 4; otherwise no timer is started here.
     */
    @Override public final void onAdLoadFailed(String adUnitId, MaxError maxError) {
        if (RewardedLoadCallback.primaryAd.getAdUnitId().contentEquals(adUnitId)) {
            RewardedLoadCallback.primaryState = 3;
            if (2 == RewardedLoadCallback.secondaryState || 4 == RewardedLoadCallback.secondaryState) {
                RewardedLoadCallback.cancelPrimaryTimer(false);
                // Clamps the shared retry count to the last tier, e.g. with three tiers and
                // retryCount 5 the index is 2, so later retries reuse the final delay.
                int index = RewardedLoadCallback.retryCount >= RewardedLoadCallback.revenueTiers.size()?RewardedLoadCallback.revenueTiers.size()-1:RewardedLoadCallback.retryCount;
                RewardedLoadCallback.primaryTimer = new LoadRetryThread(RewardedLoadCallback.revenueTiers.get(index).intValue());
                RewardedLoadCallback.primaryTimer.start();
                // retryCount is shared by both units, so retries on either one move both further
                // along revenueTiers.
                RewardedLoadCallback.retryCount += 1;
            }
        } else {
            RewardedLoadCallback.secondaryState = 3;
            if (2 == RewardedLoadCallback.primaryState || 4 == RewardedLoadCallback.primaryState) {
                RewardedLoadCallback.cancelSecondaryTimer(false);
                int index1 = RewardedLoadCallback.retryCount >= RewardedLoadCallback.revenueTiers.size()?RewardedLoadCallback.revenueTiers.size()-1:RewardedLoadCallback.retryCount;
                RewardedLoadCallback.secondaryTimer = new ReloadRetryThread(RewardedLoadCallback.revenueTiers.get(index1).intValue());
                RewardedLoadCallback.secondaryTimer.start();
                RewardedLoadCallback.retryCount += 1;
            }
        }

        // Stores the error on the host before the failure is reported.
        if (hostRef.get() != null) {
            ((RewardedLoadCallback)hostRef.get()).error = maxError;
        }
        JSONObject extraInfo = new JSONObject();
        try {
            extraInfo.put(unscramble("", 2889), maxError.getCode());
            extraInfo.put(unscramble("", 25946), maxError.getMessage());
        } catch (Exception ignored) {
        }
        // adReady is shared with onAdLoaded, so only the first load outcome, success or failure,
        // reaches the adapter listener and later ones are dropped.
        if (!RewardedLoadCallback.adReady && hostRef.get() != null) {
            RewardedLoadCallback.adReady = true;
            ((RewardedLoadCallback)hostRef.get()).adapterListener.onAdLoadFailed((BaseAdAdapter)hostRef.get(), extraInfo.toString());
        }

    }

    /**
     * Saves the loaded ad and marks its unit as 2, then starts loading the other unit if it is
     * idle (0) or has failed (3).
     */
    @Override public final void onAdLoaded(MaxAd maxAd) {
        if (RewardedLoadCallback.primaryAd.getAdUnitId().contentEquals(maxAd.getAdUnitId())) {
            RewardedLoadCallback.primaryLoadedAd = maxAd;
            RewardedLoadCallback.primaryState = 2;
            if (RewardedLoadCallback.secondaryState == 0 || 3 == RewardedLoadCallback.secondaryState) {
                // Cancels the pending retry timer before loading directly, so a timer cannot
                // trigger a duplicate load.
                RewardedLoadCallback.cancelSecondaryTimer(true);
                RewardedLoadCallback.secondaryState = 1;
                RewardedLoadCallback.refreshSecondary();
                RewardedLoadCallback.secondaryAd.setListener(RewardedLoadCallback.listener);
                RewardedLoadCallback.secondaryAd.setRevenueListener(RewardedLoadCallback.listener);
                RewardedLoadCallback.secondaryAd.loadAd();
                if (MJSDK.getIsUseAdHealth()) {
                    TaskExecutor.INSTANCE.postToHandlerThread(() -> com.facebook.m.t.s.a_2.aHlJFTEe(decodePairs(""), RewardedLoadCallback.secondaryAd.getAdUnitId(), 2, ""), 0L);
                }
            }
        } else {
            RewardedLoadCallback.secondaryLoadedAd = maxAd;
            RewardedLoadCallback.secondaryState = 2;
            if (RewardedLoadCallback.primaryState == 0 || 3 == RewardedLoadCallback.primaryState) {
                RewardedLoadCallback.cancelPrimaryTimer(true);
                RewardedLoadCallback.primaryState = 1;
                RewardedLoadCallback.refreshPrimary();
                RewardedLoadCallback.primaryAd.setListener(RewardedLoadCallback.listener);
                RewardedLoadCallback.primaryAd.setRevenueListener(RewardedLoadCallback.listener);
                RewardedLoadCallback.primaryAd.loadAd();
                if (MJSDK.getIsUseAdHealth()) {
                    TaskExecutor.INSTANCE.postToHandlerThread(() -> com.facebook.m.t.s.a_2.aHlJFTEe(unscramble("", 51107), RewardedLoadCallback.primaryAd.getAdUnitId(), 2, ""), 0L);
                }
            }
        }
        // The host keeps only the first loaded ad; later loads on either unit do not replace it.
        if (hostRef.get() != null) {
            if (((RewardedLoadCallback)hostRef.get()).maxAd==null)
                ((RewardedLoadCallback)hostRef.get()).maxAd = maxAd;
        }
        // Like the failure path, only the first outcome is forwarded, because adReady is never
        // reset in this class.
        if (!RewardedLoadCallback.adReady && hostRef.get() != null) {
            RewardedLoadCallback.adReady = true;
            ((RewardedLoadCallback)hostRef.get()).adapterListener.onAdLoaded((BaseAdAdapter)hostRef.get());
        }
    }

    /**
     * Each paid-revenue event is reported to the adapter as an impression.
     */
    @Override public final void onAdRevenuePaid(MaxAd maxAd) {
        if (hostRef.get() != null) {
            ((RewardedLoadCallback)hostRef.get()).adapterListener.onAdImpression((BaseAdAdapter)hostRef.get());
        }
    }

    // ---------- string decoding helpers ----------

    private static final boolean REVERSE_SHIFT = false; // false => char += shift; true => char -= shift
    private static final boolean SHIFT_SUBTRACTS = true; // 最终总和用减法(true)或加法(false)
    private static final int SHIFT = 28082;

    /**
     * Lookup table used by unscramble; every shifted character must be a valid index into it.
     */
    private static final char[] TABLE = new char[]{};

    // unscramble: reverse, shift each char, then remap via the char[] table
    private static String unscramble(String src, int shift) {
        // Copies the input to a char array, reverses it, adds the shift to each char, then maps
        // each through TABLE and subtracts SHIFT.
        int n = src.length();
        char[] arr = new char[n];
        for (int i = 0; i < src.length(); i++) arr[i] = src.charAt(i);
        // reverse char[]
        for (int i = 0; i < n/2; i++) {
            char t = arr[i];
            arr[i] = arr[n-1-i];
            arr[n-1-i] = t;
        }
        // +/- shift
        for (int i = 0; i < n; i++) {
            // Char arithmetic wraps modulo 65536, so a shift that overflows the range comes back
            // around from zero.
            arr[i] += REVERSE_SHIFT ? -(char)shift : (char)shift; // (char) 自动模 65536
        }
        char[] out = new char[n];
        for (int i = 0; i < n; i++) {
            // With SHIFT_SUBTRACTS true, SHIFT is subtracted from each looked-up char.
            out[i] = TABLE[arr[i]];
            out[i] -= SHIFT_SUBTRACTS ? SHIFT : -SHIFT;
        }
        return new String(out);
    }

    // ---- mixDecrypt ----
    // XORs src with a key stream derived from the two seed strings
    private static String mixDecrypt(String src, char key, int offset, String v, String uSrc) {
        // Empty input is returned as is, before the seed arrays are touched.
        if (src.isEmpty()) return src;
        char[] u  = uSrc.toCharArray();
        char[] v2 = v.toCharArray();
        char[] s  = src.toCharArray();
        // Both seed arrays are modified before the loop: u at index 3 is XORed with key and v2 at
        // index 2 gets offset added, so uSrc needs at least four chars and v at least three.
        u[3] = (char)(key ^ u[3]);
        v2[2] += (char)offset;
        int m = s.length;
        char[] y = new char[m];
        int vLen = v.length();
        // For each position, a mixed value is built from u and v2, both arrays are updated at a
        // second index, and the output char is the input XOR that value and the three fixed XOR
        // keys. Since the arrays change each step, output depends on all earlier positions.
        for (int i = 0; i < m; i++) {
            int i2 = (33571 + i) % vLen;
            int i3 = (53039 + i) % vLen;

            int t2 = u[i % vLen] * 20544;
            char seed = v2[i2];
            char mixed = (char)((t2 + seed) % 37282);

            // u is indexed with i % vLen and i3 < vLen, so uSrc is expected to be at least as long
            // as v.
            v2[i3] = (char)((u[i3] * 20544 + seed) / 37282);
            u[i3] = mixed;
            y[i] = (char)(s[i] ^ mixed ^ xorKeyOne ^ xorKeyTwo ^ xorKeyThree);
        }
        return new String(y);
    }

    /**
     * Constants for decodePairs: MAGIC starts the running sum, and the four KEY values are mixed
     * into every round.
     */
    private static final char MAGIC = 0x8ED4;
    private static final char xorKeyOne = 0x4fa3;
    private static final char xorKeyTwo = 0xb8c7;
    private static final char xorKeyThree = 0x5e59;
    private static final char   KEY1 = 0xC486;
    private static final char   KEY2 = 0x3B35;
    private static final char   KEY3 = 0xBE22;
    private static final char   KEY4 = 0x5D72;

    // Decodes two chars at a time with 16 rounds per pair
    private static String decodePairs(String in) {
        char[] src = in.toCharArray();
        char[] out = new char[src.length];
        char[] v   = new char[2];

        // Works on two chars per step, so the input length must be even; an odd length would read
        // past the end at pos + 1.
        for (int pos = 0; pos < src.length; pos += 2) {
            v[0] = src[pos];
            v[1] = src[pos + 1];

            char y = MAGIC;
            // Runs 16 rounds per pair, updating v[1] from v[0] and then v[0] from the new v[1],
            // each subtraction wrapping within 16 bits.
            for (int r = 0; r < 16; r++) {
                v[1] -= (char)((y + v[0]) ^ (KEY3 + v[0]) ^ (KEY4 + v[0]));
                v[0] -= (char)(((v[1] + y) ^ (KEY1 + v[1])) ^ (KEY2 + v[1]));
                // The running sum drops by 55708 each round, wrapping modulo 65536.
                y -= 55708;
            }
            out[pos]     = v[0];
            out[pos + 1] = v[1];
        }
        return new String(out);
    }
}
