/*
 * Loads and shows one Google Mobile Ads interstitial for an ad unit and reports each step through
 * a_2 when MJSDK.getIsUseAdHealth() is true. onPrepare chooses the AdRequest from extra or builds
 * a default one, then calls beginSession, which resets timing, stamps loadStartTime and a fresh
 * requestUuid, and posts startLoad to a handler thread. startLoad may override adUnitKey from
 * config, posts its reports, and posts loadAd to the main thread, which calls InterstitialAd.load
 * with an InterstitialLoadCallback. This class reads interstitialAd but never assigns it, so
 * canShow and show rely on other code setting it.
 */
package ads5;

import android.app.Activity;

import com.alibaba.fastjson.JSONObject;
import com.calratec.sdk.base.MJSDK;
import com.zalneren.sdk.utils.StringUtils2;
import com.zalneren.sdk.utils.TaskExecutor;
import com.facebook.m.t.s.a_2;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdapterResponseInfo;
import com.google.android.gms.ads.ResponseInfo;
import com.google.android.gms.ads.interstitial.InterstitialAd;

import ads4.AdapterInfoReporter;
import adapter.JsonBuilder;
import config.JsonUtils;
import app.ads.mediation.FlowMessage;

import java.util.UUID;

public final class InterstitialAdManager extends BaseAdWrapper {
    /**
     * Constants for the private decoders: TABLE_XOR_KEY unmasks CIPHER_TABLE, ROW_WIDTH (10) is
     * the grid width in decodeStringCipher, and the PAIR_KEY values feed the rounds of
     * decodeStringPairs.
     */
    private static final char TABLE_XOR_KEY = '\u0e5c';
    private static final char ROW_WIDTH = '\n';
    private static final char PAIR_KEY_C = '\u7752';
    private static final char PAIR_KEY_D = '\ua69c';
    private static final char PAIR_KEY_A = '\ubf30';
    private static final char PAIR_KEY_B = '\u2522';
    private static final char[] CIPHER_TABLE = new char[]{};
    private static final char[] SEGMENT_TABLE = new char[]{};
    /**
     * While this is null, canShow returns false and show reports failure 101.
     */
    public InterstitialAd interstitialAd;
    /**
     * beginSession resets these per-session values, and reportShown later stamps impressionTime.
     */
    public double sessionScore = 0.0D;
    public long showStartTime = 0L;
    public long impressionTime = 0L;

    public InterstitialAdManager(String adUnitKey, Activity activity) {
        super(adUnitKey, activity);
    }

    @Override
    public final void onStart() {
    }

    @Override
    public final boolean canShow() {
        return this.interstitialAd != null;
    }

    /**
     * When set, extra must hold an AdRequest; it also sets extraCode to 2.
     */
    @Override
    public final void onPrepare() {
        if (this.extra != null) {
            this.extraCode = 2;
            this.beginSession((AdRequest)this.extra);
        } else {
            this.beginSession((new AdRequest.Builder()).build());
        }

    }

    /**
     * The load is skipped without any notice when activityRef yields no Activity. Otherwise it
     * uses the application context, and results arrive through a callback bound to this manager.
     */
    public final void loadAd(AdRequest adRequest) {
        Activity activity = super.activityRef.get();
        if (activity == null) {
        } else {
            InterstitialAd.load(activity.getApplicationContext(), super.adUnitKey, adRequest, new InterstitialLoadCallback(this));
        }
    }

    /**
     * Runs on the handler thread posted by beginSession. A non-empty config value replaces
     * adUnitKey before anything reports or loads, so every later report uses the replacement key.
     */
    public final void startLoad(AdRequest adRequest) {
        String string = JsonUtils.parse(a_2.rAobClCI(2)).getString(decodeStringPairs(""));
        if (!StringUtils2.isNullOrEmpty(string)) {
            super.adUnitKey = string;
        }

        if (MJSDK.getIsUseAdHealth()) {
            TaskExecutor.INSTANCE.postToHandlerThread(() -> {
                reportRequested();
            }, 0L);
        }

        // The reports are posted before the load moves to the main thread, and each reads
        // adUnitKey and requestUuid when it runs.
        TaskExecutor.INSTANCE.postToHandlerThread(() -> {
            a_2.aLdRt(2);
        }, 0L);
        TaskExecutor.postToMainThread(() -> {
            loadAd(adRequest);
        }, 0L);
    }

    /**
     * State is reset synchronously, so the new requestUuid exists before startLoad and its reports
     * run; the load itself comes after two thread hops.
     */
    public final void beginSession(AdRequest adRequest) {
        this.sessionScore = 0.0D;
        this.showStartTime = 0L;
        this.impressionTime = 0L;
        super.loadStartTime = System.currentTimeMillis();
        super.requestUuid = UUID.randomUUID().toString();
        TaskExecutor.INSTANCE.postToHandlerThread(() -> {
            startLoad(adRequest);
        }, 0L);
    }

    /**
     * Runs on the handler thread posted by show, so interstitialAd's response info is read when
     * the task runs rather than when show was called.
     */
    public final void reportShown(String slotId) {
        JSONObject jSONObject = JsonBuilder.create(decodeStringPairs(""), decodeStringCipher(5, (byte) 26, ""));
        jSONObject.put(decodeStringCipher(8, (byte) -61, ""), this.adUnitKey);
        ResponseInfo responseInfo = this.interstitialAd.getResponseInfo();
        AdapterResponseInfo adapterResponseInfo = responseInfo.getLoadedAdapterResponseInfo();
        if (adapterResponseInfo != null) {
            AdapterInfoReporter.putAdapterInfo(adapterResponseInfo, jSONObject,
                    decodeSegment("", false, new int[]{}),
                    decodeStringCipher(9, (byte) 97, ""));
        }

        this.impressionTime = System.currentTimeMillis();
        a_2.aHlSwRt(this.requestUuid, 2, jSONObject.toString(), 0, this.adUnitKey, slotId, this.interstitialAd.getResponseInfo().getResponseId(), "");
    }

    /**
     * Carries only requestUuid and the possibly overridden adUnitKey.
     */
    public final void reportRequested() {
        a_2.aHlLRt(this.requestUuid, 2, this.adUnitKey);
    }

    @Override
    public final void show(String slotId) {
        // Needs both a loaded ad and a live Activity; without either, failure 101 is reported
        // instead.
        if (this.interstitialAd != null && super.activityRef.get() != null) {
            // slotId is stored before showing, so later readers of the manager's slotId see this
            // value.
            this.slotId = slotId;
            if (MJSDK.getIsUseAdHealth()) {
                TaskExecutor.INSTANCE.postToHandlerThread(() -> {
                    reportShown(slotId);
                }, 0L);
            }

            this.interstitialAd.show(super.activityRef.get());
        } else {
            this.notifyShowFailed(new FlowMessage(101, decodeStringCipher(51, (byte) 84, "")));
        }

    }

    // Decodes the string two characters at a time with 16 mixing rounds per pair.
    private static String decodeStringPairs(String encoded) {
        char[] input = encoded.toCharArray();
        char[] output = new char[input.length];
        char[] pair = new char[2];

        // Input is consumed two characters at a time, so each step reads index and index + 1.
        for (int index = 0; index < input.length; index += 2) {
            pair[0] = input[index];
            int next = index + 1;
            pair[1] = input[next];
            int delta = 30629;

            // Each of the 16 rounds mixes left into right, then the new right into left, then
            // lowers delta by 14016; after round one delta is 16613.
            for (int round = 0; round < 16; round++) {
                char right = pair[1];
                char left = pair[0];
                // Since + binds tighter than ^, this subtracts (left + delta) ^ (PAIR_KEY_A +
                // left) ^ (PAIR_KEY_B + left) from right.
                char newRight = (char) (right - (left + delta ^ PAIR_KEY_A + left ^ PAIR_KEY_B + left));
                pair[1] = newRight;
                int mixed = newRight + delta ^ PAIR_KEY_C + newRight;
                pair[0] = (char) (left - (newRight + PAIR_KEY_D ^ mixed));
                delta -= 14016;
                // The char cast keeps delta within 0..65535, so it wraps instead of going
                // negative: 16613 becomes 2597, and 2597 - 14016 wraps to 54117.
                delta = (char) delta;
            }

            output[index] = pair[0];
            output[next] = pair[1];
        }

        return new String(output);
    }

    // Decodes the string pairwise against a grid table of ROW_WIDTH columns.
    private static String decodeStringCipher(int length, byte rotate, String encoded) {
        if (encoded.isEmpty()) return encoded;
        char[] input = encoded.toCharArray();
        char rowWidth = ROW_WIDTH;
        // Each call unmasks CIPHER_TABLE into a fresh copy.
        char[] table = new char[CIPHER_TABLE.length];

        for (int index = 0; index < table.length; ++index) {
            table[index] = (char)(CIPHER_TABLE[index] ^ TABLE_XOR_KEY);
        }

        char[] output = new char[length];
        // With an odd length, the last character is only shifted back by rotate and the pair loop
        // covers the rest; length 5 handles index 4 alone, then pairs 0-1 and 2-3.
        if (length % 2 != 0) {
            --length;
            output[length] = (char)(input[length] - rotate);
        }

        int position = 0;
        if (length > 1) {
            while (position < length) {
                char first = input[position];
                char second = input[position + 1];
                // Identical characters in a pair are only shifted back by rotate.
                if (first == second) {
                    output[position] = (char)(first - rotate);
                    output[position + 1] = (char)(second - rotate);
                    position += 2;
                } else {
                    // A character's code is read as a grid cell: code 57 is row 5, column 7.
                    int firstRow = first / rowWidth;
                    int firstColumn = first % rowWidth;
                    int secondRow = second / rowWidth;
                    int secondColumn = second % rowWidth;
                    // In the same column both rows step back one, wrapping 0 to 9. In the same row
                    // both columns step back one. Otherwise each keeps its row and takes the
                    // other's column, so (2,3) and (5,7) become table[27] and table[53].
                    if (firstColumn == secondColumn) {
                        firstRow = (firstRow + rowWidth - 1) % rowWidth;
                        secondRow = (secondRow + rowWidth - 1) % rowWidth;
                        output[position] = table[firstRow * rowWidth + firstColumn];
                        output[position + 1] = table[secondRow * rowWidth + secondColumn];
                    } else if (firstRow == secondRow) {
                        firstColumn = (firstColumn + rowWidth - 1) % rowWidth;
                        secondColumn = (secondColumn + rowWidth - 1) % rowWidth;
                        output[position] = table[firstRow * rowWidth + firstColumn];
                        output[position + 1] = table[secondRow * rowWidth + secondColumn];
                    } else {
                        output[position] = table[firstRow * rowWidth + secondColumn];
                        output[position + 1] = table[secondRow * rowWidth + firstColumn];
                    }

                    position += 2;
                }
            }
        }

        return new String(output);
    }

    // Decodes a slice of SEGMENT_TABLE chained by XOR, then optionally rotates, reverses and shifts it.
    private static String decodeSegment(String encoded, boolean reverse, int[] params) {
        if (encoded.isEmpty()) return encoded;
        char[] input = encoded.toCharArray();
        char[] table = SEGMENT_TABLE;
        int index = 0;
        int start = params[0];
        int end = params[1];
        int rotate = params[2];
        int method = params[3];
        char[] out = new char[end];
        char[] slice = new char[end];
        // slice holds the end table characters that begin at params[0].
        System.arraycopy(table, start, slice, 0, end);
        char prev = 0;

        // Decoding is chained: each character is the input minus the previously decoded character,
        // XORed with the slice, so one wrong position changes every later one.
        for (int i = 0; i < end; ++i) {
            char cipher = (char)(input[i] - prev);
            char derived = (char)(cipher ^ slice[i]);
            out[i] = derived;
            prev = derived;
        }

        char[] rotated;
        // Rotates left by method: ABCDE with method 2 becomes CDEAB.
        if (method > 0) {
            rotated = new char[end];
            int split = end - method;
            System.arraycopy(out, 0, rotated, split, method);
            System.arraycopy(out, method, rotated, 0, split);
            out = rotated;
        }

        if (reverse) {
            rotated = new char[end];

            for (int i = 0; i < end; ++i) {
                rotated[i] = out[end - i - 1];
            }

            out = rotated;
        }

        // When rotate is positive, every character is finally lowered by it.
        if (rotate > 0) {
            for (; index < end; ++index) {
                out[index] = (char)(out[index] - rotate);
            }
        }

        return new String(out);
    }
}
