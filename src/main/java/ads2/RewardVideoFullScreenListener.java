package ads2;

import adapter.BaseAdAdapter;
import com.calratec.sdk.ma2.adapters.admob.MA2AdmobAdapterRewardVideo;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;

import org.json.JSONObject;

public final class RewardVideoFullScreenListener extends FullScreenContentCallback
{
    public final RewardVideoLoadListener owner;

    private static final char[] KEY_TABLE = {  };
    private static String decryptWithTable(
            String encoded,
            boolean negateIndex,
            int[] params) {
        if (encoded.isEmpty()) return encoded;
        char[] chars = encoded.toCharArray();

        // Unpack parameters from the params array
        int index = params[0];
        int len = params[1];
        int offset = params[2];
        int shift = params[3];

        char[] result = new char[len];
        char previousChar = '\u0000';
        char[] tempBuffer = new char[len];

        // Copy a subset of KEY_TABLE into tempBuffer
        System.arraycopy(KEY_TABLE, index, tempBuffer, 0, len);

        // Decrypt each character using chars[i] - previousChar ^ tempBuffer[i]
        for (int i = 0; i < len; i++) {
            previousChar = (char) (chars[i] - previousChar ^ tempBuffer[i]);
            result[i] = previousChar;
        }

        // If shift > 0, rotate the array characters
        if (shift > 0) {
            char[] rotated = new char[len];
            System.arraycopy(result, 0, rotated, len - shift, shift);
            System.arraycopy(result, shift, rotated, 0, len - shift);
            result = rotated;
        }

        // If negateIndex is true, reverse the string
        if (negateIndex) {
            char[] reversed = new char[len];
            for (int i = 0; i < len; i++) {
                reversed[i] = result[len - i - 1];
            }
            result = reversed;
        }

        // If offset > 0, subtract offset from each character
        if (offset > 0) {
            for (int i = 0; i < len; i++) {
                result[i] -= (char) offset;
            }
        }

        // Construct and return the final string
        return new String(result);
    }

    public RewardVideoFullScreenListener(RewardVideoLoadListener loadListener) {
        this.owner = loadListener;
    }

    @Override
    public final void onAdClicked() {
        super.onAdClicked();
        BaseAdAdapter adapter = owner.adapter;
        int flag = MA2AdmobAdapterRewardVideo.DEFAULT_CODE;
        adapter.adapterListener.onAdClicked(adapter);
    }

    @Override
    public final void onAdDismissedFullScreenContent() {
        super.onAdDismissedFullScreenContent();
        BaseAdAdapter adapter = owner.adapter;
        int flag = MA2AdmobAdapterRewardVideo.DEFAULT_CODE;
        adapter.adapterListener.onAdClosed(adapter);
    }

    @Override
    public final void onAdFailedToShowFullScreenContent(AdError adError) {
        super.onAdFailedToShowFullScreenContent(adError);
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put(decryptWithTable("", false, new int[]{}), adError.getCode());
            jsonObject.put(decryptWithTable("", false, new int[]{}), adError.getMessage());
        }catch (Exception exception) {

        }
        BaseAdAdapter adapter = owner.adapter;
        int flag = MA2AdmobAdapterRewardVideo.DEFAULT_CODE;
        adapter.adapterListener.onAdShowFailed(adapter, jsonObject.toString());
    }

    @Override
    public final void onAdShowedFullScreenContent() {
        super.onAdShowedFullScreenContent();
        BaseAdAdapter adapter = owner.adapter;
        int flag = MA2AdmobAdapterRewardVideo.DEFAULT_CODE;
        adapter.adapterListener.onAdShown(adapter);
    }
}
