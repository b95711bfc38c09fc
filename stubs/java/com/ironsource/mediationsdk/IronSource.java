// Stand-in for the ironSource SDK (IronSource): a plain stand-in, not the vendor's code.
package com.ironsource.mediationsdk;

import android.app.Activity;

public class IronSource {
    public static void onPause(Activity activity) {
    }

    public static void onResume(Activity activity) {
    }
}
