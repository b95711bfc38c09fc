// Stand-in for Amazon Publisher Services (APS / DTB) header bidding: not the real SDK.
package com.amazon.device.ads;

import java.util.ArrayList;
import java.util.List;

/** A bid for the sizes asked; it carries no price (the price points are empty). */
public class DTBAdResponse {
    private final List<DTBAdSize> sizes;

    DTBAdResponse(List<DTBAdSize> sizes) {
        this.sizes = new ArrayList<>(sizes);
    }

    public List<DTBAdSize> getDTBAds() {
        return sizes;
    }

    public String getPricePoints(DTBAdSize size) {
        return "";
    }

    public String getMoPubKeywords() {
        return "";
    }
}
