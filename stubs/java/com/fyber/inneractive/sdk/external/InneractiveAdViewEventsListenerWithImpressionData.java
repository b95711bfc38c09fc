// Stand-in for DT Exchange / Fyber Marketplace (com.fyber.inneractive.sdk): not the real SDK.
package com.fyber.inneractive.sdk.external;

public interface InneractiveAdViewEventsListenerWithImpressionData extends InneractiveAdViewEventsListener {
    void onAdImpression(InneractiveAdSpot spot, ImpressionData impressionData);
}
