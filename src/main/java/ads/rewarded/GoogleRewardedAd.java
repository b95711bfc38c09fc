/*
 * Wraps a Google Mobile Ads rewarded ad behind the AdLoader contract and emits health reports
 * around loading and showing. loadAd resets the per-request timing and revenue fields and issues a
 * fresh request UUID. It posts the load reports to the TaskExecutor handler thread and then starts
 * RewardedAd.load with a RewardedLoadCallback bound to this instance. showAd hands the ad to a
 * RewardedShowCallback, and readiness depends only on rewardedAd being non-null. getOrCreate keeps
 * one loader per ad unit key in the shared AdLoader cache, and the private decoders turn encoded
 * constants into report strings.
 */
package ads.rewarded;

import android.app.Activity;

import adapter.JsonBuilder;
import app.ads.mediation.FlowMessage;
import ads4.AdapterInfoReporter;
import com.alibaba.fastjson.JSONObject;
import com.calratec.sdk.base.MJSDK;
import com.zalneren.sdk.utils.TaskExecutor;
import com.facebook.m.t.s.a_2;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdapterResponseInfo;
import com.google.android.gms.ads.rewarded.RewardedAd;

import java.util.UUID;

public final class GoogleRewardedAd extends AdLoader {
    public RewardedAd rewardedAd;

    public double revenue = 0.0d;

    public long displayedAt = 0;

    public long reportedAt = 0;

    public GoogleRewardedAd(String adUnitKey, Activity activity) {
        super(adUnitKey, activity);
    }

    /**
     * Clearing revenue, displayedAt and reportedAt keeps values from a previous ad out of this
     * request's reports. The new requestUuid is what every later report for this load carries.
     */
    final public void loadAd(AdRequest request) {
        this.revenue = 0.0d;
        this.displayedAt = 0;
        this.reportedAt = 0;
        this.loadStartTime = System.currentTimeMillis();
        this.requestUuid = UUID.randomUUID().toString();
        if (MJSDK.getIsUseAdHealth()) {
            // Both reports are posted before the activity check, so a load attempt is reported
            // even when no request is actually made.
            TaskExecutor.INSTANCE.postToHandlerThread(this::reportLoaded, 0L);
        }
        TaskExecutor.INSTANCE.postToHandlerThread(() -> {
            a_2.aLdRt(3);
        }, 0L);
        // If the activity is gone, no request is issued and no callback will arrive, so rewardedAd
        // keeps whatever value it already had.
        if (this.activityRef.get() == null) {
            return;
        }
        // The load uses the application context, while showing later needs the activity itself.
        RewardedAd.load(this.activityRef.get().getApplicationContext(), this.adUnitKey, request, new RewardedLoadCallback(this));
    }

    @Override // ads.rewarded.AdLoader
    final public boolean isReady() {
        // rewardedAd is not assigned anywhere in this class, so readiness depends entirely on
        // whatever sets it from outside.
        return this.rewardedAd != null;
    }

    @Override // ads.rewarded.AdLoader
    final public void loadAd() {
        if (this.extra != null) {
            // extra must hold an AdRequest here; anything else throws ClassCastException.
            loadAd((AdRequest) this.extra);
        } else {
            loadAd(new AdRequest.Builder().build());
        }
    }

    /**
     * Runs on the handler thread and reads requestUuid when it executes, not when it was posted.
     */
    public final void reportLoaded() {
        a_2.aHlLRt(this.requestUuid, 3, this.adUnitKey);
    }

    /**
     * Builds a JSON report holding the ad unit key and, when present, the loaded adapter's info,
     * stamps reportedAt and sends it with the response id. rewardedAd must still be non-null when
     * this posted task runs.
     */
    public final void reportShown(String placement) {
        JSONObject json = JsonBuilder.create(decodeString("", ""), decodeIntPairs(new int[]{}, 5));
        json.put(decodeIntPairs(new int[]{}, 8), this.adUnitKey);
        AdapterResponseInfo loadedAdapterResponseInfo = this.rewardedAd.getResponseInfo().getLoadedAdapterResponseInfo();
        if (loadedAdapterResponseInfo != null) {
            AdapterInfoReporter.putAdapterInfo(loadedAdapterResponseInfo, json, decodeIntPairs(new int[]{}, 4), decodeIntPairs(new int[]{}, 9));
        }
        this.reportedAt = System.currentTimeMillis();
        a_2.aHlSwRt(this.requestUuid, 3, json.toString(), 0, this.adUnitKey, placement, this.rewardedAd.getResponseInfo().getResponseId(), "");
    }

    /**
     * Sums the key's chars into keySum, picks pivot = keySum % length (0 becomes length / 2), and
     * rotates left by pivot through three reversals. It then XORs each char with keySum and
     * KEY_XOR, keeping the low 16 bits. Example: key "ab" sums to 195, and 195 % 5 = 0 gives pivot
     * 2, so "abcde" rotates to "cdeab". A one-char source gets pivot 0 and is only XORed.
     */
    private static String decodeString(String source, String key) {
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
        reverseChars(chars, pivot, chars.length - 1);
        reverseChars(chars, 0, pivot - 1);
        reverseChars(chars, 0, chars.length - 1);
        char[] decoded = new char[chars.length];
        for (int index = 0; index < chars.length; index++) {
            decoded[index] = (char) (chars[index] ^ keySum ^ KEY_XOR);
        }
        return new String(decoded);
    }

    /**
     * Reverses the inclusive range in place; an empty or inverted range such as (0, -1) does
     * nothing.
     */
    private static void reverseChars(char[] chars, int start, int end) {
        while (start < end) {
            char c = chars[start];
            chars[start] = chars[end];
            chars[end] = c;
            start++;
            end--;
        }
    }

    /**
     * Treats each int pair as one 64-bit block, runs 24 mixing rounds and a final XOR with
     * keys[24] and keys[25], then emits four chars per pair. data must have even length and
     * KEY_TABLE at least 26 entries.
     */
    private static String decodeIntPairs(int[] data, int length) {
        if (data.length == 0) return "";
        char[] block = new char[4];
        char[] output = new char[data.length << 1];
        int[] keys = (int[]) KEY_TABLE.clone();
        for (int index = 0; index < data.length; index += 2) {
            int high = data[index];
            block[0] = (char) (high >> 16);
            block[1] = (char) high;
            int low = data[index + 1];
            block[2] = (char) (low >> 16);
            block[3] = (char) low;
            // Splitting into chars and rejoining rebuilds exactly the original int, because the
            // char halves are unsigned.
            int left = (block[0] << 16) + block[1];
            int right = (block[2] << 16) + block[3];
            // The key copy is reversed before the block and restored after it, so every block
            // starts from the same order.
            reverseInts(keys);
            for (int round = 0; round < 24; round++) {
                int mixed = left ^ keys[round];
                // Each round feeds the keyed left half into the new right half, and the old right
                // half is folded into the new left half together with KEY_ROUND.
                left = right ^ (mixed ^ KEY_ROUND);
                right = mixed;
            }
            int lastLeft = left ^ keys[24];
            int lastRight = right ^ keys[25];
            // The halves come out swapped: lastRight fills the first two chars.
            block[0] = (char) (lastRight >>> 16);
            block[1] = (char) lastRight;
            block[2] = (char) (lastLeft >>> 16);
            block[3] = (char) lastLeft;
            reverseInts(keys);
            int offset = index << 1;
            output[offset] = block[0];
            output[offset + 1] = block[1];
            output[offset + 2] = block[2];
            output[offset + 3] = block[3];
        }
        // length cuts the result; a length above twice data.length throws.
        return new String(output, 0, length);
    }

    private static void reverseInts(int[] values) {
        for (int index = 0; index < values.length / 2; index++) {
            int value = values[index];
            values[index] = values[(values.length - 1) - index];
            values[(values.length - 1) - index] = value;
        }
    }

    /**
     * Holds nothing to release; rewardedAd is left as is.
     */
    @Override // ads.rewarded.AdLoader
    public final void release() {
    }

    @Override // ads.rewarded.AdLoader
    final public void showAd(String placement) {
        if (this.rewardedAd == null || this.activityRef.get() == null) {
            // Failure code 101 covers both a missing ad and a missing activity.
            notifyShowFailed(new FlowMessage(101, decodeString("", "")));
            return;
        }
        // Stored before showing so the show callback can read it; the posted report captures the
        // parameter directly.
        this.placement = placement;
        if (MJSDK.getIsUseAdHealth()) {
            TaskExecutor.INSTANCE.postToHandlerThread(() -> {
                reportShown(placement);
            }, 0L);
        }
        this.rewardedAd.show(this.activityRef.get(), new RewardedShowCallback(this));
    }

    /**
     * On a cache hit the activity argument is ignored, and the cached entry may be any AdLoader
     * subclass. The lock keeps two callers from creating two loaders for the same key.
     */
    public static AdLoader getOrCreate(String adUnitKey, Activity activity) {
        synchronized (AdLoader.lock) {
            AdLoader loader = (AdLoader) AdLoader.cache.get(adUnitKey);
            if (loader != null) {
                return loader;
            }
            GoogleRewardedAd ad = new GoogleRewardedAd(adUnitKey, activity);
            AdLoader.cache.put(adUnitKey, ad);
            return ad;
        }
    }

    private static final int KEY_XOR = 2136564708;
    private static final int KEY_ROUND = -1701248598;
    private static final int[] KEY_TABLE = {};

    public static final int STATUS_NONE = 0;
}
