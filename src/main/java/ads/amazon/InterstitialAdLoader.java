/*
 * Sets up the ad registration for an interstitial slot and loads it in two stages selected by the
 * inherited state. The constructor posts registration, logging and testing flags and MRAID setup
 * to a handler thread. loadAd either sends an interstitial bid request with a BidLoadListener
 * bound to this loader, or builds an AdMob request from the slot's bundle and calls
 * onRequestReady. Two static decoders, sharing reverseRange and the constants below, produce the
 * MRAID version strings used during setup.
 */
package ads.amazon;

import android.app.Activity;
import android.os.Bundle;

import com.amazon.admob_adapter.APSAdMobCustomEvent;
import com.amazon.device.ads.AdRegistration;
import com.amazon.device.ads.DTBAdNetwork;
import com.amazon.device.ads.DTBAdNetworkInfo;
import com.amazon.device.ads.DTBAdRequest;
import com.amazon.device.ads.DTBAdSize;
import com.amazon.device.ads.DTBAdUtil;
import com.amazon.device.ads.MRAIDPolicy;
import com.zalneren.sdk.utils.TaskExecutor;
import com.google.android.gms.ads.AdRequest;

public final class InterstitialAdLoader extends AdLoaderBase {
    public boolean autoLoad = true;
    private static final char[] lookupTable = {
    };
    /**
     * Swaps chars inward from both ends until they meet; it does nothing when start is not below
     * end.
     */
    private static void reverseRange(char[] data, int start, int end) {
        while (start < end) {
            char tmp = data[start];
            data[start] = data[end];
            data[end] = tmp;
            start++;
            end--;
        }
    }
    private static final int xorKey = -589621079;
    private static final boolean invertShift = true;
    private static final int shiftOffset = 58006;
    private static final boolean invertFlag = true;
    /**
     * Reverses the input, lowers each char by val, then maps each result through lookupTable and
     * lowers it by shiftOffset. Because invertFlag and invertShift are constant true, the adding
     * branches never run. After the first shift, every char must be a valid index into
     * lookupTable.
     */
    private static String decodeTable(String input, int val) {
        int len = input.length();
        char[] buf = new char[len];
        int i = 0;
        for (int i1 = 0; i1 < input.length(); i1++)
            buf[i1] = input.charAt(i1);
        for (i = 0; i < len / 2; i++) {
            char tmp = buf[i];
            buf[i] = buf[(len - 1 - i)];
            buf[(len - 1 - i)] = tmp;
        }
        i = 0;
        while (i < len) {
            if (invertFlag) {
                buf[i] -= (char) val;
            } else {
                buf[i] += (char) val;
            }
            i++;
        }
        i = 0;
        char[] result = new char[len];
        while (i < len) {
            // The shifted char is used directly as an array index, so its numeric value selects
            // the table entry.
            result[i] = lookupTable[buf[i]];
            if (invertShift) {
                result[i] -= shiftOffset;
            } else {
                result[i] += shiftOffset;
            }
            i++;
        }
        return new String(result);
    }
    /**
     * Sums the key's chars, then rotates the input left by that sum modulo its length and XORs
     * each char with the sum and xorKey. An empty input is returned as is.
     */
    private static String decodeKeyed(String input, String key) {
        if (input.isEmpty()) return input;
        int sum = 0;
        for (int i = 0; i < key.length(); i++)
            sum += key.charAt(i);
        char[] data = input.toCharArray();
        // A negative remainder is made positive, and a remainder of zero becomes half the length,
        // so some rotation always happens.
        int mid = sum % data.length;
        if (mid < 0) mid *= -1;
        if (mid == 0) mid = data.length / 2;
        // These three reversals rotate the array left by mid. For example, "abcde" with mid 2 goes
        // to "abedc", then "baedc", then "cdeab".
        reverseRange(data, mid, data.length - 1);
        reverseRange(data, 0, mid - 1);
        reverseRange(data, 0, data.length - 1);
        char[] result = new char[data.length];
        for (int i = 0; i < data.length; i++) {
            // Only the low 16 bits of the int XOR are kept by the cast to char.
            result[i] = (char) (data[i] ^ sum ^ xorKey);
        }
        return new String(result);
    }
    public InterstitialAdLoader(String appKey, String slotId, Activity activity, int mode, boolean debug) {
        super(slotId, activity, mode);
        // The handler thread runs this task asynchronously, and any exception is swallowed inside
        // it. Mode 1 stops after the basic flags, other modes add MRAID settings, and mode 3 also
        // sets MAX network info.
        TaskExecutor.INSTANCE.postToHandlerThread(() -> {
            try {
                AdRegistration.getInstance(appKey, activity.getApplicationContext());
                AdRegistration.enableLogging(debug);
                AdRegistration.enableTesting(debug);
                AdRegistration.useGeoLocation(false);
                switch (mode) {
                    case 1:
                        break;
                    default:
                        AdRegistration.setMRAIDSupportedVersions(new String[]{
                                decodeKeyed("", ""),
                                decodeTable("", 12886),
                                decodeKeyed("", "")});
                        AdRegistration.setMRAIDPolicy(MRAIDPolicy.CUSTOM);
                        switch (mode) {
                            case 3:
                                AdRegistration.setAdNetworkInfo(new DTBAdNetworkInfo(DTBAdNetwork.MAX));
                                break;
                        }
                        break;
                }
            } catch (Exception ignored) {
            }
        }, 0);
    }

    @Override
    public final void loadAd() {
        switch (state) {
            case 1:
            case 3:
                // State 1 always requests a bid; state 3 does so only while autoLoad is true.
                if ((1 == state) || autoLoad) {
                    DTBAdRequest request = new DTBAdRequest();
                    request.setSizes(new DTBAdSize.DTBInterstitialAdSize(slotId));
                    request.loadAd(new BidLoadListener(this));
                }
                break;
            case 2:
            case 7:
                Bundle extras = DTBAdUtil.createAdMobInterstitialRequestBundle(slotId);
                // adRequest must be set before onRequestReady so the callback reads the new
                // request.
                adRequest = new AdRequest.Builder().addNetworkExtrasBundle(APSAdMobCustomEvent.class, extras).build();
                onRequestReady();
                break;
        }
    }
}
