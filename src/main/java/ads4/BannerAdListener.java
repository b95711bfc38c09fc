/*
 * Receives AppLovin MAX banner callbacks for one MaxBannerAd holder and turns them into holder
 * updates and reports. Most callbacks first change the holder's loaded flag, state or notify
 * methods, then post reporting work to TaskExecutor's handler thread with zero delay, so the
 * reports run off the callback path. Load success and failure pass a message builder to
 * LogGate.shouldLog, and only a true result posts the detailed report method. The report methods
 * read adUnitKey, placement, getLoadTime and lastAttemptTime from the shared holder. Static
 * helpers turn encoded literals into the JSON keys and messages those reports use.
 */
package ads4;

import com.alibaba.fastjson.JSONObject;
import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdViewAdListener;
import com.applovin.mediation.MaxError;
import com.calratec.sdk.base.MJSDK;
import com.zalneren.sdk.utils.TaskExecutor;
import com.facebook.m.t.s.a_2;

import ads3.MaxAdapterBase;

import adapter.JsonBuilder;

import app.ads.mediation.FlowMessage;

public final class BannerAdListener implements MaxAdViewAdListener {

    /**
     * Only the low 32 bits matter, because xorString casts this to int before mixing it in.
     */
    private static final long adUnitHash = -1092766537444751190L;
    /**
     * XORed into every character by unscrambleString after the rotation; only its low 16 bits
     * survive the char cast.
     */
    private static final int healthKey = 77652310;
    private static final char xorKeyD = '\u8b87';
    private static final char xorKeyE = 15;
    /**
     * Grid read by decodePair after each entry is XORed with xorKeyD, indexed as row * 15 +
     * column.
     */
    private static final char[] keyChars = "".toCharArray();
    /**
     * Shared with the ad: callbacks write loaded, state, pendingAd and lastAttemptTime on it and
     * read its key, placement and load time.
     */
    public final MaxBannerAd holder;

    public BannerAdListener(MaxBannerAd clickSrc) {
        this.holder = clickSrc;
    }

    // Decodes an obfuscated string with a position-dependent XOR.
    public static String xorString(String s, int seed) {
        char[] src = s.toCharArray();
        char[] out = new char[src.length];
        int i = 0;

        while(i < src.length) {
            // Multiplication binds before XOR, so each char is src[i] ^ (i * seed) ^ low hash
            // bits, truncated to 16 bits; at i = 0 the seed drops out, so the first char depends
            // only on the hash.
            out[i] = (char)(src[i] ^ i * seed ^ (int)adUnitHash);
            ++i;
        }

        return new String(out);
    }

    // Decodes an obfuscated string by reversing, rotating and XOR-ing its characters.
    private static String unscrambleString(String data, String param, int key) {
        // Returning early on empty input keeps the modulo below from dividing by zero.
        if (data.isEmpty()) return data;
        char[] s = data.toCharArray();
        // Rotation amount is the high 16 bits of key taken unsigned, reduced modulo the length;
        // for example 0x00050000 on a 4-char string gives 5 % 4 = 1.
        int stride = (char)(key >>> 16);
        stride %= s.length;
        // A zero rotation becomes half the length, so for lengths of 2 or more the rotation always
        // moves something.
        if (stride == 0) {
            stride = s.length / 2;
        }

        // The cast binds before %, so this is the parity of the low 16 bits: odd keys reverse the
        // whole array, even keys only its first half.
        int flag = (char)key % 2;
        if (flag == 1) {
            reverseRange(s, 0, s.length - 1);
        } else {
            reverseRange(s, 0, s.length / 2 - 1);
        }

        // Right rotation by stride read from a copy so the source is not overwritten mid-copy;
        // "abcde" with stride 2 becomes "deabc".
        char[] tmp = (char[])s.clone();
        System.arraycopy(tmp, s.length - stride, s, 0, stride);
        System.arraycopy(tmp, 0, s, stride, s.length - stride);
        // Seed is the first char of param minus each later char; an empty param leaves it 0.
        int seed = 0;
        if (param.length() > 0) {
            seed = param.charAt(0);

            for(int i = 1; i < param.length(); ++i) {
                seed -= param.charAt(i);
            }
        }

        char[] out = new char[s.length];

        for(int i = 0; i < s.length; ++i) {
            out[i] = (char)(s[i] ^ seed ^ healthKey);
        }

        return new String(out);
    }

    /**
     * Bounds are inclusive and swaps move inward; an end below start, as for the first half of a
     * 1-char array, swaps nothing.
     */
    private static void reverseRange(char[] a, int start, int end) {
        while(start < end) {
            char t = a[start];
            a[start] = a[end];
            a[end] = t;
            ++start;
            --end;
        }

    }

    // Decodes an obfuscated string pairwise against a key grid.
    private static String decodePair(int length, byte offset, String s) {
        if (s.isEmpty()) return s;
        char[] src = s.toCharArray();
        char[] key = new char[keyChars.length];

        int i;
        for(i = 0; i < key.length; ++i) {
            key[i] = (char)(keyChars[i] ^ xorKeyD);
        }

        // Grid width 15: a char maps to row char / 15 and column char % 15.
        char mod = xorKeyE;
        char[] result = new char[length];
        i = 0;
        // For an odd length the last char is decoded first by subtracting offset; the
        // pre-decrement happens before src[length] is read, and the shortened length leaves only
        // whole pairs for the loop.
        if (length % 2 != 0) {
            result[--length] = (char)(src[length] - offset);
        }

        if (length > 1) {
            while(i < length) {
                char a = src[i];
                char b = src[i + 1];
                // An equal pair is shifted by offset instead of looked up in the grid.
                if (a == b) {
                    result[i] = (char)(a - offset);
                    result[i + 1] = (char)(b - offset);
                } else {
                    int row1 = a / mod;
                    int col1 = a % mod;
                    int row2 = b / mod;
                    int col2 = b % mod;
                    int nr_cw;
                    int nc_cw;
                    // Same column: each char takes the cell one row up, wrapping row 0 to row 14.
                    if (col1 == col2) {
                        nr_cw = (row1 + mod - 1) % mod;
                        nc_cw = (row2 + mod - 1) % mod;
                        result[i] = key[nr_cw * mod + col1];
                        result[i + 1] = key[nc_cw * mod + col2];
                    } else if (row1 == row2) {
                        nr_cw = (col1 + mod - 1) % mod;
                        nc_cw = (col2 + mod - 1) % mod;
                        result[i] = key[row1 * mod + nr_cw];
                        result[i + 1] = key[row2 * mod + nc_cw];
                    } else {
                        // Otherwise the two swap columns and keep their rows; chars 16 (row 1, col
                        // 1) and 47 (row 3, col 2) read key[17] and key[46].
                        result[i] = key[row1 * mod + col2];
                        result[i + 1] = key[row2 * mod + col1];
                    }
                }

                i += 2;
            }
        }

        return new String(result);
    }

    /**
     * Runs on the handler thread after a load that LogGate lets through, and sends three reports
     * built from the same ad.
     */
    public final void reportAdInfo(MaxAd ad) {
        // Stays empty when MAX gives no waterfall.
        String experimentName = "";
        if (ad.getWaterfall() != null) {
            experimentName = ad.getWaterfall().getTestName();
        }

        String sessionId = "";
        a_2.aHlMxLSc(
                sessionId,
                1,
                MaxAdapterBase.adToJson(ad),
                this.holder.adUnitKey,
                MaxAdapterBase.adWaterfallToJson(ad),
                MaxAdapterBase.adLatency(ad),
                ad.getAdUnitId(),
                experimentName
        );

        // Revenue is scaled by one million and truncated, so 0.5 becomes 500000; values above
        // about 2147.48 clamp to Integer.MAX_VALUE under Java's double-to-int rule.
        int price = (int)(ad.getRevenue() * 1000000.0);
        String creativeId = ad.getCreativeId();
        // reportHealthError measures elapsed time from this stamp and treats 0 as not set.
        this.holder.lastAttemptTime = System.currentTimeMillis();

        a_2.aHlLSc(
                sessionId,
                1,
                MaxAdapterBase.adToJson(ad),
                this.holder.adUnitKey,
                false,
                this.holder.getLoadTime(),
                MaxAdapterBase.winningNetworkIndex(ad),
                "",
                "",
                ""
        );

        a_2.aHlSwRt(
                sessionId,
                1,
                MaxAdapterBase.adToJson(ad),
                price,
                this.holder.adUnitKey,
                this.holder.placement,
                creativeId,
                ad.getAdReviewCreativeId()
        );
    }

    public final void reportLoadError(MaxError error) {
        // Error code and message go under decoded keys; the message is also passed on its own with
        // the holder's load time.
        JSONObject extra = new JSONObject();
        extra.put(xorString("", 1145501889), error.getCode());
        extra.put(xorString("", -711419917), error.getMessage());

        a_2.aHlLFl(
                "",
                1,
                this.holder.adUnitKey,
                error.getMessage(),
                this.holder.getLoadTime(),
                "",
                extra.toString(),
                ""
        );

        JSONObject adObj = JsonBuilder.create(xorString("", 259905867), xorString("", -1179644862));
        // A second JSON carries the ad unit key alongside MAX waterfall and latency data taken
        // from the error.
        adObj.put(unscrambleString("", "", -674228864), this.holder.adUnitKey);

        a_2.aHlMxLFl(
                "",
                1,
                adObj.toString(),
                this.holder.adUnitKey,
                MaxAdapterBase.errorWaterfallToJson(error),
                MaxAdapterBase.errorLatency(error)
        );
    }

    public final void reportHealthError(MaxError error, MaxAd ad) {
        // Nothing is sent unless MJSDK's ad-health flag is on.
        if (MJSDK.getIsUseAdHealth()) {
            // Stays -1 while lastAttemptTime is 0; otherwise milliseconds since that stamp, cast
            // to int.
            int elapsed = -1;
            if (0L != this.holder.lastAttemptTime) {
                elapsed = (int)(System.currentTimeMillis() - this.holder.lastAttemptTime);
            }

            JSONObject errObj = new JSONObject();
            if (error != null) {
                errObj.put(xorString("", 1506138839), error.getCode());
                errObj.put(unscrambleString("", "", -378978024), error.getMessage());
            } else {
                errObj.put(unscrambleString("", "", 939660888), -9999);
                errObj.put(xorString("", -411730144), xorString("", -1464156465));
            }

            a_2.aHlSwFl(
                    "",
                    1,
                    MaxAdapterBase.adToJson(ad),
                    this.holder.adUnitKey,
                    this.holder.placement,
                    elapsed,
                    errObj.toString()
            );
        }

    }

    public final void reportTimeout() {
        // Uses code -9999 like the null-error branch of reportHealthError, with fixed texts and
        // the holder's load time.
        JSONObject timeoutObj = new JSONObject();
        timeoutObj.put(unscrambleString("", "", 345975034), -9999);
        timeoutObj.put(unscrambleString("", "", -625748021), unscrambleString("", "", -344405204));

        a_2.aHlLFl(
                "",
                1,
                this.holder.adUnitKey,
                unscrambleString("", "", 1212371855),
                this.holder.getLoadTime(),
                "",
                timeoutObj.toString(),
                ""
        );
    }

    @Override
    public final void onAdClicked(MaxAd ad) {
        // Truncated the same way as in reportAdInfo; it is computed even when the health flag is
        // off.
        int price = (int)(ad.getRevenue() * 1000000.0);
        if (MJSDK.getIsUseAdHealth()) {
            // The revenue argument is floored at 0 for negative values, while price passes through
            // unchanged.
            a_2.aHlSwCi(
                    "",
                    1,
                    MaxAdapterBase.adToJson(ad),
                    price,
                    this.holder.adUnitKey,
                    this.holder.placement,
                    ad.getRevenue() > 0.0 ? ad.getRevenue() : 0.0,
                    ad.getCreativeId(),
                    ad.getAdReviewCreativeId()
            );
        }

        // The holder is notified whether or not the health flag is set.
        this.holder.notifyAdClicked();
    }

    @Override
    public final void onAdDisplayed(MaxAd ad) {
        this.holder.notifyAdShown();
    }

    @Override
    public final void onAdHidden(MaxAd ad) {
        this.holder.notifyAdClosed();
    }

    @Override
    public final void onAdLoadFailed(String adUnitId, MaxError error) {
        // Cleared first, before any posting or notification.
        this.holder.loaded = false;

        // Posted for every failure, with or without an error, matching the same post in
        // onAdLoaded.
        TaskExecutor.INSTANCE.postToHandlerThread(() -> a_2.aLdRt(1), 0L);
        if (error != null) {
            StringBuilder sb = new StringBuilder(unscrambleString("", "", 296524489));
            sb.append(error.getMessage()).append(" ");
            // LogGate's answer decides only whether reportLoadError is posted; the holder is told
            // of the failure either way.
            boolean toLog = LogGate.shouldLog(sb);
            if (toLog) {
                TaskExecutor.INSTANCE.postToHandlerThread(() -> {
                    this.reportLoadError(error);
                }, 0L);
            }

            FlowMessage flowMessage = new FlowMessage(error.getCode(), error.getMessage());
            this.holder.onFlowFailed(flowMessage);
        } else {
            // With no error object, reportTimeout is posted instead of reportLoadError and the
            // holder gets code 101.
            StringBuilder sb = new StringBuilder(decodePair(49, (byte)55, ""));
            boolean toLog = LogGate.shouldLog(sb);
            if (toLog) {
                TaskExecutor.INSTANCE.postToHandlerThread(this::reportTimeout, 0L);
            }

            FlowMessage flowMessage = new FlowMessage(101, unscrambleString("", "", -1434279252));
            this.holder.onFlowFailed(flowMessage);
        }

    }

    @Override
    public final void onAdLoaded(MaxAd ad) {
        this.holder.loaded = true;
        // Only a holder in state 2 moves to 3 and drops its pending ad; other states are left
        // unchanged.
        if (2 == this.holder.state) {
            this.holder.pendingAd = null;
            this.holder.state = 3;
        }

        StringBuilder sb0 = new StringBuilder(xorString("", 1407090123));
        boolean toLog = LogGate.shouldLog(sb0);
        if (toLog) {
            TaskExecutor.INSTANCE.postToHandlerThread(() -> {
                this.reportAdInfo(ad);
            }, 0L);
        }

        // Posted regardless of LogGate, unlike reportAdInfo.
        TaskExecutor.INSTANCE.postToHandlerThread(() -> {
            String experimentName = "";
            if (ad.getWaterfall() != null) {
                experimentName = ad.getWaterfall().getTestName();
            }

            a_2.aHlMxLScTest(1, ad.getAdUnitId(), experimentName);
        }, 0L);
        TaskExecutor.INSTANCE.postToHandlerThread(() -> a_2.aLdRt(1), 0L);
        // notifyLoaded runs on the callback thread once the posts are queued, not after they have
        // run.
        this.holder.notifyLoaded();
    }

    @Override
    public final void onAdCollapsed(MaxAd ad) {
    }

    @Override
    public final void onAdDisplayFailed(MaxAd ad, MaxError error) {
        // Posted even when error is null; reportHealthError then fills in a default code and
        // message.
        TaskExecutor.INSTANCE.postToHandlerThread(() -> {
            this.reportHealthError(error, ad);
        }, 0L);
        FlowMessage flowMessage;
        // The holder gets the MAX code and message, or code 101 when no error is given.
        if (error != null) {
            flowMessage = new FlowMessage(error.getCode(), error.getMessage());
            this.holder.notifyShowFailed(flowMessage);
        } else {
            flowMessage = new FlowMessage(101, decodePair(28, (byte)81, ""));
            this.holder.notifyShowFailed(flowMessage);
        }

    }

    @Override
    public final void onAdExpanded(MaxAd ad) {
    }
}
