/*
 * Forwards the Unity Ads initialization result to the callback as true on completion or false on
 * failure; the error kind and message are dropped, so the callback only sees the boolean.
 */
package unity;

import com.unity3d.ads.IUnityAdsInitializationListener;
import com.unity3d.ads.UnityAds;

import adapter.BaseAdAdapter;
import adapter.ResultCallback;

/** Unity Ads init result: the adapter's network counts as initialised or failed. */
public final class AdInitListener implements IUnityAdsInitializationListener {
    public final BaseAdAdapter adapter;
    public final ResultCallback callback;

    public AdInitListener(BaseAdAdapter adapter, ResultCallback callback) {
        this.adapter = adapter;
        this.callback = callback;
    }

    @Override
    public final void onInitializationComplete() {
        callback.onResult(true);
    }

    @Override
    public final void onInitializationFailed(UnityAds.UnityAdsInitializationError error, String message) {
        callback.onResult(false);
    }
}
