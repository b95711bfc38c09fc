package app.ads.tasks;

import com.facebook.m.t.s.a;
import com.mopub.mobileads.MoPubView;

public class AdLoadRunnable implements Runnable {
    public final a adManager;

    public AdLoadRunnable(a manager){
        adManager = manager;
    }

    /**
     * Requests a fresh ad for every view in bannerViews. An empty list does nothing.
     */
    @Override
    public void run() {
        for(MoPubView adView : adManager.bannerViews) {
            adView.loadAd();
        }
    }
}
