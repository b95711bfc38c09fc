/*
 * Configures the ad registration for a 320x50 banner slot and requests it in two stages, chosen by
 * the inherited state. The constructor queues registration and MRAID setup on a handler thread.
 * loadAd then either sends a bid request whose listener receives this loader, or wraps the slot in
 * an AdMob request bundle and hands it on through onRequestReady. The two static helpers turn
 * encoded literals into the MRAID version strings passed during setup.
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

public final class BannerAdLoader extends AdLoaderBase {
    private static final long cipherKey = -1398268533853839382L;
    private static final int cipherOffset = 54742;

    /**
     * When false, a load in state 3 sends no bid request; a load in state 1 always sends one.
     */
    public boolean autoLoad = true;

    /**
     * XORs each char with its position times factor and with cipherKey; the long result is cast to
     * char, so only its low 16 bits survive.
     */
    public static String decodeXor(String input, int factor) {
        char[] src = input.toCharArray();
        char[] dst = new char[src.length];
        for (int i = 0; i < src.length; i++) {
            dst[i] = (char) (src[i] ^ (i * factor) ^ cipherKey);
        }
        return new String(dst);
    }
    /**
     * Shifts the first len chars by cipherOffset minus delta, rotates them right by rot, then
     * reverses them if invert is set. For example, with len 5 and rot 2, "abcde" becomes "deabc".
     * Input must hold at least len chars and rot must not exceed len; an empty input is returned
     * unchanged.
     */
    private static String decodeRotated(String input, int len, int rot, boolean invert, int delta) {
        if (input.isEmpty()) return input;
        char[] src = input.toCharArray();
        char[] dst = new char[len];
        for (int i = 0; i < len; i++) {
            dst[i] = (char) (src[i] - delta + cipherOffset);
        }
        if (rot > 0) {
            char[] tmp = new char[len];
            System.arraycopy(dst, 0, tmp, 0, len);
            System.arraycopy(tmp, 0, dst, rot, len - rot);
            System.arraycopy(tmp, len - rot, dst, 0, rot);
        }
        if (invert) {
            char[] rev = new char[len];
            for (int i = 0; i < len; i++) {
                rev[i] = dst[len - i - 1];
            }
            dst = rev;
        }
        return new String(dst);
    }
    public BannerAdLoader(String appKey, String slotId, Activity activity, int mode, boolean debug) {
        super(slotId, activity, mode);
        // Setup runs later on the handler thread with no delay, not inside the constructor. Any
        // exception it throws is caught and dropped, so the caller never sees it.
        TaskExecutor.INSTANCE.postToHandlerThread(() -> {
            try {
                AdRegistration.getInstance(appKey, activity.getApplicationContext());
                AdRegistration.enableLogging(debug);
                AdRegistration.enableTesting(debug);
                AdRegistration.useGeoLocation(false);
                // Mode 1 skips MRAID and network setup. Every other mode sets the MRAID versions
                // and the CUSTOM policy, and mode 3 also registers MAX network info.
                switch (mode) {
                    case 1:
                        break;
                    default:
                        AdRegistration.setMRAIDSupportedVersions(new String[]{
                                decodeXor("", -1356496640),
                                decodeXor("", -843951837),
                                decodeRotated("", 3, 0, true, 38848)});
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
        // States 1 and 3 send a bid request and states 2 and 7 build the AdMob request; any other
        // state does nothing.
        switch (state) {
            case 1:
            case 3:
                if ((1 == state) || autoLoad) {
                    DTBAdRequest request = new DTBAdRequest();
                    request.setSizes(new DTBAdSize(320, 50, slotId));
                    request.loadAd(new BidLoadListener(this));
                }
                break;
            case 2:
            case 7:
                Bundle extras = DTBAdUtil.createAdMobBannerRequestBundle(slotId, 320, 50);
                adRequest = new AdRequest.Builder()
                        .addNetworkExtrasBundle(APSAdMobCustomEvent.class, extras)
                        .build();
                // adRequest is assigned before onRequestReady runs, so the callback sees the new
                // request.
                onRequestReady();
                break;
        }
    }
}
