package app.ads.tasks;

public class RemoveBannerRunnable implements Runnable {

    public final com.facebook.m.t.s.a adManager;
    public final int index;

    public RemoveBannerRunnable(com.facebook.m.t.s.a adManager, int index) {
        this.adManager = adManager;
        this.index = index;
    }

    /**
     * Reloads the view at index in bannerViews. The index must be in range.
     */
    @Override
    public void run() {
        adManager.bannerViews.get(index).loadAd();
    }
}
