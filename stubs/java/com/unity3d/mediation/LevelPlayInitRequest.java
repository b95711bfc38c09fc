// Stand-in for the Unity LevelPlay SDK (LevelPlayInitRequest): a plain stand-in, not the vendor's code.
package com.unity3d.mediation;

public class LevelPlayInitRequest {
    public static class Builder {
        public Builder(String appKey) {
        }

        public LevelPlayInitRequest build() { return new LevelPlayInitRequest(); }
    }
}
