package com.facebook;

import android.content.Context;

/** Stand-in for the Facebook SDK's FacebookSdk: nothing to set up. */
public final class FacebookSdk {
  public static void sdkInitialize(Context context) {
  }

  public static void fullyInitialize() {
  }

  public static void setAutoInitEnabled(boolean enabled) {
  }

  public static void setAdvertiserIDCollectionEnabled(boolean enabled) {
  }
}
