package com.safedk.android.internal;

import android.app.Application;

/** Plain stand-in for SafeDK's application hook (an ad-monitoring SDK that is not rebuilt). */
public class DexBridge {
  public static void appClassOnCreateBefore(Application application) {}
}
