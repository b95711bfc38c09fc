package com.google.android.gms.games;

/** Stand-in for Play Games' Player: the stand-in player (f3 = getPlayerId in v1). */
public class Player {
  public String getPlayerId() {
    return "standin";
  }

  public String f3() {
    return getPlayerId();
  }

  public String getDisplayName() {
    return "Stand-in Player";
  }

  public String getName() {
    return getDisplayName();
  }
}
