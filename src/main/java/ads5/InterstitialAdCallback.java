/*
 * Receives full-screen lifecycle events for one Google Mobile Ads interstitial and passes them to
 * the owning session's manager, whose fields (adUnitKey, slotId, requestUuid, revenue,
 * loadStartTime, showReportTime, interstitialAd) it both reads and writes. Click, dismiss and
 * show-failure events each build a JSON payload holding the ad unit key and, when present, the
 * loaded adapter's response info. That payload goes to a_2, inline for clicks and through a posted
 * handler-thread task for dismissal and failure, and only while MJSDK.getIsUseAdHealth() is true.
 * Show and dismiss events also stamp or clear manager state before notifying the manager.
 */
package ads5;

import com.alibaba.fastjson.JSONObject;
import com.calratec.sdk.base.MJSDK;
import com.zalneren.sdk.utils.TaskExecutor;
import com.facebook.m.t.s.a_2;
import com.facebook.adcallback.e_2;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdapterResponseInfo;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.ResponseInfo;
import com.google.android.gms.ads.interstitial.InterstitialAd;

import app.ads.mediation.FlowMessage;
import ads4.AdapterInfoReporter;
import adapter.JsonBuilder;

public final class InterstitialAdCallback extends FullScreenContentCallback {
    /**
     * Constants mixed into every decoded character: keyInt by decodeStringA, keyLong by
     * decodeStringB and keyInt2 by decodeStringC.
     */
    private static final long keyLong = 8190920313649760003L;
    private static final int keyInt = 305993691;
    private static final int keyInt2 = -404366221;
    /**
     * The owner's manager holds the state shared with the loader, and ad supplies the response and
     * adapter info for every report.
     */
    public final AdSession owner;
    public final InterstitialAd ad;

    public InterstitialAdCallback(AdSession owner, InterstitialAd ad) {
        this.owner = owner;
        this.ad = ad;
    }

    /**
     * Runs on the handler thread after dismissal. The duration is milliseconds since the manager's
     * loadStartTime, which onAdShowedFullScreenContent resets at show time, or -1 while that stamp
     * is 0. For example, shown at 1000 and dismissed at 4500 gives 3500; the int cast truncates
     * the long difference.
     */
    public final void reportDismissed(JSONObject jSONObject, String responseId) {
        int dismissDurationMs = -1;
        if (0L != this.owner.manager.loadStartTime) {
            dismissDurationMs = (int)(System.currentTimeMillis() - this.owner.manager.loadStartTime);
        }

        String sessionId = this.owner.manager.requestUuid;
        String data = jSONObject.toString();
        int status = 0;
        String placementId = this.owner.manager.adUnitKey;
        String slotId = this.owner.manager.slotId;
        String extra = "";
        a_2.aHlSwCl(sessionId, 2, data, status, placementId, slotId, this.owner.manager.revenue, responseId, extra, dismissDurationMs);
    }

    /**
     * Runs from the task posted by onAdFailedToShowFullScreenContent, using the adapter info and
     * error captured there rather than reading this.ad again.
     */
    public final void reportFailure(AdapterResponseInfo adapterResponseInfo, AdError adError) {
        JSONObject jSONObject = JsonBuilder.create(decodeStringA("", ""), decodeStringC("", "", -786658243));
        jSONObject.put(decodeStringB("", 1673576541), this.owner.manager.adUnitKey);
        // Adapter fields are added only when a loaded adapter was reported; otherwise the payload
        // carries just the ad unit key.
        if (adapterResponseInfo != null) {
            AdapterInfoReporter.putAdapterInfo(adapterResponseInfo, jSONObject, decodeStringB("", 770813929), decodeStringC("", "", 1355179232));
        }

        if (MJSDK.getIsUseAdHealth()) {
            int durationMs = -1;
            // Failure duration counts from the manager's showReportTime and is -1 when that stamp
            // is 0.
            if (0L != this.owner.manager.showReportTime) {
                durationMs = (int)(System.currentTimeMillis() - this.owner.manager.showReportTime);
            }

            // The error code and message travel as a separate JSON string next to the main
            // payload.
            JSONObject errorInfo = new JSONObject();
            int code = adError.getCode();
            errorInfo.put(decodeStringC("", "", 695793210), code);
            String message = adError.getMessage();
            errorInfo.put(decodeStringB("", 678341078), message);
            String sessionId = this.owner.manager.requestUuid;
            String data = jSONObject.toString();
            String placementId = this.owner.manager.adUnitKey;
            String slotId = this.owner.manager.slotId;
            a_2.aHlSwFl(sessionId, 2, data, placementId, slotId, durationMs, errorInfo.toString());
        }

    }

    /**
     * Unlike dismissal and failure, the click report is sent synchronously on the callback's
     * thread, before the manager is notified.
     */
    @Override
    public final void onAdClicked() {
        super.onAdClicked();
        JSONObject jSONObject = JsonBuilder.create(decodeStringA("", ""), decodeStringA("", ""));
        jSONObject.put(decodeStringB("", -1749697475), this.owner.manager.adUnitKey);
        ResponseInfo responseInfo = this.ad.getResponseInfo();
        AdapterResponseInfo adapterResponseInfo = responseInfo.getLoadedAdapterResponseInfo();
        // getLoadedAdapterResponseInfo can return null, so adapter fields are added only when it
        // exists.
        if (adapterResponseInfo != null) {
            AdapterInfoReporter.putAdapterInfo(adapterResponseInfo, jSONObject, decodeStringA("", ""), decodeStringC("", "", -1747435087));
        }

        if (MJSDK.getIsUseAdHealth()) {
            String sessionId = this.owner.manager.requestUuid;
            String data = jSONObject.toString();
            int status = 0;
            String placementId = this.owner.manager.adUnitKey;
            String slotId = this.owner.manager.slotId;
            String responseId = this.ad.getResponseInfo().getResponseId();
            String extra = "";
            a_2.aHlSwCi(sessionId, 2, data, status, placementId, slotId, this.owner.manager.revenue, responseId, extra);
        }

        this.owner.manager.notifyAdClicked();
    }

    /**
     * The payload is built on the callback thread and the health report is deferred; the manager's
     * ad reference is then dropped so this instance is not shown again.
     */
    @Override
    public final void onAdDismissedFullScreenContent() {
        super.onAdDismissedFullScreenContent();
        JSONObject jSONObject = JsonBuilder.create(decodeStringB("", -176591069), decodeStringA("", ""));
        jSONObject.put(decodeStringA("", ""), this.owner.manager.adUnitKey);
        ResponseInfo responseInfo = this.ad.getResponseInfo();
        AdapterResponseInfo adapterResponseInfo = responseInfo.getLoadedAdapterResponseInfo();
        if (adapterResponseInfo != null) {
            AdapterInfoReporter.putAdapterInfo(adapterResponseInfo, jSONObject, decodeStringB("", -497039556), decodeStringA("", ""));
        }

        // The response ID is read now and captured by the posted task, so the report does not
        // touch this.ad later.
        String responseId = this.ad.getResponseInfo().getResponseId();
        e_2.logEmbraceBreadcrumb(decodeStringA("", "") + jSONObject.toString());

        if (MJSDK.getIsUseAdHealth()) {
            // Posted with zero delay, so reportDismissed normally runs after this method has
            // nulled interstitialAd and notified the close. It uses only captured values and
            // manager fields.
            TaskExecutor.INSTANCE.postToHandlerThread(() -> {
                this.reportDismissed(jSONObject, responseId);
            }, 0L);
        }

        // The reference is cleared before notifyAdClosed, so anything reacting to the close finds
        // no ad ready.
        this.owner.manager.interstitialAd = null;
        this.owner.manager.notifyAdClosed();
    }

    /**
     * Adapter info is captured first. The failure report is posted unconditionally because
     * reportFailure checks ad health itself. Then the ad is dropped and the SDK's code and message
     * are passed on in a FlowMessage.
     */
    @Override
    public final void onAdFailedToShowFullScreenContent(AdError adError) {
        super.onAdFailedToShowFullScreenContent(adError);
        ResponseInfo responseInfo = this.ad.getResponseInfo();
        AdapterResponseInfo adapterResponseInfo = responseInfo.getLoadedAdapterResponseInfo();
        TaskExecutor.INSTANCE.postToHandlerThread(() -> {
            this.reportFailure(adapterResponseInfo, adError);
        }, 0L);
        this.owner.manager.interstitialAd = null;
        this.owner.manager.notifyShowFailed(new FlowMessage(adError.getCode(), adError.getMessage()));
    }

    @Override
    public final void onAdShowedFullScreenContent() {
        super.onAdShowedFullScreenContent();
        // Restamping loadStartTime here makes the later dismiss report measure on-screen time
        // rather than time since loading began.
        this.owner.manager.loadStartTime = System.currentTimeMillis();
        this.owner.manager.notifyAdShown();
    }

    /**
     * Reverses chars[from..to] inclusive, in place; when from >= to nothing changes.
     */
    private static void reverseRange(char[] chars, int from, int to) {
        while (from < to) {
            char swap = chars[from];
            chars[from] = chars[to];
            chars[to] = swap;
            ++from;
            --to;
        }

    }

    // Undoes a split rotation keyed by the key's character sum, then XORs with that sum and keyInt.
    private static String decodeStringA(String encoded, String key) {
        if (encoded.isEmpty()) return encoded;
        int keySum = 0;

        for (int index = 0; index < key.length(); ++index) {
            keySum += key.charAt(index);
        }

        char[] chars = encoded.toCharArray();
        // The split is keySum modulo the length, made non-negative, and 0 falls back to half the
        // length; keySum 7 with length 5 gives split 2.
        int split = keySum % chars.length;
        if (split < 0) {
            split *= -1;
        }

        if (split == 0) {
            split = chars.length / 2;
        }

        // The three reversals rotate left by split: ABCDE with split 2 becomes ABEDC, then BAEDC,
        // then CDEAB.
        reverseRange(chars, split, chars.length - 1);
        reverseRange(chars, 0, split - 1);
        reverseRange(chars, 0, chars.length - 1);
        char[] output = new char[chars.length];

        for (int index = 0; index < chars.length; ++index) {
            // The char cast keeps only the low 16 bits of keySum ^ keyInt for the XOR.
            output[index] = (char)(chars[index] ^ keySum ^ keyInt);
        }

        return new String(output);
    }

    // XORs each character with its position times the multiplier and keyLong.
    public static String decodeStringB(String encoded, int multiplier) {
        char[] input = encoded.toCharArray();
        char[] output = new char[input.length];

        for (int index = 0; index < input.length; ++index) {
            // The XOR is computed in long because keyLong is long, and the casts through int to
            // char keep only the low 16 bits.
            output[index] = (char)(int)(input[index] ^ index * multiplier ^ keyLong);
        }

        return new String(output);
    }

    // Reverses and rotates by amounts taken from the seed, then XORs with a key-derived value and keyInt2.
    private static String decodeStringC(String encoded, String key, int seed) {
        if (encoded.isEmpty()) return encoded;
        char[] chars = encoded.toCharArray();
        // The seed's low 16 bits choose the reversal. Its high 16 bits modulo the length give the
        // rotation, with 0 replaced by half the length.
        char low = (char)seed;
        int shift = (char)(seed >>> 16) % chars.length;
        if (shift == 0) {
            shift = chars.length / 2;
        }

        // An odd low value reverses the whole array, and an even one reverses only the first
        // length / 2 characters.
        if (low % 2 == 1) {
            reverseSpan(chars, 0, chars.length - 1);
        } else {
            reverseSpan(chars, 0, chars.length / 2 - 1);
        }

        // Copying from the clone rotates right by shift: ABCDE with shift 2 becomes DEABC.
        char[] copy = chars.clone();
        System.arraycopy(copy, chars.length - shift, chars, 0, shift);
        System.arraycopy(copy, 0, chars, shift, chars.length - shift);
        // keyValue is the first key character minus each later one, otherwise 0; characters 10, 3
        // and 2 give 5.
        int keyValue = 0;
        if (key.length() > 0) {
            keyValue = key.charAt(0);

            for (int index = 1; index < key.length(); ++index) {
                keyValue -= key.charAt(index);
            }
        }

        char[] output = new char[chars.length];

        for (int index = 0; index < chars.length; ++index) {
            output[index] = (char)(chars[index] ^ keyValue ^ keyInt2);
        }

        return new String(output);
    }

    /**
     * Reverses chars[from..to] inclusive, in place, the same way as reverseRange.
     */
    private static void reverseSpan(char[] chars, int from, int to) {
        while (from < to) {
            char swap = chars[from];
            chars[from] = chars[to];
            chars[to] = swap;
            ++from;
            --to;
        }

    }
}
