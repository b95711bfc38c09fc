/*
 * Forwards AppLovin MAX banner callbacks to the adapter listener of a shared MaxAdapterBase, and
 * records load results and errors on that object first. Each MAX event maps to one
 * adapter-listener call, with the adapter itself as the argument. Failure events also pack the
 * MaxError fields into a JSONObject and pass its string form on. A successful load stores the
 * MaxAd and a failed load clears it, so the adapter's maxAd follows the latest load outcome. The
 * static helpers turn encoded literals into the JSON keys used for those error objects.
 */
package ads3;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdListener;
import com.applovin.mediation.MaxError;

import org.json.JSONObject;

public class BannerAdListener implements MaxAdListener {
    /**
     * Adapter whose fields this listener writes and whose adapterListener receives every forwarded
     * event; the listener keeps no state of its own.
     */
    public final MaxAdapterBase state;

    public BannerAdListener(MaxAdapterBase state) { this.state = state; }

    @Override
    public void onAdClicked(MaxAd unused) {
        state.adapterListener.onAdClicked(state);
    }

    @Override
    public void onAdDisplayFailed(MaxAd unused, MaxError errorT) {
        // The error is stored before notifying, so code reacting to onAdShowFailed can read it
        // from the adapter; maxAd is left untouched because the ad had loaded.
        state.error = errorT;
        JSONObject e = new JSONObject();
        // If a put throws, the exception is swallowed and the listener still gets the JSON string
        // holding whatever fields were added before it.
        try {
            e.put(rotateDecode("", 4, 1, false, 44090),
                                    errorT.getCode());
            e.put(rotateDecode("", 3, 1, false, 31025),
                                    errorT.getMessage());
            e.put(xorDecode("", -1386630276),
                                    errorT.getMediatedNetworkErrorCode());
            e.put(rotateDecode("", 10, 8, true, 4713),
                                    errorT.getMediatedNetworkErrorMessage());
        }
        catch (Exception ex) {}
        state.adapterListener.onAdShowFailed(state, e.toString());
    }

    @Override
    public void onAdDisplayed(MaxAd unused) {
        state.adapterListener.onAdShown(state);
    }

    @Override
    public void onAdHidden(MaxAd unused) {
        state.adapterListener.onAdClosed(state);
    }

    private static final long keyLong = -1918967975205707927L;

    /**
     * Character i is xored with i times key and with keyLong, and the char cast keeps only the low
     * 16 bits. For i = 0 the key term is zero, so the first char is xored with keyLong alone.
     * Output length equals input length.
     */
    public static String xorDecode(String enc, int key) {
        char[] buf = enc.toCharArray();
        char[] result = new char[buf.length];
        for (int i = 0; i < buf.length; i++) {
            result[i] = (char) (buf[i] ^ (i * key) ^ keyLong);
        }
        return new String(result);
    }

    private static final int keyOffset = 36216;
    private static final char keyChar1 = 43155, keyChar2 = 53862, keyChar3 = 19055;

    /**
     * Maps each of the first limit chars to c - key + keyOffset, truncated to 16 bits, then
     * rotates right by shift and may reverse. enc needs at least limit chars and shift at most
     * limit. Example, limit 4 and shift 1: mapped abcd becomes dabc, and reversing gives cbad.
     */
    private static String rotateDecode(String enc, int limit, int shift, boolean isReverse, int key) {
        if (enc.isEmpty()) return enc;
        char[] tmp = enc.toCharArray();
        char[] buf = new char[limit];
        for (int i = 0; i < limit; i++) buf[i] = (char) ((tmp[i] - key) + keyOffset);
        if (shift > 0) {
            char[] buf2 = new char[limit];
            System.arraycopy(buf, 0, buf2, 0, buf.length);
            int middle = buf2.length - shift;
            System.arraycopy(buf2, 0, buf, shift, middle);
            System.arraycopy(buf2, middle, buf, 0, shift);
        }
        if (isReverse) {
            char[] result = new char[buf.length];
            for (int i = 0; i < buf.length; i++) result[i] = buf[buf.length - 1 - i];
            buf = result;
        }
        return new String(buf);
    }

    /**
     * Before the loop, strB[2] is xored with key and offset is added to strA[3], so strA needs at
     * least four chars and strB at least strA's length. Each step writes tmp and tmp2 back into
     * the key arrays at aPos2, so later output chars depend on earlier steps.
     */
    private static String mixDecode(String enc, char key, int offset, String strA, String strB) {
        char[] keyB = strB.toCharArray();
        char[] keyA = strA.toCharArray();
        char[] original = enc.toCharArray();
        keyB[2] = (char) (keyB[2] ^ key);
        keyA[3] = (char) (keyA[3] + offset);

        char[] result = new char[original.length];
        int aLen = strA.length();
        int prime1 = 51559;
        int prime2 = 25439;
        for (int i = 0; i < result.length; i++) {
            int shift = 44054;
            int aPos = (i + shift) % aLen;

            shift = 10066;
            int aPos2 = (i + shift) % aLen;

            int keyPos = i % aLen;

            int temp = keyB[keyPos] * prime1 + keyA[aPos];
            char tmp = (char) (temp % prime2);

            int temp2 = keyB[aPos2] * prime1 + keyA[aPos];
            char tmp2 = (char) (temp2 / prime2);

            keyA[aPos2] = tmp2;
            keyB[aPos2] = tmp;

            // Each output char is the input char xored with this step's tmp and the three keyChar
            // constants.
            result[i] = (char) (original[i] ^ tmp ^ keyChar1 ^ keyChar2 ^ keyChar3);
        }

        return new String(result);
    }

    @Override
    public void onAdLoadFailed(String tid, MaxError errorT) {
        // Clearing maxAd marks that no ad is ready, and the error is stored before the listener
        // fires.
        state.maxAd = null;
        state.error = errorT;
        JSONObject e = new JSONObject();
        try {
            e.put(mixDecode("", '\u2755',
                                    55226, "", ""),
                                    errorT.getCode());
            e.put(rotateDecode("", 3, 1, false, 57213),
                                    errorT.getMessage());
        }
        catch (Exception ex) {}
        state.adapterListener.onAdLoadFailed(state, e.toString());
    }

    @Override
    public void onAdLoaded(MaxAd ad) {
        // The ad is stored before notifying, so the adapter already holds it when the listener
        // reacts.
        state.maxAd = ad;
        state.adapterListener.onAdLoaded(state);
    }
}
