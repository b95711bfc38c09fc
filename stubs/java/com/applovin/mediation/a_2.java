// Stand-in for the AppLovin MAX SDK (its shortened name for MaxSegmentCollection.builder()): a plain stand-in, not the vendor's code.
package com.applovin.mediation;

public final class a_2 {
    public static MaxSegmentCollection.Builder a() { return new MaxSegmentCollection.Builder(); }
}
