/*
 * Receives the outcome of a BidMachine banner auction request and passes it on to the banner
 * adapter it was built with. A failed request, or a success whose request has no auction result or
 * has expired, is reported to the adapter's listener as a load failure described by a JSON string.
 * A usable result stores the creative id and a scaled price on the adapter. It then creates a
 * BannerView from the adapter's activity, attaches a BannerViewListener and starts loading the won
 * request into it. The adapter's bannerView field is cleared before each attempt and is set only
 * after a view's load has begun.
 */
package ads.bidmachine;

import android.content.Context;

import com.calratec.sdk.ma2.adapters.bidmachine.MA2BidmachineAdapterBanner;

import io.bidmachine.AdRequest;
import io.bidmachine.banner.BannerRequest;
import io.bidmachine.banner.BannerView;
import io.bidmachine.models.AuctionResult;
import io.bidmachine.utils.BMError;

import org.json.JSONObject;

public final class BannerRequestListener
        implements BannerRequest.AdRequestListener {
    /**
     * Target of every callback here; its listener, creativeId, postPriority, bannerView and
     * activityRef are all read or written by onRequestSuccess.
     */
    public final MA2BidmachineAdapterBanner adapter;

    public BannerRequestListener(MA2BidmachineAdapterBanner adapter) {
        this.adapter = adapter;
    }

    private static final char[] charTable = {};

    // Decodes an obfuscated string constant using a slice of the char table as key.
    private static String decodeXorRotate(String encoded, boolean reverse, int[] params) {
        if (encoded.isEmpty()) return encoded;
        char[] c = encoded.toCharArray();
        // params must hold at least four ints, encoded must have at least l chars, and charTable
        // must cover indices o through o+l-1.
        int o = params[0];
        int l = params[1];
        int t = params[2];
        int r = params[3];

        char[] data = new char[l];
        char[] key = new char[l];
        System.arraycopy(charTable, o, key, 0, l);

        char prev = 0;
        for (int i = 0; i < l; i++) {
            // Subtraction binds tighter than XOR, so each char is (input char minus the previous
            // decoded char) XOR key char, chaining every output to the one before it.
            prev = (char) (c[i] - prev ^ key[i]);
            data[i] = prev;
        }

        // Rotates left by r, so with l=5 and r=2 the chars abcde become cdeab.
        if (r > 0) {
            char[] tmp = new char[l];
            System.arraycopy(data, 0, tmp, l - r, r);
            System.arraycopy(data, r, tmp, 0, l - r);
            data = tmp;
        }

        if (reverse) {
            char[] rev = new char[l];
            for (int i = 0; i < l; i++) rev[i] = data[l - i - 1];
            data = rev;
        }

        // Subtracting t wraps within 16 bits because data is a char array.
        if (t > 0) {
            for (int i = 0; i < l; i++)
                data[i] -= t;
        }

        return new String(data);
    }

    // Decodes an obfuscated string constant by shifting, rotating and optionally reversing it.
    private static String decodeOffsetRotate(String encoded, int length, int rotation, boolean reverse, int offset) {
        if (encoded.isEmpty()) return encoded;
        char[] input = encoded.toCharArray();
        char[] output = new char[length];

        for (int i = 0; i < length; i++) {
            // The char cast keeps only the low 16 bits, so the sum wraps; encoded needs at least
            // length chars.
            output[i] = (char) (input[i] - offset + 8481);
        }

        // Rotates right by rotation, so with length 4 and rotation 1 the chars abcd become dabcd's
        // first four, dabc.
        if (rotation > 0) {
            char[] temp = new char[length];
            System.arraycopy(output, 0, temp, 0, length);
            System.arraycopy(temp, 0, output, rotation, length - rotation);
            System.arraycopy(temp, length - rotation, output, 0, rotation);
        }

        if (reverse) {
            char[] reversed = new char[length];
            for (int i = 0; i < length; i++) {
                reversed[i] = output[length - i - 1];
            }
            output = reversed;
        }

        return new String(output);
    }

    @Override
    public final void onRequestExpired(AdRequest adRequest) {
        BannerRequest bannerRequest = (BannerRequest) adRequest;
    }

    @Override
    public final void onRequestFailed(AdRequest adRequest, BMError error) {
        BannerRequest bannerRequest = (BannerRequest) adRequest;
        JSONObject json = new JSONObject();
        // Any exception from put is swallowed, so the listener still gets whatever keys were
        // added, possibly an empty object.
        try {
            json.put(decodeOffsetRotate("", 4, 0, false, 60729), error.getCode());
            json.put(decodeXorRotate("", false, new int[]{}), error.getMessage());
        } catch (Exception e) { }
        this.adapter.adapterListener.onAdLoadFailed(this.adapter, json.toString());
    }

    @Override
    public final void onRequestSuccess(AdRequest adRequest, AuctionResult auctionResult) {
        BannerRequest bannerRequest = (BannerRequest) adRequest;
        // This checks the request's own auction result, not the auctionResult argument, and treats
        // an expired request as a failure too.
        if (bannerRequest.getAuctionResult() == null || bannerRequest.isExpired()) {
            JSONObject json = new JSONObject();
            try {
                json.put(decodeOffsetRotate("", 4, 2, true, 43103), -9999);
                json.put(decodeXorRotate("", true, new int[]{}), decodeOffsetRotate("", 32, 8, false, 53124));
            } catch (Exception e) { }
            this.adapter.adapterListener.onAdLoadFailed(this.adapter, json.toString());
            // Returning here leaves the adapter's creative id, priority and view untouched.
            return;
        }
        // The price is scaled by 1000 and truncated toward zero, so 1.25 becomes 1250.
        int price = (int) (auctionResult.getPrice() * 1000);
        MA2BidmachineAdapterBanner adapter = this.adapter;
        adapter.creativeId = auctionResult.getCreativeId();
        adapter.postPriority = price;
        // Cleared first, so if no activity is available the adapter holds null rather than an
        // earlier view.
        this.adapter.bannerView = null;
        // If the reference yields null, no view is created and this method makes no further
        // callback.
        if (this.adapter.activityRef.get() != null) {
            BannerView bannerView = new BannerView((Context) this.adapter.activityRef.get());
            // BannerViewListener gets this object, so it can reach the adapter through the public
            // adapter field.
            bannerView.setListener(new BannerViewListener(this));
            bannerView.load(bannerRequest);
            this.adapter.bannerView = bannerView;
        }
    }
}
