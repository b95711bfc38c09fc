// Stand-in for the MoPub SDK (ImpressionsEmitter): a plain stand-in, not the vendor's code.
package com.mopub.network;

public class ImpressionsEmitter {
    public interface ImpressionListener {
        void onImpression(String adUnitId, ImpressionData impressionData);
    }

    public static void addListener(ImpressionListener listener) {
    }
}
