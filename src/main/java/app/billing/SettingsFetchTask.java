/*
 * Holds the ids so that the same owner.iIG call can be posted again; run just repeats that call.
 */
package app.billing;

import com.facebook.m.t.s.a_2;

// Retries a_2.iIG until the store is ready.
public final class SettingsFetchTask implements Runnable {
    public final a_2 owner;
    public final String[] ids;

    public SettingsFetchTask(a_2 owner, String[] ids) {
        this.owner = owner;
        this.ids = ids;
    }

    @Override
    public final void run() {
        owner.iIG(ids);
    }
}
