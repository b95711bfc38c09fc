/*
 * Shows ads from a waterfall of loaded adapters and reports their lifecycle, as the
 * show-and-report layer over WaterfallAdManager. showAd picks the primary ad or else a loaded
 * fallback, marks it as showing (status 4), sets the controller state to 4 and moves minLoadIndex
 * up to loadIndex. getAdType and isReadyToShow read that shared state (primaryAd, fallbackAd,
 * activeAds, loadIndex, minLoadIndex, maxLoadIndex) to report readiness. getCurrentConfig turns
 * the state into a FlowMessage, and in state 4 it counts retries and schedules resetWhenGameTop to
 * move state back to 0. When MJSDK.getIsUseAdHealth() is true, callbacks post their reports to
 * TaskExecutor's handler thread, so each report runs after the call that posted it has returned.
 */
package ad.banner;

import android.app.Activity;
import android.app.Application;

import com.alibaba.fastjson.JSONObject;
import com.calratec.sdk.base.MJSDK;
import com.calratec.sdk.base.WfApp;
import com.zalneren.sdk.utils.TaskExecutor;
import com.facebook.m.t.s.a_2;
import com.facebook.adcallback.e_2;

import adapter.BaseAdAdapter;

import app.ads.mediation.FlowMessage;

public abstract class AdShowController extends WaterfallAdManager {

    private static final char cipherKeyA = 38828;
    private static final char cipherKeyB = 45816;
    private static final char cipherKeyC = 57810;
    private static final char cipherKeyD = 34896;
    private static final char cipherKeyE = 52623;
    private static final char cipherKeyF = 23684;
    private static final char cipherKeyG = 3549;
    private static final int cipherOffset = 24549;

    /**
     * Time of the last recordShowTime call in epoch milliseconds; 0 means none was recorded, and
     * reportAdShow then sends -1 as the duration.
     */
    public long startTime2;
    /**
     * Null means no configuration yet: getCurrentConfig then returns message 101, and getAdType
     * returns 6 unless rewardedAd already gave a status.
     */
    public JSONObject config;

    // Decodes an obfuscated string, two characters at a time over 16 rounds.
    private static String unscramblePairs(String cipher) {
        // Works on pairs, so the input length must be even; an odd length makes chars[i + 1] read
        // past the end of the array.
        char[] chars = cipher.toCharArray();
        char[] output = new char[chars.length];
        char[] block = new char[2];

        for (int i = 0; i < chars.length; i++) {
            if (i % 2 == 0) {
                block[0] = chars[i];
                block[1] = chars[i + 1];
                // Each of the 16 rounds lowers the seed by 15449, and the char cast keeps it in
                // 0..65535: 41777, 26328, 10879, then -4570 wraps to 60966.
                int keySeed = 41777;

                for (int j = 0; j < 16; j++) {
                    char temp = (char) (block[1] - ((block[0] + keySeed) ^ (cipherKeyC + block[0]) ^ (cipherKeyD + block[0])));
                    block[1] = temp;

                    temp = (char) (block[0] - ((block[1] + cipherKeyA) ^ (block[1] + keySeed) ^ (block[1] + cipherKeyB)));
                    block[0] = temp;

                    keySeed -= 15449;
                    keySeed = (char) keySeed;
                }

                output[i] = block[0];
                output[i + 1] = block[1];
            }
        }

        return new String(output);
    }

    // Decodes an obfuscated string with a rolling XOR key built from the two key strings.
    private static String unscrambleXor(String input, char keyF, int keyE, String keyC, String keyD) {
        if (input.isEmpty()) return input;
        char[] keyDChars = keyD.toCharArray();
        // Needs keyD of length at least 2 and keyC of length at least 4. keyD must also be at
        // least as long as keyC, because keyDChars is indexed by positions taken modulo
        // keyC.length().
        keyDChars[1] ^= keyF;

        char[] keyCChars = keyC.toCharArray();
        keyCChars[3] += (char) keyE;

        char[] inputChars = input.toCharArray();
        char[] outputChars = new char[inputChars.length];

        for (int i = 0; i < outputChars.length; i++) {
            // The two indices walk keyC from different starts; with a key of length 7, i = 0 gives
            // idx1 = 53696 % 7 = 6 and idx2 = 3663 % 7 = 2.
            int idx1 = (53696 + i) % keyC.length();
            int idx2 = (3663 + i) % keyC.length();
            int tempKey = (14611 * keyDChars[i % keyC.length()] + keyCChars[idx1]) % 51073;

            // Both key arrays are rewritten at idx2 on every step, so each output char depends on
            // all the chars decoded before it.
            keyCChars[idx2] = (char) ((14611 * keyDChars[idx2] + keyCChars[idx1]) / 51073);
            keyDChars[idx2] = (char) tempKey;

            outputChars[i] = (char) (inputChars[i] ^ keyDChars[idx2] ^ cipherKeyE ^ cipherKeyF ^ cipherKeyG);
        }

        return new String(outputChars);
    }

    // Decodes an obfuscated string by offsetting, rotating and optionally reversing its characters.
    private static String unscrambleShift(String input, int size, int shift, boolean reverse, int offset) {
        if (input.isEmpty()) return input;
        char[] chars = input.toCharArray();
        char[] processed = new char[size];

        for (int i = 0; i < size; i++) {
            // Reads only the first size chars, so input must hold at least size characters.
            processed[i] = (char) (chars[i] - offset + cipherOffset);
        }

        if (shift > 0) {
            char[] temp = new char[size];
            System.arraycopy(processed, 0, temp, 0, size);
            // Rotates right by shift: with size 5, shift 2 and [a,b,c,d,e], the first copy gives
            // [_,_,a,b,c] and the next fills the front, giving [d,e,a,b,c].
            System.arraycopy(temp, 0, processed, shift, size - shift);
            System.arraycopy(temp, size - shift, processed, 0, shift);
        }

        // Reversal runs after rotation, so the example above becomes [c,b,a,e,d].
        if (reverse) {
            char[] reversed = new char[size];
            for (int i = 0; i < size; i++) {
                reversed[i] = processed[size - i - 1];
            }
            processed = reversed;
        }

        return new String(processed);
    }

    /**
     * Called from onAdClicked, so the duration sent is the time from recordShowTime to the click,
     * or -1 if no show time was recorded.
     */
    public final void reportAdShow(String adType, int priority, String creativeId, String maxCreativeId) {
        int showDuration = -1;

        if (0L != startTime2) {
            // The int cast wraps once the gap passes Integer.MAX_VALUE milliseconds, about 24.8
            // days.
            showDuration = (int) (System.currentTimeMillis() - startTime2);
        }

        a_2.aHlSwCl(
                requestUuid, adFormat, adType, priority, adUnitKey, placementId, getCurrentRevenue(), creativeId, maxCreativeId, showDuration);
    }

    public final void reportLoadError(String adType, String errorMessage) {
        int loadDuration = -1;

        // Uses startTime, which reportAdStart and reportAdStartFallback also overwrite, so this
        // duration is measured from whichever of them wrote it last.
        if (0L != startTime) {
            loadDuration = (int) (System.currentTimeMillis() - startTime);
        }

        a_2.aHlSwFl(requestUuid, adFormat, adType, adUnitKey, placementId, loadDuration, errorMessage);
    }

    public final void reportAppLaunch(Application app) {
        // Casts without checking; the caller resetWhenGameTop first makes sure the Application is
        // a WfApp.
        WfApp wfApp = (WfApp) app;
        String packageInfo = wfApp.getTopActivityName() + "" + wfApp.getManifestLauncherActivity();

        a_2.aHlJFTEe(unscramblePairs(""), adUnitKey, adFormat, packageInfo);
    }

    public final void reportAdStart(String placement) {
        // currentAd is read when this runs on the handler thread, not when showAd posted it, so it
        // reports whatever currentAd holds at that point.
        BaseAdAdapter currentAdInstance = currentAd;

        if (currentAdInstance != null) {
            startTime = System.currentTimeMillis();

            a_2.aHlSwRt(requestUuid, adFormat, currentAdInstance.getADT(), currentAdInstance.getPriority(), adUnitKey, placement, currentAdInstance.getCreativeID(), currentAdInstance.getMaxAdReviewCreativeID());
        }
    }

    public final void reportAdStartFallback(String placement) {
        BaseAdAdapter currentAdInstance = currentAd;

        if (currentAdInstance != null) {
            startTime = System.currentTimeMillis();

            a_2.aHlSwRt(requestUuid, adFormat, currentAdInstance.getADT(), currentAdInstance.getPriority(),
                    adUnitKey, placement, currentAdInstance.getCreativeID(), currentAdInstance.getMaxAdReviewCreativeID());

        }
    }

    public final void showAdDeferred(String placement) {
        // Runs showAd on the main thread with no delay, so it always executes after this call
        // returns.
        TaskExecutor.INSTANCE.postToMainThread(() -> showAd(placement), 0L);
    }

    public final void reportAdImpression(BaseAdAdapter ad) {
        if (ad != null) {
            a_2.aHlSwCi(requestUuid, adFormat, ad.getADT(),
                    ad.getPriority(), adUnitKey, placementId, getCurrentRevenue(), ad.getCreativeID(), ad.getMaxAdReviewCreativeID());
        }
    }

    public final void reportQueuedAds() {
        // failedNetworks is turned into a string when the task runs, so entries added after showAd
        // posted it are included.
        a_2.aHlLSctb(requestUuid, adFormat, adUnitKey, failedNetworks.toString());
    }

    public final void reportQueuedAdsFallback() {
        a_2.aHlLSctb(requestUuid, adFormat, adUnitKey, failedNetworks.toString());
    }

    public final void resetWhenGameTop() {
        // If the Activity is no longer available, nothing is reset or reported.
        Activity activity = activityRef.get();

        if (activity != null) {
            Application app = activity.getApplication();

            if (app instanceof WfApp) {

                WfApp wfApp = (WfApp) app;
                // Clears the showing state 4 only while the game activity is on top, so
                // getCurrentConfig stops returning 113.
                if (wfApp.isGameActivityTop() && 4 == state) {
                    state = 0;
                }

                // retryCount reaches 5 only after five calls to getCurrentConfig in a row in state
                // 4; any other state sets it back to 0 first.
                if (5 == retryCount && MJSDK.getIsUseAdHealth()) {
                    TaskExecutor.INSTANCE.postToHandlerThread(() -> reportAppLaunch(app), 0L);
                }
            }
        }
    }

    @Override
    public final FlowMessage getCurrentConfig() {
        // Message codes: 101 means no config or an unknown state, 111 means state 1, 112 means
        // state 2 and ready, 113 means state 4. A null result means there is no message.
        if (null == config) {
            return new FlowMessage(101,
                    unscramblePairs(""));
        }

        switch (state) {
            case 1:
                retryCount = 0;
                return new FlowMessage(111,
                        unscrambleXor("", (char) 15405, 23183, "", ""));

            case 2:
                retryCount = 0;
                if (isReadyToShow()) {
                    return new FlowMessage(112,
                            unscrambleShift("", 17, 3, true, 60377));
                }
                // State 2 with nothing ready returns null and not an error message.
                return null;

            case 0:
                retryCount = 0;
                return null;

            case 4:
                retryCount++;
                // Each call in state 4 adds one retry and schedules another check 5 seconds later,
                // so repeated calls stack several checks.
                TaskExecutor.INSTANCE.postToHandlerThread(this::resetWhenGameTop, 5000L);
                return new FlowMessage(113,
                        unscrambleXor("", (char) 50001, 46580, "", ""));

            case 3:
                retryCount = 0;
                return null;

            case 5:
                retryCount = 0;
                return null;

            default:
                retryCount = 0;
                return new FlowMessage(101,
                        unscrambleXor("", (char) 51232, 31634, "", ""));
        }
    }

    public AdShowController(String placementId, Activity activityContext) {
        super(placementId, activityContext);
        // Zero marks "no show time" for reportAdShow.
        this.startTime2 = 0L;
    }

    public final void recordShowTime() {
        startTime2 = System.currentTimeMillis();
    }

    @Override
    public final void onAdShown(BaseAdAdapter ad) {
        if (MJSDK.getIsUseAdHealth()) {
            TaskExecutor.INSTANCE.postToHandlerThread(() -> reportAdImpression(ad), 0L);
        }
    }

    @Override
    public final void onAdClicked(BaseAdAdapter ad) {
        if (2 == adFormat) {
            // Only adFormat 2 and 3 log a breadcrumb; other formats skip straight to the report.
            e_2.logEmbraceBreadcrumb(unscramblePairs("") + ad.getADT());
        } else if (3 == adFormat) {
            e_2.logEmbraceBreadcrumb(unscrambleXor("", (char) 56267, 28188, "", "") + ad.getADT());
        }

        if (MJSDK.getIsUseAdHealth()) {
            // Ad fields are copied now on the calling thread, so the posted report does not read
            // the adapter later.
            String adType = ad.getADT();
            int priority = ad.getPriority();
            String creativeID = ad.getCreativeID();
            String maxAdReviewCreativeID = ad.getMaxAdReviewCreativeID();
            TaskExecutor.INSTANCE.postToHandlerThread(() -> reportAdShow(adType, priority, creativeID, maxAdReviewCreativeID), 0L);
        }
    }

    @Override
    public final void onLoadFailed(BaseAdAdapter ad, String errorMessage) {
        if (MJSDK.getIsUseAdHealth()) {
            // Only the ad type is copied here; errorMessage is captured as given.
            String adType = ad.getADT();
            TaskExecutor.INSTANCE.postToHandlerThread(() -> reportLoadError(adType, errorMessage), 0L);
        }
    }

    public final boolean isReadyToShow() {
        // Only state 2 can be ready.
        if (2 == state) {
            // Past maxLoadIndex, pending activeAds are ignored; before it, any pending ad blocks
            // readiness even if primaryAd is ready.
            if (loadIndex > maxLoadIndex) {

                if (null != primaryAd && primaryAd.isReady()) {
                    return true;
                }
                // A primaryAd that is not ready is dropped here, so calling this check can change
                // later calls to showAd.
                primaryAd = null;

                // A fallback counts only at status 2 and when its own isReady() agrees.
                if (null != fallbackAd && 2 == fallbackAd.status && fallbackAd.isReady()) {
                    return true;
                }

            } else {

                if (!activeAds.isEmpty()) {
                    return false;
                }

                if (null != primaryAd && primaryAd.isReady()) {
                    return true;
                }
                primaryAd = null;

                if (null != fallbackAd && 2 == fallbackAd.status && fallbackAd.isReady()) {
                    return true;
                }

            }
        }
        return false;
    }

    @Override
    public final int getAdType() {

        if (rewardedAd != null) {
            if (rewardedAd.status == 1) {
                return 1;

            } else if (rewardedAd.status == 4) {
                return 4;

            } else if (rewardedAd.status == 6) {
                return 6;
            }
        }

        if (null == config) {
            return 6;
        }

        // Local variable that shadows the field; getAdType never changes the controller's state.
        int state;

        if (loadIndex > maxLoadIndex) {

            if (null != fallbackAd) {
                if (fallbackAd.status == 1) {
                    return 1;
                }
                // Fallback status 2 returns directly only in this branch; in the else branch below
                // it is checked only when no ad is active and no primary exists.
                if (fallbackAd.status == 2) {
                    return 2;
                }
                if (fallbackAd.status == 4) {
                    return 4;
                }
                if (fallbackAd.status == 6) {
                    return 6;
                }
            }

            if (!activeAds.isEmpty()) {

                boolean isBidding = false;

                // The active list is read under activeLock, the same lock showAd uses when it
                // walks it.
                synchronized (activeLock) {
                    for (BaseAdAdapter ad : (java.util.ArrayList<BaseAdAdapter>) activeAds) {
                        // Only ads started after minLoadIndex, the loadIndex saved at the last
                        // show, set the flag.
                        if (ad.getLoadIndex() > minLoadIndex) {
                            isBidding = true;
                            break;
                        }
                    }
                }

                if (null != primaryAd) {
                    if (primaryAd.getLoadIndex() > minLoadIndex) {
                        state = 2;
                    } else if (isBidding) {
                        state = 1;
                    } else {
                        state = 0;
                    }
                } else if (isBidding) {
                    state = 1;
                } else {
                    state = 3;
                }

            } else {

                if (null != primaryAd) {
                    if (primaryAd.getLoadIndex() > minLoadIndex) {
                        state = 2;
                    } else {
                        state = 0;
                    }
                } else {
                    state = 3;
                }
            }

        } else {

            if (null != fallbackAd) {
                if (fallbackAd.status == 1) {
                    return 1;
                }
                if (fallbackAd.status == 4) {
                    return 4;
                }
                if (fallbackAd.status == 6) {
                    return 6;
                }
            }

            if (!activeAds.isEmpty()) {
                state = 1;

            } else if (null != primaryAd) {
                state = 2;

            } else {
                if (null != fallbackAd) {
                    if (2 == fallbackAd.status) {
                        state = 2;
                    } else {
                        state = 3;
                    }
                } else {
                    state = 3;
                }
            }
        }

        return state;
    }

    public final void showAd(String placement) {
        // The primary ad wins over the fallback whenever it is at status 2 and ready.
        if (null != primaryAd && 2 == primaryAd.status && primaryAd.isReady()) {
            currentAd = primaryAd;
            primaryAd = null;

            // A loaded fallback is dropped and attemptCount is raised when the primary is shown.
            if (null != fallbackAd && 2 == fallbackAd.status) {
                attemptCount++;
                fallbackAd = null;
            }

            placementId = placement;

            if (MJSDK.getIsUseAdHealth()) {
                // Posted before status and state change, but the report runs later on the handler
                // thread.
                TaskExecutor.INSTANCE.postToHandlerThread(() -> reportAdStart(placement), 0L);
            }

            currentAd.status = 4;
            // Raising minLoadIndex makes ads loaded before this show count as old in getAdType.
            minLoadIndex = loadIndex;
            state = 4;

            // Ads still loading when a show starts are logged in failedNetworks with a suffix and
            // reported as a batch.
            if (!activeAds.isEmpty()) {
                synchronized (activeLock) {
                    for (BaseAdAdapter ad : (java.util.ArrayList<BaseAdAdapter>) activeAds) {
                        failedNetworks.add(ad.getAdNetwork() + unscramblePairs(""));
                    }
                }

                if (MJSDK.getIsUseAdHealth()) {
                    TaskExecutor.INSTANCE.postToHandlerThread(this::reportQueuedAds, 0L);
                }
            }

            currentAd.show();

        } else if (null != fallbackAd && 2 == fallbackAd.status && fallbackAd.isReady()) {
            // Unlike primaryAd, fallbackAd is not cleared here; it stays set at status 4, which
            // getAdType then returns.
            currentAd = fallbackAd;
            placementId = placement;

            if (MJSDK.getIsUseAdHealth()) {
                TaskExecutor.INSTANCE.postToHandlerThread(() -> reportAdStartFallback(placement), 0L);
            }

            fallbackAd.status = 4;
            minLoadIndex = loadIndex;
            state = 4;

            if (!activeAds.isEmpty()) {
                synchronized (activeLock) {
                    for (BaseAdAdapter ad : (java.util.ArrayList<BaseAdAdapter>) activeAds) {
                        failedNetworks.add(ad.getAdNetwork() + unscrambleXor("", (char) 9007, 15145, "", ""));
                    }
                }

                if (MJSDK.getIsUseAdHealth()) {
                    TaskExecutor.INSTANCE.postToHandlerThread(this::reportQueuedAdsFallback, 0L);
                }
            }

            fallbackAd.show();

        } else {
            // Reached when neither ad is loaded and ready; the failure is passed to
            // notifyShowFailed with code 114.
            notifyShowFailed(new FlowMessage(114,
                    unscrambleXor("", (char) 57831, 41027, "", "")));
        }
    }

}
