// Stand-in for the Unity LevelPlay SDK (LevelPlayInitListener): a plain stand-in, not the vendor's code.
package com.unity3d.mediation;

public interface LevelPlayInitListener {
    void onInitFailed(LevelPlayInitError error);

    void onInitSuccess(LevelPlayConfiguration configuration);
}
