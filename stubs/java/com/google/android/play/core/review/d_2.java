package com.google.android.play.core.review;

import android.content.Context;

/** Stand-in for Play Core's ReviewManagerFactory (a = create). */
public class d_2 {
  public static c a(Context context) {
    return new c();
  }
}
