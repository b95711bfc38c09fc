/*
 * Loads and shows rewarded ads for one ad unit key, with one instance per key cached by
 * getOrCreate. loadAd() leads to beginRequest, which resets per-request state, stamps
 * loadStartTime and a fresh requestUuid, then posts prepareAndLoad to the handler thread.
 * prepareAndLoad may replace adUnitKey from config, posts reports, then posts loadAd(AdRequest) to
 * the main thread. That call hands a RewardLoadHandler to RewardedAd.load; the handler sets
 * rewardedAd, which isReady() and showAd() depend on. The same requestUuid and adUnitKey tag every
 * report for that attempt.
 */
package ads.rewarded;

import android.app.Activity;

import com.alibaba.fastjson.JSONObject;
import com.calratec.sdk.base.MJSDK;
import com.zalneren.sdk.utils.StringUtils2;
import com.zalneren.sdk.utils.TaskExecutor;
import com.facebook.m.t.s.a_2;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdapterResponseInfo;
import com.google.android.gms.ads.rewarded.RewardedAd;

import adapter.JsonBuilder;
import ads4.AdapterInfoReporter;
import app.ads.mediation.FlowMessage;
import config.JsonUtils;

import java.util.UUID;

public final class RewardedAdProvider extends AdLoader {
    private static final boolean subtractMode = true;
    private static final char keyB = '\ub0af';
    private static final char keyC = '\ud71f';
    private static final char keyD = '\u0d60';
    private static final char keyE = '\u69ab';
    private static final char keyF = '\ue9a1';
    private static final char keyG = '\ua243';
    private static final char keyH = '\u6ef0';
    public static final int defaultFlag = 0;
    private static final int shiftOffset = 20434;
    private static final boolean addMode = false;
    private static final char[] charTable = new char[]{};
    /**
     * Set by RewardLoadHandler on success and cleared on failure; null means nothing to show.
     */
    public RewardedAd rewardedAd;
    /**
     * These three values are reset by beginRequest for every new request.
     */
    public double revenue = 0;
    public long firstPaidMillis = 0;
    public long showTimeMillis = 0;

    public RewardedAdProvider(String unitId, Activity activity) {
        super(unitId, activity);
    }

    // Decodes an obfuscated string constant.
    private static String decodeCipherA(String cipher, char keyCharA, int salt,
                                        String sbox, String twistInit) {
        if (cipher.isEmpty()) return cipher;
        final int M = 4283, A = 56079;
        char[] twist = twistInit.toCharArray();
        char[] sboxArr = sbox.toCharArray();
        char[] data = cipher.toCharArray();
        // A non-empty cipher needs twistInit of length 2 or more and sbox of length 3 or more.
        twist[1] ^= keyCharA;
        sboxArr[2] += salt;
        char[] out = new char[data.length];
        final int n = sbox.length();
        for (int i = 0; i < data.length; i++) {
            int i1 = (i + 22607) % n;
            int i2 = (i + 16725) % n;
            int base = (twist[i % n] * M) + sboxArr[i1];
            char tw = (char) (base % A);
            sboxArr[i2] = (char) ((twist[i2] * M + sboxArr[i1]) / A);
            twist[i2] = tw;
            char keyChar = tw;
            out[i] = (char) (data[i] ^ keyChar ^ keyF ^ keyG ^ keyH);
        }
        return new String(out);
    }

    // Returns the cached loader for this ad unit, creating it on first use.
    public static AdLoader getOrCreate(String adUnitKey, Activity activity) {
        // Check-then-put runs under the shared lock, so concurrent callers with the same key get
        // one instance; the activity of later calls is ignored.
        synchronized (lock) {
            AdLoader loader = (AdLoader) cache.get(adUnitKey);
            if (loader == null) {
                loader = new RewardedAdProvider(adUnitKey, activity);
                cache.put(adUnitKey, loader);
            }
            return loader;
        }
    }

    // Decodes an obfuscated string constant.
    private static String decodeShifted(String data, int salt) {
        // Reverses the chars, shifts each down by salt because subtractMode is true, maps each
        // through charTable, then adds shiftOffset because addMode is false.
        char[] chars = new char[data.length()];
        for (int i = 0; i < data.length(); i++) chars[i] = data.charAt(i);
        for (int i = 0; i < chars.length / 2; i++) {
            char t = chars[i]; chars[i] = chars[chars.length - 1 - i]; chars[chars.length - 1 - i] = t;
        }
        for (int i = 0; i < chars.length; i++) {
            if (subtractMode) chars[i] -= salt; else chars[i] += salt;
        }
        char[] out = new char[chars.length];
        for (int i = 0; i < chars.length; i++) {
            out[i] = charTable[chars[i]];
            if (addMode) out[i] = (char) (out[i] - shiftOffset); else out[i] = (char) (out[i] + shiftOffset);
        }
        return new String(out);
    }

    // Decodes an obfuscated string constant, two chars per block.
    private static String decodeBlocks(String data) {
        // Works on pairs and reads in[i + 1], so the input length must be even.
        char[] in = data.toCharArray();
        char[] out = new char[in.length];
        char[] v = new char[2];
        for (int i = 0; i < in.length; i += 2) {
            v[0] = in[i];
            v[1] = in[i + 1];
            char k = '\u9f70';
            // Sixteen rounds, each subtracting mixed terms from the pair; k steps down by 0xCD05
            // per round, and char arithmetic wraps modulo 65536.
            for (int j = 0; j < 16; j++) {
                v[1] = (char) (v[1] - (((v[0] + k) ^ ((keyD + v[0]) ^ (keyE + v[0])))));
                v[0] = (char) (v[0] - (((v[1] + k) ^ (keyB + v[1])) ^ (keyC + v[1])));
                k -= 0xCD05;
            }
            out[i] = v[0];
            out[i + 1] = v[1];
        }
        return new String(out);
    }

    @Override
    public final void release() {
    }

    @Override
    public final boolean isReady() {
        return rewardedAd != null;
    }

    @Override
    public final void loadAd() {
        // A non-null extra is cast and used as the request, so it must be an AdRequest; otherwise
        // a default request is built.
        if (extra != null) beginRequest((AdRequest) extra);
        else beginRequest(new AdRequest.Builder().build());
    }

    public final void loadAd(AdRequest adRequest) {
        // Returns with no callback when the activity is gone, so rewardedAd stays unchanged.
        if (activityRef.get() == null) return;
        RewardedAd.load(activityRef.get().getApplicationContext(), adUnitKey, adRequest, new RewardLoadHandler(this));
    }

    public final void prepareAndLoad(AdRequest adRequest) {
        // A non-empty value from the type-3 config replaces adUnitKey before the reports and the
        // load, so all later reports carry the override.
        String overrideId = JsonUtils.parse(a_2.rAobClCI(3)).getString(decodeShifted("", (65174 - 11875)));
        if (!StringUtils2.isNullOrEmpty(overrideId)) adUnitKey = overrideId;
        if (MJSDK.getIsUseAdHealth()) {
            TaskExecutor.INSTANCE.postToHandlerThread(this::reportReady, 0L);
        }
        TaskExecutor.INSTANCE.postToHandlerThread(() -> a_2.aLdRt(3), 0L);
        // The load is posted to the main thread, so it starts after this method returns on the
        // handler thread.
        TaskExecutor.postToMainThread(() -> loadAd(adRequest), 0L);
    }

    public final void beginRequest(AdRequest adRequest) {
        revenue = 0.0;
        firstPaidMillis = 0L;
        showTimeMillis = 0L;
        loadStartTime = System.currentTimeMillis();
        // A fresh id per attempt ties this attempt's load, show and other reports together.
        requestUuid = UUID.randomUUID().toString();
        TaskExecutor.INSTANCE.postToHandlerThread(() -> prepareAndLoad(adRequest), 0L);
    }

    public final void reportShow(String placement) {
        // Called only from showAd after its null check on rewardedAd.
        JSONObject json = JsonBuilder.create(decodeShifted("", 43847),
                decodeShifted("", (25067 - 20721)));
        json.put(decodeBlocks(""), adUnitKey);
        AdapterResponseInfo responseInfo = rewardedAd.getResponseInfo().getLoadedAdapterResponseInfo();
        if (responseInfo != null) {
            AdapterInfoReporter.putAdapterInfo(responseInfo, json,
                    decodeCipherA("", (char) 15130, 50161,
                            "", ""),
                    decodeCipherA("", (char) 22054, 57891, "", ""));
        }
        // Stamped when this report runs on the handler thread, not when showAd was called.
        showTimeMillis = System.currentTimeMillis();
        a_2.aHlSwRt(requestUuid, 3, json.toString(), 0, adUnitKey, placement,
                rewardedAd.getResponseInfo().getResponseId(), "");
    }

    public final void reportReady() {
        a_2.aHlLRt(requestUuid, 3, adUnitKey);
    }

    @Override
    public final void showAd(String placement) {
        // Reports error code 101 and stops before storing the placement when no ad is loaded or
        // the activity is gone.
        if (rewardedAd == null || activityRef.get() == null) {
            notifyShowFailed(new FlowMessage(101, decodeShifted("", 54483)));
            return;
        }
        this.placement = placement;
        if (MJSDK.getIsUseAdHealth()) {
            TaskExecutor.INSTANCE.postToHandlerThread(() -> reportShow(placement), 0L);
        }
        // RewardListener receives the show and reward events for this loader.
        rewardedAd.show(activityRef.get(), new RewardListener(this));
    }
}
