// Stand-in for DT Exchange / Fyber Marketplace (com.fyber.inneractive.sdk): not the real SDK.
package com.fyber.inneractive.sdk.external;

public abstract class InneractiveUnitController<L> {
    public static class AdDisplayError extends Exception {
        public AdDisplayError(String message) {
            super(message);
        }
    }

    InneractiveAdSpot spot;
    L eventsListener;

    public void setEventsListener(L listener) {
        this.eventsListener = listener;
    }

    public void destroy() {
        eventsListener = null;
    }
}
