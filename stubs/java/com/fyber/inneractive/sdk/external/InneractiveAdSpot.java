// Stand-in for DT Exchange / Fyber Marketplace (com.fyber.inneractive.sdk): not the real SDK.
package com.fyber.inneractive.sdk.external;

/** requestAd answers its RequestListener on the main thread: success (ready) or "no fill". */
public class InneractiveAdSpot {
    public interface RequestListener {
        void onInneractiveSuccessfulAdRequest(InneractiveAdSpot spot);

        void onInneractiveFailedAdRequest(InneractiveAdSpot spot, InneractiveErrorCode errorCode);
    }

    private InneractiveUnitController<?> unitController;
    private RequestListener requestListener;
    boolean ready;

    public void addUnitController(InneractiveUnitController<?> controller) {
        this.unitController = controller;
        controller.spot = this;
    }

    public InneractiveUnitController<?> getSelectedUnitController() {
        return unitController;
    }

    public void setRequestListener(RequestListener listener) {
        this.requestListener = listener;
    }

    /**
     * Ignores the request; the outcome comes only from InneractiveAdManager.noFill.
     */
    public void requestAd(InneractiveAdRequest request) {
        InneractiveAdManager.post(() -> {
            // Read when the task runs, so destroy before then silences the answer.
            RequestListener listener = requestListener;
            if (listener == null) return;
            if (InneractiveAdManager.noFill) {
                listener.onInneractiveFailedAdRequest(this, InneractiveErrorCode.NO_FILL);
            } else {
                ready = true;
                listener.onInneractiveSuccessfulAdRequest(this);
            }
        });
    }

    public boolean isReady() {
        return ready;
    }

    public void destroy() {
        ready = false;
        requestListener = null;
    }
}
