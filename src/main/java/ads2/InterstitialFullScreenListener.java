/*
 * Forwards the full-screen callbacks of a loaded interstitial to the adapter's adapterListener. It
 * reaches the adapter through the InterstitialLoadListener that created it. Dismissal becomes
 * onAdClosed, showing becomes onAdShown, and clicks stay onAdClicked. A failure to show is
 * reported through onAdShowFailed, with the error's code and message in a JSON string.
 */
package ads2;

import adapter.BaseAdAdapter;
import com.calratec.sdk.ma2.adapters.admob.MA2AdmobAdapterInterstitial;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;

import org.json.JSONObject;

public final class InterstitialFullScreenListener extends FullScreenContentCallback
{
    public final InterstitialLoadListener owner;

    private static final int offset = 48065;

    /**
     * Shifts each of the first loopBack chars by offset minus key, then rotates the array right by
     * split, then optionally reverses it. For loopBack 4 and split 1, chars [a,b,c,d] become
     * [d,a,b,c]. A non-empty input must hold at least loopBack chars, and split may not exceed
     * loopBack, or the array copies throw.
     */
    private static String decryptString(String input, int loopBack, int split, boolean reverse, int key) {
        if (input.isEmpty()) return input;
        char[] chars = input.toCharArray();
        char[] result = new char[loopBack];

        for (int i = 0; i < loopBack; i++) {
            result[i] = (char)(chars[i] - key + offset);
        }

        if (split > 0) {
            char[] temp = new char[loopBack];
            System.arraycopy(result, 0, temp, 0, loopBack);
            System.arraycopy(temp, 0, result, split, loopBack - split);
            System.arraycopy(temp, loopBack - split, result, 0, split);
        }

        if (reverse) {
            char[] reversed = new char[loopBack];
            for (int i = 0; i < loopBack; i++) {
                reversed[i] = result[loopBack - i - 1];
            }
            result = reversed;
        }

        return new String(result);
    }

    public InterstitialFullScreenListener(InterstitialLoadListener interstitialLoadListener) {
        owner = interstitialLoadListener;
    }

    @Override
    public final void onAdClicked() {
        super.onAdClicked();
        BaseAdAdapter adapter = owner.adapter;
        int flag = MA2AdmobAdapterInterstitial.DEFAULT_FLAG;
        adapter.adapterListener.onAdClicked(adapter);
    }

    @Override
    public final void onAdDismissedFullScreenContent() {
        super.onAdDismissedFullScreenContent();
        BaseAdAdapter adapter = owner.adapter;
        int flag = MA2AdmobAdapterInterstitial.DEFAULT_FLAG;
        adapter.adapterListener.onAdClosed(adapter);
    }

    @Override
    public final void onAdFailedToShowFullScreenContent(AdError adError) {
        super.onAdFailedToShowFullScreenContent(adError);

        JSONObject jsonObject = new JSONObject();
        // Exceptions while building the JSON are dropped, so onAdShowFailed is always reached.
        try {
            jsonObject.put(decryptString("", 4, 1, false, 10687), adError.getCode());
            jsonObject.put(decryptString("", 3, 0, true, 11851), adError.getMessage());
        }catch (Exception exception) {

        }
        BaseAdAdapter adapter = owner.adapter;
        int flag = MA2AdmobAdapterInterstitial.DEFAULT_FLAG;
        adapter.adapterListener.onAdShowFailed(adapter, jsonObject.toString());
    }

    @Override
    public final void onAdShowedFullScreenContent() {
        super.onAdShowedFullScreenContent();
        BaseAdAdapter adapter = owner.adapter;
        int flag = MA2AdmobAdapterInterstitial.DEFAULT_FLAG;
        adapter.adapterListener.onAdShown(adapter);
    }
}
