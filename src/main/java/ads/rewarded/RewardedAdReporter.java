/*
 * Receives MAX rewarded-ad callbacks, passes each state change to the shared session wrapper and
 * files reports for load, click, revenue and error events. Most reports are posted to a handler
 * thread with zero delay, and the session is told right after posting, so a report can run after
 * the session has already moved on. Report bodies are JSONObject maps whose keys and some messages
 * come from the three private decoders. Display and show durations are measured from timestamps
 * kept on the session.
 */
package ads.rewarded;

import ads3.MaxAdapterBase;
import ads4.LogGate;
import adapter.JsonBuilder;
import app.ads.mediation.AdInfo;
import app.ads.mediation.FlowMessage;
import com.alibaba.fastjson.JSONObject;
import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.MaxReward;
import com.applovin.mediation.MaxRewardedAdListener;
import com.calratec.sdk.base.MJSDK;
import com.zalneren.sdk.utils.TaskExecutor;
import com.facebook.m.t.s.a_2;

/**
 * Rewarded 激励广告事件桥接器：把 MAX SDK 的回调事件上报，并把状态流转交给 session。
 */
public final class RewardedAdReporter implements MaxRewardedAdListener {

    /**
     * XORed into every GRID_TABLE entry to build the working table that decodeGrid looks up.
     */
    private static final char GRID_MASK;
    /**
     * Side length of the square grid in decodeGrid: a char c sits at row c / size and column c %
     * size, so with 13, c = 27 is row 2, column 1.
     */
    private static final char GRID_SIZE;
    /**
     * The four round keys are mixed into each round of decodeBlock.
     */
    private static final char ROUND_KEY_FIRST;
    private static final char ROUND_KEY_SECOND;
    private static final char ROUND_KEY_THIRD;
    private static final char ROUND_KEY_FOURTH;
    private static final char[] GRID_TABLE;
    /**
     * Key source for decodeShifted, which copies a slice chosen by params[0] (start) and params[1]
     * (length).
     */
    private static final char[] SHIFT_TABLE;

    /**
     * Shared with the caller; this class reads requestUuid, adUnitKey, placement and the
     * timestamps, and writes currentAd and lastLoadMillis.
     */
    public final AmazonMaxRewardedAdWrapper session;

    static {
        GRID_MASK = '\u8096';
        GRID_SIZE = '\r';
        ROUND_KEY_FIRST = '\ua267';
        ROUND_KEY_SECOND = '\u9d47';
        ROUND_KEY_THIRD = '\u067a';
        ROUND_KEY_FOURTH = '\u7bc7';
        GRID_TABLE = new char[]{};
        SHIFT_TABLE = new char[]{};
    }

    public RewardedAdReporter(AmazonMaxRewardedAdWrapper session) {
        this.session = session;
    }

    // 字符串解码：按方阵表两两换位
    private static String decodeGrid(int length, byte shift, String encoded) {
        // Empty input returns at once; otherwise encoded must hold at least length chars.
        if (encoded.isEmpty()) return encoded;
        char[] source = encoded.toCharArray();
        int tableLength = GRID_TABLE.length;
        char[] table = new char[tableLength];
        int pos = 0;
        for (int k = 0; k < tableLength; k++) {
            table[k] = (char) (GRID_TABLE[k] ^ GRID_MASK);
        }
        char size = GRID_SIZE;
        char[] result = new char[length];
        // With an odd length the last char is only shifted, and the pair loop below stops before
        // it.
        if (length % 2 != 0) {
            length--;
            result[length] = (char) (source[length] - shift);
        }
        if (length > 1) {
            for (; pos < length; pos += 2) {
                char first = source[pos];
                int next = pos + 1;
                char second = source[next];
                // Equal pairs are only shifted back; other pairs are looked up in the grid.
                if (first == second) {
                    result[pos] = (char) (first - shift);
                    result[next] = (char) (second - shift);
                } else {
                    int row1 = first / size;
                    int col1 = first % size;
                    int row2 = second / size;
                    int col2 = second % size;
                    if (col1 == col2) {
                        // Same column: each char takes the one a row above, wrapping row 0 to the
                        // last row. With size 13, rows 2 and 3 in column 1 give table[14] and
                        // table[27].
                        int up1 = (row1 + size - 1) % size;
                        int up2 = (row2 + size - 1) % size;
                        result[pos] = table[up1 * size + col1];
                        result[next] = table[up2 * size + col2];
                    } else if (row1 == row2) {
                        // Same row: each char takes the one a column to the left, wrapping column
                        // 0 to the last column.
                        int left1 = (col1 + size - 1) % size;
                        int left2 = (col2 + size - 1) % size;
                        result[pos] = table[row1 * size + left1];
                        result[next] = table[row2 * size + left2];
                    } else {
                        // Otherwise the two chars swap columns and keep their rows, the opposite
                        // corners of their rectangle.
                        result[pos] = table[row1 * size + col2];
                        result[next] = table[row2 * size + col1];
                    }
                }
            }
        }
        return new String(result);
    }

    // 字符串解码：两字符一组做 16 轮逆运算
    private static String decodeBlock(String encoded) {
        char[] source = encoded.toCharArray();
        char[] result = new char[source.length];
        char[] block = new char[2];
        // Works on pairs, so an odd-length input would read past the end; the input must have even
        // length.
        for (int pos = 0; pos < source.length; pos += 2) {
            block[0] = source[pos];
            int next = pos + 1;
            block[1] = source[next];
            // sum drops by 2224 each round and is kept to 16 bits by the char cast: 4657, 2433,
            // 209, then 209 - 2224 wraps to 63521.
            int sum = 4657;
            for (int round = 0; round < 16; round++) {
                char right = block[1];
                char left = block[0];
                // Java binds + tighter than ^, so this subtracts (left + sum) ^ (KEY3 + left) ^
                // (KEY4 + left).
                char newRight = (char) (right - (left + sum ^ ROUND_KEY_THIRD + left ^ ROUND_KEY_FOURTH + left));
                block[1] = newRight;
                // Same precedence: (newRight + sum) ^ (KEY1 + newRight), then the left half
                // subtracts (newRight + KEY2) ^ mixed.
                int mixed = newRight + sum ^ ROUND_KEY_FIRST + newRight;
                block[0] = (char) (left - (newRight + ROUND_KEY_SECOND ^ mixed));
                sum -= 2224;
                sum = (char) sum;
            }
            result[pos] = block[0];
            result[next] = block[1];
        }
        return new String(result);
    }

    // 字符串解码：异或链 + 循环位移 + 可选反转 + 偏移
    private static String decodeShifted(String encoded, boolean reversed, int[] params) {
        if (encoded.isEmpty()) return encoded;
        char[] source = encoded.toCharArray();
        int pos = 0;
        // params must hold four values: key offset, output length, per-char delta and rotation.
        int offset = params[0];
        int count = params[1];
        int delta = params[2];
        int rotation = params[3];
        char[] result = new char[count];
        char[] key = new char[count];
        System.arraycopy(SHIFT_TABLE, offset, key, 0, count);
        char previous = '\0';
        for (int k = 0; k < count; k++) {
            // Each char depends on the char decoded before it: (source[k] - previous) ^ key[k],
            // the subtraction happening before the XOR.
            previous = (char) (source[k] - previous ^ key[k]);
            result[k] = previous;
        }
        // Left rotation by rotation places: with count 5 and rotation 2, [a,b,c,d,e] becomes
        // [c,d,e,a,b]; rotation must not exceed count.
        if (rotation > 0) {
            char[] rotated = new char[count];
            int tail = count - rotation;
            System.arraycopy(result, 0, rotated, tail, rotation);
            System.arraycopy(result, rotation, rotated, 0, tail);
            result = rotated;
        }
        if (reversed) {
            char[] flipped = new char[count];
            for (int k = 0; k < count; k++) {
                flipped[k] = result[count - k - 1];
            }
            result = flipped;
        }
        // The delta is taken off last, after rotating and reversing.
        if (delta > 0) {
            for (; pos < count; pos++) {
                result[pos] -= delta;
            }
        }
        return new String(result);
    }

    // 无错误对象的加载失败上报
    public final void reportNoFill() {
        JSONObject report = new JSONObject();
        // -9999 stands in for the missing error code so the report keeps the same two fields as
        // reportLoadError.
        Integer code = -9999;
        report.put(decodeBlock(""), code);
        report.put(decodeShifted("", false, new int[]{}), decodeBlock(""));

        AdInfo info = session;
        a_2.aHlLFl(
                info.requestUuid, 3, info.adUnitKey, decodeGrid(28, (byte) -51, ""), info.getLoadTime(), "", report.toString(), ""
        );
    }

    // 加载成功上报
    public final void reportAdLoad(MaxAd ad) {
        // An ad without a waterfall reports an empty test name.
        String testName = ad.getWaterfall() != null ? ad.getWaterfall().getTestName() : "";

        String adUnitKey = session.requestUuid;
        String adJson = MaxAdapterBase.adToJson(ad);
        AdInfo info = session;
        // The first call carries the ad JSON and the winning network index; the second carries the
        // waterfall JSON and latency.
        a_2.aHlLSc(adUnitKey, 3, adJson, info.adUnitKey, false, info.getLoadTime(), MaxAdapterBase.winningNetworkIndex(ad), "", "", "");

        a_2.aHlMxLSc(session.requestUuid, 3, MaxAdapterBase.adToJson(ad), session.adUnitKey, MaxAdapterBase.adWaterfallToJson(ad),
                MaxAdapterBase.adLatency(ad), ad.getAdUnitId(), testName);
    }

    // 关闭时上报收益与展示时长
    public final void reportAdRevenue(MaxAd ad, int revenueMicros) {
        // Measured from lastLoadMillis, which onAdDisplayed stamps, so this is time since display;
        // 0 means it was never stamped and yields -1.
        int shownMillis = 0L != session.lastLoadMillis
                ? (int) (System.currentTimeMillis() - session.lastLoadMillis)
                : -1;

        String adUnitKey = session.requestUuid;
        String adJson = MaxAdapterBase.adToJson(ad);
        AmazonMaxRewardedAdWrapper wrapper = session;
        // Zero or negative revenue is sent as 0.0.
        a_2.aHlSwCl(adUnitKey, 3, adJson, revenueMicros, wrapper.adUnitKey, wrapper.placement,
                ad.getRevenue() > 0.0 ? ad.getRevenue() : 0.0, ad.getCreativeId(), ad.getAdReviewCreativeId(), shownMillis);
    }

    // 加载失败上报（含错误码和信息）
    public final void reportLoadError(MaxError error) {
        JSONObject report = new JSONObject();
        Integer code = error.getCode();
        // The error code and message go both into the JSON body and as plain arguments.
        report.put(decodeShifted("", false, new int[]{}), code);
        String message = error.getMessage();
        report.put(decodeGrid(3, (byte) 12, ""), message);

        AdInfo info = session;
        a_2.aHlLFl(info.requestUuid, 3, info.adUnitKey, error.getMessage(), session.getLoadTime(), "", report.toString(), "");

        // A second report adds the ad unit key to a built JSON object, then sends the waterfall
        // JSON and latency taken from the error.
        JSONObject extra = JsonBuilder.create(decodeBlock(""), decodeGrid(11, (byte) 75, ""));
        extra.put(decodeGrid(8, (byte) 55, ""), session.adUnitKey);

        a_2.aHlMxLFl(session.requestUuid, 3, extra.toString(), session.adUnitKey, MaxAdapterBase.errorWaterfallToJson(error),
                MaxAdapterBase.errorLatency(error));
    }

    // 展示失败上报；useAdHealth 门控
    public final void reportDisplayError(MaxError error, MaxAd ad) {
        // Nothing is reported unless the ad-health flag is on.
        if (MJSDK.getIsUseAdHealth()) {
            // lastShowMillis is read here but not written by this class; 0 gives -1.
            int sinceShowMillis = 0L != session.lastShowMillis
                    ? (int) (System.currentTimeMillis() - session.lastShowMillis)
                    : -1;

            JSONObject report = new JSONObject();
            // A null error still yields a report, with -9999 as its code.
            if (error != null) {
                Integer code = error.getCode();
                report.put(decodeBlock(""), code);
                String message = error.getMessage();
                report.put(decodeGrid(3, (byte) -113, ""), message);
            } else {
                Integer code = -9999;
                report.put(decodeShifted("", true, new int[]{}), code);
                report.put(decodeShifted("", false, new int[]{}), decodeBlock(""));
            }

            String adUnitKey = session.requestUuid;
            String adJson = MaxAdapterBase.adToJson(ad);
            AmazonMaxRewardedAdWrapper wrapper = session;
            a_2.aHlSwFl(adUnitKey, 3, adJson, wrapper.adUnitKey, wrapper.placement, sinceShowMillis, report.toString());
        }
    }

    @Override
    public final void onAdClicked(MaxAd ad) {
        // Revenue in millionths, truncated: 0.0125 becomes 12500.
        int revenueMicros = (int) (ad.getRevenue() * 1E06);
        // Unlike the other reports this one runs on the callback thread; the session is told of
        // the click whether or not the flag is on.
        if (MJSDK.getIsUseAdHealth()) {
            String adUnitKey = session.requestUuid;
            String adJson = MaxAdapterBase.adToJson(ad);
            AmazonMaxRewardedAdWrapper wrapper = session;
            a_2.aHlSwCi(adUnitKey, 3, adJson, revenueMicros, wrapper.adUnitKey, wrapper.placement,
                    ad.getRevenue() > 0.0 ? ad.getRevenue() : 0.0, ad.getCreativeId(), ad.getAdReviewCreativeId());
        }
        session.notifyAdClicked();
    }

    @Override
    public final void onAdDisplayFailed(MaxAd ad, MaxError error) {
        // The report is queued first, but the session is told of the failure on this thread
        // without waiting for it.
        TaskExecutor.INSTANCE.postToHandlerThread(() -> reportDisplayError(error, ad), 0L);
        if (error != null) {
            session.notifyShowFailed(new FlowMessage(error.getCode(), error.getMessage()));
        } else {
            // A null error becomes code 101 with a decoded message.
            session.notifyShowFailed(new FlowMessage(101, decodeGrid(28, (byte) -21, "")));
        }
    }

    @Override
    public final void onAdDisplayed(MaxAd ad) {
        // Stamp read later by reportAdRevenue to measure how long the ad was on screen.
        session.lastLoadMillis = System.currentTimeMillis();
        session.notifyAdShown();
    }

    @Override
    public final void onAdHidden(MaxAd ad) {
        // Computed here so the posted lambda captures a fixed value.
        int revenueMicros = (int) (ad.getRevenue() * 1E06);
        if (MJSDK.getIsUseAdHealth()) {
            TaskExecutor.INSTANCE.postToHandlerThread(() -> reportAdRevenue(ad, revenueMicros), 0L);
        }
        session.notifyAdClosed();
    }

    @Override
    public final void onAdLoadFailed(String adUnitKey, MaxError error) {
        if (error != null) {
            // The code is widened to double for the metric call.
            double code = error.getCode();
            a_2.nM4CmEaLcSc(adUnitKey, 3, decodeShifted("", false, new int[]{}), code);
            // The detailed report is queued only when LogGate allows this message; the metric
            // above and the session call below always happen.
            if (LogGate.shouldLog(new StringBuilder(decodeGrid(13, (byte) 35, ""))
                    .append(error.getMessage()).append(" "))) {
                TaskExecutor.INSTANCE.postToHandlerThread(() -> reportLoadError(error), 0L);
            }
            session.onFlowFailed(new FlowMessage(error.getCode(), error.getMessage()));
        } else {
            if (LogGate.shouldLog(new StringBuilder(decodeGrid(27, (byte) 62, "")))) {
                TaskExecutor.INSTANCE.postToHandlerThread(this::reportNoFill, 0L);
            }
            // With no error object the session still gets a failure, code 101.
            session.onFlowFailed(new FlowMessage(101, decodeGrid(28, (byte) -92, "")));
        }
    }

    @Override
    public final void onAdLoaded(MaxAd ad) {
        // Stored before notifyLoaded so the session can use the ad when it is told.
        session.currentAd = ad;
        String adUnitKey = ad.getAdUnitId();
        double revenue = ad.getRevenue();
        a_2.nM4CmEaLcSc(adUnitKey, 3, decodeGrid(6, (byte) -80, ""), revenue);
        if (LogGate.shouldLog(new StringBuilder(decodeGrid(16, (byte) -95, "")))) {
            TaskExecutor.INSTANCE.postToHandlerThread(() -> reportAdLoad(ad), 0L);
        }
        // The test-name report is queued whatever LogGate decides.
        TaskExecutor.INSTANCE.postToHandlerThread(() -> {
            String testName = ad.getWaterfall() != null ? ad.getWaterfall().getTestName() : "";
            a_2.aHlMxLScTest(3, ad.getAdUnitId(), testName);
        }, 0L);
        session.notifyLoaded();
    }

    @Override
    public final void onUserRewarded(MaxAd ad, MaxReward reward) {
        // Only forwarded; no report is filed for the reward.
        session.notifyAdRewarded();
    }
}
