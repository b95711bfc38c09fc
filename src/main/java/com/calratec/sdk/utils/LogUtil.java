package com.calratec.sdk.utils;

import android.util.Log;

/**
 * The older SDK classes' log helper: each message goes to the Android log under one tag.
 */
public class LogUtil {
    private static final String TAG = "MJSDK";

    public static void logDebug(String message) {
        Log.d(TAG, String.valueOf(message));
    }

    public static void logWarn(String message) {
        Log.w(TAG, String.valueOf(message));
    }

    public static void logError(String message) {
        Log.e(TAG, String.valueOf(message));
    }
}
