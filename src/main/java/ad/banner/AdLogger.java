package ad.banner;

import android.util.Log;

/** Debug log of the ad code. */
public final class AdLogger {
    public static void log(String tag, String message) {
        Log.d(tag, String.valueOf(message));
    }
}
