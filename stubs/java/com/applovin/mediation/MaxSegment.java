// Stand-in for the AppLovin MAX SDK (MaxSegment): a plain stand-in, not the vendor's code.
package com.applovin.mediation;

import java.util.List;

public class MaxSegment {
    public MaxSegment(int key, List<Integer> values) {
    }
}
