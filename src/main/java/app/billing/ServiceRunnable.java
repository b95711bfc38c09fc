/*
 * Runnable that passes its stored string to store.iRVGFJS when run; both values are fixed at
 * construction, so every run uses the same value.
 */
package app.billing;

import com.facebook.m.t.s.a_2;

final public class ServiceRunnable implements Runnable {
    public final a_2 store;
    public final String value;

    public ServiceRunnable(a_2 store, String value) {
        this.store = store;
        this.value = value;
    }

    @Override
    public final void run() {
        this.store.iRVGFJS(value);
    }
}
