package ads.amazon;

import android.app.Activity;

import java.lang.ref.WeakReference;

/**
 * An Amazon APS pre-bid for one slot. `state` is the mode: 1/3 ask APS for a bid (3 for MAX), 2/7 make the AdMob
 * request with the APS adapter without a bid. When the request is ready its owner hears it.
 */
public abstract class AdLoaderBase {
    public interface RequestListener {
        void onRequestReady(AdLoaderBase loader);
    }

    public final String slotId;
    public final WeakReference<Activity> activityRef;
    public int state;
    /** The AdMob request carrying the bid, or the APS response itself for MAX (mode 3). */
    public Object adRequest;
    public RequestListener listener;

    public AdLoaderBase(String slotId, Activity activity, int mode) {
        this.slotId = slotId;
        this.activityRef = new WeakReference<>(activity);
        this.state = mode;
    }

    public abstract void loadAd();

    public final void onRequestReady() {
        if (listener != null) listener.onRequestReady(this);
    }
}
