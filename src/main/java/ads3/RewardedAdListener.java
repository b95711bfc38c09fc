/*
 * Handles AppLovin MAX rewarded-ad callbacks for a pair of ad units kept as static state on
 * RewardedAdapter, and forwards each event to the owning adapter's listener through a weak
 * reference. Each unit carries an integer state: 1 is set when a load starts, 2 on load success
 * and 3 on load failure, and 4 is reset to 0 when the ad is hidden or fails to show. A success on
 * one unit starts loading the other, while hiding or a display failure reloads that unit only if
 * the other already holds an ad. A failed load starts a retry timer whose delay is picked from
 * retryDelays by a shared retry counter, and the revenueReady flag lets only the first load
 * outcome reach the owner. Three decoders turn constant strings into JSON keys and ad-health
 * labels.
 */
package ads3;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdRevenueListener;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.MaxReward;
import com.applovin.mediation.MaxRewardedAdListener;
import com.calratec.sdk.base.MJSDK;
import com.zalneren.sdk.utils.TaskExecutor;

import java.lang.ref.WeakReference;

import org.json.JSONObject;

public final class RewardedAdListener implements MaxRewardedAdListener, MaxAdRevenueListener {
    /**
     * Only the low 16 bits of this constant reach the output, because xorDecode truncates it to
     * int and then the result to char.
     */
    private static final long longKey = 3894791648950179423L;
    /**
     * gridSize is 12 and sets the grid width in decodeGrid; charKeyA is XORed onto each gridTable
     * entry, and charKeyG to charKeyJ are the round keys of decodePairs.
     */
    private static final char charKeyA = '\u8b63', gridSize = '\f', charKeyG = '\uc18e', charKeyH = '\u2f50', charKeyI = '\u5ec5', charKeyJ = '\u4233', gridTable[] = { };
    // XORs each character with a key derived from its position.
    public static String xorDecode(String input, int key) {
        char[] inputChars = input.toCharArray(), outputChars = new char[inputChars.length];
        for (int prime = 0; prime < inputChars.length; prime++) {
            // At position 0 the position term prime * key is zero, so the first character is XORed
            // only with the truncated long constant.
            outputChars[prime] = (char)(int)(inputChars[prime] ^ (prime * key) ^ (int) (longKey));
        } return new String(outputChars);
    }
    // Decodes character pairs through a grid lookup; equal pairs and an odd trailing character are only shifted by the mask.
    private static String decodeGrid(int sizeDivisor, byte mask, String encodedText) {
        // Empty input is returned unchanged before any array is allocated.
        if (encodedText.isEmpty()) return encodedText;
        char[] encodedChars = encodedText.toCharArray(), decodedChars = new char[gridTable.length];
        int char_index = 0, row = 0, col = 0, decodedRow = 0, decodedCol = 0, temp_row = 0, temp_col = 0, adjustedRow = 0, adjustedCol = 0;
        for (int gridChar = 0; gridChar < gridTable.length; gridChar++) {
            decodedChars[gridChar] = (char)(gridTable[gridChar] ^ charKeyA);
        } char table_size = (char) gridSize;
        // The output length comes from sizeDivisor, not from the text, so encodedText must hold at
        // least sizeDivisor characters.
        char[] result = new char[sizeDivisor];
        char_index = 0;
        // With an odd count such as 11, index 10 is decoded alone by subtracting the mask, and the
        // pair loop then covers indices 0 to 9.
        if (sizeDivisor % 2 != 0) {
            sizeDivisor--;
            result[sizeDivisor] = (char)(encodedChars[sizeDivisor] - mask);
        } if (sizeDivisor > 1) { for (char_index = 0; char_index < sizeDivisor; char_index += 2) {
            if (encodedChars[char_index] == encodedChars[char_index + 1]) {
                result[char_index] = (char)(encodedChars[char_index] - mask);
                result[char_index + 1] = (char)(encodedChars[char_index + 1] - mask);
            } else { row = encodedChars[char_index] / table_size;
                col = encodedChars[char_index] % table_size;
                decodedRow = encodedChars[char_index + 1] / table_size;
                decodedCol = encodedChars[char_index + 1] % table_size;
                // When both characters share a column, each takes the cell one row up, and row 0
                // wraps to row 11 through (0 + 12 - 1) % 12.
                if (col == decodedCol) {
                    temp_row = (row + table_size - 1) % table_size;
                    temp_col = (decodedRow + table_size - 1) % table_size;
                    result[char_index] = decodedChars[temp_row * table_size + col];
                    result[char_index + 1] = decodedChars[temp_col * table_size + decodedCol];
                } else if (row == decodedRow) { adjustedRow = (col + table_size - 1) % table_size;
                    adjustedCol = (decodedCol + table_size - 1) % table_size;
                    result[char_index] = decodedChars[row * table_size + adjustedRow];
                    result[char_index + 1] = decodedChars[decodedRow * table_size + adjustedCol];
                } else {
                    // Otherwise the two columns are swapped: 13 and 26 read cells 1*12+2 = 14 and
                    // 2*12+1 = 25.
                    result[char_index] = decodedChars[row * table_size + decodedCol];
                    result[char_index + 1] = decodedChars[decodedRow * table_size + col];
                } } } } return new String(result);
    }
    // Decodes character pairs with 16 rounds of a Feistel-like block cipher.
    private static String decodePairs(String input) {
        char[] inputChars = input.toCharArray(), outputChars = new char[inputChars.length];
        // The round constant starts at 32195 for every pair and drops by 2068 per round, so the
        // sixteenth round uses 32195 - 15*2068 = 1175.
        int index = 0, state_iteration = 32195, round = 0;
        char[] state = new char[2];
        // Each step reads index and index + 1, so the input length must be even.
        for (index = 0; index < inputChars.length; index += 2) {
            state[0] = inputChars[index];
            state[1] = inputChars[index + 1];
            state_iteration = 32195;
            for (round = 0; round < 16; round++) {
                // Since + binds tighter than ^, each update subtracts (s0 + iteration) ^ (charKeyI
                // + s0) ^ (charKeyJ + s0) from the other half; the next line does the same for
                // state[0] with the new state[1].
                state[1] -= (char) ((state[0] + state_iteration ^ charKeyI + state[0]) ^ charKeyJ + state[0]);
                state[0] -= (char) ((state[1] + state_iteration ^ charKeyG + state[1]) ^ charKeyH + state[1]);
                state_iteration -= 2068;
            }
            outputChars[index] = state[0];
            outputChars[index + 1] = state[1];
        } return new String(outputChars);
    }
    /**
     * Holds the RewardedAdapter weakly so this listener does not keep it alive; every callback
     * checks get() for null and then skips forwarding to the adapter.
     */
    public WeakReference ownerRef;

    @Override
    public final void onAdClicked(MaxAd ad) {
        if (ownerRef.get() != null) {
            ((RewardedAdapter) ownerRef.get()).adapterListener.onAdClicked((RewardedAdapter) ownerRef.get());
        }
    }

    @Override
    public final void onAdDisplayFailed(MaxAd ad, MaxError error) {
        // The error is stored on the owner before any reload, so the adapter keeps the last
        // display error.
        if (ownerRef.get() != null) {
           ((RewardedAdapter) ownerRef.get()).error = error;
        }

        // The two ad units alternate: once one is unavailable, the other one is reloaded.
        if (RewardedAdapter.primaryAd.getAdUnitId().contentEquals(ad.getAdUnitId())) {
            // State 4 is turned back into 0 here so the reload test below can pass.
            if (4 == RewardedAdapter.primaryState) RewardedAdapter.primaryState = 0;
            // The unit is reloaded only when it is idle and the other unit already holds a loaded
            // ad; otherwise nothing is reloaded on this path.
            if (0 == RewardedAdapter.primaryState && 2 == RewardedAdapter.secondaryState) {
                RewardedAdapter.cancelPrimaryTimer(true);
                RewardedAdapter.primaryState = 1;
                RewardedAdapter.reloadPrimaryAd();
                // Both listeners are set again on the reloaded unit before loadAd, so its
                // callbacks go to the shared RewardedAdapter.listener.
                RewardedAdapter.primaryAd.setListener(RewardedAdapter.listener);
                RewardedAdapter.primaryAd.setRevenueListener(RewardedAdapter.listener);
                RewardedAdapter.primaryAd.loadAd();
            }
        } else {
            // Any ad unit id that does not match the primary unit is handled as the secondary
            // unit.
            if (4 == RewardedAdapter.secondaryState) RewardedAdapter.secondaryState = 0;
            if (0 == RewardedAdapter.secondaryState && 2 == RewardedAdapter.primaryState) {
                RewardedAdapter.cancelSecondaryTimer(true);
                RewardedAdapter.secondaryState = 1;
                RewardedAdapter.reloadSecondaryAd();
                RewardedAdapter.secondaryAd.setListener(RewardedAdapter.listener);
                RewardedAdapter.secondaryAd.setRevenueListener(RewardedAdapter.listener);
                RewardedAdapter.secondaryAd.loadAd();
            }
        }

        // Exceptions from put are swallowed, so the owner still receives whatever fields were
        // added before a failure.
        JSONObject jError = new JSONObject();
        try {
            jError.put(xorDecode("", 417735518), error.getCode());
            jError.put(xorDecode("",378871281), error.getMessage());
            jError.put(decodeGrid(11, (byte) 80, ""), error.getMediatedNetworkErrorCode());
            jError.put(decodePairs(""), error.getMediatedNetworkErrorMessage());
        } catch (Exception ignore){}

        if (ownerRef.get() != null) {
            ((RewardedAdapter) ownerRef.get()).adapterListener.onAdShowFailed((RewardedAdapter) ownerRef.get(), jError.toString());
        }
    }

    @Override
    public final void onAdDisplayed(MaxAd ad) {
        if (ownerRef.get() != null) {
            ((RewardedAdapter) ownerRef.get()).adapterListener.onAdShown((RewardedAdapter) ownerRef.get());
        }
    }

    @Override
    public final void onAdHidden(MaxAd ad) {
        if (RewardedAdapter.primaryAd.getAdUnitId().contentEquals(ad.getAdUnitId())) {
            if (4 == RewardedAdapter.primaryState)  RewardedAdapter.primaryState = 0;
            if (0 == RewardedAdapter.primaryState && 2 == RewardedAdapter.secondaryState) {
                RewardedAdapter.cancelPrimaryTimer(true);
                RewardedAdapter.primaryState = 1;
                RewardedAdapter.reloadPrimaryAd();
                RewardedAdapter.primaryAd.setListener(RewardedAdapter.listener);
                RewardedAdapter.primaryAd.setRevenueListener(RewardedAdapter.listener);
                // Unlike the display-failure path, the reload is posted to the handler thread with
                // a 1000 ms delay instead of running at once.
                TaskExecutor.INSTANCE.postToHandlerThread(() -> RewardedAdapter.primaryAd.loadAd(), 1000L);

                // When ad health is enabled, a report carrying the unit id and the value 3 is
                // posted with no delay.
                if (MJSDK.getIsUseAdHealth()) {
                    TaskExecutor.INSTANCE.postToHandlerThread(() -> com.facebook.m.t.s.a_2.aHlJFTEe(decodeGrid(7, (byte) 92, ""), RewardedAdapter.primaryAd.getAdUnitId(), 3, ""), 0L);
                }
            }
        } else {
            if (4 == RewardedAdapter.secondaryState) RewardedAdapter.secondaryState = 0;
            if (0 == RewardedAdapter.secondaryState && 2 == RewardedAdapter.primaryState) {
                RewardedAdapter.cancelSecondaryTimer(true);
                RewardedAdapter.secondaryState = 1;
                RewardedAdapter.reloadSecondaryAd();
                RewardedAdapter.secondaryAd.setListener(RewardedAdapter.listener);
                RewardedAdapter.secondaryAd.setRevenueListener(RewardedAdapter.listener);
                TaskExecutor.INSTANCE.postToHandlerThread(() -> RewardedAdapter.secondaryAd.loadAd(), 1000L);

                if (MJSDK.getIsUseAdHealth()) {
                    TaskExecutor.INSTANCE.postToHandlerThread(() -> com.facebook.m.t.s.a_2.aHlJFTEe(xorDecode("", 1748900974), RewardedAdapter.secondaryAd.getAdUnitId(), 3, ""), 0L);
                }
            }
        }

        // The owner is told the ad closed only after the reload has been scheduled.
        if (ownerRef.get() != null) {
            ((RewardedAdapter) ownerRef.get()).adapterListener.onAdClosed((RewardedAdapter) ownerRef.get());
        }
    }

    @Override
    public final void onAdLoadFailed(String adUnitId, MaxError error) {
        if (RewardedAdapter.primaryAd.getAdUnitId().contentEquals(adUnitId)) {
            // State 3 marks the failed unit; a later onAdLoaded from the other unit restarts it.
            RewardedAdapter.primaryState = 3;

            // A retry timer starts only if the other unit is in state 2 or 4; otherwise this unit
            // stays at 3 until the other one loads.
            if (2 == RewardedAdapter.secondaryState || 4 == RewardedAdapter.secondaryState) {
                RewardedAdapter.cancelPrimaryTimer(false);

                // The counter is clamped to the last entry: with three delays and retryCount 5 the
                // index is 2, so the final delay is reused.
                int timerIndex = RewardedAdapter.retryCount >= RewardedAdapter.retryDelays.size() ? (RewardedAdapter.retryDelays.size() - 1) : RewardedAdapter.retryCount;
                RewardedAdapter.primaryTimer = new RewardedPrimaryRetryTimer(RewardedAdapter.retryDelays.get(timerIndex));
                RewardedAdapter.primaryTimer.start();
                // retryCount is shared by both units and is not reset anywhere in this listener.
                RewardedAdapter.retryCount++;
            }
        } else {
            RewardedAdapter.secondaryState = 3;

            if (2 == RewardedAdapter.primaryState || 4 == RewardedAdapter.primaryState) {
                RewardedAdapter.cancelSecondaryTimer(false);

                int timerIndex = RewardedAdapter.retryCount >= RewardedAdapter.retryDelays.size() ? (RewardedAdapter.retryDelays.size() - 1) : RewardedAdapter.retryCount;
                RewardedAdapter.secondaryTimer = new RewardedSecondaryRetryTimer(RewardedAdapter.retryDelays.get(timerIndex));
                RewardedAdapter.secondaryTimer.start();
                RewardedAdapter.retryCount++;
            }
        }

        if (ownerRef.get() != null) {
            ((RewardedAdapter) ownerRef.get()).error = error;
        }

        JSONObject jError = new JSONObject();
        try {
            jError.put(xorDecode("", 45802248), error.getCode());
            jError.put(decodeGrid(3, (byte) 35, ""), error.getMessage());
        } catch (Exception ignore){}

        // revenueReady is shared with onAdLoaded, so the owner hears only the first load outcome,
        // whether success or failure.
        if (!RewardedAdapter.revenueReady && ownerRef.get() != null) {
            RewardedAdapter.revenueReady = true;

            ((RewardedAdapter) ownerRef.get()).adapterListener.onAdLoadFailed((RewardedAdapter) ownerRef.get(), jError.toString());
        }
    }

    @Override
    public final void onAdLoaded(MaxAd ad) {
        if (RewardedAdapter.primaryAd.getAdUnitId().contentEquals(ad.getAdUnitId())) {
            // The loaded ad is kept per unit as primaryRevenueAd or secondaryRevenueAd.
            RewardedAdapter.primaryRevenueAd = ad;
            RewardedAdapter.primaryState = 2;
            // If the other unit is idle or has failed, its pending retry timer is cancelled and it
            // starts loading at once, so both units end up preloaded.
            if (0 == RewardedAdapter.secondaryState || 3 == RewardedAdapter.secondaryState) {
                RewardedAdapter.cancelSecondaryTimer(true);
                RewardedAdapter.secondaryState = 1;
                RewardedAdapter.reloadSecondaryAd();
                RewardedAdapter.secondaryAd.setListener(RewardedAdapter.listener);
                RewardedAdapter.secondaryAd.setRevenueListener(RewardedAdapter.listener);
                RewardedAdapter.secondaryAd.loadAd();

                if (MJSDK.getIsUseAdHealth()) {
                    TaskExecutor.INSTANCE.postToHandlerThread(() -> com.facebook.m.t.s.a_2.aHlJFTEe(decodeGrid(8, (byte) -85, ""), RewardedAdapter.secondaryAd.getAdUnitId(), 3, ""), 0L);
                }
            }
        } else {
            RewardedAdapter.secondaryRevenueAd = ad;
            RewardedAdapter.secondaryState = 2;
            if (0 == RewardedAdapter.primaryState || 3 == RewardedAdapter.primaryState) {
                RewardedAdapter.cancelPrimaryTimer(true);
                RewardedAdapter.primaryState = 1;
                RewardedAdapter.reloadPrimaryAd();
                RewardedAdapter.primaryAd.setListener(RewardedAdapter.listener);
                RewardedAdapter.primaryAd.setRevenueListener(RewardedAdapter.listener);
                RewardedAdapter.primaryAd.loadAd();

                if (MJSDK.getIsUseAdHealth()) {
                    TaskExecutor.INSTANCE.postToHandlerThread(() -> com.facebook.m.t.s.a_2.aHlJFTEe(decodePairs(""), RewardedAdapter.primaryAd.getAdUnitId(), 3, ""), 0L);
                }
            }
        }

        // Only the first loaded ad is stored on the owner; later loads leave maxAd unchanged.
        if (ownerRef.get() != null && null == ((RewardedAdapter) ownerRef.get()).maxAd) {
            ((RewardedAdapter) ownerRef.get()).maxAd = ad;
        }

        // The flag is set before the callback, so later loads from either unit do not notify the
        // owner again.
        if (!RewardedAdapter.revenueReady && ownerRef.get() != null) {
            RewardedAdapter.revenueReady = true;

            ((RewardedAdapter) ownerRef.get()).adapterListener.onAdLoaded((RewardedAdapter) ownerRef.get());
        }
    }

    @Override
    public final void onAdRevenuePaid(MaxAd ad) {
        // A paid-revenue event is reported to the owner as an impression.
        if (ownerRef.get() != null) {
            ((RewardedAdapter) ownerRef.get()).adapterListener.onAdImpression((RewardedAdapter) ownerRef.get());
        }
    }

    @Override
    public final void onUserRewarded(MaxAd ad, MaxReward reward) {
        // The reward object is not passed on; the owner gets onRewarded with no arguments.
        if (ownerRef.get() != null) {
            ((RewardedAdapter) ownerRef.get()).adapterListener.onRewarded();
        }
    }
}
