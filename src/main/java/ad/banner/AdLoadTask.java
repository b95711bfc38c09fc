package ad.banner;

import billing.LoadCallback;

/** Queued by AdAssetLoader once the config asset is in place: tells the callback. */
public final class AdLoadTask implements Runnable {
    public final LoadCallback callback;

    public AdLoadTask(LoadCallback callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        if (callback != null) callback.onLoaded();
    }
}
