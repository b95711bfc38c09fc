/*
 * Shows only the banner at index in adManager.bannerViews and hides all the others. An index of
 * -1, or one at or beyond the list size, leaves every banner unchanged.
 */
package app.ads.tasks;

import android.view.View;

import com.mopub.mobileads.MoPubView;

import com.facebook.m.t.s.a;

public class SetBannerVisibilityRunnable implements Runnable {
    public final a adManager;
    public final int index;
    public SetBannerVisibilityRunnable(a manager, int ind) {
        adManager = manager;
        index = ind;
    }
    @Override
    public void run() {
        if (adManager.bannerViews == null) {
            return;
        }
        try {
            if (-1 != index) {
                if (index < adManager.bannerViews.size()) {
                    // Hiding every view first leaves at most one banner visible. An index such as
                    // -2 passes the size check, so all banners are hidden, then get throws and all
                    // stay hidden.
                    for (MoPubView mp : adManager.bannerViews) {
                        mp.setVisibility(View.GONE);
                    }
                    adManager.bannerViews.get(index).setVisibility(View.VISIBLE);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
