// Stand-in for the Smaato SDK (SmaatoSdk): a plain stand-in, not the vendor's code.
package com.smaato.sdk.core;

import android.app.Application;

public class SmaatoSdk {
    public static void init(Application application, String publisherId) {
    }
}
