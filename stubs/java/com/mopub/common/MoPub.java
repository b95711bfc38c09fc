// Stand-in for the MoPub SDK (MoPub): a plain stand-in, not the vendor's code.
package com.mopub.common;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.mopub.common.privacy.PersonalInfoManager;

public class MoPub {
    private static final PersonalInfoManager MANAGER = new PersonalInfoManager();

    public static void initializeSdk(Context context, SdkConfiguration configuration, SdkInitializationListener listener) {
        // Nothing is set up; the listener is only posted to the main looper, where MoPub calls it
        // once initialized.
        if (listener != null) new Handler(Looper.getMainLooper()).post(listener::onInitializationFinished);
    }

    public static PersonalInfoManager getPersonalInformationManager() { return MANAGER; }

    public static boolean canCollectPersonalInformation() { return MANAGER.canCollect; }

    public static void onStart(Activity activity) {}

    public static void onResume(Activity activity) {}

    public static void onPause(Activity activity) {}

    public static void onStop(Activity activity) {}

    public static void onRestart(Activity activity) {}

    public static void onDestroy(Activity activity) {}
}
