/*
 * Wraps one owner.iRVG call with the stored ids so it can be posted and run later; each run
 * repeats the same call.
 */
package tasks;

import com.facebook.m.t.s.a_2;

// Retries a_2.iRVG until the store is ready.
public final class ActivityLaunchFallbackTask implements Runnable {
    public final a_2 owner;
    public final String[] ids;

    public ActivityLaunchFallbackTask(a_2 owner, String[] ids) {
        this.owner = owner;
        this.ids = ids;
    }

    @Override
    public final void run() {
        owner.iRVG(ids);
    }
}
