/*
 * Receives the full-screen lifecycle callbacks for one loaded rewarded ad and turns each one into
 * a report and a notification on the owning handler's provider. Click, dismiss and show-failure
 * events build a JSON record holding the ad unit key, plus adapter details when the ad's loaded
 * adapter response info is present. Those records reach a_2 only when MJSDK.getIsUseAdHealth() is
 * true. The show callback stamps provider.firstPaidMillis, and the dismiss report later turns that
 * stamp into elapsed milliseconds. Dismiss and show-failure both clear provider.rewardedAd before
 * notifying, and they post their reports to TaskExecutor's handler thread.
 */
package ads.rewarded;

import com.alibaba.fastjson.JSONObject;
import com.calratec.sdk.base.MJSDK;
import com.zalneren.sdk.utils.TaskExecutor;
import com.facebook.m.t.s.a_2;
import com.facebook.adcallback.e_2;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdapterResponseInfo;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.rewarded.RewardedAd;

import adapter.JsonBuilder;
import ads4.AdapterInfoReporter;
import app.ads.mediation.FlowMessage;

public final class RewardedAdListener extends FullScreenContentCallback {

    /**
     * Read only by decodeShifted, where true makes it subtract shiftKey after the table lookup.
     */
    private static final boolean subtractFlag;
    private static final int shiftKey;
    private static final char[] charTable;
    /**
     * Read only by decodeXor. Its low 16 bits are the only ones that survive the char cast.
     */
    private static final long maskKey;
    private static final boolean decodeFlag;
    /**
     * Read only by decodeByKey, where it is XOR-ed into every output char.
     */
    private static final int xorSeed;
    public final RewardedAd rewardedAd;
    /**
     * Every callback reaches shared ad state through owner.provider, so this handler must keep its
     * provider for as long as the ad can fire callbacks.
     */
    public final RewardLoadHandler owner;

    static {

        xorSeed = -69430178;

        shiftKey = 55607;

        subtractFlag = true;

        decodeFlag = true;

        maskKey = -1975328057379128299L;

        charTable = new char[]{};
    }

    public RewardedAdListener(RewardLoadHandler owner, RewardedAd rewardedAd) {
        this.owner = owner;
        this.rewardedAd = rewardedAd;
    }

    // Decodes a string by XOR with a position-dependent key.
    public static String decodeXor(String urlStr, int key) {
        // The expression below mixes int and long, so it is evaluated as a long and the char cast
        // keeps only the low 16 bits. For example, with key 3 the char at index 2 is XOR-ed with 6
        // and with maskKey.
        char[] src = urlStr.toCharArray();
        char[] dest = new char[src.length];
        for (int i = 0; i < src.length; i++) {
            dest[i] = (char) ((int)(src[i]) ^ (i * key) ^ maskKey);
        }
        return new String(dest);
    }



    /**
     * Swaps the chars at the two ends while moving inward, so it reverses the range in place. Both
     * bounds are inclusive, and a range with start >= end is left unchanged.
     */
    private static void reverseRange(char[] arr, int start, int end) {
        while (start < end) {
            char temp = arr[start];
            arr[start] = arr[end];
            arr[end] = temp;
            start++;
            end--;
        }
    }

    // Decodes a string by reversing, shifting and mapping through the char table.
    private static String decodeShifted(String originStr, int key) {
        int originLen = originStr.length();
        char[] originChars = new char[originLen];
        for (int i = 0; i < originStr.length(); i++) {
            originChars[i] = originStr.charAt(i);
        }

        // For an odd length the middle char stays where it is.
        int mid = originLen / 2;
        for (int i = 0; i < mid; i++) {
            char tmp = originChars[i];
            int rightIdx = originLen - 1 - i;
            originChars[i] = originChars[rightIdx];
            originChars[rightIdx] = tmp;
        }

        for (int i = 0; i < originLen; i++) {
            // decodeFlag is true, so the key is subtracted, and the char arithmetic wraps within
            // 16 bits.
            if (decodeFlag) {
                originChars[i] -= (char) key;
            } else {
                originChars[i] += (char) key;
            }
        }

        char[] decodeChars = new char[originLen];
        for (int i = 0; i < originLen; i++) {
            // The shifted char is used as an index into charTable.
            char base = charTable[originChars[i]];
            decodeChars[i] = base;

            if (subtractFlag) {
                decodeChars[i] -= (char) shiftKey;
            } else {
                decodeChars[i] += (char) shiftKey;
            }
        }

        return new String(decodeChars);
    }

    // Decodes a string by rotating it by the key's char sum and XOR-ing each char.
    private static String decodeByKey(String obfuscatedStr, String key) {
        // Returns early on empty input, which also keeps the modulo below from dividing by zero.
        if (obfuscatedStr.isEmpty()) return obfuscatedStr;
        int keySum = 0;
        for (int i = 0; i < key.length(); i++) {
            keySum += key.charAt(i);
        }

        char[] chars = obfuscatedStr.toCharArray();
        int len = chars.length;
        // The offset is forced to be non-zero, so the text is always rotated.
        int offset = keySum % len;
        if (offset < 0) {
            offset = -offset;
        }
        if (offset == 0) {
            offset = len / 2;
        }

        // These three reversals rotate the array left by offset. For key "ab" the sum is 195, and
        // with length 4 the offset is 3, so "ABCD" becomes "DABC".
        reverseRange(chars, offset, len - 1);
        reverseRange(chars, 0, offset - 1);
        reverseRange(chars, 0, len - 1);

        char[] decoded = new char[len];
        for (int i = 0; i < len; i++) {
            decoded[i] = (char) (chars[i] ^ keySum ^ xorSeed);
        }
        return new String(decoded);
    }




    public final void reportAdHealth(JSONObject jsonObject, String responseId) {
        // Elapsed milliseconds since firstPaidMillis, or -1 when it was never stamped. For
        // example, a stamp of 1000 and a current time of 4500 give 3500.
        int spend = 0L != owner.provider.firstPaidMillis ? (int) (System.currentTimeMillis() - owner.provider.firstPaidMillis) : -1;

        a_2.aHlSwCl(
                owner.provider.requestUuid,
                3,
                jsonObject.toString(),
                0,
                owner.provider.adUnitKey,
                owner.provider.placement,
                owner.provider.revenue,
                responseId,
                "",
                spend
        );
    }

    
    /**
     * Runs on the handler thread. The JSON record is built on every call, but it is sent only when
     * ad health is enabled.
     */
    public final void reportFailure(AdapterResponseInfo info, AdError adError) {
        // 收集广告数据
        JSONObject jsonObject = JsonBuilder.create(decodeShifted("", 50595), decodeXor("", -944999684));
        jsonObject.put(decodeXor("", 380557616), owner.provider.adUnitKey);
        if (info != null) {
            AdapterInfoReporter.putAdapterInfo(info, jsonObject, decodeXor("", -128376630), decodeShifted("", 52179));
        }
        if (MJSDK.getIsUseAdHealth()) {
            // Measured from provider.showTimeMillis rather than firstPaidMillis, with -1 when that
            // value is 0. This class never sets showTimeMillis.
            int spend = 0L != owner.provider.showTimeMillis ? (int) (System.currentTimeMillis() - owner.provider.showTimeMillis) : -1;
            JSONObject eJSONObject = new JSONObject();
            // Packs the error code and message into a separate JSON string, which is passed
            // alongside the ad record.
            eJSONObject.put(decodeByKey("", ""), adError.getCode());
            eJSONObject.put(decodeByKey("", ""), adError.getMessage());
            a_2.aHlSwFl(owner.provider.requestUuid, 3, jsonObject.toString(), owner.provider.adUnitKey, owner.provider.placement, spend, eJSONObject.toString());
        }
    }


    @Override
    public final void onAdClicked() {
        super.onAdClicked();

        JSONObject jsonObject = JsonBuilder.create(decodeXor("", 699044036), decodeByKey("", ""));
        jsonObject.put(decodeXor("", -735074844), owner.provider.adUnitKey);
        // Adapter info can be null, and in that case the record carries only the ad unit key.
        AdapterResponseInfo info = rewardedAd.getResponseInfo().getLoadedAdapterResponseInfo();
        if (info != null) {
            AdapterInfoReporter.putAdapterInfo(info, jsonObject, decodeXor("", 1032686257), decodeShifted("", 13746));
        }

        if (MJSDK.getIsUseAdHealth()) {
            a_2.aHlSwCi(owner.provider.requestUuid, 3, jsonObject.toString(), 0,owner.provider.adUnitKey, owner.provider.placement, owner.provider.revenue, rewardedAd.getResponseInfo().getResponseId(), "");
        }
        // Notifies the provider even when ad-health reporting is off.
        owner.provider.notifyAdClicked();

    }


    @Override
    public final void onAdDismissedFullScreenContent() {
        super.onAdDismissedFullScreenContent();

        JSONObject jsonObject = JsonBuilder.create(decodeByKey("", ""), decodeByKey("", ""));
        jsonObject.put(decodeByKey("", ""), owner.provider.adUnitKey);
        AdapterResponseInfo info = rewardedAd.getResponseInfo().getLoadedAdapterResponseInfo();
        if (info != null) {
            AdapterInfoReporter.putAdapterInfo(info, jsonObject, decodeShifted("", 29409), decodeXor("", -1831195408));
        }
        // The response id is read here on the callback thread, and the posted task captures that
        // value together with jsonObject.
        String responseId = rewardedAd.getResponseInfo().getResponseId();

        // The breadcrumb is logged whether or not ad health is enabled.
        e_2.logEmbraceBreadcrumb(decodeXor("", -412872985) + jsonObject.toString());
        if (MJSDK.getIsUseAdHealth()) {
            TaskExecutor.INSTANCE.postToHandlerThread(() -> reportAdHealth(jsonObject, responseId), 0L);
        }

        // Clears the provider's reference before notifyAdClosed, so anything run by the close
        // notification already sees no loaded ad.
        owner.provider.rewardedAd = null;
        owner.provider.notifyAdClosed();
    }

    @Override
    public final void onAdFailedToShowFullScreenContent(AdError adError) {
        super.onAdFailedToShowFullScreenContent(adError);

        // Captured before posting, so reportFailure works from this value and not from a later
        // read.
        AdapterResponseInfo info = rewardedAd.getResponseInfo().getLoadedAdapterResponseInfo();

        TaskExecutor.INSTANCE.postToHandlerThread(() -> reportFailure(info, adError), 0L);

        owner.provider.rewardedAd = null;
        // Passes the SDK's error code and message on unchanged to the show-failure notification.
        FlowMessage flowMessage = new FlowMessage(adError.getCode(), adError.getMessage());
        owner.provider.notifyShowFailed(flowMessage);
    }

    @Override
    public final void onAdShowedFullScreenContent() {
        super.onAdShowedFullScreenContent();

        // Marks the start time that reportAdHealth later subtracts from the dismiss time to get
        // the spend value.
        owner.provider.firstPaidMillis = System.currentTimeMillis();
        owner.provider.notifyAdShown();
    }
}
