/*
 * Marks the adapter's network as initialised once BidMachine reports that init is done, through
 * the ResultCallback that stores the success state.
 */
package ads.bidmachine;

import adapter.BaseAdAdapter;
import adapter.ResultCallback;
import io.bidmachine.InitializationCallback;

/** BidMachine init done: the adapter's network counts as initialised. */
public final class BidmachineInitListener implements InitializationCallback {
    public final BaseAdAdapter adapter;
    public final ResultCallback callback;

    public BidmachineInitListener(BaseAdAdapter adapter, ResultCallback callback) {
        this.adapter = adapter;
        this.callback = callback;
    }

    @Override
    public final void onInitialized() {
        // Only success is reported; this callback has no failure path.
        callback.onResult(true);
    }
}
