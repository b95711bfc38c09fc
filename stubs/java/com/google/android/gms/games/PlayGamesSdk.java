package com.google.android.gms.games;

import android.content.Context;

/** Stand-in for Play Games v2's PlayGamesSdk: nothing to set up. */
public final class PlayGamesSdk {
  public static void initialize(Context context) {
  }
}
