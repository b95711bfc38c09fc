package app.billing;

public final class FlagSetRunnable implements Runnable {
    public final LevelPlayInitHandler owner;

    public FlagSetRunnable(LevelPlayInitHandler levelPlayInitHandler) {
        this.owner = levelPlayInitHandler;
    }

    @Override // java.lang.Runnable
    public final void run() {
        this.owner.owner.gdprRequired = true;
    }
}
