package com.google.android.gms.games;

/** Stand-in for Play Games' Player: the stand-in player. */
public class Player {
  public String getPlayerId() {
    return "standin";
  }

  public String getDisplayName() {
    return "Stand-in Player";
  }

  public String getName() {
    return getDisplayName();
  }
}
