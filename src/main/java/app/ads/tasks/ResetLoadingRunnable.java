package app.ads.tasks;

import android.view.View;

public class ResetLoadingRunnable implements Runnable {

    public final com.facebook.m.t.s.a adManager;

    public ResetLoadingRunnable(com.facebook.m.t.s.a adManager) {
        this.adManager = adManager;
    }

    /**
     * This touches a view, so it must run on the UI thread. A null loadingLayout is skipped.
     */
    @Override
    public void run() {
        if (null != adManager.loadingLayout) {
            adManager.loadingLayout.setVisibility(View.GONE);
        }
    }
}
