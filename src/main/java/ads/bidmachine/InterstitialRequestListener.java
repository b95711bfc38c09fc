/*
 * Receives the outcome of a BidMachine interstitial auction request for an interstitial adapter,
 * following the same steps as the banner request listener. A failed request, or one with no
 * auction result or that has expired, is reported to the adapter's listener as a JSON load
 * failure. On success it stores the creative id and a scaled price, creates an InterstitialAd from
 * the adapter's activity with an InterstitialEventListener bound to this object, starts the load
 * and records the ad on the adapter. Later ad events flow through that event listener, which
 * reaches the adapter through this object's public adapter field.
 */
package ads.bidmachine;

import android.content.Context;

import com.calratec.sdk.ma2.adapters.bidmachine.MA2BidmachineAdapterInterstitial;

import io.bidmachine.AdRequest;
import io.bidmachine.interstitial.InterstitialAd;
import io.bidmachine.interstitial.InterstitialRequest;
import io.bidmachine.models.AuctionResult;
import io.bidmachine.utils.BMError;

import org.json.JSONObject;

public final class InterstitialRequestListener
        implements InterstitialRequest.AdRequestListener {
    public final MA2BidmachineAdapterInterstitial adapter;

    public InterstitialRequestListener(MA2BidmachineAdapterInterstitial adapter) {
        this.adapter = adapter;
    }

    /**
     * mask is XORed into every char by decodeXorIndex, and seed by decodeByKey.
     */
    private static final long mask = 9056394411140361799L;
    private static final int seed = 1575117095;

    // Decodes an obfuscated string constant: rotates it by the key's char sum, then XORs each char.
    private static String decodeByKey(String text, String key) {
        if (text.isEmpty()) return text;
        int sum = 0;
        for (int i = 0; i < key.length(); i++) sum += key.charAt(i);
        char[] data = text.toCharArray();
        int index = sum % data.length;
        if (index < 0) index = -index;
        // A remainder of zero falls back to half the length; with 5 chars and a key sum of 7 the
        // index is 2.
        if (index == 0) index = data.length / 2;

        // swap blocks
        reverseChars(data, index, data.length - 1);
        reverseChars(data, 0, index - 1);
        // After the three reversals the chars from index onward lead, so abcde with index 2
        // becomes cdeab.
        reverseChars(data, 0, data.length - 1);

        char[] out = new char[data.length];
        for (int i = 0; i < data.length; i++) {
            // Only the low 16 bits of sum and seed affect each char.
            out[i] = (char) (data[i] ^ sum ^ seed);
        }
        return new String(out);
    }

    private static void reverseChars(char[] arr, int l, int r) {
        while (l < r) {
            char t = arr[l];
            arr[l++] = arr[r];
            arr[r--] = t;
        }
    }

    /**
     * All three are XORed into every output char of decodeWithTable, acting as one combined
     * constant.
     */
    private static final char cipherKeyA = '\u982b';
    private static final char cipherKeyB = '\u9868';
    private static final char cipherKeyC = '\u6db4';

    // Decodes an obfuscated string constant with a keystream derived from two key strings.
    private static String decodeWithTable(
            String input,
            char initValue,
            int otherKeyAdjust,
            String keyString1,
            String keyString2
    ) {
        if (input.isEmpty()) return input;
        char[] key2 = keyString2.toCharArray();
        char[] key1 = keyString1.toCharArray();
        char[] text = input.toCharArray();

        // Both key arrays are copies, so these adjustments never touch the strings passed in;
        // keyString1 needs at least three chars.
        key2[0] = (char) (initValue ^ key2[0]);
        key1[2] += (char) otherKeyAdjust;

        int length = text.length;
        char[] pad0 = new char[length];
        // Both key arrays are indexed modulo keyString1's length, so keyString2 must be at least
        // as long.
        int keyLength = keyString1.length();
        for (int i = 0; i < length; i++) {
            int key1Index = (i + 1003) % keyLength;
            int key2Index = (50616 + i) % keyLength;
            int v23 = key2[i % keyLength] * 39028;
            char v12 = key1[key1Index];
            // Each keystream char comes from the current key state, and the updates below change
            // entries at a position that moves with i, so later chars depend on earlier steps.
            char newKey0 = (char) ((v23 + v12) % 18716);
            key1[key2Index] = (char) ((key2[key2Index] * 39028 + v12) / 18716);
            key2[key2Index] = newKey0;
            pad0[i] = (char) (text[i] ^ newKey0 ^ cipherKeyA ^ cipherKeyB ^ cipherKeyC);
        }
        return new String(pad0);
    }

    // Decodes an obfuscated string constant by XOR with an index-dependent key.
    public static String decodeXorIndex(String input, int multiplier) {
        char[] data = input.toCharArray();
        char[] out = new char[data.length];

        for (int idx = 0; idx < data.length; idx++) {
            // The long mask widens the expression to long; only the low 16 bits remain after the
            // casts, so index 0 is XORed with mask alone.
            int value = (int) (data[idx] ^ (idx * multiplier) ^ mask);
            out[idx] = (char) value;
        }

        return new String(out);
    }

    @Override
    public final void onRequestExpired(AdRequest adRequest) {
        InterstitialRequest interstitialRequest = (InterstitialRequest) adRequest;
    }

    @Override
    public final void onRequestFailed(AdRequest adRequest, BMError error) {
        InterstitialRequest interstitialRequest = (InterstitialRequest) adRequest;
        JSONObject json = new JSONObject();
        // Exceptions from put are swallowed, and the failure is reported with whatever keys were
        // added.
        try {
            json.put(decodeXorIndex("", -571336297), error.getCode());
            json.put(decodeByKey("", ""), error.getMessage());
        } catch (Exception e) { }
        this.adapter.adapterListener.onAdLoadFailed(this.adapter, json.toString());
    }

    @Override
    public final void onRequestSuccess(AdRequest adRequest, AuctionResult auctionResult) {
        InterstitialRequest interstitialRequest = (InterstitialRequest) adRequest;
        // This uses the request's own auction result rather than the argument, and treats expiry
        // as failure.
        if (interstitialRequest.getAuctionResult() == null || interstitialRequest.isExpired()) {
            JSONObject json = new JSONObject();
            try {
                json.put(decodeByKey("", ""),-9999);
                json.put(decodeByKey("", ""), decodeWithTable("", '\u4774', 29045, "", ""));
            } catch (Exception e) { }
            this.adapter.adapterListener.onAdLoadFailed(this.adapter, json.toString());
            return;
        }

        // The price is scaled by 1000 and truncated, so 0.5 becomes 500.
        int price = (int) (auctionResult.getPrice() * 1000.0);
        adapter.creativeId = auctionResult.getCreativeId();
        adapter.postPriority = price;

        // Cleared before the activity check, so a missing activity leaves null rather than an
        // earlier ad.
        this.adapter.ad = null;
        if (this.adapter.activityRef.get() != null) {
            InterstitialAd interstitialAd = new InterstitialAd((Context) this.adapter.activityRef.get());
            // Passing this lets InterstitialEventListener reach the adapter through the public
            // adapter field.
            interstitialAd.setListener(new InterstitialEventListener(this));
            interstitialAd.load(interstitialRequest);
            // The ad is stored only after its load has started.
            this.adapter.ad = interstitialAd;
        }
    }
}
