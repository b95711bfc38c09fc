/*
 * Background thread that waits, checking once a second, until c_2.iNCn() is non-zero and
 * adManager.mopubInitialized is true, then decides once about the banners: with exactly one it may
 * post an AdLoadRunnable to the UI thread, and with more than one it removes the first through
 * removeBannerAt. The thread then ends; the outer loop repeats only after an InterruptedException
 * in the wait.
 */
package app.ads.tasks;

import com.calratec.sdk.base.MJSDK;

public class BannerRefreshThread extends Thread {

    public final com.facebook.m.t.s.a adManager;

    public BannerRefreshThread(com.facebook.m.t.s.a adManager) {
        this.adManager = adManager;
    }

    @Override
    public void run() {
        super.run();
        while (true) {
            try {
                // wait until the network check passes and the flag is set
                while (com.facebook.m.t.s.c_2.iNCn() == 0 || !adManager.mopubInitialized) {
                    Thread.sleep(1000);
                }
                boolean needShowBanner = false;
                if (1 == adManager.bannerViews.size()) {
                    com.facebook.m.t.s.a ad = adManager;
                    // Reloads at most every 60000 ms. A bannerLastShowTime of 0 counts as never
                    // loaded, so the first pass qualifies.
                    if (ad.bannerViews != null && (0 == ad.bannerLastShowTime || System.currentTimeMillis() - ad.bannerLastShowTime >= 60000)) {
                        needShowBanner = true;
                        // A non-empty loadedBannerViews suppresses the reload.
                        if (null != ad.loadedBannerViews && ad.loadedBannerViews.size() > 0) {
                            needShowBanner = false;
                        }
                        if (needShowBanner) {
                            com.facebook.m.t.s.a ad2 = adManager;
                            // bannerLastShowTime is stamped on this thread before the runnable is
                            // posted, so the 60000 ms window counts from scheduling, not from when
                            // the UI thread runs the load.
                            ad2.bannerLastShowTime = System.currentTimeMillis();
                            MJSDK.currentActivity.runOnUiThread(new AdLoadRunnable(ad2));
                        }
                    }
                } else if (1 < adManager.bannerViews.size()) {
                    // Only index 0 goes per pass and no reload is scheduled, so e.g. three banners
                    // leave two when the thread ends.
                    com.facebook.m.t.s.a.removeBannerAt(adManager, 0);
                }
                // Reached after one decision, whatever the banner count, including zero, so the
                // thread never loops after a completed pass.
                return;
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
    }
}
