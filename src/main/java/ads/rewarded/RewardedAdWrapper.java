/*
 * Wraps a MaxRewardedAd for one ad unit and caches one wrapper per unit id in AdLoader's shared
 * cache. The constructor attaches the MAX listener and an AdRevenueReporter to the new instance.
 * loadAd resets per-request state and creates a new requestUuid. It then queues the reports and
 * the actual MAX load on the handler thread. showAd records the placement, optionally reports the
 * impression, and shows the ad with a value built from requestUuid and the creative id. The public
 * fields are read by AdRevenueReporter.
 */
package ads.rewarded;

import android.app.Activity;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.ads.MaxRewardedAd;
import com.calratec.sdk.R;
import com.calratec.sdk.base.MJSDK;
import com.zalneren.sdk.utils.TaskExecutor;
import com.facebook.m.t.s.a_2;

import ads3.CreativeUtils;
import ads3.MaxAdapterBase;
import ads4.LogGate;

import java.util.UUID;

public final class RewardedAdWrapper extends AdLoader {
    public final MaxRewardedAd rewardedAd;
    /**
     * impressionTime 0 means no show since the last load. The reporter then reports elapsed time
     * as -1.
     */
    public MaxAd currentAd; public long rewardStartTime = 0, impressionTime = 0;
    public RewardedAdWrapper(String unitId, Activity activity) {
        super(unitId, activity); rewardedAd = MaxRewardedAd.getInstance(unitId, activity);
        String b2b = "";
        // The resource is read only while MJSDK.currentActivity is set. Otherwise the extra
        // parameter is skipped.
        if(MJSDK.currentActivity != null) b2b = MJSDK.currentActivity.getApplicationContext().getResources().getString(R.string.max_rv_disable_b2b_ad_unit_ids);
        if(!"".equalsIgnoreCase(b2b)) rewardedAd.setExtraParameter("", b2b);
        rewardedAd.setListener(new MaxRewardListener(this));
		rewardedAd.setRevenueListener(new AdRevenueReporter(this));
    }

    public static AdLoader getOrCreate(String unitId, Activity activity) {
        synchronized (AdLoader.lock) {
            // Holding AdLoader.lock makes concurrent callers for one unit id share a single
            // wrapper. The activity from the first call is kept, and later activities are ignored.
            AdLoader existing = (AdLoader) AdLoader.cache.get(unitId);
            if(existing == null) { existing = new RewardedAdWrapper(unitId, activity); AdLoader.cache.put(unitId, existing); }
            return existing;
        }
    }

    @Override public void release() {}

    @Override public boolean isReady() { return rewardedAd.isReady(); }
    private static void reverseChars(char[] arr, int start, int end) {
        while(start < end) {
            char temp = arr[start];
            arr[start] = arr[end];
            arr[end] = temp;
            start++;
            end--;
        }
    }

    @Override public void loadAd() {
        // A pending extra is applied to exactly one load and then cleared, and extraCode records
        // that it was used.
        if(extra != null) {
            rewardedAd.setLocalExtraParameter(decodeWithKey("", ""), extra);
            extra = null;
            extraCode = 2;
        }
        // Clears data from the previous load so that later reports don't mix it with the new
        // request.
        currentAd = null; rewardStartTime = 0; impressionTime = 0;
        loadStartTime = System.currentTimeMillis();
        // A new id for each load. Load, impression and revenue reports for this request all carry
        // it.
        requestUuid = UUID.randomUUID().toString();
        // The load-request report is queued only when LogGate.shouldLog allows it.
        if(LogGate.shouldLog(new StringBuilder(decodeWithKey("", "")))) {
            TaskExecutor.INSTANCE.postToHandlerThread(this::reportLoadRequest, 0);
        }
        TaskExecutor.INSTANCE.postToHandlerThread(()-> a_2.aLdRt(3), 0);
        TaskExecutor.INSTANCE.postToHandlerThread(()-> {
            a_2.sMMNUKW(3);
            rewardedAd.loadAd();
        },0);
    }

    // Decodes an obfuscated string constant: rotate via three reversals, then XOR with the key's char sum.
    private static String decodeWithKey(String encoded, String keyStr) {
        if (encoded.isEmpty()) return encoded;
        int sum = 0; for(int i = 0; i < keyStr.length(); i++) { sum += (int)keyStr.charAt(i); }
        char[] chars = encoded.toCharArray();
        // Same rotation scheme as AdRevenueReporter.decodeWithKey but with a different XOR
        // constant, so the two helpers decode differently.
        int rotateBy = sum % chars.length; if(rotateBy < 0) rotateBy *= -1;
        if(rotateBy == 0) rotateBy = chars.length / 2;

        reverseChars(chars, rotateBy, chars.length - 1);
        reverseChars(chars, 0, rotateBy - 1);
        reverseChars(chars, 0, chars.length - 1);

        char[] result = new char[chars.length];
        for (int i = 0; i < chars.length; i++) {
            result[i] = (char)(((int)chars[i]) ^ sum ^ 408372999);
        }
        return new String(result);
    }

    public void reportLoadRequest() {
        a_2.aHlLRt(requestUuid, 3, adUnitKey);
    }

    public void reportRevenueEvent(String placement) {
        int priceInMicro;
        String creativeId;
        String arwId;
        if(currentAd != null) {
            priceInMicro = (int)(currentAd.getRevenue() * 1000000);
            creativeId = currentAd.getCreativeId();
            arwId = currentAd.getAdReviewCreativeId();
        } else {
            priceInMicro = 0;
            creativeId = "";
            arwId = "";
        }

        // Stamps the impression. AdRevenueReporter later subtracts this to get elapsed
        // milliseconds.
        this.impressionTime = System.currentTimeMillis();
        // With no currentAd the price is zero and the creative ids are empty strings.
        a_2.aHlSwRt(requestUuid, 3, MaxAdapterBase.adToJson(currentAd), priceInMicro,
            adUnitKey, placement, creativeId, arwId);
    }

    @Override public void showAd(String placement) {
        // Stored before the async report so that AdRevenueReporter sees this placement.
        this.placement = placement;

        if(MJSDK.getIsUseAdHealth()) {
            TaskExecutor.INSTANCE.postToHandlerThread(()-> reportRevenueEvent(placement), 0);
        }

        String finalPlacement = requestUuid;
        // When an ad is known, the creative id is appended to the CreativeUtils.concat result.
        // Otherwise requestUuid alone is passed to a_2.gMxCsDai.
        if(currentAd != null) finalPlacement = CreativeUtils.concat(requestUuid, "") + currentAd.getCreativeId();
        rewardedAd.showAd("", a_2.gMxCsDai(finalPlacement));
    }

}
