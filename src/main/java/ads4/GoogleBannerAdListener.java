/*
 * Relays the AdMob banner events of one GoogleBannerAd to that owner. When ad health is on, it
 * also builds JSON reports of loads, failures and clicks and passes them to a_2 on the handler
 * thread. A load success sets the owner's loaded flag, moves its state from 2 to 3 and notifies
 * it. A load failure clears the flag and forwards AdMob's code and message as a FlowMessage. The
 * report keys come from the private decoders at run time.
 */
package ads4;

import com.alibaba.fastjson.JSONObject;
import com.calratec.sdk.base.MJSDK;
import com.zalneren.sdk.utils.TaskExecutor;
import com.facebook.m.t.s.a_2;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.AdapterResponseInfo;
import com.google.android.gms.ads.LoadAdError;

import adapter.JsonBuilder;
import app.ads.mediation.FlowMessage;

public final class GoogleBannerAdListener extends AdListener {

    /**
     * 字符串解码用常量
     */
    private static final int shiftKey = 53674;
    private static final boolean reverseFlag = false;
    private static final boolean addFlag = false;
    private static final char keyI = '\u9209';
    private static final char keyJ = '\u7a5e';
    private static final char keyK = '\u37db';
    private static final char keyL = '\u033e';
    /**
     * These constants are used only by the three decoders below. The two flags are false, so
     * decodeShift always takes its add branches.
     */
    private static final int xorKey = -172506196;
    

    /** 父 GoogleBannerAd 实例引用 */
    public final GoogleBannerAd owner;
    
    /** 关联的 AdView，用于上报广告响应信息 */
    public final AdView adView;

    /**
     * 构造器：传入父 GoogleBannerAd 与 AdView 实例
     */
    public GoogleBannerAdListener(GoogleBannerAd owner, AdView adView) {
        super();
        this.owner = owner;
        this.adView = adView;
    }

    /**
     * 密钥字符表
     */
    private static final char[] charTable = new char[]{};

    /**
     * Returns an empty input as is, which also avoids a modulo by zero. The low 16 bits of the
     * seed choose the reversal: odd reverses the whole array, even reverses only the first half.
     * The high 16 bits modulo the length give a right rotation, and 0 is replaced by half the
     * length. For example, "abcde" rotated by 2 gives "deabc". Each char is then XORed with the
     * folded stateKey (its first char minus the rest) and with xorKey.
     */
    private static String decodeXor(String input, String stateKey, int seed) {
        if (input.isEmpty()) return input;
        char[] chars = input.toCharArray();

        char lowWord = (char) seed;
        char highWord = (char) (seed >>> 16);

        int rotateAmount = highWord % chars.length;
        if (rotateAmount == 0) rotateAmount = chars.length / 2;

        if (lowWord % 2 == 1) {
            reverseRange(chars, 0, chars.length - 1);
        } else {
            reverseRange(chars, 0, chars.length / 2 - 1);
        }

        char[] rotated = chars.clone();
        System.arraycopy(rotated, chars.length - rotateAmount, chars, 0, rotateAmount);
        System.arraycopy(rotated, 0, chars, rotateAmount, chars.length - rotateAmount);

        int keyAccum = 0;
        if (stateKey.length() > 0) {
            keyAccum = stateKey.charAt(0);
            for (int i = 1; i < stateKey.length(); i++) {
                keyAccum -= stateKey.charAt(i);
            }
        }

        char[] result = new char[chars.length];
        for (int i = 0; i < chars.length; i++) {
            result[i] = (char) (chars[i] ^ keyAccum ^ xorKey);
        }
        return new String(result);
    }
    private static String decodeShift(final String input, int bitExpr) {
        char[] chars = new char[input.length()];
        for (int idx = 0; idx < input.length(); idx++)
            chars[idx] = input.charAt(idx);
        // The chars are reversed in place, then shifted by bitExpr. Each shifted char then indexes
        // charTable, and shiftKey is added to the result.
        for (int p = 0; p < input.length() / 2; p++) {
            char t = chars[p];
            chars[p] = chars[input.length() - 1 - p];
            chars[input.length() - 1 - p] = t;
        }
        for (int x = 0; x < input.length(); x++)
            if (addFlag) chars[x] -= (char) bitExpr;
            else chars[x] += (char) bitExpr;
        char[] track = new char[chars.length];
        for (int s = 0; s < input.length(); s++) {
            track[s] = charTable[chars[s]];
            if (reverseFlag)
                track[s] -= (char) shiftKey;
            else
                track[s] += (char) shiftKey;
        }
        return new String(track);
    }

    private static void reverseRange(char[] arr, int start, int end) {
        // Swaps pairs from both ends inward. A range with start >= end, such as end = -1 for a
        // one-char half, is left untouched.
        while (start < end) {
            char tmp = arr[start];
            arr[start++] = arr[end];
            arr[end--] = tmp;
        }
    }

    // 按两字符一组做 16 轮解密
    private static String decodeBlocks(final String taskId) {
        char[] result = taskId.toCharArray();
        char[] intermediate = new char[result.length];
        char[] block = new char[2];
        // The input length must be even, because each step reads a pair. Each pair runs 16 rounds,
        // and delta drops by 53750 per round, wrapping as a char.
        for (int blockStart = 0; blockStart < result.length; blockStart += 2) {
            block[0] = result[blockStart];
            block[1] = result[blockStart + 1];
            char delta = '\u9aaa';
            for (int round = 0, limit = 16; round < limit; round++) {
                block[1] -= (block[0] + delta ^ keyK + block[0]) ^ (keyL + block[0]);
                block[0] -= (block[1] + delta ^ keyI + block[1]) ^ (keyJ + block[1]);
                delta -= 53750;
            }
            intermediate[blockStart] = block[0];
            intermediate[blockStart + 1] = block[1];
        }
        return new String(intermediate);
    }

    /**
     * 上报广告加载成功的相关信息
     */
    public final void reportResponse(AdView adView) {
        // 构建上报参数
        JSONObject object = JsonBuilder.create(decodeShift("", 57280), decodeShift("", 3371));
        // The report holds the unit key and, when a loaded adapter response exists, that ad
        // source's name and id. Every getResponseInfo call is null-checked, so a missing response
        // only leaves those fields or the response id out.
        object.put(decodeXor("", "", -1134215528), owner.adUnitKey);
        AdapterResponseInfo adapterResponseInfo = adView.getResponseInfo() != null ?
                adView.getResponseInfo().getLoadedAdapterResponseInfo() : null;
        if (adapterResponseInfo != null) {
            AdapterInfoReporter.putAdapterInfo(adapterResponseInfo, object, decodeBlocks(""), decodeXor("", "", 513415641));
        }
        String responseId = adView.getResponseInfo() != null ? adView.getResponseInfo().getResponseId() : null;
        // The load timestamp is stamped before the two a_2 calls, which both send the same JSON.
        // The second call passes a revenue of 0.
        owner.loadTimestamp = System.currentTimeMillis();
        a_2.aHlLSc(owner.requestUuid, 1, object.toString(), owner.adUnitKey, false, owner.getLoadTime(), -1,
                "", "", "");
        a_2.aHlSwRt(owner.requestUuid, 1, object.toString(), 0, owner.adUnitKey, owner.placement,
                responseId, "");
    }

    /**
     * 上报广告加载失败的相关信息
     */
    public final void reportLoadFailure(LoadAdError errorInfo) {
        // Sends the AdMob error message together with the owner's load time.
        a_2.aHlLFl(owner.requestUuid, 1, owner.adUnitKey,
                errorInfo.getMessage(), owner.getLoadTime(), "", "", "");
    }

    /**
     * 广告被点击时触发，通知父层处理点击逻辑
     */
    @Override
    public final void onAdClicked() {
        JSONObject clickData = JsonBuilder.create(decodeShift("", 11749), decodeXor("", "", 195750687));
        clickData.put(decodeShift("", 9073), owner.adUnitKey);
        AdapterResponseInfo adapterResponseInfo = adView.getResponseInfo() != null ? adView.getResponseInfo().getLoadedAdapterResponseInfo() : null;
        if (adapterResponseInfo != null) {
            AdapterInfoReporter.putAdapterInfo(adapterResponseInfo, clickData, decodeBlocks(""), decodeXor("", "", -1542797065));
        }
        // The click report is sent only when ad health is on. notifyAdClicked below runs in every
        // case.
        if (MJSDK.getIsUseAdHealth()) {
            String responseId = adView.getResponseInfo() != null ?
                    adView.getResponseInfo().getResponseId() : null;
            a_2.aHlSwCi(owner.requestUuid, 1, clickData.toString(),
                    0, owner.adUnitKey, owner.placement, owner.revenue,
                    responseId, "");
        }
        owner.notifyAdClicked();
    }

    /** 广告关闭时触发：通知 GoogleBannerAd 关闭事件 */
    @Override
    public final void onAdClosed() {
        // 通知父实例广告关闭动作
        owner.notifyAdClosed();
    }

    /** 广告加载失败时触发：通知父实例错误事件 */
    @Override
    public final void onAdFailedToLoad(LoadAdError errorInfo) {
        // 标记加载状态失败
        owner.loaded = false;

        // LogGate logs this text, and its answer decides whether the failure report is queued.
        StringBuilder logBuilder = new StringBuilder(decodeShift("", 7075)).append(errorInfo.getMessage()).append(" ");
        if (LogGate.shouldLog(logBuilder)) {
            // 异步线程上报加载失败信息
            TaskExecutor.INSTANCE.postToHandlerThread(() -> reportLoadFailure(errorInfo), 0L);
        }

        // 健康度上报（加载失败）
        TaskExecutor.INSTANCE.postToHandlerThread(() -> a_2.aLdRt(1), 0L);

        // 通知父实例广告加载失败
        owner.onFlowFailed(new FlowMessage(errorInfo.getCode(), errorInfo.getMessage()));
    }

    /** 广告曝光时触发（当前实现留空） */
    @Override
    public final void onAdImpression() {
    }

    /** 广告加载成功时触发 */
    @Override
    public final void onAdLoaded() {
        // Set before notifyLoaded, so the owner already reads loaded as true when notified.
        owner.loaded = true;
        GoogleBannerAd b = owner;
        // 处于状态 2 时清除缓存的请求并更新为状态 3
        if (2 == b.state) {
            // Only state 2 is moved to 3, and pendingAd is dropped then. Any other state is left
            // as it is.
            b.pendingAd = null;
            b.state = 3;
        }

        // 满足上报条件时，上报广告响应信息与加载成功事件
        if (LogGate.shouldLog(new StringBuilder(decodeBlocks("")))) {
            // The captured adView is passed along, so the report reads the response of this loaded
            // view.
            TaskExecutor.INSTANCE.postToHandlerThread(() -> reportResponse(adView), 0L);
        }

        // 健康度上报（加载成功）
        TaskExecutor.INSTANCE.postToHandlerThread(() -> a_2.aLdRt(1), 0L);

        // 通知父类广告加载完成
        owner.notifyLoaded();
    }

    /** 广告被打开时触发（当前实现留空） */
    @Override
    public final void onAdOpened() {

    }

}
