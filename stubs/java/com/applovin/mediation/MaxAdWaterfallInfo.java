// Stand-in for the AppLovin MAX SDK (MaxAdWaterfallInfo): a plain stand-in, not the vendor's code.
package com.applovin.mediation;

import java.util.ArrayList;
import java.util.List;

public class MaxAdWaterfallInfo {
    public List<MaxNetworkResponseInfo> getNetworkResponses() { return new ArrayList<>(); }
    public String getName() { return "standin"; }
    public String getTestName() { return ""; }
    public long getLatencyMillis() { return 0L; }
}
