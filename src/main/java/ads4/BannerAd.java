/*
 * Wraps a Google AdMob AdView as a banner placement. The constructor sizes the view and attaches
 * event and paid listeners. load builds or reuses a request. requestAd stamps a start time and a
 * fresh UUID, then posts doLoad to a handler thread. doLoad takes the ad unit id from parsed
 * config or keeps the current key, optionally posts a health report, and calls loadAd on the main
 * thread.
 */
package ads4;

import android.app.Activity;
import android.content.Context;
import android.view.ViewGroup;

import com.calratec.sdk.base.MJSDK;
import com.zalneren.sdk.utils.StringUtils2;
import com.zalneren.sdk.utils.TaskExecutor;
import com.facebook.m.t.s.a_2;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.BaseAdView;

import java.util.UUID;

import config.JsonUtils;
import app.ads.mediation.FlowMessage;

/**
 * Google AdMob 横幅广告实现。
 * 负责加载、展示和移除横幅广告。
 */
public final class BannerAd extends BannerAdBase {

    // ---- 状态 ----
    public boolean loaded = false;
    public double revenue = 0.0;
    public long loadTime = 0L;
    /**
     * Hands a new AdView to the base class and reads it back through adView. The size is set only
     * while the activity reference is still live, and it uses the application context.
     */
    public BannerAd(String placementId, Activity activity) {
        super(placementId, activity, new AdView(activity));

        final AdView bannerView = (AdView) this.adView;
        if (bannerView != null) {
            // 设置广告尺寸
            if (activityRef.get() != null) {
                Activity currentActivity = activityRef.get();
                Context context = currentActivity.getApplicationContext();
                bannerView.setAdSize(a_2.getInstance().getAdSize(context));
            }
            // 注册广告事件监听
            bannerView.setAdListener(new AdEventReporter(this, bannerView));
            // 注册收益监听
            bannerView.setOnPaidEventListener(new AdPaidEventListener(this, bannerView));
        }
    }

    // 按 key 给出的偏移、长度、旋转和位移从字符表解码字符串
    private static String decode(String en1, boolean b, int[] key) {
        // An empty input returns before key is read, so an empty key array is never indexed here.
        if (en1.isEmpty()) return en1;
        char[] arr = en1.toCharArray();
        final int offset = key[0];
        final int length = key[1];
        final int step = key[2];
        final int refInt = key[3];
        char[] skear = new char[length];
        char[] ret = new char[length];
        System.arraycopy(table, offset, skear, 0, length);
        char prev = 0;
        for (int i = 0; i < length; i++) {
            // Each char is the input minus the previous decoded char, XORed with the table slice,
            // so every position depends on the one before.
            char decoded = (char) (arr[i] - prev);
            decoded = (char) (decoded ^ skear[i]);
            prev = decoded;
            ret[i] = decoded;
        }
        // Rotates left by refInt: length 5 with refInt 2 turns abcde into cdeab.
        if (refInt > 0) {
            char[] reb = new char[length];
            System.arraycopy(ret, 0, reb, length - refInt, refInt);
            System.arraycopy(ret, refInt, reb, 0, length - refInt);
            ret = reb;
        }
        // When b is true, the rotated chars are reversed end to end.
        if (b) {
            char[] sre = new char[length];
            for (int i = 0; i < length; i++) {
                sre[i] = ret[length - i - 1];
            }
            ret = sre;
        }
        // A positive step is subtracted from every char last.
        if (step > 0) {
            for (int i = 0; i < length; i++) {
                ret[i] = (char) (ret[i] - step);
            }
        }
        return new String(ret);
    }


    private static final int[] permutation = new int[]{};
    private static final char[] table = new char[]{};
    private static final int key = -981481233;

    /**
     * Reverses in place by swapping ends; with an odd length the middle element stays put.
     */
    private static void reverseInts5(int[] arr) {
        int rev5;
        for (int i = 0, len = arr.length / 2; i < len; i++) {
            rev5 = arr[i];
            arr[i] = arr[arr.length - 1 - i];
            arr[arr.length - 1 - i] = rev5;
        }
    }

    // 分组 Feistel 解密，每组两个 int，结果截取前 length 个字符
    private static String decipherBlocks(int[] arr, int length) {
        // An empty array returns before permutation is touched.
        if (arr.length == 0) return "";
        final int loops = 25;
        char[] blocks = new char[4];
        char[] result = new char[arr.length << 1];
        // Works on a copy so the per-block reversals never change the shared permutation.
        final int[] p = permutation.clone();
        for (int i = 0; i < arr.length; i += 2) {
            blocks[0] = (char) (arr[i] >> 16);
            blocks[1] = (char) arr[i];
            blocks[2] = (char) (arr[i + 1] >> 16);
            blocks[3] = (char) arr[i + 1];
            int one = (blocks[0] << 16) + blocks[1];
            int two = (blocks[2] << 16) + blocks[3];
            // Reversing before and after the rounds restores the copy, so every block starts from
            // the same order.
            reverseInts5(p);
            for (int j = 0; j < loops; j++) {
                final int next = one ^ p[j];
                one = two ^ (key ^ next);
                two = next;
            }
            // After 25 rounds, entries 25 and 26 are XORed in, so the permutation needs at least
            // 27 entries.
            int rightPart = two ^ p[loops + 1];
            int leftPart = one ^ p[loops];
            blocks[0] = (char) (rightPart >>> 16);
            blocks[1] = (char) rightPart;
            blocks[2] = (char) (leftPart >>> 16);
            blocks[3] = (char) leftPart;
            reverseInts5(p);
            result[i << 1] = blocks[0];
            result[(i << 1) + 1] = blocks[1];
            result[(i << 1) + 2] = blocks[2];
            result[(i << 1) + 3] = blocks[3];
        }
        // Each int yields two chars, and length trims the result: two ints with length 2 keep the
        // first 2 of 4 chars.
        return new String(result, 0, length);
    }

    @Override
    public final void load() {
        // Without a pending request a default AdRequest is built. Otherwise state becomes 2 and
        // pendingAd is cast, so it must hold an AdRequest.
        if (pendingAd == null) {
            requestAd(new AdRequest.Builder().build());
        } else {
            state = 2;
            requestAd((AdRequest) pendingAd);
        }
    }

    @Override
    public final void startRefresh() {
        // Resumes the same view that stopRefresh pauses.
        BaseAdView baseAdView = (AdView) this.adView;
        if (baseAdView != null) {
            baseAdView.resume();
        }
    }

    @Override
    public final void stopRefresh() {
        BaseAdView baseAdView = (AdView) this.adView;
        if (baseAdView != null) {
            baseAdView.pause();
        }
    }

    /**
     * 发起广告加载请求。
     * @param request AdMob 广告请求对象
     */
    public final void requestAd(AdRequest request) {
        AdView bannerView = (AdView) this.adView;
        if (bannerView != null) {
            // The timestamp and UUID are set before posting, so reportHealth reads this request's
            // UUID.
            this.loadStartTime = System.currentTimeMillis();
            this.requestUuid = UUID.randomUUID().toString();
            TaskExecutor.INSTANCE.postToHandlerThread(
                    () -> doLoad(bannerView, request), 0L);
        } else {
            // Reports code 102 when there is no view to load into.
            onFlowFailed(new FlowMessage(102,
                    decode("", true, new int[]{})));
        }
    }

    /**
     * 实际执行加载操作。
     * 包含广告位ID替换、健康上报和 AdMob 加载请求。
     */
    public final void doLoad(final AdView bannerView, AdRequest request) {
        // 读取配置的广告位ID，非空时替换
        String remotePid = JsonUtils.parse(a_2.rAobClCI(1)).getString(decipherBlocks(new int[]{205788025, -71010008}, 2));
        // A non-empty config id also replaces adUnitKey, so the health report names the id
        // actually used.
        if (!StringUtils2.isNullOrEmpty(remotePid)) {
            this.adUnitKey = remotePid;
            bannerView.setAdUnitId(remotePid);
        } else {
            bannerView.setAdUnitId(this.adUnitKey);
        }

        // 健康度上报（广告请求）
        if (MJSDK.getIsUseAdHealth()) {
            // The health report is posted to the handler thread independently of the main-thread
            // load.
            TaskExecutor.INSTANCE.postToHandlerThread(this::reportHealth, 0L);
        }

        // 在主线程发起加载请求
        TaskExecutor.postToMainThread(() -> bannerView.loadAd(request), 0L);
    }

    public final void reportHealth() {
        a_2.aHlLRt(this.requestUuid, 1, this.adUnitKey);
    }

    @Override
    public final boolean isLoaded() {
        return loaded;
    }

    /**
     * Casts the given group to AdView, so callers must pass the banner view itself.
     */
    @Override
    public final void destroyAdView(ViewGroup view) {
        ((AdView) view).destroy();
    }
}
