/*
 * Changes view visibility, so it runs on the UI thread: a null bannerViews does nothing, exactly
 * one banner is made visible, and any other count, zero included, calls nCkSBS().
 */
package app.ads.tasks;

import android.view.View;

import com.mopub.mobileads.MoPubView;

public class ShowBannerRunnable implements Runnable {

    public final com.facebook.m.t.s.a adManager;

    public ShowBannerRunnable(com.facebook.m.t.s.a adManager) {
        this.adManager = adManager;
    }

    @Override
    public void run() {
        if (null == adManager.bannerViews) {
            return;
        }
        if (1 == adManager.bannerViews.size()) {
            for(MoPubView view:adManager.bannerViews) {
                view.setVisibility(View.VISIBLE);
            }
        } else {
            com.facebook.m.t.s.a.nCkSBS();
        }
    }
}
