/*
 * Wraps an AppLovin MAX banner view so the mediation layer can load, refresh, configure and
 * destroy it through the BannerAdBase contract. The constructor builds the view, applies fixed
 * extra parameters and attaches listeners that receive this adapter. The first load() may first
 * request an Amazon bid when the config holds both an app key and a slot ID. Later calls, and
 * first calls without that data, go straight to the view's loadAd on the handler thread. Every
 * string literal passes through one of three private decoders before use.
 */
package ads4;

import android.app.Activity;
import android.view.ViewGroup;

import com.alibaba.fastjson.JSONObject;
import com.amazon.device.ads.AdRegistration;
import com.amazon.device.ads.DTBAdNetwork;
import com.amazon.device.ads.DTBAdNetworkInfo;
import com.amazon.device.ads.DTBAdRequest;
import com.amazon.device.ads.DTBAdSize;
import com.amazon.device.ads.MRAIDPolicy;
import com.applovin.mediation.MaxAdFormat;
import com.applovin.mediation.ads.MaxAdView;
import com.applovin.sdk.AppLovinSdk;
import com.applovin.sdk.AppLovinSdkUtils;
import com.zalneren.sdk.utils.StringUtils2;
import com.zalneren.sdk.utils.TaskExecutor;
import com.facebook.m.t.s.a_2;

import app.ads.mediation.FlowMessage;

public final class MaxBannerAdapter extends BannerAdBase {

    /**
     * Reported as is by isLoaded(); none of the adapter's methods query the view for load state.
     */
    public boolean ready = false;
    public long lastLoadTime = 0L;
    /**
     * Set on the first load() before any check, so only the first call can take the bidding path,
     * even if that path ends up not being taken.
     */
    public boolean started = false;
    /**
     * Load configuration kept for load(), which reads the app key and slot ID from it; may be
     * null, which skips bidding.
     */
    public final JSONObject params;


    public MaxBannerAdapter(String adId, Activity activity, JSONObject config) {
        // The view constructor is chosen once here: a nonzero a_2.getInstance().gctmWhPx() selects
        // the constructor with an explicit BANNER format, zero selects the default one.
        super(adId, activity, a_2.getInstance().gctmWhPx() != 0 ? new MaxAdView(adId, MaxAdFormat.BANNER, activity) : new MaxAdView(adId, activity));
        this.params = config;
        MaxAdView maxAdView = (MaxAdView) this.adView;
        if (maxAdView != null) {
            maxAdView.setExtraParameter("",
                    "");
            int configuredWidth = a_2.getInstance().gctmWhPx();
            // The same nonzero value also becomes a local extra parameter, so both choices rest on
            // a single value.
            if (configuredWidth != 0) {
                maxAdView.setLocalExtraParameter("",
                        Integer.valueOf(configuredWidth));
            }
            maxAdView.setCustomData(a_2.gMxCsDa());
            // Both listeners get this adapter, so view callbacks are routed back into it.
            maxAdView.setListener(new AdHealthListener(this));
            maxAdView.setRevenueListener(new AdRevenueReporter3(this));
        }
    }

    /**
     * XORs each character with its index times the salt and with {@link #xorKey}.
     */
    public static String xorDecode(String str, int salt) {
        // Separate output buffer; the input string is never altered.
        char[] decoded = new char[str.length()];
        char[] chars = str.toCharArray();
        for (int i = 0; i < chars.length; i++) {
            // The int operand is widened to long because xorKey is long, and the cast to char
            // keeps only the low 16 bits. At index 0 the salt term is zero, so only the key
            // applies; i * salt may overflow int, but only its low bits reach the result.
            decoded[i] = (char) (((int) chars[i]) ^ (i * salt) ^ xorKey);
        }
        return new String(decoded);
    }


    /**
     * Lookup table used by {@link #unscrambleString(String, int)}.
     */
    private static final char[] charTable = new char[]{
    };

    /**
     * Whether the shift in {@link #unscrambleString(String, int)} is subtracted instead of added.
     */
    private static final boolean shiftDown = false;

    /**
     * Offset applied to each character taken from the lookup table.
     */
    private static final int charOffset = 24521;
    private static final boolean offsetDown = false;

    /**
     * XOR mask used by {@link #xorDecode(String, int)}.
     */
    private static final long xorKey = -4384923516237823096L;

    /**
     * Constant mixed into every round of {@link #decodeBlocks(int[], int)}.
     */
    private static final int roundKey = 2034020663;

    /**
     * Round keys used by {@link #decodeBlocks(int[], int)}.
     */
    private static final int[] subkeys = new int[]{
    };


    /**
     * Reverses the input, shifts every character and maps it through the lookup table.
     *
     * @param input String that is unscrambled
     * @param flag  Amount every character is shifted by
     * @return The unscrambled string
     */
    private static String unscrambleString(String input, int flag) {
        int length = input.length();
        char[] buffer = new char[length];

        // Copy the input into a working buffer
        for (int i = 0; i < input.length(); i++) {
            buffer[i] = input.charAt(i);
        }

        // Reverse the buffer
        for (int i = 0; i < length / 2; i++) {
            char temp = buffer[i];
            buffer[i] = buffer[length - 1 - i];
            buffer[length - 1 - i] = temp;
        }

        // Shift every character
        for (int i = 0; i < length; i++) {
            if (MaxBannerAdapter.shiftDown) {
                // The shift wraps modulo 65536 because the sum is cast back to char.
                buffer[i] = (char) (buffer[i] - (char) flag);
            } else {
                buffer[i] = (char) (buffer[i] + (char) flag);
            }
        }

        char[] unscrambled = new char[length];

        // Map through the lookup table and apply the offset
        for (int i = 0; i < length; i++) {
            // The shifted value is used directly as an index, so each shifted character must fall
            // inside charTable or an ArrayIndexOutOfBoundsException is thrown.
            unscrambled[i] = charTable[buffer[i]];
            if (MaxBannerAdapter.offsetDown) {
                unscrambled[i] = (char) (unscrambled[i] - MaxBannerAdapter.charOffset);
            } else {
                // The offset also wraps within 16 bits through the char cast.
                unscrambled[i] = (char) (unscrambled[i] + MaxBannerAdapter.charOffset);
            }
        }

        return new String(unscrambled);
    }

    /**
     * Decodes characters packed two per int with a 17-round Feistel network.
     *
     * @param text       Pairs of ints holding the encoded characters
     * @param byteLength Number of characters of the result to keep
     * @return The decoded string
     */
    private static String decodeBlocks(int[] text, int byteLength) {
        // Input must hold an even number of ints, since each block reads text[blockIndex + 1];
        // byteLength must not exceed twice the int count.
        if (text.length == 0) return "";
        char[] temp = new char[4];
        // Each int yields two chars, so two ints give four output chars.
        char[] output = new char[text.length << 1];

        // Working copy of the key to not clobber the real one
        int[] key = subkeys.clone();

        // Block index 2, for example, fills output positions 4 to 7.
        for (int blockIndex = 0; blockIndex < text.length; blockIndex += 2) {
            // Extract
            int block0 = text[blockIndex];

            temp[0] = (char) (block0 >> 16);
            temp[1] = (char) block0;

            int block1 = text[blockIndex + 1];

            temp[2] = (char) (block1 >> 16);
            temp[3] = (char) block1;

            // Bring the halves of the text
            int block0Full = (temp[0] << 16) + temp[1];
            int block1Full = (temp[2] << 16) + temp[3];

            // Reversing the key before the rounds and again after each block runs the network with
            // the key in reverse order, and the shared buffer is back in its original order for
            // the next block.
            swapHalves(key);

            // Rounds use key entries 0 to 16 and whitening uses 17 and 18, so the key needs at
            // least 19 entries.
            for (int round = 0; round < 17; round++) {
                // Feistel round
                int mixed = block0Full ^ key[round];
                block0Full = block1Full ^ (roundKey ^ mixed);
                block1Full = mixed;
            }

            // Final whitening with the last two keys, halves swapped
            int outRight = block0Full ^ key[17];
            int outLeft = block1Full ^ key[18];

            temp[0] = (char) (outLeft >>> 16);
            temp[1] = (char) outLeft;
            temp[2] = (char) (outRight >>> 16);
            temp[3] = (char) outRight;

            swapHalves(key);

            output[blockIndex << 1] = temp[0];
            output[(blockIndex << 1) + 1] = temp[1];
            output[(blockIndex << 1) + 2] = temp[2];
            output[(blockIndex << 1) + 3] = temp[3];
        }

        return new String(output, 0, byteLength);
    }

    private static void swapHalves(int[] key) {
        for (int i = 0; i < key.length / 2; i++) {
            int temp = key[i];
            key[i] = key[key.length - 1 - i];
            key[key.length - 1 - i] = temp;
        }
    }

    @Override
    public final void load() {
        // Repeat calls skip bidding and reload the existing view directly.
        if (this.started) {
            MaxAdView maxAdView = (MaxAdView) this.adView;
            if (maxAdView != null) {
                // loadAd is posted to the handler thread with no delay rather than run on the
                // caller's thread.
                TaskExecutor.INSTANCE.postToHandlerThread(maxAdView::loadAd, 0L);
                return;
            } else {
                // Code 102 is reported whenever there is no view to load.
                onFlowFailed(new FlowMessage(102, xorDecode("", -1898404320)));
                return;
            }
        }
        this.started = true;
        a_2.nM4CmEaLcSc(this.adUnitKey, 1, decodeBlocks(new int[]{}, 4), 0.0d);
        JSONObject config = this.params;
        String slotId = null;
        String appKey = null;
        if (config != null) {
            appKey = config.containsKey(decodeBlocks(new int[]{}, 3)) ? this.params.getString(xorDecode("", -699778699)) : null;
            if (config.containsKey("")) {
                slotId = config.getString("");
            }
        }
        Activity activity = this.activityRef.get();
        // Bidding needs a non-empty app key and slot ID and a live activity; the activity
        // reference can yield null, and then the adapter falls through to a direct load.
        if (!StringUtils2.isNullOrEmpty(appKey) && !StringUtils2.isNullOrEmpty(slotId) && activity != null) {
            AdRegistration.getInstance(appKey, activity.getApplicationContext());
            AdRegistration.setMRAIDSupportedVersions(new String[]{decodeBlocks(new int[]{}, 3), xorDecode("", -1587466772), xorDecode("", -2078143582)});
            AdRegistration.setMRAIDPolicy(MRAIDPolicy.CUSTOM);
            AdRegistration.setAdNetworkInfo(new DTBAdNetworkInfo(DTBAdNetwork.MAX));
            DTBAdRequest request = new DTBAdRequest();
            MaxAdFormat maxAdFormat = MaxAdFormat.BANNER;
            // Tablets request the LEADER size instead of BANNER, and the DTB size takes its width
            // and height from that format.
            if (AppLovinSdkUtils.isTablet(activity.getApplicationContext())) {
                maxAdFormat = MaxAdFormat.LEADER;
            }
            request.setSizes(new DTBAdSize(maxAdFormat.getSize().getWidth(), maxAdFormat.getSize().getHeight(), slotId));
            // The bid callback receives this adapter; this branch returns without calling loadAd
            // itself.
            request.loadAd(new BidResponseHandler(this));
            return;
        }
        MaxAdView fallbackView = (MaxAdView) this.adView;
        if (fallbackView != null) {
            TaskExecutor.INSTANCE.postToHandlerThread(fallbackView::loadAd, 0L);
            return;
        }
        onFlowFailed(new FlowMessage(102, unscrambleString("", 24428)));
    }

    @Override
    public final void startRefresh() {
        MaxAdView maxAdView = (MaxAdView) this.adView;
        if (maxAdView != null) {
            // The extra parameter is written before auto-refresh changes, so the view holds it
            // when refresh starts; a null view makes the call a no-op.
            maxAdView.setExtraParameter(decodeBlocks(new int[]{}, 36), decodeBlocks(new int[]{}, 5));
            maxAdView.startAutoRefresh();
        }
    }

    @Override
    public final void stopRefresh() {
        MaxAdView maxAdView = (MaxAdView) this.adView;
        if (maxAdView != null) {
            // Mirrors startRefresh with its own parameter pair, set before auto-refresh is
            // stopped.
            maxAdView.setExtraParameter(unscrambleString("", 59001), xorDecode("", -2087922975));
            maxAdView.stopAutoRefresh();
        }
    }

    @Override
    public final boolean isLoaded() {
        return this.ready;
    }

    @Override
    public final void destroyAdView(ViewGroup viewGroup) {
        ((MaxAdView) viewGroup).destroy();
    }

    @Override
    public final void setServerData(JSONObject data) {
        // Any exception, including a null argument, is swallowed, so settings applied before the
        // failing step stay in effect.
        try {
            // fastjson's getIntValue returns 0 for a missing key, and only positive values pass.
            if (data.containsKey(decodeBlocks(new int[]{}, 3)) && data.getIntValue(xorDecode("", -1125076351)) > 0) {
                AppLovinSdk applovinSDKInstance = a_2.getInstance().getApplovinSDKInstance();
                if (applovinSDKInstance != null) {
                    String str = applovinSDKInstance.getSettings().getExtraParameters().get(xorDecode("", 1580068583));
                    if (!StringUtils2.isNullOrEmpty(str)) {
                        // The ad unit key is appended to any existing SDK-wide value with a
                        // separator, so each call appends it again; with no existing value the key
                        // is stored alone.
                        str = str + "" + this.adUnitKey;
                    } else {
                        str = this.adUnitKey;
                    }
                    applovinSDKInstance.getSettings().setExtraParameter(xorDecode("", -780102452), str);
                }
            }
            MaxAdView maxAdView = (MaxAdView) this.adView;
            if (data.containsKey(unscrambleString("", 6863))) {
                int intValue = data.getIntValue(xorDecode("", 1608939342));
                // Zero or negative values are ignored, as is a missing view.
                if (intValue > 0 && maxAdView != null) {
                    maxAdView.setExtraParameter(decodeBlocks(new int[]{}, 18), String.valueOf(intValue));
                }
            }
            if (data.containsKey(xorDecode("", 1676562872))) {
                double doubleValue = data.getDoubleValue(unscrambleString("", 49695));
                // Same rule for this double field: only strictly positive values are forwarded, as
                // strings.
                if (0.0d < doubleValue && maxAdView != null) {
                    maxAdView.setExtraParameter(unscrambleString("", 7644), String.valueOf(doubleValue));
                }
            }
            if (data.containsKey(unscrambleString("", 3540))) {
                double doubleValue = data.getDoubleValue(unscrambleString("", 2869));
                // This third setting follows the same positive-only rule.
                if (0.0d < doubleValue && maxAdView != null) {
                    maxAdView.setExtraParameter(xorDecode("", 183104437), String.valueOf(doubleValue));
                }
            }
        } catch (Exception unused) {
        }
    }

    @Override
    public final void attachAd(Object obj) {
        // Attaching is exactly storing the ad as pending, with the same state change.
        setPendingAd(obj);
    }

    @Override
    public final void setPendingAd(Object obj) {
        this.pendingAd = obj;
        // State 1 is set each time an ad is stored, whatever was pending before.
        this.state = 1;
    }

}
