package app.billing;

public final class DelayedConsentTask implements Runnable {
    public final CFInt parent;

    public DelayedConsentTask(final CFInt cfInt) {
        parent = cfInt;
    }

    @Override // java.lang.Runnable
    public final void run() {
        parent.owner.OooO0oO = true;
    }
}
