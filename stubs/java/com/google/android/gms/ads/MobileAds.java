// Stand-in for Google Mobile Ads (com.google.android.gms.ads): not the real SDK.
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

public class MobileAds {
    /** Tests set this to make every load answer "no fill". */
    public static boolean noFill = false;
    /** Value of each paid event, in micros. */
    public static long paidValueMicros = 1000L;
    /** Tests set this to make the user close every rewarded ad before its reward. */
    public static boolean closedEarly = false;
    /** Tests set this to make the user click every full-screen ad after its impression. */
    public static boolean clicked = false;

    public static void initialize(Context context) {
    }

    public static void initialize(Context context, OnInitializationCompleteListener listener) {
        post(() -> listener.onInitializationComplete(new InitializationStatus()));
    }

    public static void disableMediationAdapterInitialization(Context context) {
    }

    static void post(Runnable runnable) {
        new Handler(Looper.getMainLooper()).post(runnable);
    }

    static LoadAdError noFillError() {
        return new LoadAdError(3, "No fill.");
    }

    static AdValue paidValue() {
        return new AdValue(0, paidValueMicros);
    }
}
