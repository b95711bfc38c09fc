package ads4;

import android.util.Log;

import com.calratec.sdk.base.MJSDK;

/** Logs an ad event text and tells whether the ad-health report for it is to be sent. */
public final class LogGate {
    public static boolean shouldLog(StringBuilder text) {
        Log.d("AdHealth", text.toString());
        return MJSDK.getIsUseAdHealth();
    }
}
