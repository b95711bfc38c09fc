/*
 * Bridges AppLovin MAX rewarded-ad callbacks to a RewardedAdWrapper, sending health reports along
 * the way. Each callback updates shared wrapper state such as currentAd or rewardStartTime. Most
 * then post reporting to the TaskExecutor handler thread, gated by MJSDK.getIsUseAdHealth or
 * LogGate.shouldLog, before notifying the wrapper on the calling thread. Reports identify the
 * request by the wrapper's requestUuid, adUnitKey and placement, always with type 3. The private
 * decoders build the JSON keys and messages used in those reports.
 */
package ads.rewarded;

import com.alibaba.fastjson.JSONObject;
import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.MaxReward;
import com.applovin.mediation.MaxRewardedAdListener;
import com.calratec.sdk.base.MJSDK;
import com.zalneren.sdk.utils.TaskExecutor;
import com.facebook.m.t.s.a_2;

import ads3.MaxAdapterBase;
import ads4.LogGate;
import adapter.JsonBuilder;
import app.ads.mediation.FlowMessage;

public final class MaxRewardListener implements MaxRewardedAdListener {
    /**
     * Shared with the posted report tasks, which read its fields when they run rather than when
     * the callback fired.
     */
    public final RewardedAdWrapper wrapper;

    public MaxRewardListener(RewardedAdWrapper wrapper) {
        this.wrapper = wrapper;
    }

    /**
     * Sends a load-failure report with fixed code -9999; it is used when onAdLoadFailed gets no
     * MaxError.
     */
    public final void reportLoadStart() {
        JSONObject json = new JSONObject();
        json.put(decodeText("", "", 979638832), -9999);
        json.put(decodeKey("", ""), decodeSegments(28, (byte) 27, ""));
        a_2.aHlLFl(this.wrapper.requestUuid, 3, this.wrapper.adUnitKey, decodeText("", "", -1220021897), this.wrapper.getLoadTime(), "", json.toString(), "");
    }

    /**
     * Sends a general load-success report and a mediation report with the waterfall and latency.
     * testName falls back to empty when the ad has no waterfall.
     */
    public final void reportAdLoaded(MaxAd maxAd) {
        String testName = maxAd.getWaterfall() != null ? maxAd.getWaterfall().getTestName() : "";
        a_2.aHlLSc(this.wrapper.requestUuid, 3, MaxAdapterBase.adToJson(maxAd), this.wrapper.adUnitKey, false, this.wrapper.getLoadTime(), MaxAdapterBase.winningNetworkIndex(maxAd), "", "", "");
        a_2.aHlMxLSc(this.wrapper.requestUuid, 3, MaxAdapterBase.adToJson(maxAd), this.wrapper.adUnitKey, MaxAdapterBase.adWaterfallToJson(maxAd), MaxAdapterBase.adLatency(maxAd), maxAd.getAdUnitId(), testName);
    }

    public final void reportAdHidden(MaxAd maxAd, int revenueMicros) {
        // Elapsed time runs from rewardStartTime, which onAdDisplayed sets, and is -1 if the ad
        // was never displayed. Example: displayed at 10,000 ms and hidden at 40,500 ms gives
        // 30,500.
        int elapsed = 0L != this.wrapper.rewardStartTime ? (int) (System.currentTimeMillis() - this.wrapper.rewardStartTime) : -1;
        a_2.aHlSwCl(this.wrapper.requestUuid, 3, MaxAdapterBase.adToJson(maxAd), revenueMicros, this.wrapper.adUnitKey, this.wrapper.placement, maxAd.getRevenue() > 0.0d ? maxAd.getRevenue() : 0.0d, maxAd.getCreativeId(), maxAd.getAdReviewCreativeId(), elapsed);
    }

    /**
     * Checks the health flag itself, because onAdDisplayFailed posts this task without checking.
     * Elapsed time runs from impressionTime, and a null error is reported with code -9999.
     */
    public final void reportDisplayError(MaxError maxError, MaxAd maxAd) {
        if (MJSDK.getIsUseAdHealth()) {
            int elapsed = 0L != this.wrapper.impressionTime ? (int) (System.currentTimeMillis() - this.wrapper.impressionTime) : -1;
            JSONObject json = new JSONObject();
            if (maxError != null) {
                json.put(decodeText("", "", -1264606455), maxError.getCode());
                json.put(decodeKey("", ""), maxError.getMessage());
            } else {
                json.put(decodeKey("", ""), -9999);
                json.put(decodeKey("", ""), decodeText("", "", 871437011));
            }
            a_2.aHlSwFl(this.wrapper.requestUuid, 3, MaxAdapterBase.adToJson(maxAd), this.wrapper.adUnitKey, this.wrapper.placement, elapsed, json.toString());
        }
    }

    /**
     * maxError must be non-null here. The method sends a load-failure report plus a mediation
     * failure report that carries the error's waterfall and latency.
     */
    public final void reportLoadError(MaxError maxError) {
        JSONObject json = new JSONObject();
        json.put(decodeSegments(4, (byte) 1, ""), maxError.getCode());
        json.put(decodeText("", "", 768827269), maxError.getMessage());
        a_2.aHlLFl(this.wrapper.requestUuid, 3, this.wrapper.adUnitKey, maxError.getMessage(), this.wrapper.getLoadTime(), "", json.toString(), "");
        JSONObject mediationJson = JsonBuilder.create(decodeKey("", ""), decodeSegments(11, (byte) 105, ""));
        mediationJson.put(decodeText("", "", 953651986), this.wrapper.adUnitKey);
        a_2.aHlMxLFl(this.wrapper.requestUuid, 3, mediationJson.toString(), this.wrapper.adUnitKey, MaxAdapterBase.errorWaterfallToJson(maxError), MaxAdapterBase.errorLatency(maxError));
    }

    @Override
    public final void onAdDisplayFailed(MaxAd maxAd, MaxError maxError) {
        // The report is posted first, but the wrapper is notified synchronously, so the
        // notification usually runs before the report does.
        TaskExecutor.INSTANCE.postToHandlerThread(() -> {
            reportDisplayError(maxError, maxAd);
        }, 0L);
        if (maxError != null) {
            this.wrapper.notifyShowFailed(new FlowMessage(maxError.getCode(), maxError.getMessage()));
        } else {
            this.wrapper.notifyShowFailed(new FlowMessage(101, decodeText("", "", 1696076042)));
        }
    }

    @Override
    public final void onAdDisplayed(MaxAd maxAd) {
        // This timestamp is what reportAdHidden measures against.
        this.wrapper.rewardStartTime = System.currentTimeMillis();
        this.wrapper.notifyAdShown();
    }

    @Override
    public final void onAdHidden(MaxAd maxAd) {
        // Converts revenue to micros before posting, so the task captures a fixed value. For
        // example, 0.0015 becomes 1500, and anything above 2147.483647 clamps to
        // Integer.MAX_VALUE.
        int revenue = (int) (maxAd.getRevenue() * 1000000.0d);
        if (MJSDK.getIsUseAdHealth()) {
            TaskExecutor.INSTANCE.postToHandlerThread(() -> {
                reportAdHidden(maxAd, revenue);
            }, 0L);
        }
        this.wrapper.notifyAdClosed();
    }

    @Override
    public final void onAdLoadFailed(String adUnitKey, MaxError maxError) {
        if (maxError != null) {
            if (LogGate.shouldLog(new StringBuilder(decodeText("", "", 1178661171)).append(maxError.getMessage()).append(" "))) {
                TaskExecutor.INSTANCE.postToHandlerThread(() -> {
                    reportLoadError(maxError);
                }, 0L);
            }
            // The wrapper learns of the failure whether or not LogGate allows the report.
            this.wrapper.onFlowFailed(new FlowMessage(maxError.getCode(), maxError.getMessage()));
            return;
        }
        if (LogGate.shouldLog(new StringBuilder(decodeText("", "", 1817860741)))) {
            TaskExecutor.INSTANCE.postToHandlerThread(this::reportLoadStart, 0L);
        }
        // A null error is passed on as code 101.
        this.wrapper.onFlowFailed(new FlowMessage(101, decodeSegments(28, (byte) -15, "")));
    }

    @Override
    public final void onAdLoaded(MaxAd maxAd) {
        this.wrapper.currentAd = maxAd;
        // When extraCode is 2, a successful load clears extra and moves extraCode to 3, so later
        // loads see no extra.
        if (2 == this.wrapper.extraCode) {
            this.wrapper.extra = null;
            this.wrapper.extraCode = 3;
        }
        if (LogGate.shouldLog(new StringBuilder(decodeText("", "", -510485737)))) {
            TaskExecutor.INSTANCE.postToHandlerThread(() -> {
                reportAdLoaded(maxAd);
            }, 0L);
        }
        // Unlike the other reports, this test report is posted without any gate.
        TaskExecutor.INSTANCE.postToHandlerThread(() -> {
            String testName = maxAd.getWaterfall() != null ? maxAd.getWaterfall().getTestName() : "";
            a_2.aHlMxLScTest(3, maxAd.getAdUnitId(), testName);
        }, 0L);
        this.wrapper.notifyLoaded();
    }

    @Override
    public final void onAdClicked(MaxAd maxAd) {
        int revenue = (int) (maxAd.getRevenue() * 1000000.0d);
        if (MJSDK.getIsUseAdHealth()) {
            // The click report runs synchronously on the callback thread, unlike the other
            // reports.
            a_2.aHlSwCi(this.wrapper.requestUuid, 3, MaxAdapterBase.adToJson(maxAd), revenue, this.wrapper.adUnitKey, this.wrapper.placement, maxAd.getRevenue() > 0.0d ? maxAd.getRevenue() : 0.0d, maxAd.getCreativeId(), maxAd.getAdReviewCreativeId());
        }
        this.wrapper.notifyAdClicked();
    }

    @Override
    public final void onUserRewarded(MaxAd maxAd, MaxReward maxReward) {
        this.wrapper.notifyAdRewarded();
    }

    /**
     * Builds a lookup table by XORing CHAR_TABLE with MASK_CHAR and decodes the source in pairs on
     * a 16 by 16 grid, where row = char / 16 and column = char % 16. Equal chars are shifted back;
     * a shared column takes the row above, a shared row takes the column to the left, and
     * otherwise the two columns are swapped. Example: 0x23 and 0x45 map to table[37] and
     * table[67]. An odd final char is only shifted.
     */
    private static String decodeSegments(int length, byte shift, String source) {
        if (source.isEmpty()) return source;
        char[] input = source.toCharArray();
        char[] table = new char[CHAR_TABLE.length];
        for (int index = 0; index < table.length; index++) {
            table[index] = (char) (CHAR_TABLE[index] ^ MASK_CHAR);
        }
        char base = BASE_CHAR;
        char[] output = new char[length];
        if (length % 2 != 0) {
            length--;
            output[length] = (char) (input[length] - shift);
        }
        if (length > 1) {
            for (int index = 0; index < length; index += 2) {
                char first = input[index];
                char second = input[index + 1];
                if (first == second) {
                    output[index] = (char) (first - shift);
                    output[index + 1] = (char) (second - shift);
                } else {
                    int firstRow = first / base;
                    int firstColumn = first % base;
                    int secondRow = second / base;
                    int secondColumn = second % base;
                    if (firstColumn == secondColumn) {
                        int previousFirstRow = (firstRow + base - 1) % base;
                        int previousSecondRow = (secondRow + base - 1) % base;
                        output[index] = table[previousFirstRow * base + firstColumn];
                        output[index + 1] = table[previousSecondRow * base + secondColumn];
                    } else if (firstRow == secondRow) {
                        int previousFirstColumn = (firstColumn + base - 1) % base;
                        int previousSecondColumn = (secondColumn + base - 1) % base;
                        output[index] = table[firstRow * base + previousFirstColumn];
                        output[index + 1] = table[secondRow * base + previousSecondColumn];
                    } else {
                        output[index] = table[firstRow * base + secondColumn];
                        output[index + 1] = table[secondRow * base + firstColumn];
                    }
                }
            }
        }
        return new String(output);
    }

    /**
     * Uses the same rotate-then-XOR scheme as GoogleRewardedAd.decodeString, with KEY_HASH as the
     * fixed mask.
     */
    private static String decodeKey(String source, String key) {
        if (source.isEmpty()) return source;
        int keySum = 0;
        for (int index = 0; index < key.length(); index++) {
            keySum += key.charAt(index);
        }
        char[] chars = source.toCharArray();
        int pivot = keySum % chars.length;
        if (pivot < 0) {
            pivot *= -1;
        }
        if (pivot == 0) {
            pivot = chars.length / 2;
        }
        reverseSpan(chars, pivot, chars.length - 1);
        reverseSpan(chars, 0, pivot - 1);
        reverseSpan(chars, 0, chars.length - 1);
        char[] decoded = new char[chars.length];
        for (int index = 0; index < chars.length; index++) {
            decoded[index] = (char) (chars[index] ^ keySum ^ KEY_HASH);
        }
        return new String(decoded);
    }

    private static void reverseSpan(char[] chars, int start, int end) {
        while (start < end) {
            char c = chars[start];
            chars[start] = chars[end];
            chars[end] = c;
            start++;
            end--;
        }
    }

    /**
     * The high 16 bits of seed give rotation = high % length (0 becomes length / 2). An odd low
     * half reverses the whole array, while an even one reverses only the first half. The array is
     * then rotated right, so "abcdef" with rotation 2 becomes "efabcd". keyValue is the key's
     * first char minus each later char, and every char is XORed with keyValue and KEY_SEED.
     */
    private static String decodeText(String source, String key, int seed) {
        if (source.isEmpty()) return source;
        char[] chars = source.toCharArray();
        char low = (char) seed;
        char high = (char) (seed >>> 16);
        int rotation = high % chars.length;
        if (rotation == 0) {
            rotation = chars.length / 2;
        }
        if (low % 2 == 1) {
            reverseRange(chars, 0, chars.length - 1);
        } else {
            reverseRange(chars, 0, (chars.length / 2) - 1);
        }
        char[] copy = (char[]) chars.clone();
        System.arraycopy(copy, chars.length - rotation, chars, 0, rotation);
        System.arraycopy(copy, 0, chars, rotation, chars.length - rotation);
        int keyValue = 0;
        if (key.length() > 0) {
            keyValue = key.charAt(0);
            for (int index = 1; index < key.length(); index++) {
                keyValue -= key.charAt(index);
            }
        }
        char[] decoded = new char[chars.length];
        for (int index = 0; index < chars.length; index++) {
            decoded[index] = (char) (chars[index] ^ keyValue ^ KEY_SEED);
        }
        return new String(decoded);
    }

    /**
     * Reverses the inclusive range in place; it does nothing when start is not below end.
     */
    private static void reverseRange(char[] chars, int start, int end) {
        while (start < end) {
            char c = chars[start];
            chars[start] = chars[end];
            chars[end] = c;
            start++;
            end--;
        }
    }

    private static final char MASK_CHAR = '\ue270';
    private static final char BASE_CHAR = 16;
    private static final char[] CHAR_TABLE = {};
    private static final int KEY_HASH = -2054213529;
    private static final int KEY_SEED = 276837142;
}
