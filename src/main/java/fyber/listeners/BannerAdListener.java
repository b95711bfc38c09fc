/*
 * Relays banner display events from the Inneractive ad view to the adapterListener of the wrapped
 * MA2FyberAdapterBanner, passing the banner itself as the event source. A click is forwarded as a
 * click. A display error becomes an onAdShowFailed call carrying a JSON object, whose value is the
 * SDK's error message when one is given. An impression that comes with data records the creative
 * id on the banner. The other callbacks do nothing, and two static string routines build the JSON
 * key and the default message at the moment they are needed.
 */
package fyber.listeners;

import com.calratec.sdk.ma2.adapters.fyber.MA2FyberAdapterBanner;
import com.fyber.inneractive.sdk.external.ImpressionData;
import com.fyber.inneractive.sdk.external.InneractiveAdSpot;
import com.fyber.inneractive.sdk.external.InneractiveAdViewEventsListenerWithImpressionData;
import com.fyber.inneractive.sdk.external.InneractiveUnitController;

import org.json.JSONObject;

public final class BannerAdListener implements InneractiveAdViewEventsListenerWithImpressionData {
    
    private static final char mixKeyA = '\u59b1';
    private static final char mixKeyB = '\u492d';
    private static final char mixKeyC = '\u900e';
    private static final long seedKey = -3465723082417511156L;

    /**
     * The adapter whose adapterListener receives every forwarded event; it is set once in the
     * constructor.
     */
    public final MA2FyberAdapterBanner banner;

    /**
     * Each output char is the input char XORed with salt*i and with the low 16 bits of seedKey, so
     * position 0 depends only on seedKey; because XOR undoes itself, running the result through
     * again with the same salt gives back the input, and an overflowing salt*i simply wraps.
     */
    public static String xorDecode(String str, int salt) {
        char[] chars = str.toCharArray();
        char[] result = new char[chars.length];
        for (int i = 0; i < chars.length; i++) {
            result[i] = (char) (chars[i] ^ (salt * i) ^ seedKey);
        }
        return new String(result);
    }

    /**
     * Runs a keystream from two seed strings: b seeds aArr and a seeds bArr, with their first
     * chars altered by xorKey and loopKey; each step derives z, writes new state at slot y, and
     * XORs z and the three mixKey constants into the encoded char; the period is a.length(), so a
     * must be non-empty and b at least as long as a.
     */
    private static String decodeMixed(String encoded, char xorKey, int loopKey, String a, String b) {
        // Returning here keeps the index-0 writes below from running on the seed arrays.
        if (encoded.isEmpty()) return encoded;
        char[] aArr = b.toCharArray();
        char[] bArr = a.toCharArray();
        char[] encArr = encoded.toCharArray();

        aArr[0] = (char) (aArr[0] ^ xorKey);
        bArr[0] = (char) (bArr[0] + loopKey);

        int len = encArr.length;
        char[] result = new char[len];
        int modBase = a.length();

        for (int i = 0; i < len; i++) {
            // Both indices stay within 0..modBase-1; the large offsets only set where the walk
            // starts, e.g. with modBase 7 at i=0, x=51438%7=2 and y=22590%7=1.
            int x = (i + 51438) % modBase;
            int y = (i + 22590) % modBase;
            char z = (char) ((aArr[i % modBase] * 36818 + bArr[x]) % 23890);
            bArr[y] = (char) ((aArr[y] * 36818 + bArr[x]) / 23890);
            aArr[y] = z;
            result[i] = (char) (encArr[i] ^ z ^ mixKeyA ^ mixKeyB ^ mixKeyC);
        }
        return new String(result);
    }

    public BannerAdListener(MA2FyberAdapterBanner ma2FyberAdapterBanner) {
        this.banner = ma2FyberAdapterBanner;
    }

    @Override
    public final void onAdClicked(InneractiveAdSpot inneractiveAdSpot) {
        MA2FyberAdapterBanner ma2FyberAdapterBanner = this.banner;
        int code = MA2FyberAdapterBanner.DEFAULT_CODE;
        ma2FyberAdapterBanner.adapterListener.onAdClicked(ma2FyberAdapterBanner);
    }

    @Override
    public final void onAdCollapsed(InneractiveAdSpot inneractiveAdSpot) {
    }

    @Override
    public final void onAdEnteredErrorState(InneractiveAdSpot inneractiveAdSpot, InneractiveUnitController.AdDisplayError adDisplayError) {
        // This decoded default stands only when no AdDisplayError is passed; otherwise the SDK's
        // message replaces it.
        String errorMessage = decodeMixed("", '\ue4ca', 31393,
                "", "");
        if (adDisplayError != null) {
            errorMessage = adDisplayError.getMessage();
        }
        
        JSONObject errorDetails = new JSONObject();
        // A failed put is swallowed, so the show-failure call below still fires, then with an
        // empty JSON object.
        try {
            errorDetails.put(xorDecode("", 313013916), errorMessage);
        } catch (Exception e) {
        }

        MA2FyberAdapterBanner ma2FyberAdapterBanner = this.banner;
        int code = MA2FyberAdapterBanner.DEFAULT_CODE;
        ma2FyberAdapterBanner.adapterListener.onAdShowFailed(ma2FyberAdapterBanner, errorDetails.toString());
    }

    @Override
    public final void onAdExpanded(InneractiveAdSpot inneractiveAdSpot) {
    }

    /**
     * Only the overload that takes ImpressionData does any work in this listener.
     */
    @Override
    public final void onAdImpression(InneractiveAdSpot inneractiveAdSpot) {
    }

    @Override
    public final void onAdImpression(InneractiveAdSpot inneractiveAdSpot, ImpressionData impressionData) {
        // Without impression data the banner keeps whatever creativeId it held before.
        if (impressionData != null) {
            this.banner.creativeId = impressionData.getCreativeId();
        }
    }

    @Override
    public final void onAdResized(InneractiveAdSpot inneractiveAdSpot) {
    }

    @Override
    public final void onAdWillCloseInternalBrowser(InneractiveAdSpot inneractiveAdSpot) {
    }

    @Override
    public final void onAdWillOpenExternalApp(InneractiveAdSpot inneractiveAdSpot) {
    }
}
