package adapter;

/** Init result of an adapter's network SDK: stores 2 (success) or 3 (failure) for the network. */
public final class ResultCallback {
    public final BaseAdAdapter adapter;

    public ResultCallback(BaseAdAdapter adapter) {
        this.adapter = adapter;
    }

    public void onResult(boolean success) {
        if (adapter.adapterInfo.adnetwork != null) {
            BaseAdAdapter.initStatusMap.put(adapter.adapterInfo.adnetwork,
                    success ? BaseAdAdapter.SDK_INIT_STATUS_INIT_SUCCESS : BaseAdAdapter.SDK_INIT_STATUS_INIT_FAILED);
        }
    }
}
