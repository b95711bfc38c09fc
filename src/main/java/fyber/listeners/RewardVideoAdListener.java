/*
 * Forwards fullscreen reward-video events from the Inneractive SDK to the adapterListener of the
 * wrapped MA2FyberAdapterRewardVideo. Clicks and dismissals map to onAdClicked and onAdClosed. A
 * display error maps to onAdShowFailed with a JSON string. An impression that comes with data
 * records the creative id, then reports onAdShown followed by onAdImpression. transformString
 * builds the default error message and the JSON key.
 */
package fyber.listeners;

import com.calratec.sdk.ma2.adapters.fyber.MA2FyberAdapterRewardVideo;
import com.fyber.inneractive.sdk.external.ImpressionData;
import com.fyber.inneractive.sdk.external.InneractiveAdSpot;
import com.fyber.inneractive.sdk.external.InneractiveFullscreenAdEventsListenerWithImpressionData;
import com.fyber.inneractive.sdk.external.InneractiveUnitController;

import org.json.JSONObject;

public final class RewardVideoAdListener implements InneractiveFullscreenAdEventsListenerWithImpressionData {
    
    /**
     * Added to every char in transformString after key is subtracted.
     */
    private static final int shiftAmount = 12985;
    public final MA2FyberAdapterRewardVideo video;

    /**
     * Maps each of the first len chars to c - key + shiftAmount (wrapping in 16 bits), rotates
     * right by shift and optionally reverses; str must hold at least len chars and shift must lie
     * in 0..len, e.g. with len 5 and shift 2, p0..p4 becomes p3 p4 p0 p1 p2.
     */
    private static String transformString(String str, int len, int shift, boolean reverse, int key) {
        // An empty input is returned as is, before len or shift are used.
        if (str.isEmpty()) return str;
        char[] chars = str.toCharArray();
        char[] processed = new char[len];

        for (int i = 0; i < len; i++) {
            processed[i] = (char) (chars[i] - key + shiftAmount);
        }

        if (shift > 0) {
            char[] temp = new char[len];
            System.arraycopy(processed, 0, temp, 0, len);
            // The first len-shift chars move right by shift, and the next line wraps the last
            // shift chars to the front.
            System.arraycopy(temp, 0, processed, shift, len - shift);
            System.arraycopy(temp, len - shift, processed, 0, shift);
        }

        // Reversal runs after the rotation, so with both set the rotated order is what gets
        // reversed.
        if (reverse) {
            char[] rev = new char[len];
            for (int i = 0; i < len; i++) {
                rev[i] = processed[len - i - 1];
            }
            processed = rev;
        }

        return new String(processed);
    }

    public RewardVideoAdListener(MA2FyberAdapterRewardVideo ma2FyberAdapterRewardVideo) {
        this.video = ma2FyberAdapterRewardVideo;
    }

    @Override
    public final void onAdClicked(InneractiveAdSpot inneractiveAdSpot) {
        MA2FyberAdapterRewardVideo ma2FyberAdapterRewardVideo = this.video;
        int code = MA2FyberAdapterRewardVideo.RESERVED;
        ma2FyberAdapterRewardVideo.adapterListener.onAdClicked(ma2FyberAdapterRewardVideo);
    }

    @Override
    public final void onAdDismissed(InneractiveAdSpot inneractiveAdSpot) {
        MA2FyberAdapterRewardVideo ma2FyberAdapterRewardVideo = this.video;
        int code = MA2FyberAdapterRewardVideo.RESERVED;
        ma2FyberAdapterRewardVideo.adapterListener.onAdClosed(ma2FyberAdapterRewardVideo);
    }

    @Override
    public final void onAdEnteredErrorState(InneractiveAdSpot inneractiveAdSpot, InneractiveUnitController.AdDisplayError adDisplayError) {
        // Decoded with len 13 and rotation 12, and kept only when no AdDisplayError is supplied.
        String errorMessage = transformString("", 13, 12, false,
                16606);
        if (adDisplayError != null) {
            errorMessage = adDisplayError.getMessage();
        }

        JSONObject errorDetails = new JSONObject();
        try {
            // The key uses len 3 with no rotation and is reversed; a failed put is swallowed and
            // the failure is still reported.
            errorDetails.put(transformString("", 3, 0, true, 29528), errorMessage);
        } catch (Exception e) {
        }

        MA2FyberAdapterRewardVideo ma2FyberAdapterRewardVideo = this.video;
        int code = MA2FyberAdapterRewardVideo.RESERVED;
        ma2FyberAdapterRewardVideo.adapterListener.onAdShowFailed(ma2FyberAdapterRewardVideo, errorDetails.toString());
    }

    /**
     * Only the overload with ImpressionData reports anything.
     */
    @Override
    public final void onAdImpression(InneractiveAdSpot inneractiveAdSpot) {
    }

    @Override
    public final void onAdImpression(InneractiveAdSpot inneractiveAdSpot, ImpressionData impressionData) {
        // Without data the previous creativeId stays in place.
        if (impressionData != null) {
            this.video.creativeId = impressionData.getCreativeId();
        }
        MA2FyberAdapterRewardVideo ma2FyberAdapterRewardVideo = this.video;
        int code = MA2FyberAdapterRewardVideo.RESERVED;
        // onAdShown comes first, then onAdImpression, both on this one callback.
        ma2FyberAdapterRewardVideo.adapterListener.onAdShown(ma2FyberAdapterRewardVideo);
        ma2FyberAdapterRewardVideo.adapterListener.onAdImpression(ma2FyberAdapterRewardVideo);
    }

    @Override
    public final void onAdWillCloseInternalBrowser(InneractiveAdSpot inneractiveAdSpot) {
    }

    @Override
    public final void onAdWillOpenExternalApp(InneractiveAdSpot inneractiveAdSpot) {
    }
}
