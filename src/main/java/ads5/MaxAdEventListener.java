/*
 * Receives AppLovin MAX interstitial callbacks for one wrapper, forwards each to that wrapper's
 * notify methods, and reports ad-health events along the way. Most reports are posted to
 * TaskExecutor's handler thread with zero delay, while the wrapper notifications run directly on
 * the callback thread. State is shared through the wrapper: onAdLoaded stores the ad,
 * onAdDisplayed stamps the show time that reportAdHidden reads, and the request id and unit key
 * tag the reports. Three static decoders rebuild the string literals used as messages and JSON
 * keys.
 */
package ads5;

import com.alibaba.fastjson.JSONObject;
import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdListener;
import com.applovin.mediation.MaxError;
import com.calratec.sdk.base.MJSDK;
import com.zalneren.sdk.utils.TaskExecutor;
import com.facebook.m.t.s.a_2;

import adapter.JsonBuilder;
import ads3.MaxAdapterBase;
import ads4.LogGate;
import app.ads.mediation.AdInfo;
import app.ads.mediation.FlowMessage;

public final class MaxAdEventListener implements MaxAdListener {

    /**
     * Every callback reads or writes this wrapper, so one listener instance serves exactly one
     * wrapper.
     */
    public final AmazonMaxInterstitialAdWrapper controller;

    public MaxAdEventListener(AmazonMaxInterstitialAdWrapper interstitialAdWrapper3) {
        this.controller = interstitialAdWrapper3;
    }

    // --- 编码常量 ---
    private static final char[] CHAR_TABLE_A = "".toCharArray();

    /**
     * Added to every character in decodeShifted after subtracting the per-call value; the char
     * arithmetic wraps modulo 65536.
     */
    private static final int KEY_INT = 54770;
    /**
     * Each CHAR_TABLE_A entry is XORed with this key to build the substitution grid in decodeGrid.
     */
    private static final char XOR_KEY = 0x99CB;
    /**
     * Holds the XOR key stream for decodeWithPermutation; each call reads a slice of it starting
     * at params[0].
     */
    private static final char[] CHAR_TABLE_B = "".toCharArray();

    // --- 解码方式 1: 字符表 + 异或 + 反转 + 偏移 + 轮转 ---
    // 参数数组布局: [tableOffset, length, subtractScalar, rotateShift]
    private static String decodeWithPermutation(String encoded, boolean reverse, int[] params) {
        // The input must hold at least params[1] chars, and tableOffset plus length must stay
        // within CHAR_TABLE_B, or the copy and loop throw.
        if (encoded.isEmpty()) return encoded;
        char[] input = encoded.toCharArray();
        int tableOffset = params[0];
        int length = params[1];
        int subtractScalar = params[2];
        int rotateShift = params[3];

        char[] result = new char[length];
        char[] tableSlice = new char[length];
        System.arraycopy(CHAR_TABLE_B, tableOffset, tableSlice, 0, length);
        char prevSum = 0;

        // Each decoded char is subtracted from the next input char before its XOR, so a change to
        // one input char carries into every later output char.
        for (int i = 0; i < length; i++) {
            char masked = (char) (input[i] - prevSum);
            result[i] = (char) (masked ^ tableSlice[i]);
            prevSum = result[i];
        }

        // Moves the first rotateShift chars to the end: with length 5 and shift 2, "abcde" becomes
        // "cdeab". This runs before the reversal and subtraction, and the order of these steps
        // must not change.
        if (rotateShift > 0) {
            char[] rotated = new char[length];
            int splitPoint = length - rotateShift;
            System.arraycopy(result, 0, rotated, splitPoint, rotateShift);      // head part
            System.arraycopy(result, rotateShift, rotated, 0, splitPoint);       // tail part
            result = rotated;
        }

        if (reverse) {
            char[] reversed = new char[length];
            for (int i = 0; i < length; i++) {
                reversed[i] = result[length - i - 1];
            }
            result = reversed;
        }

        // Wraps below zero because of the char cast, so a scalar larger than a char's value yields
        // a high code point.
        if (subtractScalar > 0) {
            for (int i = 0; i < length; i++) {
                result[i] = (char) (result[i] - subtractScalar);
            }
        }

        return new String(result);
    }

    // --- 解码方式 2: 二维网格替换 + 异或 + 偏移 ---
    private static String decodeGrid(int offset, byte xorKey1, String encoded) {
        // The grid has GRID_SIZE by GRID_SIZE cells, so each input char must be below 169 and
        // CHAR_TABLE_A must have 169 entries, or the row and column lookups index out of range.
        if (encoded.isEmpty()) return encoded;
        char[] input = encoded.toCharArray();
        int tableLen = CHAR_TABLE_A.length;
        char[] grid = new char[tableLen];

        for (int i = 0; i < tableLen; i++) {
            grid[i] = (char) (CHAR_TABLE_A[i] ^ XOR_KEY);
        }

        int gridSize = GRID_SIZE;
        // The offset argument is the output length, and input must be at least that long.
        char[] result = new char[offset];
        int remaining = offset;

        // odd length handling
        if (remaining % 2 != 0) {
            // An odd length leaves one last char with no partner; it is only shifted by xorKey1.
            // Since xorKey1 is a signed byte, a negative key adds to the char instead.
            remaining--;
            result[remaining] = (char) (input[remaining] - xorKey1);
        }

        if (remaining > 1) {
            for (int i = 0; i < remaining; i += 2) {
                int rowA = input[i] / gridSize;
                int colA = input[i] % gridSize;
                int rowB = input[i + 1] / gridSize;
                int colB = input[i + 1] % gridSize;

                // The branches decode a pair: identical chars are just shifted, a shared column
                // moves each up one row, a shared row moves each left one column, both with
                // wraparound, and otherwise the two columns are swapped. Example: 27 and 29 are
                // row 2, columns 1 and 3, which share a row, so they decode to grid[26] and
                // grid[28].
                if (input[i] == input[i + 1]) {
                    result[i] = (char) (input[i] - xorKey1);
                    result[i + 1] = (char) (input[i + 1] - xorKey1);
                } else if (colA == colB) {
                    int newRowA = (rowA + gridSize - 1) % gridSize;
                    int newRowB = (rowB + gridSize - 1) % gridSize;
                    result[i] = grid[newRowA * gridSize + colA];
                    result[i + 1] = grid[newRowB * gridSize + colB];
                } else if (rowA == rowB) {
                    int newColA = (colA + gridSize - 1) % gridSize;
                    int newColB = (colB + gridSize - 1) % gridSize;
                    result[i] = grid[rowA * gridSize + newColA];
                    result[i + 1] = grid[rowB * gridSize + newColB];
                } else {
                    result[i] = grid[rowA * gridSize + colB];
                    result[i + 1] = grid[rowB * gridSize + colA];
                }
            }
        }

        return new String(result);
    }

    private static final char GRID_SIZE = 13;

    // --- 解码方式 3: 字符偏移 + 可选的轮转/反转 ---
    private static String decodeShifted(String encoded, int length, int rotateShift, boolean reverse, int subtractVal) {
        if (encoded.isEmpty()) return encoded;
        char[] input = encoded.toCharArray();
        char[] temp = new char[length];
        for (int i = 0; i < length; i++) {
            // Example: an input char of 100 with subtractVal 26204 gives 100 - 26204 + 54770 =
            // 28666.
            temp[i] = (char) (input[i] - subtractVal + KEY_INT);
        }

        // This rotates in the opposite direction from decodeWithPermutation: with length 5 and
        // shift 2, "abcde" becomes "deabc".
        if (rotateShift > 0) {
            char[] copy = new char[length];
            System.arraycopy(temp, 0, copy, 0, length);
            int splitAt = length - rotateShift;
            System.arraycopy(copy, 0, temp, rotateShift, splitAt);
            System.arraycopy(copy, length - rotateShift, temp, 0, rotateShift);
        }

        if (reverse) {
            char[] reversed = new char[length];
            for (int i = 0; i < length; i++) {
                reversed[i] = temp[length - i - 1];
            }
            temp = reversed;
        }

        return new String(temp);
    }

    @Override
    public final void onAdClicked(MaxAd maxAd) {
        // Converts revenue to micros, truncating, e.g. 0.0025 becomes 2500. The value sent next to
        // it is clamped to zero when revenue is negative, but this one is not.
        int reportedValue = (int) (maxAd.getRevenue() * 1000000.0d);
        if (MJSDK.getIsUseAdHealth()) {
            a_2.aHlSwCi(this.controller.requestUuid, 2,
                    MaxAdapterBase.adToJson(maxAd), reportedValue, this.controller.adUnitKey, this.controller.slotId,
                    maxAd.getRevenue() > 0.0d ? maxAd.getRevenue() : 0.0d,
                    maxAd.getCreativeId(), maxAd.getAdReviewCreativeId());
        }
        // Runs whether or not ad-health reporting is on.
        this.controller.notifyAdClicked();
    }

    @Override
    public final void onAdDisplayFailed(MaxAd maxAd, MaxError maxError) {
        // The report is queued before the wrapper is told; with a null error it still runs and
        // records the -9999 fallback code.
        TaskExecutor.INSTANCE.postToHandlerThread(() -> reportAdDisplayError(maxError, maxAd), 0L);
        if (maxError != null) {
            this.controller.notifyShowFailed(new FlowMessage(maxError.getCode(), maxError.getMessage()));
        } else {
            this.controller.notifyShowFailed(new FlowMessage(101, decodeGrid(28, (byte) 89, "")));
        }
    }

    @Override
    public final void onAdDisplayed(MaxAd maxAd) {
        // reportAdHidden measures time on screen from this stamp.
        this.controller.lastRevenue = System.currentTimeMillis();
        this.controller.notifyAdShown();
    }

    @Override
    public final void onAdHidden(MaxAd maxAd) {
        // Computed on the callback thread so the queued lambda captures a fixed value.
        int revenueMicros = (int) (maxAd.getRevenue() * 1000000.0d);
        if (MJSDK.getIsUseAdHealth()) {
            TaskExecutor.INSTANCE.postToHandlerThread(() -> reportAdHidden(maxAd, revenueMicros), 0L);
        }
        this.controller.notifyAdClosed();
    }

    @Override
    public final void onAdLoadFailed(String str, MaxError maxError) {
        // Both branches end in onFlowFailed, with code 101 standing in when MAX gives no error.
        if (maxError != null) {
            a_2.nM4CmEaLcSc(str, 2,
                    decodeShifted("", 10, 9, true, 26204), maxError.getCode());
            if (LogGate.shouldLog(new StringBuilder(decodeWithPermutation("", true, new int[]{}))
                    .append(maxError.getMessage()).append(" "))) {
                TaskExecutor.INSTANCE.postToHandlerThread(() -> reportAdLoadError(maxError), 0L);
            }
            this.controller.onFlowFailed(new FlowMessage(maxError.getCode(), maxError.getMessage()));
        } else {
            if (LogGate.shouldLog(new StringBuilder(decodeShifted("", 30, 14, false, 16517)))) {
                TaskExecutor.INSTANCE.postToHandlerThread(this::reportEmptyLoadFailure, 0L);
            }
            this.controller.onFlowFailed(new FlowMessage(101, decodeShifted("", 28, 7, true, 38318)));
        }
    }

    @Override
    public final void onAdLoaded(MaxAd maxAd) {
        // Stored before notifyLoaded, so anything reacting to the load finds the ad already set.
        this.controller.ad = maxAd;
        a_2.nM4CmEaLcSc(maxAd.getAdUnitId(), 2,
                decodeShifted("", 6, 3, false, 12503), maxAd.getRevenue());

        if (LogGate.shouldLog(new StringBuilder(decodeGrid(19, (byte) 82, "")))) {
            TaskExecutor.INSTANCE.postToHandlerThread(() -> reportAdInfo(maxAd), 0L);
        }
        TaskExecutor.INSTANCE.postToHandlerThread(() -> {
            // A null waterfall leaves the test name empty rather than throwing.
            String testName = maxAd.getWaterfall() == null ? "" : maxAd.getWaterfall().getTestName();
            a_2.aHlMxLScTest(2, maxAd.getAdUnitId(), testName);
        }, 0L);
        // Called last, after the reports have been queued.
        this.controller.notifyLoaded();
    }

    public final void reportAdHidden(MaxAd maxAd, int revenueMicros) {
        // -1 when the ad was never marked as shown
        int time = 0 != this.controller.lastRevenue ? (int) (System.currentTimeMillis() - this.controller.lastRevenue) : -1;
        String str = this.controller.requestUuid;
        String adToJson = MaxAdapterBase.adToJson(maxAd);
        AmazonMaxInterstitialAdWrapper controller = this.controller;
        a_2.aHlSwCl(str, 2, adToJson, revenueMicros, controller.adUnitKey, controller.slotId, maxAd.getRevenue() > 0.0d ? maxAd.getRevenue() : 0.0d, maxAd.getCreativeId(), maxAd.getAdReviewCreativeId(), time);
    }

    public final void reportAdInfo(MaxAd maxAd) {
        String testName = maxAd.getWaterfall() == null ? "" : maxAd.getWaterfall().getTestName();
        String str = this.controller.requestUuid;
        String adToJson = MaxAdapterBase.adToJson(maxAd);
        // The wrapper is assigned to AdInfo here, so its request id, unit key and load time come
        // from that supertype.
        AdInfo info = this.controller;
        a_2.aHlLSc(str, 2, adToJson, info.adUnitKey, false, info.getLoadTime(),
                MaxAdapterBase.winningNetworkIndex(maxAd), "", "",
                "");
        a_2.aHlMxLSc(this.controller.requestUuid, 2, MaxAdapterBase.adToJson(maxAd),
                this.controller.adUnitKey, MaxAdapterBase.adWaterfallToJson(maxAd),
                MaxAdapterBase.adLatency(maxAd), maxAd.getAdUnitId(), testName);
    }

    /**
     * Runs when a load fails with no MaxError; -9999 marks the missing error code in the JSON
     * payload.
     */
    public final void reportEmptyLoadFailure() {
        JSONObject json = new JSONObject();
        json.put(decodeShifted("", 4, 3, true, 5421), -9999);
        json.put(decodeShifted("", 3, 1, false, 2931), decodeShifted("", 28, 8, false, 15831));
        AdInfo info = this.controller;
        a_2.aHlLFl(info.requestUuid, 2, info.adUnitKey, decodeGrid(28, (byte)-65, ""),
                info.getLoadTime(), "", json.toString(), "");
    }

    /**
     * Sends two failure records: one with the error's code and message, and one with a small JSON
     * object plus the error's waterfall and latency.
     */
    public final void reportAdLoadError(MaxError maxError) {
        JSONObject errorJson = new JSONObject();
        errorJson.put(decodeGrid(4, (byte) -32, ""), Integer.valueOf(maxError.getCode()));
        errorJson.put(decodeWithPermutation("", false, new int[]{}), maxError.getMessage());
        a_2.aHlLFl(this.controller.requestUuid, 2, this.controller.adUnitKey, maxError.getMessage(), this.controller.getLoadTime(), "", errorJson.toString(), "");
        JSONObject extra = JsonBuilder.create(decodeShifted("", 6, 0, true, 10372),
                decodeGrid(11, (byte)89, ""));
        extra.put(decodeGrid(8, (byte)-93, ""), this.controller.adUnitKey);
        a_2.aHlMxLFl(this.controller.requestUuid, 2, extra.toString(), this.controller.adUnitKey, MaxAdapterBase.errorWaterfallToJson(maxError), MaxAdapterBase.errorLatency(maxError));
    }

    public final void reportAdDisplayError(MaxError maxError, MaxAd maxAd) {
        // Checked again here because onAdDisplayFailed queues this method without checking the
        // flag itself.
        if (MJSDK.getIsUseAdHealth()) {
            // -1 when no show time was recorded
            int elapsedMs = 0L != this.controller.lastShowTime ? (int) (System.currentTimeMillis() - this.controller.lastShowTime) : -1;
            JSONObject errJson = new JSONObject();
            // A null error leaves -9999 and a fixed message in the payload, so the report is still
            // sent.
            if (maxError != null) {
                errJson.put(decodeGrid(4, (byte) 10, ""), maxError.getCode());
                errJson.put(decodeWithPermutation("", false, new int[]{}), maxError.getMessage());
            } else {
                errJson.put(decodeGrid(4, (byte) -67, ""), -9999);
                errJson.put(decodeGrid(3, (byte) -13, ""),
                        decodeShifted("", 28, 4, false, 14580));
            }
            a_2.aHlSwFl(this.controller.requestUuid, 2,
                    MaxAdapterBase.adToJson(maxAd), this.controller.adUnitKey,
                    this.controller.slotId, elapsedMs,
                    errJson.toString());
        }
    }
}
