/*
 * Wraps a MAX interstitial for one ad unit. The constructor applies an optional extra parameter
 * from an app string resource and attaches MaxAdReporter and an AdRevenueReporter with 3.
 * onPrepare passes any pending extra as a local parameter, resets the per-load fields, takes a new
 * requestUuid and queues the reports and the load on the handler thread. show queues a show report
 * and passes requestUuid plus the creative id as custom data.
 */
package ads5;

import android.app.Activity;
import android.content.res.Resources;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.ads.MaxInterstitialAd;
import com.calratec.sdk.AppResources;
import com.calratec.sdk.base.MJSDK;
import com.zalneren.sdk.utils.TaskExecutor;
import com.facebook.m.t.s.a_2;

import java.util.UUID;

import ads3.CreativeUtils;
import ads3.MaxAdapterBase;
import ads4.LogGate;

public final class MaxInterstitialAdWrapper extends BaseAdWrapper {

    public final MaxInterstitialAd interstitialAd;

    public MaxAd currentAd;

    /**
     * Hides an inherited field of the same name. onPrepare sets this one to 0 and the inherited
     * one to the current time.
     */
    public long loadStartTime = 0L;

    public MaxInterstitialAdWrapper(String adUnitKey, Activity activity) {
        super(adUnitKey, activity);
        interstitialAd = new MaxInterstitialAd(adUnitKey, activity);

        String extraParameter = null;
        // The resource is read only when a current activity exists, and the parameter is set only
        // when the string is non-null and non-empty.
        if (MJSDK.currentActivity != null) {
            Resources resources = MJSDK.currentActivity.getApplicationContext().getResources();
            extraParameter = resources.getString(AppResources.string.max_inter_disable_b2b_ad_unit_ids);
        }
        if (extraParameter != null && !extraParameter.equalsIgnoreCase("")) {
            interstitialAd.setExtraParameter("" ,extraParameter);
        }

        MaxAdReporter listener = new MaxAdReporter(this);
        interstitialAd.setListener(listener);
        AdRevenueReporter revenueListener = new AdRevenueReporter(this, 3);
        interstitialAd.setRevenueListener(revenueListener);
    }

    // Decodes an obfuscated string literal with a keystream derived from two key strings.
    private static String decodeCipher(String cipherHex, char constA, int constB, String wbcKey, String krWord) {
        // Returns an empty input at once. Both key strings need at least three chars, since index
        // 2 of each is changed, and krWord must be as long as wbcKey. Each output char is XORed
        // with a keystream char that is updated from the two arrays at every step, plus three
        // fixed chars.
        if (cipherHex.isEmpty()) return cipherHex;
        char[] state = krWord.toCharArray();
        char[] lines = wbcKey.toCharArray();
        char[] input = cipherHex.toCharArray();

        state[2] = (char) (state[2] ^ constA);
        lines[2] = (char) (lines[2] + constB);

        char[] out = new char[input.length];
        int L = wbcKey.length();
        for (int i = 0; i < input.length; i++) {

            int lineIdx = (i + 4385) %  L;
            int stateIdx = (33854 + i) %  L;

            int product = state[i % L] * 41286;
            char line = lines[lineIdx];
            char keyA = (char) ((product + line) % 14454);

            lines[stateIdx] = (char) ((state[stateIdx] * 41286 + line) / 14454);
            state[stateIdx] = keyA;

            out[i] = (char) (input[i] ^ keyA ^ '\u73ba' ^ '\u108f' ^ '\u87e8');
        }
        return new String(out);
    }

    private static final long longKey = -3916243713002824680L;

    // Decodes an obfuscated string literal with a per-position XOR key.
    public static String decodeXorKey(String input, int key) {
        char[] in = input.toCharArray();
        char[] out = new char[in.length];
        for (int i = 0; i < in.length; i++) {
            // XORs each char with its index times key and with longKey cut to a char. Running it
            // twice with the same key gives back the input.
            out[i] = (char) (in[i] ^ i * key ^ longKey);
        }
        return new String(out);
    }

    @Override
    public final void onStart() {
    }

    @Override
    public final boolean canShow() {
        return interstitialAd.isReady();
    }

    @Override
    public final void onPrepare() {
        // A pending extra is handed over once, then cleared, and extraCode 2 records the handover.
        if (extra != null) {
            interstitialAd.setLocalExtraParameter(decodeXorKey("", 2113148819), extra);
            extra = null;
            extraCode = 2;
        }

        currentAd = null;
        loadStartTime = 0L;
        lastShowTime = 0L;

        super.loadStartTime = System.currentTimeMillis();
        requestUuid = UUID.randomUUID().toString();

        // LogGate logs the text, and its answer decides whether the load report is queued.
        if (LogGate.shouldLog(new StringBuilder(decodeCipher("", '\u9c8d', 13462, "", "")))) {
            TaskExecutor.INSTANCE.postToHandlerThread(this::reportLoaded, 0L);
        }

        TaskExecutor.INSTANCE.postToHandlerThread(() -> a_2.aLdRt(2), 0L);

        TaskExecutor.INSTANCE.postToHandlerThread(() -> {
            // Runs in the same queued task just before loadAd, so the two always stay in that
            // order.
            a_2.sMMNUKW(2);
            interstitialAd.loadAd();
            }, 0L);
    }

    public final void reportShown(String placementId) {
        int adRevenue = 0;
        String cid = "";
        String cidAp = "";
        if (currentAd != null) {
            // Revenue is turned into an int in millionths and truncated, so 0.0025 becomes 2500.
            // With no ad, 0 and empty ids are sent.
            adRevenue = (int) (currentAd.getRevenue() * 1000000);
            cid = currentAd.getCreativeId();
            cidAp = currentAd.getAdReviewCreativeId();
        }
        lastShowTime = System.currentTimeMillis();
        a_2.aHlSwRt(requestUuid, 2, MaxAdapterBase.adToJson(currentAd), adRevenue, adUnitKey, placementId, cid, cidAp);
    }

    public final void reportLoaded() {
        a_2.aHlLRt(requestUuid, 2, adUnitKey);
    }

    @Override
    public final void show(String placementId) {
        slotId = placementId;
        if (MJSDK.getIsUseAdHealth()) {
            TaskExecutor.INSTANCE.postToHandlerThread(() -> reportShown(placementId), 0L);
        }

        // The custom data is requestUuid alone when no ad is held. Otherwise the creative id is
        // appended after the separator.
        String slot = requestUuid;
        if (currentAd != null) {
            slot = CreativeUtils.concat(slot, "") + currentAd.getCreativeId();
        }

        interstitialAd.showAd("", a_2.gMxCsDai(slot));
    }
}
