/*
 * When run, calls the static a.removeBannerAt with owner and the int captured at construction.
 */
package app.ads.tasks;

import com.facebook.m.t.s.a;

public class ShowBannerDelayedRunnable implements Runnable {
    public final a owner;
    public final int value;

    public ShowBannerDelayedRunnable(a ref, int v) {
        owner = ref;
        value = v;
    }

    @Override
    public void run() {
        a.removeBannerAt(owner, value);
    }
}
