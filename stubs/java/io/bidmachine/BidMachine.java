// Stand-in for the BidMachine SDK (io.bidmachine): not the real SDK.
package io.bidmachine;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class BidMachine {
    /** Tests set this to make every request answer "no fill". */
    public static boolean noFill = false;

    public static void initialize(Context context, String sourceId, InitializationCallback callback) {
        post(callback::onInitialized);
    }

    public static void setTestMode(boolean testMode) {
    }

    public static void post(Runnable runnable) {
        new Handler(Looper.getMainLooper()).post(runnable);
    }
}
