/*
 * Runnable that, when run, sets gdprRequired to true on the a_2 instance passed to its
 * constructor.
 */
package app.billing;

import com.facebook.m.t.s.a_2;

public final class DelayedConsentTask implements Runnable {
    public final a_2 owner;

    public DelayedConsentTask(final a_2 owner) {
        this.owner = owner;
    }

    @Override // java.lang.Runnable
    public final void run() {
        owner.gdprRequired = true;
    }
}
