/*
 * Sets up the ad registration for a video slot and loads it in two stages driven by the inherited
 * state. The constructor's posted task also records whether the activity is in portrait. loadAd
 * reads that flag to choose a 320x480 or 480x320 video size for the bid request, or builds an
 * AdMob request from the interstitial bundle and calls onRequestReady. Two static decoders, one
 * using tableA and the other using tableB with maskChar and divisor, produce the MRAID version
 * strings.
 */
package ads.amazon;

import android.app.Activity;
import android.content.res.Configuration;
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

public final class VideoAdLoader extends AdLoaderBase {
    public boolean autoLoad = true;
    /**
     * This flag stays true until the posted constructor task reads the activity's orientation. A
     * load that runs before then uses the portrait size.
     */
    public boolean portrait = true;
    /**
     * slice holds four values: the start in tableA, the output length, a value subtracted from
     * every char, and a left-rotation count. Each output char is the input char minus the previous
     * output char, XORed with the matching tableA char, so decoding must run in order. The result
     * is then rotated, optionally reversed, and shifted.
     */
    private static String decodeShuffled(String input, boolean reverseBuf, int[] slice) {
        if (input.isEmpty()) return input;
        char[] raw = input.toCharArray();
        int min = slice[0];
        int resStart = slice[1];
        int chk = slice[2];
        int limit = slice[3];
        char[] buf = new char[resStart];
        char[] keySlice = new char[resStart];
        System.arraycopy(tableA, min, keySlice, 0, resStart);
        char prev = 0;
        for (int i = 0; i < resStart; i++) {
            char mid = raw[i];
            // Subtraction binds tighter than XOR, so this is (mid - prev) ^ keySlice[i].
            buf[i] = (char) (mid - prev ^ keySlice[i]);
            prev = buf[i];
        }
        // This rotates left by limit. For example, with length 5 and limit 2, "abcde" becomes
        // "cdeab".
        if (limit > 0) {
            char[] rot = new char[resStart];
            System.arraycopy(buf, 0, rot, resStart - limit, limit);
            System.arraycopy(buf, limit, rot, 0, resStart - limit);
            buf = rot;
        }
        int j;
        if (reverseBuf) {
            char[] rev = new char[resStart];
            for (j = 0; j < resStart; j++) {
                rev[j] = buf[resStart - j - 1];
            }
            buf = rev;
        }

        // A chk of zero or less leaves the chars unchanged.
        if (chk > 0) {
            for (j = 0; j < resStart; j++) {
                buf[j] = (char) (buf[j] - chk);
            }
        }

        return new String(buf);
    }

    private static final char[] tableA = {};
    /**
     * Decodes char pairs against a grid that is divisor wide, built from tableB XORed with
     * maskChar. rIndex is the output length. rDelta is a signed byte, so a negative value raises
     * chars when it is subtracted.
     */
    private static String decodeGrid(int rIndex, byte rDelta, String input) {
        if (input.isEmpty()) return input;
        char[] orig = input.toCharArray();
        int tbLen = tableB.length;
        char[] table = new char[tbLen];
        char stride = divisor;

        for (int i = 0; i < tbLen; i++) {
            table[i] = (char) (tableB[i] ^ maskChar);
        }
        char[] outBuf = new char[rIndex];
        // With an odd length, the last char is only shifted by rDelta and is left out of the
        // pairing loop.
        if (rIndex % 2 != 0) {
            outBuf[rIndex - 1] = (char) (orig[rIndex - 1] - rDelta);
            rIndex--;
        }
        for (int i = 0; i < rIndex; i += 2) {
            char first = orig[i];
            char second = orig[i + 1];
            // Identical pairs are not looked up in the grid; both chars are only shifted.
            if (first == second) {
                outBuf[i] = (char) (first - rDelta);
                outBuf[i + 1] = (char) (second - rDelta);
            } else {
                // With stride 12, a char value of 30 sits at row 2, column 6.
                int row1 = first / stride, col1 = first % stride;
                int row2 = second / stride, col2 = second % stride;
                // For a pair in the same column, each char takes the cell one row up, wrapping at
                // the top. For example, 30 and 54 share column 6, so they map to rows 1 and 3,
                // which are table[18] and table[42].
                if (col1 == col2) {
                    int r1 = (row1 + stride - 1) % stride;
                    int r2 = (row2 + stride - 1) % stride;
                    outBuf[i] = table[r1 * stride + col1];
                    outBuf[i + 1] = table[r2 * stride + col2];
                } else if (row1 == row2) {
                    int c1 = (col1 + stride - 1) % stride;
                    int c2 = (col2 + stride - 1) % stride;
                    outBuf[i] = table[row1 * stride + c1];
                    outBuf[i + 1] = table[row2 * stride + c2];
                } else {
                    outBuf[i] = table[row1 * stride + col2];
                    outBuf[i + 1] = table[row2 * stride + col1];
                }
            }
        }
        return new String(outBuf);
    }


    private static final char[] tableB = {
    };
    private static final char maskChar = 0xA9B0;
    private static final char divisor = 0x0C;

    public VideoAdLoader(String appKey, String slotId, Activity activity, int mode, boolean debug) {
        super(slotId, activity, mode);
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
                                decodeShuffled("", true, new int[]{}),
                                decodeGrid(3, (byte) 0xA0, ""),
                                decodeShuffled("", false, new int[]{})});
                        AdRegistration.setMRAIDPolicy(MRAIDPolicy.CUSTOM);
                        switch (mode) {
                            case 3:
                                AdRegistration.setAdNetworkInfo(new DTBAdNetworkInfo(DTBAdNetwork.MAX));
                                break;
                        }
                        break;
                }
                // Every orientation other than portrait, including an undefined one, selects the
                // landscape size.
                if (activity.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
                    portrait = true;
                } else portrait = false;
            } catch (Exception ignored) {
            }
        }, 0);
    }

    @Override
    public final void loadAd() {
        // State 3 sends a bid request only when autoLoad is set; states 2 and 7 reuse the
        // interstitial AdMob bundle for the video slot.
        switch (state) {
            case 1:
            case 3:
                if ((1 == state) || autoLoad) {
                    DTBAdRequest request = new DTBAdRequest();
                    if (portrait) {
                        request.setSizes(new DTBAdSize.DTBVideo(320, 480, slotId));
                    } else request.setSizes(new DTBAdSize.DTBVideo(480, 320, slotId));
                    request.loadAd(new BidLoadListener(this));
                }
                break;
            case 2:
            case 7:
                Bundle extras = DTBAdUtil.createAdMobInterstitialRequestBundle(slotId);
                adRequest = new AdRequest.Builder().addNetworkExtrasBundle(APSAdMobCustomEvent.class, extras).build();
                onRequestReady();
                break;
        }
    }
}
