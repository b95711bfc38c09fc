package com.facebook;

import android.content.Context;

/**
 * Stand-in for the Facebook SDK's FacebookSdk under its short name (E = sdkInitialize, c =
 * fullyInitialize, I/H/G = the auto-log, advertiser-id and auto-init switches): nothing to set up.
 * Logins and dialogs of the stand-in succeed unless a test sets cancel, which makes the user
 * cancel them.
 */
public final class l_2 {
  public static boolean cancel = false;

  public static void E(Context context) {
  }

  public static void c() {
  }

  public static void I(boolean enabled) {
  }

  public static void H(boolean enabled) {
  }

  public static void G(boolean enabled) {
  }
}
