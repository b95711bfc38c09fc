/*
 * Sets every MoPub banner in adManager.bannerViews to GONE; the views stay in the list, so one can
 * be shown again later.
 */
package app.ads.tasks;

import android.view.View;

import com.mopub.mobileads.MoPubView;

import com.facebook.m.t.s.a;

public class BannerHideRunnable implements Runnable {
    public final a adManager;
    public BannerHideRunnable(a manager) {
        adManager = manager;
    }
    @Override
    public void run() {
        if (adManager.bannerViews == null) {
            return;
        }
        for (MoPubView mp : adManager.bannerViews) {
            mp.setVisibility(View.GONE);
        }
    }
}
