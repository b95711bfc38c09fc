// Stand-in for DT Exchange / Fyber Marketplace (com.fyber.inneractive.sdk): not the real SDK.
package com.fyber.inneractive.sdk.external;

import android.view.View;
import android.view.ViewGroup;

/** bindView puts a view in the container and reports the impression. */
public class InneractiveAdViewUnitController extends InneractiveUnitController<InneractiveAdViewEventsListener> {
    public void bindView(ViewGroup container) {
        container.addView(new View(container.getContext()));
        InneractiveAdManager.post(() -> {
            InneractiveAdViewEventsListener listener = eventsListener;
            if (listener == null) return;
            listener.onAdImpression(spot);
            if (listener instanceof InneractiveAdViewEventsListenerWithImpressionData) {
                ((InneractiveAdViewEventsListenerWithImpressionData) listener).onAdImpression(spot, new ImpressionData());
            }
        });
    }
}
