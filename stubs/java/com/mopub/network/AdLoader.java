// Stand-in for the MoPub SDK (AdLoader, with the fork's getMapAdPrice): a plain stand-in, not the vendor's code.
package com.mopub.network;

import java.util.HashMap;
import java.util.Map;

public class AdLoader {
    public static Map<String, ImpressionData> getMapAdPrice() { return new HashMap<>(); }
}
