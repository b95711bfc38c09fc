// Stand-in for the AppLovin MAX SDK (MaxSegmentCollection): a plain stand-in, not the vendor's code.
package com.applovin.mediation;

import java.util.ArrayList;
import java.util.List;

public class MaxSegmentCollection {
    public static Builder builder() { return new Builder(); }

    public static class Builder {
        private final List<MaxSegment> segments = new ArrayList<>();

        public Builder addSegment(MaxSegment segment) {
            segments.add(segment);
            return this;
        }

        public MaxSegmentCollection build() { return new MaxSegmentCollection(); }
    }
}
