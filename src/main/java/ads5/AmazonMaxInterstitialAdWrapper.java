/*
 * Wraps a MAX interstitial whose first onPrepare may run an Amazon APS bid request before loading.
 * That first call reads sdkKey, slotId and enable from the JSON extras. When any of these is
 * missing, or the activity is gone, it loads MAX directly instead. Later prepares load MAX only
 * after a_2.nM4CmEaLcSc agrees, and otherwise report failure -9998 after one second. show queues a
 * show report and passes requestUuid plus the creative id as MAX custom data.
 */
package ads5;

import android.app.Activity;
import android.content.res.Configuration;

import com.alibaba.fastjson.JSONObject;
import com.amazon.device.ads.AdRegistration;
import com.amazon.device.ads.DTBAdNetwork;
import com.amazon.device.ads.DTBAdNetworkInfo;
import com.amazon.device.ads.DTBAdRequest;
import com.amazon.device.ads.DTBAdSize;
import com.amazon.device.ads.MRAIDPolicy;
import com.applovin.mediation.MaxAd;
import com.applovin.mediation.ads.MaxInterstitialAd;
import com.applovin.sdk.AppLovinSdk;
import com.calratec.sdk.base.MJSDK;
import com.zalneren.sdk.utils.StringUtils2;
import com.zalneren.sdk.utils.TaskExecutor;
import com.facebook.m.t.s.a_2;

import com.zalneren.sdk.utils.Logger2;

import ads3.CreativeUtils;
import ads3.MaxAdapterBase;

import app.ads.mediation.FlowMessage;

import ads4.LogGate;

import java.util.UUID;

public final class AmazonMaxInterstitialAdWrapper extends BaseAdWrapper {
    /**
     * Null until set outside this class. While it is null, getPriority returns 0 and recordShow
     * sends 0 with empty ids.
     */
    public MaxAd ad;
    public final MaxInterstitialAd interstitial;
    public JSONObject extras = null;
    public long lastRevenue = 0;
    /**
     * Turns true on the first onPrepare and never back, so it marks that the first prepare is
     * done, not that an ad is ready. canShow asks isReady instead.
     */
    public boolean loaded = false;
    
    public AmazonMaxInterstitialAdWrapper(String adUnitKey, Activity activity, JSONObject json) {
        super(adUnitKey, activity);
        this.interstitial = new MaxInterstitialAd(adUnitKey, activity);
        this.extras = json;
        this.interstitial.setListener(new MaxAdEventListener(this));
        this.interstitial.setRevenueListener(new AdRevenueReporter(this, 8));
    }
  
    @Override
    public final double getPriority() {
        // The revenue of the held MAX ad, or 0 when none is held.
        return ad != null ? ad.getRevenue() : 0;
    }

    @Override
    public final void onStart() {
    }

    @Override
    public final boolean canShow() {
        return interstitial.isReady();
    }

    @Override
    public final void onPrepare() {
        if (loaded) {
            ad = null;
            lastRevenue = 0;
            lastShowTime = 0;
            // Each load gets a new requestUuid, which ties together the reports and the show
            // custom data of that load.
            loadStartTime = System.currentTimeMillis();
            requestUuid = UUID.randomUUID().toString();
            Logger2.log(new StringBuilder(decodeWithSeed("", "")));
            // When this returns false, no load starts, and a -9998 failure is posted after 1000
            // ms.
            boolean can = a_2.nM4CmEaLcSc(adUnitKey, 2, decodeWithSeed("", ""), 0.0);
            if (can) {
                if(MJSDK.getIsUseAdHealth()){
                    TaskExecutor.INSTANCE.postToHandlerThread(this::reportHealthOnLoad, 0L);
                }
                TaskExecutor.INSTANCE.postToHandlerThread(()->{
                    a_2.aLdRt(2);
                }, 0L);
                TaskExecutor.INSTANCE.postToHandlerThread(()->{
                    interstitial.loadAd();
                }, 0L);
            } else {
                TaskExecutor.INSTANCE.postToHandlerThread(()->{
                    onFlowFailed(new FlowMessage(-9998, decodePairs("")));
                }, 1000);
            }
        } else {
            // Set first, so every later call takes the branch above, whichever path this call
            // takes.
            loaded = true;
            // The result is ignored here, so the first prepare goes ahead whatever the check
            // answers.
            a_2.nM4CmEaLcSc(adUnitKey, 2, decodeWithKey("", -954266270), 0.0);
            String sdkKey = null;
            String slotId = null;
            // Defaults to 1, so extras without that key lead to the video request.
            int enable = 1;
            if (extras != null) {
                if (extras.containsKey(decodeWithSeed("", ""))) {
                    sdkKey = extras.getString(decodeWithSeed("", ""));
                }
                if (extras.containsKey("")) {
                    slotId = extras.getString("");
                }
                if (extras.containsKey(decodeWithKey("", -1162552262))) {
                    enable = extras.getIntValue(decodeWithKey("", 1060602068));
                }
            }
          
            Activity activity = activityRef.get();
            // Without an sdkKey, a slotId or a live activity, APS is skipped and MAX loads right
            // away, after the same resets as a later prepare.
            if (StringUtils2.isNullOrEmpty(sdkKey) || StringUtils2.isNullOrEmpty(slotId) || activity == null) {
                ad = null;
                lastRevenue = 0;
                lastShowTime = 0;
                loadStartTime = System.currentTimeMillis();
                requestUuid = UUID.randomUUID().toString();
                if (LogGate.shouldLog(new StringBuilder(decodeWithSeed("", "")))) {
                    TaskExecutor.INSTANCE.postToHandlerThread(this::reportHealthOnCallback, 0L);
                }
                TaskExecutor.INSTANCE.postToHandlerThread(()->{
                    a_2.aLdRt(2);
                }, 0L);
                TaskExecutor.INSTANCE.postToHandlerThread(()->{
                    interstitial.loadAd();
                }, 0L);
            } else {
                AdRegistration.getInstance(sdkKey, activity.getApplicationContext());
                AdRegistration.setMRAIDSupportedVersions(new String[] {decodeWithKey("", 1006151249),
                        decodeWithKey("", 936877418), decodeWithKey("", 1342411198)});
                AdRegistration.setMRAIDPolicy(MRAIDPolicy.CUSTOM);
                AdRegistration.setAdNetworkInfo(new DTBAdNetworkInfo(DTBAdNetwork.MAX));
        
                // A positive enable requests video, sized 320x480 in portrait and 480x320
                // otherwise; for example, enable 1 in landscape gives DTBVideo(480, 320, slotId).
                // Zero or below requests a display interstitial with BidCallback. This path
                // neither resets the load fields nor calls interstitial.loadAd here.
                if (enable > 0) {
                    Configuration configuration = activity.getApplicationContext().getResources().getConfiguration();
                    boolean isPortrait = configuration.orientation == Configuration.ORIENTATION_PORTRAIT;
                    DTBAdRequest adLoader = new DTBAdRequest();
                    if (isPortrait) {
                        adLoader.setSizes(new DTBAdSize.DTBVideo(320, 480, slotId));
                    } else {
                        adLoader.setSizes(new DTBAdSize.DTBVideo(480, 320, slotId));
                    }
                    adLoader.loadAd(new DtbCallback(this));
                } else {
                    DTBAdRequest adLoader = new DTBAdRequest();
                    adLoader.setSizes(new DTBAdSize.DTBInterstitialAdSize(slotId));
                    adLoader.loadAd(new BidCallback(this));
                }
            }
        }
    }
  
    public final void recordShow(String placement) {
        String vm = "";
        String ac = "";
        int cost = 0;
        if (ad != null) {
            // Revenue is turned into an int in millionths and truncated, so 0.0025 becomes 2500.
            cost = (int) (ad.getRevenue() * 1e6);
            vm = ad.getCreativeId();
            ac = ad.getAdReviewCreativeId();
        }
        lastShowTime = System.currentTimeMillis();
        a_2.aHlSwRt(requestUuid, 2, MaxAdapterBase.adToJson(ad), cost, adUnitKey, placement, vm, ac);
    }
  
    public final void reportHealthOnLoad() {
        // Both report methods send the same call with the current requestUuid.
        a_2.aHlLRt(requestUuid, 2, adUnitKey);
    }
  
    public final void reportHealthOnCallback() {
        a_2.aHlLRt(requestUuid, 2, adUnitKey);
    }
  
    @Override
    public final void onConfigLoaded(JSONObject cfg) {
        // Three keys are optional. A positive flag appends adUnitKey to an SDK-wide AppLovin extra
        // parameter, or sets it when empty. Positive doubles are passed to the interstitial as
        // strings; for example, 1.5 gives "1.5", and zero or below is ignored. Any exception is
        // swallowed, leaving the settings already applied in place.
        try {
            if (cfg.containsKey(decodeWithKey("", 509222671))) {
                if (cfg.getIntValue(decodeWithSeed("", "")) > 0) {
                    String extraValue;
                    AppLovinSdk applovinSdk = a_2.getInstance().getApplovinSDKInstance();
                    if (applovinSdk != null) {
                        extraValue = applovinSdk.getSettings().getExtraParameters().get(decodeWithKey("", -1316871409));
                        if (!StringUtils2.isNullOrEmpty(extraValue)) {
                            extraValue += "";
                            extraValue += adUnitKey;
                        } else {
                            extraValue = adUnitKey;
                        }
                        applovinSdk.getSettings().setExtraParameter(decodeWithKey("", 816044761), extraValue);
                    }
                }
            }
            if (cfg.containsKey(decodeWithKey("", 2025420182))) {
                double cpm = cfg.getDoubleValue(decodePairs(""));
                if (0 < cpm && interstitial != null) {
                    interstitial.setExtraParameter(decodeWithKey("", -1362543933), String.valueOf(cpm));
                }
            }
            if (cfg.containsKey(decodePairs(""))) {
                double floor = cfg.getDoubleValue(decodeWithSeed("", ""));
                if (0 < floor && interstitial != null) {
                    interstitial.setExtraParameter(decodeWithKey("", -1996608004), String.valueOf(floor));
                }
            }
        } catch (Exception e) {
        }
    }
  
    @Override
    public final void show(String placement) {
        // The placement is kept in slotId before the show report is queued.
        this.slotId = placement;
        
        if (MJSDK.getIsUseAdHealth()) {
            TaskExecutor.INSTANCE.postToHandlerThread(()->{
                recordShow(placement);
            }, 0L);
        }
        
        // The custom data is requestUuid alone when no ad is held. Otherwise the creative id is
        // appended after the separator.
        String adm = requestUuid;
        if (ad != null) {
            adm = CreativeUtils.concat(adm, "") + ad.getCreativeId();
        }
        interstitial.showAd("", a_2.gMxCsDai(adm));
    }
  
    // Constants used by the string decoders below.
    private static final char KEY_A = '\ua264';
    private static final char KEY_X = '\uce1f';
    private static final char KEY_Y = '\u9744';
    private static final char KEY_Z = '\u847d';
    private static final int KEY_B = 831553346;
    private static final long KEY_C = -5504191216267298990L;
    
    // XORs each char with its index times keyPart and a fixed key.
    public static String decodeWithKey(String input, int keyPart) {
        // XORs each char with its index times keyPart and with KEY_C cut to a char, so position 0
        // uses only KEY_C. Running it twice with the same keyPart gives back the input.
        char[] enc = input.toCharArray();
        char[] out = new char[enc.length];
        for (int i = 0; i < enc.length; i++) {
            out[i] = (char) (enc[i] ^ (i * keyPart) ^ KEY_C);
        }
        return new String(out);
    }

    // Rotates the chars by an offset derived from the seed, then XORs them.
    private static String decodeWithSeed(String input, String seedHex) {
        // Returns an empty input early, which avoids a modulo by zero. The seed is the sum of
        // seedHex's chars.
        if (input.isEmpty()) return input;
        int seed = 0;
        for (int i = 0; i < seedHex.length(); i++) {
            seed += seedHex.charAt(i);
        }
        char[] enc = input.toCharArray();
        int len = enc.length;
        int offset = seed % len;
        if (offset < 0) offset *= -1;
        if (offset == 0) offset = len / 2;
        // Three reversals rotate left by offset. For example, "abcde" with offset 2 becomes
        // "abedc", then "baedc", then "cdeab". Each char is then XORed with the seed and KEY_B.
        reverseRange(enc, offset, len - 1);
        reverseRange(enc, 0, offset - 1);
        reverseRange(enc, 0, len - 1);
        char[] out = new char[len];
        for (int i = 0; i < enc.length; i++) {
            out[i] = (char) (enc[i] ^ seed ^ KEY_B);
        }
        return new String(out);
    }
    
    private static void reverseRange(char[] arr, int start, int end) {
        while (start < end) {
            char tmp = arr[start];
            arr[start] = arr[end];
            arr[end] = tmp;
            start++;
            end--;
        }
    }

    // Decodes the input two chars at a time with 16 rounds each.
    private static String decodePairs(String input) {
        char[] array = input.toCharArray();
        char[] out = new char[array.length];
        char[] pair = new char[2];
        for (int i = 0; i < array.length; i += 2) {
            pair[0] = array[i];
            pair[1] = array[i + 1];
            char state = '\uCC04';
            for (int round = 0; round < 16; round++) {
                pair[1] -= (pair[0] + state) ^ (KEY_Z + pair[0]) ^ (KEY_A + pair[0]);
                pair[0] -= (pair[1] + state) ^ (KEY_X + pair[1]) ^ (KEY_Y + pair[1]);
                state -= 43480;
            }
            out[i] = pair[0];
            out[i + 1] = pair[1];
        }
        return new String(out);
    }
    
}
