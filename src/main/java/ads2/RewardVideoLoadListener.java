/*
 * Handles the outcome of loading a rewarded ad for one MA2AdmobAdapterRewardVideo. A successful
 * load stores the ad with its elapsedRealtime load time and resets postPriority to -1. It then
 * attaches a RewardVideoFullScreenListener and a RewardVideoPaidEventListener built from this
 * object, and only after that reports onAdLoaded. A failed load clears the ad and sets cacheTime
 * to 0 before reporting onAdLoadFailed, with the error's code and message as JSON.
 */
package ads2;

import android.os.SystemClock;

import adapter.BaseAdAdapter;
import com.calratec.sdk.ma2.adapters.admob.MA2AdmobAdapterRewardVideo;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback;

import org.json.JSONObject;

public final class RewardVideoLoadListener extends RewardedAdLoadCallback
{
    public final MA2AdmobAdapterRewardVideo adapter;

    private static final int offset = 24081;

    /**
     * Shifts each of the first paramInt1 chars by offset minus paramInt3, rotates the array right
     * by paramInt2, then reverses it if paramBoolean is set. With paramInt1 4 and paramInt2 3,
     * [a,b,c,d] rotates to [b,c,d,a], and reversal gives [a,d,c,b].
     */
    private static String decryptString(String inputString, int paramInt1, int paramInt2, boolean paramBoolean, int paramInt3) {
        if (inputString.isEmpty()) return inputString;
        char[] arrayOfChar = inputString.toCharArray();
        char[] decryptedChars = new char[paramInt1];

        for (int k = 0; k < paramInt1; k++) {
            // Decrypt each character by subtracting paramInt3 and adding offset
            decryptedChars[k] = (char) (arrayOfChar[k] - paramInt3 + offset);
        }

        if (paramInt2 > 0) {
            char[] tempArray = new char[paramInt1];

            // Copy decryptedChars into tempArray
            System.arraycopy(decryptedChars, 0, tempArray, 0, paramInt1);

            int subArrayLength = paramInt1 - paramInt2;

            // Copy the first subArrayLength characters from tempArray to decryptedChars starting at index paramInt2
            System.arraycopy(tempArray, 0, decryptedChars, paramInt2, subArrayLength);

            // Copy remaining characters from tempArray to decryptedChars
            System.arraycopy(tempArray, subArrayLength, decryptedChars, 0, paramInt2);
        }

        if (paramBoolean) {
            char[] reversedArray = new char[paramInt1];

            for (int m = 0; m < paramInt1; m++) {
                // Reverse the array of characters
                reversedArray[m] = decryptedChars[paramInt1 - m - 1];
            }

            decryptedChars = reversedArray;
        }

        return new String(decryptedChars);
    }

    public RewardVideoLoadListener(MA2AdmobAdapterRewardVideo video) {
        adapter = video;
    }

    @Override
    public final void onAdFailedToLoad(LoadAdError loadAdError) {
        super.onAdFailedToLoad(loadAdError);
        MA2AdmobAdapterRewardVideo adapterRewardVideo = adapter;
        // Clearing the ad and its time together keeps a failed load from leaving an older ad in
        // the adapter.
        adapterRewardVideo.rewardedAd = null;
        adapterRewardVideo.cacheTime = 0L;
        JSONObject jSONObject = new JSONObject();

        // Exceptions while building the JSON are swallowed, so onAdLoadFailed still runs.
        try {


            jSONObject.put(decryptString("", 4, 3, true, 37434), loadAdError.getCode());
            jSONObject.put(decryptString("", 3, 1, true, 38551), loadAdError.getMessage());
        } catch (Exception exception) {

        }
        BaseAdAdapter adapter = this.adapter;
        adapter.adapterListener.onAdLoadFailed(adapter, jSONObject.toString());
    }

    @Override
    public final void onAdLoaded(RewardedAd rewardedAd1) {
        super.onAdLoaded(rewardedAd1);
        MA2AdmobAdapterRewardVideo adapterRewardVideo = adapter;
        int i = MA2AdmobAdapterRewardVideo.DEFAULT_CODE;
        adapterRewardVideo.postPriority = -1;
        adapterRewardVideo.rewardedAd = rewardedAd1;
        adapterRewardVideo.cacheTime = SystemClock.elapsedRealtime();
        // The listeners go on the newly stored ad before onAdLoaded is reported, so the adapter's
        // listener never sees a loaded ad without them.
        adapter.rewardedAd.setFullScreenContentCallback(new RewardVideoFullScreenListener(this));
        adapter.rewardedAd.setOnPaidEventListener(new RewardVideoPaidEventListener(this));
        BaseAdAdapter adapter = this.adapter;
        adapter.adapterListener.onAdLoaded(adapter);
    }
}
