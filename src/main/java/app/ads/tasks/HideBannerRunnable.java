package app.ads.tasks;

import android.view.ViewGroup;

import com.facebook.m.t.s.a;
import com.mopub.mobileads.MoPubView;

public class HideBannerRunnable implements Runnable {
    public final a adManager;

    public HideBannerRunnable(a manager){
        adManager = manager;
    }

    @Override
    public void run() {
        // Every view in bannerViews must have a parent; getParent() is cast and used without a
        // check.
        for(MoPubView adView : adManager.bannerViews) {
            ((ViewGroup)adView.getParent()).removeView(adView);
            adView.destroy();
        }
        // bannerLastShowTime and bannerViews are reset only after every view has been destroyed.
        adManager.bannerLastShowTime = 0;
        adManager.bannerViews.clear();
    }
}
