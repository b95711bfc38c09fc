/*
 * Static logging helpers that write every message to the Android log under the tag "MJSDK"; error
 * and warn are plain aliases of logError and logWarning.
 */
package com.zalneren.sdk.utils;

import android.util.Log;

/**
 * The SDK's log: static helpers that write to the Android log under one tag.
 */
public final class Logger2 {
  private static final String TAG = "MJSDK";

  private Logger2() {}

  public static void logError(String message) {
    // String.valueOf turns a null message into the text "null", so a null message is still logged.
    Log.e(TAG, String.valueOf(message));
  }

  public static void error(String message) {
    logError(message);
  }

  public static void logWarning(String message) {
    Log.w(TAG, String.valueOf(message));
  }

  public static void warn(String message) {
    logWarning(message);
  }

  public static void log(CharSequence message) {
    Log.i(TAG, String.valueOf(message));
  }

  /**
   * Parts are appended with no separator, and null appends "null"; for example join("code: ", 5)
   * gives "code: 5".
   */
  public static String join(Object... parts) {
    StringBuilder builder = new StringBuilder();
    for (Object part : parts) {
      builder.append(part);
    }
    return builder.toString();
  }

  public static String concat(String first, String second) {
    return join(first, second);
  }
}
