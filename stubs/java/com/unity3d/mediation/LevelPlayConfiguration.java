// Stand-in for the Unity LevelPlay SDK (LevelPlayConfiguration): a plain stand-in, not the vendor's code.
package com.unity3d.mediation;

public class LevelPlayConfiguration {
}
