/*
 * Receives a bid result for a banner and attaches it to the adapter's MaxAdView as a local extra
 * before loading the MAX ad. Success and failure take the same path with different extra keys.
 * When the adapter has no view, the flow fails with code 102 instead. Strings come from two
 * private decoders that share the static key values.
 */
package ads4;

import com.amazon.device.ads.AdError;
import com.amazon.device.ads.DTBAdCallback;
import com.amazon.device.ads.DTBAdResponse;
import com.applovin.mediation.ads.MaxAdView;
import com.zalneren.sdk.utils.TaskExecutor;

import app.ads.mediation.FlowMessage;

public final class BidResponseHandler implements DTBAdCallback {
    /**
     * keyA, keyB and keyC are XORed into every decodeChars output char; keyD is added in
     * decodeSlice.
     */
    private static final char keyA;
    private static final char keyB;
    private static final char keyC;
    private static final int keyD;

    static {
        keyA = '\u2319';
        keyB = '\u5288';
        keyC = '\ud8f0';
        keyD = 8447;
    }

    public final MaxBannerAdapter session;
    public BidResponseHandler(MaxBannerAdapter adapter) {
        session = adapter;
    }

    // Decodes a string with a key stream built from the seed and key characters.
    private static String decodeChars(String data, char mask, int shift, String seed, String key) {
        // Uses its own constants, and the mask hits key index 1, so key needs at least two chars,
        // seed at least two, and key must be at least as long as seed.
        if (data.isEmpty()) return data;
        char[] keyChars = key.toCharArray();
        char[] seedChars = seed.toCharArray();
        char[] dataChars = data.toCharArray();
        keyChars[1] = (char) (mask ^ keyChars[1]);
        seedChars[1] += (char) shift;
        int length = dataChars.length;
        char[] result = new char[length];
        int seedLength = seed.length();
        for (int index = 0; index < length; index++) {
            int readPos = (38661 + index) % seedLength;
            int writePos = (index + 28910) % seedLength;
            int scaled = keyChars[index % seedLength] * 32929;
            char seedChar = seedChars[readPos];
            char stream = (char) ((scaled + seedChar) % 30658);
            seedChars[writePos] = (char) ((keyChars[writePos] * 32929 + seedChar) / 30658);
            keyChars[writePos] = stream;
            result[index] = (char) (dataChars[index] ^ stream ^ keyA ^ keyB ^ keyC);
        }
        return new String(result);
    }

    // Shifts the first chars, rotates them right and optionally reverses them.
    private static String decodeSlice(String data, int length, int rotation, boolean reverse, int shift) {
        // Keeps only the first length chars, which data must have.
        if (data.isEmpty()) return data;
        char[] source = data.toCharArray();
        char[] chars = new char[length];
        for (int index = 0; index < length; index++) {
            // Example: char 100 with shift 50 gives 100-50+8447 = 8497.
            chars[index] = (char) (source[index] - shift + keyD);
        }
        // Right rotation by rotation places, e.g. "abcde" with rotation 2 becomes "deabc";
        // rotation must not exceed length.
        if (rotation > 0) {
            char[] copy = new char[length];
            System.arraycopy(chars, 0, copy, 0, length);
            int split = length - rotation;
            System.arraycopy(copy, 0, chars, rotation, split);
            System.arraycopy(copy, split, chars, 0, rotation);
        }
        // Reversal runs after rotation, so the two steps do not commute.
        if (reverse) {
            char[] reversed = new char[length];
            for (int index = 0; index < length; index++) {
                reversed[index] = chars[length - index - 1];
            }
            chars = reversed;
        }
        return new String(chars);
    }

    @Override
    public final void onSuccess(DTBAdResponse response) {
        // Read once so the posted task uses this view even if the adapter's field changes later.
        MaxAdView adView = (MaxAdView) session.adView;
        if (adView != null) {
            // loadAd runs only after the extra is set, so the load sees the bid response.
            TaskExecutor.INSTANCE.postToHandlerThread(() -> {
                adView.setLocalExtraParameter(
                        decodeChars("", '\u77CB', 22576, "", ""), response);
                adView.loadAd();
            }, 0L);
            // Returning here limits the failure report below to the case with no view.
            return;
        }
        (session).onFlowFailed(new FlowMessage(
                102,
                decodeChars("", '\u9385', 59799, "", "")));
    }

    @Override
    public final void onFailure(AdError error) {
        // Mirrors onSuccess but attaches the AdError under a different key, so the load still
        // proceeds without a bid.
        MaxAdView adView = (MaxAdView) session.adView;
        if (adView != null) {
            TaskExecutor.INSTANCE.postToHandlerThread(() -> {
                adView.setLocalExtraParameter(
                        decodeSlice("", 15, 3, false, 49832), error);
                adView.loadAd();
            }, 0L);
            return;
        }
        (session).onFlowFailed(new FlowMessage(
                102,
                decodeSlice("", 14, 2, false, 6985)));
    }
}
