package app.ads.tasks;

import com.mopub.mobileads.MoPubInterstitial;

public class ShowInterstitialRunnable implements Runnable {

    public final com.facebook.m.t.s.a adManager;
    public final String adUnitId;

    public ShowInterstitialRunnable(com.facebook.m.t.s.a adManager, String adUnitId) {
        this.adManager = adManager;
        this.adUnitId = adUnitId;
    }

    @Override
    public void run() {
        // Any exception here is only logged.
        try {
            MoPubInterstitial interstitialAd = adManager.q.get(adUnitId);
            if (null != interstitialAd) {
                // A ready ad is recorded in E and F, with time G, before show(). Its r entry then
                // resets to 0.
                if (interstitialAd.isReady()) {
                    com.facebook.m.t.s.a.i(adManager);
                    adManager.E = interstitialAd;
                    adManager.F = interstitialAd;
                    adManager.G = System.currentTimeMillis();
                    com.facebook.m.t.s.a.a(adManager, false);
                    interstitialAd.show();
                    if (null != adManager.r) {
                        adManager.r.put(adUnitId, 0);
                    }
                } else if (null != adManager.L){
                    com.facebook.m.t.s.a.i(adManager);
                    com.facebook.m.t.s.a.a(adManager, false);
                    adManager.L.show();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
