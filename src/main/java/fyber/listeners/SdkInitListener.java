/*
 * Listens for the end of Fyber Marketplace initialisation and passes a yes or no to the callback
 * it was built with.
 */
package fyber.listeners;

import com.fyber.inneractive.sdk.external.OnFyberMarketplaceInitializedListener;

import adapter.BaseAdAdapter;
import adapter.ResultCallback;

/** Fyber init done: the adapter's network counts as initialised when it succeeded. */
public final class SdkInitListener implements OnFyberMarketplaceInitializedListener {
    public final BaseAdAdapter adapter;
    public final ResultCallback callback;

    public SdkInitListener(BaseAdAdapter adapter, ResultCallback callback) {
        this.adapter = adapter;
        this.callback = callback;
    }

    @Override
    public final void onFyberMarketplaceInitialized(FyberInitStatus status) {
        // Only the SUCCESSFULLY status reports true; every other status reports false.
        callback.onResult(status == FyberInitStatus.SUCCESSFULLY);
    }
}
