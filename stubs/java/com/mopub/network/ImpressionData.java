// Stand-in for the MoPub SDK (ImpressionData): a plain stand-in, not the vendor's code.
package com.mopub.network;

import org.json.JSONObject;

/**
 * Every getter gives null here, unlike MoPub, which reports the served impression.
 */
public class ImpressionData {
    public String getAdUnitId() { return null; }
    public String getAdUnitName() { return null; }
    public String getAdUnitFormat() { return null; }
    public Double getPublisherRevenue() { return null; }
    public String getAdGroupId() { return null; }
    public String getAdGroupName() { return null; }
    public String getAdGroupType() { return null; }
    public Integer getAdGroupPriority() { return null; }
    public String getCountry() { return null; }
    public String getNetworkName() { return null; }
    public String getNetworkPlacementId() { return null; }
    public JSONObject getJsonRepresentation() { return null; }
}
