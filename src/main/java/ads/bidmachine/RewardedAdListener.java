/*
 * Receives rewarded-ad lifecycle callbacks from the BidMachine SDK and forwards each one to the
 * adapterListener of the adapter held by the owning RewardedRequestListener. A load is reported as
 * successful only if the ad can be shown. Load and show failures are packed into a JSON object
 * holding the error code and message, which is passed on as a string. Private static helpers build
 * the JSON key strings from constant arguments. Every handler reads owner.adapter, so the owner
 * must hold its adapter before any callback arrives.
 */
package ads.bidmachine;

import adapter.BaseAdAdapter;

import com.calratec.sdk.ma2.adapters.bidmachine.MA2BidmachineAdapterRewardVideo;

import io.bidmachine.BidMachineAd;
import io.bidmachine.IAd;
import io.bidmachine.rewarded.RewardedAd;
import io.bidmachine.rewarded.RewardedListener;
import io.bidmachine.utils.BMError;

import org.json.JSONObject;

/**
 * RewardedRequestListener.onRequestSuccess creates one instance per RewardedAd and attaches it
 * with setListener before calling load.
 */
public final class RewardedAdListener implements RewardedListener {
    private static final char MIX_A = '\uc2fd';
    private static final char MIX_B = '\u2022';
    private static final char MIX_C = '\ub02d';
    /**
     * Both keys are XORed into every decoded character; after the char cast, only the low 16 bits
     * of each have any effect.
     */
    private static final int XOR_KEY_INT = 936710533;
    private static final long XOR_KEY_LONG = -7544723825808116960L;
    /**
     * Gives access to the adapter, whose adapterListener receives every forwarded event.
     */
    public final RewardedRequestListener owner;

    public RewardedAdListener(RewardedRequestListener rewardedRequestListener) {
        this.owner = rewardedRequestListener;
    }

    // Decodes an obfuscated string constant using two rolling key buffers.
    private static String decodeMixed(String data, char seed, int shift, String keyA, String keyB) {
        // Empty data is returned unchanged. Otherwise keyA must have at least 3 chars, and keyB
        // must be at least as long as keyA with at least 4 chars, because state is indexed by
        // positions below keyA's length.
        if (data.isEmpty()) return data;
        char[] state = keyB.toCharArray();
        char[] carry = keyA.toCharArray();
        char[] input = data.toCharArray();
        state[3] = (char) (seed ^ state[3]);
        carry[2] += (char) shift;
        int length = input.length;
        char[] output = new char[length];
        int keyLength = keyA.length();
        for (int index = 0; index < length; index++) {
            // Reads and writes use fixed offsets into the key buffers; with keyLength 4 at index
            // 0, it reads carry[3] and writes cell 2.
            int readIndex = (index + 27615) % keyLength;
            int writeIndex = (index + 3982) % keyLength;
            int product = state[index % keyLength] * 54527;
            char carried = carry[readIndex];
            // Multiply-with-carry step: the remainder below 9570 becomes the mask and the quotient
            // becomes the next carry.
            char mixed = (char) ((product + carried) % 9570);
            carry[writeIndex] = (char) ((state[writeIndex] * 54527 + carried) / 9570);
            state[writeIndex] = mixed;
            // The three MIX constants are the same for every position, so they act as one fixed
            // XOR mask on top of the rolling value.
            output[index] = (char) (input[index] ^ mixed ^ MIX_A ^ MIX_B ^ MIX_C);
        }
        return new String(output);
    }

    // Decodes an obfuscated string constant with a position-dependent XOR.
    public static String decodeXor(String data, int key) {
        char[] input = data.toCharArray();
        char[] output = new char[input.length];
        for (int index = 0; index < input.length; index++) {
            // The long key widens the expression to long, and the final char cast keeps only its
            // low 16 bits; at index 0, only XOR_KEY_LONG applies.
            output[index] = (char) (int) (input[index] ^ index * key ^ XOR_KEY_LONG);
        }
        return new String(output);
    }

    /**
     * Swaps in place with inclusive bounds; when start is not below end, nothing changes.
     */
    private static void reverseRange(char[] chars, int start, int end) {
        for (; start < end; start++, end--) {
            char swap = chars[start];
            chars[start] = chars[end];
            chars[end] = swap;
        }
    }

    // Decodes an obfuscated string constant by reversing, rotating and XOR-ing it.
    private static String decodeRotated(String data, String key, int seed) {
        if (data.isEmpty()) return data;
        char[] chars = data.toCharArray();
        char low = (char) seed;
        // The rotation is the high half of seed modulo the length; for length 5 with a high half
        // of 10, it would be 0 and falls back to 5/2 = 2.
        int rotation = (char) (seed >>> 16) % chars.length;
        if (rotation == 0) {
            rotation = chars.length / 2;
        }
        // An odd low half reverses the whole array; an even one reverses only the first length/2
        // characters.
        int parity = low % 2;
        int keyIndex = 1;
        int index = 0;
        if (parity == 1) {
            reverseRange(chars, 0, chars.length - 1);
        } else {
            reverseRange(chars, 0, chars.length / 2 - 1);
        }
        char[] copy = (char[]) chars.clone();
        // Rotates right: with rotation 2, "abcde" becomes "deabc".
        System.arraycopy(copy, chars.length - rotation, chars, 0, rotation);
        System.arraycopy(copy, 0, chars, rotation, chars.length - rotation);
        int keyValue;
        // The key value is the first char minus each following char; an empty key gives 0.
        if (key.length() > 0) {
            keyValue = key.charAt(0);
            for (; keyIndex < key.length(); keyIndex++) {
                keyValue -= key.charAt(keyIndex);
            }
        } else {
            keyValue = 0;
        }
        char[] output = new char[chars.length];
        for (; index < chars.length; index++) {
            output[index] = (char) (chars[index] ^ keyValue ^ XOR_KEY_INT);
        }
        return new String(output);
    }

    @Override
    public final void onAdRewarded(IAd iad) {
        // The cast throws ClassCastException if the SDK passes an ad that is not a RewardedAd.
        RewardedAd rewardedAd = (RewardedAd) iad;
        BaseAdAdapter baseAdAdapter = this.owner.adapter;
        int i = MA2BidmachineAdapterRewardVideo.DEFAULT_VALUE;
        // Only the reward signal is forwarded; unlike the other events, it carries no adapter
        // argument.
        baseAdAdapter.adapterListener.onRewarded();
    }

    @Override
    public final void onAdClosed(IAd iad, boolean z) {
        RewardedAd rewardedAd = (RewardedAd) iad;
        BaseAdAdapter baseAdAdapter = this.owner.adapter;
        int i = MA2BidmachineAdapterRewardVideo.DEFAULT_VALUE;
        // The boolean close flag is not passed on.
        baseAdAdapter.adapterListener.onAdClosed(baseAdAdapter);
    }

    @Override
    public final void onAdClicked(IAd iad) {
        RewardedAd rewardedAd = (RewardedAd) iad;
        BaseAdAdapter baseAdAdapter = this.owner.adapter;
        int i = MA2BidmachineAdapterRewardVideo.DEFAULT_VALUE;
        baseAdAdapter.adapterListener.onAdClicked(baseAdAdapter);
    }

    @Override
    public final void onAdShowFailed(IAd iad, BMError bMError) {
        RewardedAd rewardedAd = (RewardedAd) iad;
        JSONObject jSONObject = new JSONObject();
        // Any exception from put is swallowed, so the failure is still reported, possibly with a
        // partial or empty JSON object.
        try {
            jSONObject.put(decodeMixed("", '\u9d82', 27646,
                    "",
                    ""),
                    bMError.getCode());
            jSONObject.put(decodeRotated("", "", 1330517987), bMError.getMessage());
        } catch (Exception unused) {
        }
        BaseAdAdapter baseAdAdapter = this.owner.adapter;
        int i = MA2BidmachineAdapterRewardVideo.DEFAULT_VALUE;
        baseAdAdapter.adapterListener.onAdShowFailed(baseAdAdapter, jSONObject.toString());
    }

    @Override
    public final void onAdLoaded(IAd iad) {
        BidMachineAd bidMachineAd = (RewardedAd) iad;
        // A null ad, or one that cannot be shown, is reported as a load failure, so onAdLoaded
        // only fires for a showable ad.
        if (bidMachineAd == null || !bidMachineAd.canShow()) {
            JSONObject jSONObject = new JSONObject();
            try {
                jSONObject.put(decodeXor("", -286601479),
                        decodeMixed("", '\u2f37',
                        52733,
                        "",
                        ""));
            } catch (Exception unused) {
            }
            BaseAdAdapter baseAdAdapter = this.owner.adapter;
            int i = MA2BidmachineAdapterRewardVideo.DEFAULT_VALUE;
            baseAdAdapter.adapterListener.onAdLoadFailed(baseAdAdapter, jSONObject.toString());
            // Returning here stops the same load from also being reported as loaded.
            return;
        }
        BaseAdAdapter baseAdAdapter2 = this.owner.adapter;
        int i2 = MA2BidmachineAdapterRewardVideo.DEFAULT_VALUE;
        baseAdAdapter2.adapterListener.onAdLoaded(baseAdAdapter2);
    }

    @Override
    public final void onAdLoadFailed(IAd iad, BMError bMError) {
        RewardedAd rewardedAd = (RewardedAd) iad;
        JSONObject jSONObject = new JSONObject();
        try {
            // Same error-code and message layout as the show-failure path, but with its own key
            // arguments.
            jSONObject.put(decodeRotated("", "", -1380808490), bMError.getCode());
            jSONObject.put(decodeRotated("", "", 1784406151), bMError.getMessage());
        } catch (Exception unused) {
        }
        BaseAdAdapter baseAdAdapter = this.owner.adapter;
        int i = MA2BidmachineAdapterRewardVideo.DEFAULT_VALUE;
        baseAdAdapter.adapterListener.onAdLoadFailed(baseAdAdapter, jSONObject.toString());
    }

    @Override
    public final void onAdExpired(IAd iad) {
        RewardedAd rewardedAd = (RewardedAd) iad;
        BaseAdAdapter baseAdAdapter = this.owner.adapter;
        int i = MA2BidmachineAdapterRewardVideo.DEFAULT_VALUE;
        baseAdAdapter.adapterListener.onAdExpired(baseAdAdapter);
    }

    @Override
    public final void onAdImpression(IAd iad) {
        RewardedAd rewardedAd = (RewardedAd) iad;
        BaseAdAdapter baseAdAdapter = this.owner.adapter;
        int i = MA2BidmachineAdapterRewardVideo.DEFAULT_VALUE;
        // One impression produces two events, onAdShown first and then onAdImpression.
        baseAdAdapter.adapterListener.onAdShown(baseAdAdapter);
        BaseAdAdapter baseAdAdapter2 = this.owner.adapter;
        baseAdAdapter2.adapterListener.onAdImpression(baseAdAdapter2);
    }
}
