/*
 * Runs one AppLovin MAX rewarded unit with an Amazon video pre-bid. The first loadAd call
 * registers Amazon from the config and requests a bid sized to the screen orientation.
 * DtbAdCallbackImpl then calls loadAd again, and that second pass checks a load gate and either
 * posts the MAX load on the handler thread or posts a failure after one second. MAX events arrive
 * through RewardedAdReporter and AdRevenueReporter2. showAd adds an impression report and custom
 * data built from the request id, and onConfigLoaded copies optional positive config numbers into
 * MAX parameters.
 */
package ads.rewarded;

import android.app.Activity;
import android.content.res.Configuration;

import com.alibaba.fastjson.JSONObject;
import com.amazon.device.ads.AdRegistration;
import com.amazon.device.ads.DTBAdNetwork;
import com.amazon.device.ads.DTBAdNetworkInfo;
import com.amazon.device.ads.DTBAdRequest;
import com.amazon.device.ads.DTBAdSize;
import com.amazon.device.ads.MRAIDPolicy;
import com.applovin.mediation.MaxAd;
import com.applovin.mediation.ads.MaxRewardedAd;
import com.applovin.sdk.AppLovinSdk;
import com.calratec.sdk.base.MJSDK;
import com.zalneren.sdk.utils.StringUtils2;
import com.zalneren.sdk.utils.TaskExecutor;
import com.facebook.m.t.s.a_2;

import ads3.CreativeUtils;
import ads3.MaxAdapterBase;
import ads4.LogGate;
import com.zalneren.sdk.utils.Logger2;
import app.ads.mediation.FlowMessage;

import java.util.Map;
import java.util.UUID;

/**
 * Rewarded Ads Max 广告层
 */
public final class AmazonMaxRewardedAdWrapper extends AdLoader {

    /**
     * Obtained once per unit key and activity in the constructor, which sets its listeners before
     * any load.
     */
    public final MaxRewardedAd rewardedAd;

    /**
     * The MAX ad of the current request; loadAd clears it, and its revenue feeds getPriority and
     * the impression report.
     */
    public MaxAd currentAd;

    /**
     * Source of the Amazon app id and slot id for the first load; when it is null the Amazon step
     * is skipped.
     */
    public JSONObject config = null;
 

    /**
     * Both times are zeroed on each load, and reportImpression sets lastShowMillis.
     */
    public long lastLoadMillis = 0;
    public long lastShowMillis = 0;
    /**
     * False until the first loadAd, which takes the Amazon bid branch; every later call takes the
     * MAX load branch.
     */
    public boolean requested = false;

    public AmazonMaxRewardedAdWrapper(String adUnitKey, Activity activity, JSONObject config) {
        super(adUnitKey, activity);
        rewardedAd = MaxRewardedAd.getInstance(adUnitKey, activity);
        this.config = config;
        rewardedAd.setListener(new RewardedAdReporter(this));
        rewardedAd.setRevenueListener(new AdRevenueReporter2(this));
    }

    @Override
    public double getPriority() {
        // The revenue of the held ad serves as the priority, and 0.0 is returned while no ad is
        // held.
        return currentAd != null ? currentAd.getRevenue() : 0.0;
    }

    // 通过 Handler 执行的健康上报
    public void reportLoadHealth() {
        // Runs on the handler thread; both report methods pass the same request id, module id and
        // unit key.
        a_2.aHlLRt(requestUuid, MOUDLE_ID, adUnitKey);
    }

    public void reportFailHealth() {
        a_2.aHlLRt(requestUuid, MOUDLE_ID, adUnitKey);
    }

    @Override
    public void release() {

    }

    @Override
    public boolean isReady() {
        // Readiness is taken from MAX alone.
        return rewardedAd.isReady();
    }

    @Override
    public void loadAd() {
        // The second and later calls, including the one DtbAdCallbackImpl makes after the bid,
        // start a fresh request: they clear the ad and times and record a start time and a new
        // random request id.
        if (requested) {
            currentAd = null;
            lastLoadMillis = 0;
            lastShowMillis = 0;

            loadStartTime = System.currentTimeMillis();
            requestUuid = UUID.randomUUID().toString();

            String msg = unscrambleText("", "", 1660924087);
            Logger2.log(new StringBuilder(msg));
            // The gate result decides between loading and failing; when it is false, the flow
            // fails after a delay.
            boolean canLoad = a_2.nM4CmEaLcSc(adUnitKey,  MOUDLE_ID, unscrambleText("", "", 708674227), 0);
            if (canLoad) {
                if (MJSDK.getIsUseAdHealth()) {
                    // Posting with delay 0 still queues on the handler thread, so these run after
                    // loadAd returns and in posting order: the health report, then the notice,
                    // then the MAX load.
                    TaskExecutor.INSTANCE.postToHandlerThread(this::reportLoadHealth, 0);
                }

                // 在 Handler 线程上通知并加载
                TaskExecutor.INSTANCE.postToHandlerThread(() -> {
                    a_2.aLdRt(MOUDLE_ID);
                }, 0);
                TaskExecutor.INSTANCE.postToHandlerThread(() -> rewardedAd.loadAd(), 0);

            } else {
                // A refused load fails the flow with code -9998 one second later, not at once.
                TaskExecutor.INSTANCE.postToHandlerThread(() -> onFlowFailed(new FlowMessage(-9998, decodeBlocks(14, (byte) 80, ""))), 1000);
            }

        }else  {
            // Set first, so the loadAd call from the bid callback takes the other branch.
            requested = true;
            a_2.nM4CmEaLcSc(adUnitKey,  MOUDLE_ID, unscrambleText("", "", 621719971), 0);
            String applicationId = null;
            // This local shadows the field, so the slot id sent to Amazon below is the config
            // value, not the MAX unit key.
            String adUnitKey = null;
            Activity activity = activityRef.get();

            if (config != null) {
                // 检查应用ID键是否存在，若存在则获取对应的值
                if (config.containsKey(unscrambleText("", "", -740197219))) {
                    applicationId = config.getString(decodeBlocks(3, (byte) 37, ""));
                }
                // 检查广告单元ID键是否存在，若存在则获取对应的值
                if (config.containsKey("")) {
                    adUnitKey = config.getString("");
                }
            }
            // Without an app id, a slot id or a live activity, the Amazon bid is skipped and MAX
            // loads directly. The reset is the same as in the later branch, but the health report
            // is gated by LogGate instead.
            if (StringUtils2.isNullOrEmpty(applicationId) || StringUtils2.isNullOrEmpty(adUnitKey) || activity == null) {
                currentAd = null;
                lastLoadMillis = 0;
                lastShowMillis = 0;
                loadStartTime = System.currentTimeMillis();
                requestUuid = UUID.randomUUID().toString();

                if (LogGate.shouldLog(new StringBuilder(decodeBlocks(8, (byte) -29, "")))) {
                    TaskExecutor.INSTANCE.postToHandlerThread(this::reportFailHealth, 0);
                }

                // 在 Handler 线程上通知并加载
                TaskExecutor.INSTANCE.postToHandlerThread(() -> {
                    a_2.aLdRt(MOUDLE_ID);
                }, 0);
                TaskExecutor.INSTANCE.postToHandlerThread(() -> rewardedAd.loadAd(), 0);
                return;
            }

            // Amazon is registered for MAX, with custom MRAID versions, before the bid request.
            AdRegistration.getInstance(applicationId, activity.getApplicationContext());
            AdRegistration.setMRAIDSupportedVersions(new String[]{rotateText("", 8762), rotateText("", 52370),
                    unscrambleText("", "", 1755351437)});
            AdRegistration.setMRAIDPolicy(MRAIDPolicy.CUSTOM);
            AdRegistration.setAdNetworkInfo(new DTBAdNetworkInfo(DTBAdNetwork.MAX));

            int rotation = activity.getApplicationContext().getResources().getConfiguration().orientation;
            boolean isPortrait = (rotation == Configuration.ORIENTATION_PORTRAIT);

            DTBAdRequest loader = new DTBAdRequest();
            // Portrait asks for a 320 by 480 video slot; landscape or any other orientation asks
            // for 480 by 320.
            if (isPortrait) {
                loader.setSizes(new DTBAdSize.DTBVideo(320, 480, adUnitKey));
            } else {
                loader.setSizes(new DTBAdSize.DTBVideo(480, 320, adUnitKey));
            }
            // The callback hands any bid to MAX and calls loadAd again on both success and
            // failure, so a MAX load always follows.
            loader.loadAd(new DtbAdCallbackImpl(this));
        }
    }

    /**
     * The module id passed with every a_2 call in this class.
     */
    private static final int MOUDLE_ID = 3;
    public static int defaultCode = 0;
    /**
     * 上报曝光
     */
    public void reportImpression(String str) {
        // Revenue is converted to an int in micros, so 0.0025 gives 2500. With no held ad, revenue
        // stays 0 and the creative ids stay empty.
        int revenue = 0;
        String creativeId = "";
        String reviewCreativeId = "";
        if (currentAd != null) {
            revenue = (int) (currentAd.getRevenue() * 1000000);
            creativeId = currentAd.getCreativeId();
            reviewCreativeId = currentAd.getAdReviewCreativeId();
        }
        // Recorded even when no ad is held.
        lastShowMillis = System.currentTimeMillis();
        a_2.aHlSwRt(requestUuid, MOUDLE_ID, MaxAdapterBase.adToJson(currentAd), revenue, adUnitKey, str,
                creativeId, reviewCreativeId);
    }

    @Override
    public void onConfigLoaded(JSONObject extras) {
        // Each of the three optional entries is applied only when present and positive. An
        // exception stops the remaining steps and is not passed on.
        try {
            if (extras.containsKey(decodeBlocks(3, (byte) 63, "")))
            {
                int min = extras.getIntValue(unscrambleText("", "", -1543608869));
                if (min > 0)
                {
                    // 配置运行时 SDK 参数
                    AppLovinSdk applovinSDKInstance = a_2.getInstance().getApplovinSDKInstance();
                    if (applovinSDKInstance != null) {
                        // 取出已有的参数值
                        Map parameters = applovinSDKInstance.getSettings().getExtraParameters();
                        String key = decodeBlocks(23, (byte) -79, "");
                        String finalValue = (String) parameters.get(key);

                        String currentTestStr = adUnitKey;

                        // 在已有值后拼接本次的值
                        if (!StringUtils2.isNullOrEmpty(finalValue)) {
                            finalValue += "";
                            finalValue += currentTestStr;
                        } else {
                            finalValue = currentTestStr;
                        }

                        // 放入SDK运行参数
                        applovinSDKInstance.getSettings().setExtraParameter(rotateText("", 46416), finalValue);
                    }
                }
            }

            if (extras.containsKey(decodeBlocks(2, (byte) -103, ""))) {
                // The number is passed as its decimal string, so 1.5 becomes "1.5".
                double F = extras.getDoubleValue(decodeBlocks(2, (byte) 59, ""));
                if (0D < F) {
                    if (null != rewardedAd) {
                        String key = decodeBlocks(5, (byte) 117, "");
                        rewardedAd.setExtraParameter(key, String.valueOf(F));
                    }
                }
            }

            if (extras.containsKey(unscrambleText("", "", 653919585))) {
                double F = extras.getDoubleValue(decodeBlocks(2, (byte) 72, ""));
                if (0D < F) {
                    if (null != rewardedAd) {
                        String key = unscrambleText("", "", -751011309);
                        rewardedAd.setExtraParameter(key, String.valueOf(F));
                    }
                }
            }
        } catch (Exception e) {

        }
    }

    @Override
    public void showAd(String str) {
        // The impression report is posted, so it runs after showAd returns and reads currentAd at
        // that time.
        placement = str;
        // 通过 Handler 执行的健康上报
        if (MJSDK.getIsUseAdHealth()) {
            TaskExecutor.INSTANCE.postToHandlerThread(() -> reportImpression(str), 0);
        }

        String aLocalPlacement;
        String base = requestUuid;
        if (currentAd != null) {
            // With a held ad, the custom data combines the request id with its creative id;
            // otherwise the request id is used alone.
            aLocalPlacement = CreativeUtils.concat(base, "") + currentAd.getCreativeId();
        } else {
            aLocalPlacement = base;
        }

        // MAX gets an empty placement and the a_2 result as custom data.
        rewardedAd.showAd("", a_2.gMxCsDai(aLocalPlacement));
    }

    // 字符串解码参数
    private static final int xorSeed = 0xC1FB95E2;
    private static final boolean subtractFlag = true;
    private static final boolean reverseFlag = false;
    public static final int tableIndex = 0x0;
    private static final int offset = 0xEC37;
    private static final char xorKey = 0xCBF9;
    private static final char blockSize = 0x10;

    private static final char[] charTable = new char[]{
    };
  
    private static final char[] substitutionTable = new char[]{
    };

    /**  
     * 反转、轮转并异或解码字符串
     */
    private static String unscrambleText(String input, String rawKey, int seed) {
        // Empty input comes back at once. Otherwise the low 16 bits of the seed choose a full
        // reversal (odd) or a reversal of the first half (even). The high 16 bits modulo the
        // length give a right rotation, falling back to half the length when the result is 0. Each
        // char is then XORed with the key value and xorSeed. For example, seed 0x00030001 on
        // "abcde" reverses it to "edcba" and rotates by 3 to "cbaed" before the XOR.
        if (input.isEmpty()) return input;
        char[] chars = input.toCharArray();
        int seedHigh = seed >>> 16;
        int start = (char)seed;
        int len = chars.length;
        int mid = chars.length / 2;
        int delta = seedHigh % chars.length;
        if (delta == 0) delta = mid;

        // 1. 反转
        if (start % 2 == 1) {
            reverseRange(chars, 0, chars.length - 1);
        } else {
            reverseRange(chars, 0, chars.length / 2 - 1);
            
        }

        // 2. 轮转
        char[] backup = chars.clone();
        System.arraycopy(backup, len - delta, chars, 0, delta);
        System.arraycopy(backup, 0, chars, delta, len - delta);

        // 3. XOR
        int keyVal = 0;
        // The key value is the first key char minus each later one; an empty key gives 0, leaving
        // only xorSeed.
        if (rawKey.length() > 0) {
            keyVal = rawKey.charAt(0);
            for (int i = 1; i < rawKey.length(); i++) {
                keyVal -= rawKey.charAt(i);
            }
        }

        char[] output = new char[chars.length];
        for (int i = 0; i < output.length; i++) {
            output[i] = (char) (chars[i] ^ keyVal ^ xorSeed);
        }

        return new String(output);
    }

    /**
     * 反转、偏移并查表解码字符串
     */
    private static String rotateText(String input, int offsetAdd) {
        // Reverses the input, subtracts offsetAdd from each char because subtractFlag is set, maps
        // each char through substitutionTable and adds offset.
        int len = input.length();
        char[] chars = new char[len];
        for (int i = 0; i < input.length(); i++) {
            chars[i] = input.charAt(i);
        }
        // 反转
        for (int i = 0; i < len / 2; i++) {
            char t = chars[i];
            chars[i] = chars[len - 1 - i];
            chars[len - 1 - i] = t;
        }
        // 偏移加减
        for (int i = 0; i < len; i++) {
            if (subtractFlag) {
                chars[i] -= (char) offsetAdd;
            } else {
                chars[i] += (char) offsetAdd;
            }
        }

        // 替换表
        char[] out = new char[len];
        for (int i = 0; i < len; i++) {
            int code = substitutionTable[chars[i]];
            out[i] = (char) code;

            if (reverseFlag) {
                out[i] -= offset;
            } else {
                out[i] += offset;
            }
        }

        return new String(out);
    }

    private static void reverseRange(char[] arr, int i, int j) {
        // Swaps inward from both ends; when i is not below j, nothing changes.
        while (i < j) {
            char t = arr[i];
            arr[i] = arr[j];
            arr[j] = t;
            i++;
            j--;
        }
    }

    private static String decodeBlocks(int conf, byte key, String s) {
        // Empty input comes back at once. Otherwise the first conf chars are taken in pairs on a
        // 16 by 16 grid of the XORed charTable. Equal chars are each lowered by key. A pair in the
        // same column moves up one row, a pair in the same row moves left one column, and any
        // other pair swaps columns. For example, 0x23 and 0x45 (rows 2 and 4, columns 3 and 5)
        // give table[37] and table[67]. An odd count takes the last char minus key.
        if (s.isEmpty()) return s;
        char[] input = s.toCharArray();
        int block = conf ;
        char[] table = new char[charTable.length];

        // 解密表
        for (int i = 0; i < table.length; i++) {
            table[i] = (char) (charTable[i] ^ xorKey);
        }

        char[] out = new char[block];
        if (block % 2 != 0) {
            out[block - 1] = (char) (input[block - 1] - (char) key);
            block--;
        }

        for (int i = 0; i < block; ) {
            char c1 = input[i];
            char c2 = input[i + 1];

            if (c1 == c2) {
                out[i] = (char) (c1 - (char) key);
                out[i + 1] = (char) (c2 - (char) key);
            } else {
                int r1 = c1 / blockSize;
                int c1b = c1 % blockSize;
                int r2 = c2 / blockSize;
                int c2b = c2 % blockSize;

                if (c1b == c2b) {
                    int nr1 = (r1 + blockSize - 1) % blockSize;
                    int nr2 = (r2 + blockSize - 1) % blockSize;
                    out[i] = table[nr1 * blockSize + c1b];
                    out[i + 1] = table[nr2 * blockSize + c2b];
                }
                else if (r1 == r2) {
                    int nc1 = (c1b + blockSize - 1) % blockSize;
                    int nc2 = (c2b + blockSize - 1) % blockSize;
                    out[i] = table[r1 * blockSize + nc1];
                    out[i + 1] = table[r2 * blockSize + nc2];
                }
                else {
                    out[i] = table[r1 * blockSize + c2b];
                    out[i + 1] = table[r2 * blockSize + c1b];
                }
            }
            i += 2;
        }

        return new String(out);
    }
}
