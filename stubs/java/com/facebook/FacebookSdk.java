package com.facebook;

import android.content.Context;

/**
 * Stand-in for the Facebook SDK's FacebookSdk: nothing to set up. Logins and dialogs of the
 * stand-in succeed unless a test sets cancel, which makes the user cancel them.
 */
public final class FacebookSdk {
  public static boolean cancel = false;

  public static void sdkInitialize(Context context) {
  }

  public static void fullyInitialize() {
  }

  public static void setAutoInitEnabled(boolean enabled) {
  }

  public static void setAdvertiserIDCollectionEnabled(boolean enabled) {
  }

  public static void setAutoLogAppEventsEnabled(boolean enabled) {
  }
}
