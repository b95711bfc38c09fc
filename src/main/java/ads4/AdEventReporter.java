/*
 * Listens to a banner AdView's lifecycle and turns each callback into updates on a shared BannerAd
 * plus background reports. On load it marks the ad loaded, moves state 2 to 3 while dropping
 * pendingAd, optionally posts a load report, posts aLdRt(1) and then calls notifyLoaded. On
 * failure it clears loaded, optionally posts an error report and forwards a FlowMessage. Clicks
 * build a JSON payload with the ad unit key and loaded adapter info, send it only when the MJSDK
 * ad-health flag is on, then notify the state. Reports go to TaskExecutor's handler thread with
 * zero delay, so they may run after the notify calls.
 */
package ads4;

import com.alibaba.fastjson.JSONObject;
import com.calratec.sdk.base.MJSDK;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.AdapterResponseInfo;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.ResponseInfo;

import adapter.JsonBuilder;

import app.ads.mediation.FlowMessage;

public final class AdEventReporter extends AdListener {
    /**
     * Shared state that every callback reads or mutates; the reports read its requestUuid,
     * adUnitKey and placement.
     */
    public final BannerAd state;
    public final AdView adView;

    public AdEventReporter(BannerAd state, AdView adView) {
        this.state = state;
        this.adView = adView;
    }

    @Override
    public final void onAdLoaded() {
        state.loaded = true;
        // Only state 2 moves to 3 and drops pendingAd; any other state keeps its value and its
        // pending ad.
        if (2 == state.state) {
            state.pendingAd = null;
            state.state = 3;
        }
        // LogGate.shouldLog decides whether the detailed load report is posted at all; the aLdRt
        // call below is posted either way.
        if (LogGate.shouldLog(new StringBuilder(digraphDecode(36, (byte) 0xFF, "")))) {
            com.zalneren.sdk.utils.TaskExecutor.INSTANCE.postToHandlerThread(
                () -> reportAdLoad(adView), 0L);
        }
        com.zalneren.sdk.utils.TaskExecutor.INSTANCE.postToHandlerThread(
            () -> com.facebook.m.t.s.a_2.aLdRt(1), 0L);
        // Runs after loaded is set, so code reacting to the notification sees loaded as true.
        state.notifyLoaded();
    }

    @Override
    public final void onAdFailedToLoad(LoadAdError error) {
        state.loaded = false;
        if (LogGate.shouldLog(new StringBuilder(digraphDecode(35, (byte) 0x7B, ""))
                .append(error.getMessage()).append(" "))
        ) {
            com.zalneren.sdk.utils.TaskExecutor.INSTANCE.postToHandlerThread(
                () -> reportAdError(error), 0L);
        }
        com.zalneren.sdk.utils.TaskExecutor.INSTANCE.postToHandlerThread(
            () -> com.facebook.m.t.s.a_2.aLdRt(1), 0L);
        // Passes the SDK's error code and message through unchanged to the failure path.
        state.onFlowFailed(new FlowMessage(error.getCode(), error.getMessage()));
    }

    public final void reportAdLoad(AdView adView) {
        JSONObject o = JsonBuilder.create(
            shiftAndReverse("", 0x420D),
            shiftAndReverse("", 0xE4CB)
        );
        o.put(unscrambleText("", ""), state.adUnitKey);
        ResponseInfo responseInfo = adView.getResponseInfo();
        // Adapter details are added only when both the response info and its loaded adapter info
        // are present; otherwise the payload carries just the ad unit key.
        AdapterResponseInfo adapterResponseInfo =
            responseInfo != null
                ? adView.getResponseInfo().getLoadedAdapterResponseInfo()
                : null;
        if (adapterResponseInfo != null) {
            AdapterInfoReporter.putAdapterInfo(adapterResponseInfo, o,
                unscrambleText("", ""),
                unscrambleText("", ""));
        }
        String responseId = adView.getResponseInfo() != null
            ? adView.getResponseInfo().getResponseId()
            : null;
        // Stamped when the posted report runs on the handler thread, not when onAdLoaded was
        // called.
        state.loadTime = System.currentTimeMillis();
        // Both calls below get the same serialized payload and the same response id, which is null
        // when there is no response info.
        com.facebook.m.t.s.a_2.aHlLSc(
            state.requestUuid, 1, o.toString(), state.adUnitKey,
            false, state.getLoadTime(), -1, "", "", "");
        com.facebook.m.t.s.a_2.aHlSwRt(
            state.requestUuid, 1, o.toString(), 0,
            state.adUnitKey, state.placement, responseId, "");
    }

    /**
     * loadTime is not updated here, so getLoadTime reflects whatever value the state already
     * holds.
     */
    public final void reportAdError(LoadAdError adError) {
        com.facebook.m.t.s.a_2.aHlLFl(
            state.requestUuid, 1, state.adUnitKey,
            adError.getMessage(), state.getLoadTime(), "", "", "");
    }

    @Override
    public final void onAdClicked() {
        JSONObject o = JsonBuilder.create(
            unscrambleText("", ""),
            shiftAndReverse("", 0x2F14));
        o.put(digraphDecode(8, (byte) 0x8D, ""), state.adUnitKey);
        ResponseInfo responseInfo = adView.getResponseInfo();
        AdapterResponseInfo adapterResponseInfo =
            responseInfo != null
                ? adView.getResponseInfo().getLoadedAdapterResponseInfo()
                : null;
        if (adapterResponseInfo != null) {
            AdapterInfoReporter.putAdapterInfo(adapterResponseInfo, o,
                shiftAndReverse("", 0x238C),
                digraphDecode(9, (byte) 0x75, ""));
        }
        // The click report is sent only when ad health is enabled; notifyAdClicked below runs
        // regardless.
        if (MJSDK.getIsUseAdHealth()) {
            String responseId = adView.getResponseInfo() != null
                ? adView.getResponseInfo().getResponseId()
                : null;
            com.facebook.m.t.s.a_2.aHlSwCi(
                state.requestUuid, 1, o.toString(), 0,
                state.adUnitKey, state.placement, state.revenue, responseId, "");
        }
        state.notifyAdClicked();
    }

    @Override public final void onAdClosed() { state.notifyAdClosed(); }
    /**
     * Impressions and opens are accepted but trigger no state change or report.
     */
    @Override public final void onAdImpression() {}
    @Override public final void onAdOpened() {}

    private static final char xorKeyChar = '\ub02b';
    private static final char divisorChar = '\r';
    private static final int xorKeyInt = 970226567;
    private static final int shiftKey = 49109;
    private static final boolean subtractMode = true;
    private static final boolean shiftSubtractMode = true;
    private static final char[] lookupTable = {};
    private static final char[] xorTable = {};

    // Rotates the characters by an offset derived from the key, then XORs each one.
    private static String unscrambleText(String text, String key) {
        // Returning early also keeps the modulo below from dividing by a zero length.
        if (text.isEmpty()) return text;
        int keySum = 0;
        for (int i = 0; i < key.length(); i++) {
            keySum += key.charAt(i);
        }
        char[] chars = text.toCharArray();
        // A zero shift is replaced with half the length. The three reversals rotate the array left
        // by shift: with length 5 and keySum 7, shift is 2 and "abcde" becomes "cdeab".
        int shift = keySum % chars.length;
        if (shift < 0) shift *= -1;
        if (shift == 0) shift = chars.length / 2;
        reverseChars(chars, shift, chars.length - 1);
        shift--;
        reverseChars(chars, 0, shift);
        reverseChars(chars, 0, chars.length - 1);

        char[] decrypted = new char[chars.length];
        for (int i = 0; i < chars.length; i++) {
            // Each char is XORed with the key sum and xorKeyInt; the cast keeps the low 16 bits.
            decrypted[i] = (char)(chars[i] ^ keySum ^ xorKeyInt);
        }
        return new String(decrypted);
    }

    private static void reverseChars(char[] arr, int start, int end) {
        for (; start < end; start++, end--) {
            char temp = arr[start];
            arr[start] = arr[end];
            arr[end] = temp;
        }
    }

    // Reverses the input, shifts each character, then maps it through the lookup table.
    private static String shiftAndReverse(String input, int shift) {
        int length = input.length();
        char[] chars = new char[length];
        for (int i = 0; i < input.length(); i++) {
            chars[i] = input.charAt(i);
        }

        // In-place reversal; for an odd length the middle char stays put.
        for (int i = 0; i < length / 2; i++) {
            char temp = chars[i];
            chars[i] = chars[length - 1 - i];
            chars[length - 1 - i] = temp;
        }

        for (int i = 0; i < length; i++) {
            if (shiftSubtractMode) {
                // Char arithmetic wraps modulo 65536, so the result is always a valid index value
                // but must still fall within lookupTable's length.
                chars[i] -= (char) shift;
            } else {
                chars[i] += (char) shift;
            }
        }

        char[] result = new char[length];
        for (int i = 0; i < length; i++) {
            // Each shifted char indexes lookupTable directly, and shiftKey is then subtracted from
            // the looked-up value.
            result[i] = lookupTable[chars[i]];
            if (subtractMode) {
                result[i] -= shiftKey;
            } else {
                result[i] += shiftKey;
            }
        }
        return new String(result);
    }

    // Decodes character pairs against a square table built from xorTable.
    private static String digraphDecode(int len, byte pairSizeFlag, String encodedStr) {
        if (encodedStr.isEmpty()) return encodedStr;
        char[] encChars = encodedStr.toCharArray();

        int tableLen = xorTable.length;
        char[] tbl = new char[tableLen];
        for (int i = 0; i < tableLen; i++) {
            // The working table is xorTable with every entry XORed by xorKeyChar.
            tbl[i] = (char)(xorTable[i] ^ xorKeyChar);
        }

        // '\r' is 13, so the table is read as a 13-by-13 grid where a char c sits at row c / 13,
        // column c % 13.
        int base = divisorChar;
        // Output length comes from len, not from the input, so encodedStr must hold at least len
        // chars.
        char[] result = new char[len];
        int limit = len;

        if (len % 2 != 0) {
            limit = len - 1;
            // For an odd len the last char has no partner and is decoded alone; pairSizeFlag is a
            // signed byte, so 0xFF is -1 and subtracting it adds 1.
            result[limit] = (char)(encChars[limit] - pairSizeFlag);
        }

        if (limit > 1) {
            for (int i = 0; i < limit; i += 2) {
                char c1 = encChars[i];
                char c2 = encChars[i + 1];

                // Identical pairs bypass the grid and are each shifted by pairSizeFlag.
                if (c1 == c2) {
                    result[i] = (char)(c1 - pairSizeFlag);
                    result[i + 1] = (char)(c2 - pairSizeFlag);
                } else {
                    int row1 = c1 / base, col1 = c1 % base;
                    int row2 = c2 / base, col2 = c2 % base;

                    if (col1 == col2) {
                        // Same column: each char takes the cell one row up, wrapping row 0 to row
                        // 12.
                        int upRow1 = (row1 + base - 1) % base;
                        int upRow2 = (row2 + base - 1) % base;
                        result[i] = tbl[upRow1 * base + col1];
                        result[i + 1] = tbl[upRow2 * base + col2];
                    } else if (row1 == row2) {
                        // Same row: each char takes the cell one column left, wrapping column 0 to
                        // column 12.
                        int leftCol1 = (col1 + base - 1) % base;
                        int leftCol2 = (col2 + base - 1) % base;
                        result[i] = tbl[row1 * base + leftCol1];
                        result[i + 1] = tbl[row2 * base + leftCol2];
                    } else {
                        // Otherwise the columns are swapped: c1 = 15 (row 1, col 2) and c2 = 30
                        // (row 2, col 4) yield tbl[17] and tbl[28].
                        result[i] = tbl[row1 * base + col2];
                        result[i + 1] = tbl[row2 * base + col1];
                    }
                }
            }
        }

        return new String(result);
    }
}
