// Stand-in for the AppMetrica (Yandex Metrica) SDK entry point (com.yandex.metrica.YandexMetrica); not the real SDK.
// A small working replacement: events and user profiles are written to android.util.Log under the tag "YandexMetrica".
package com.yandex.metrica;

import android.app.Application;
import android.content.Context;
import android.util.Log;

import java.util.List;

public final class YandexMetrica {
    private static final String TAG = "YandexMetrica";

    private YandexMetrica() {
    }

    public static void activate(Context context, YandexMetricaConfig config) {
        Log.i(TAG, "activate " + config.apiKey);
    }

    public static void enableActivityAutoTracking(Application application) {
        Log.i(TAG, "enableActivityAutoTracking");
    }

    public static void reportEvent(String eventName, String jsonValue) {
        Log.i(TAG, "reportEvent " + eventName + " " + jsonValue);
    }

    public static void setUserProfileID(String profileId) {
        Log.i(TAG, "setUserProfileID " + profileId);
    }

    // The profile (com.yandex.metrica.n.f_2, the SDK's own profile classes kept in the app's
    // sources) is read by reflection, so this stand-in does not depend on those sources:
    // profile.a() lists the updates, update.a() is each attribute.
    public static void reportUserProfile(Object profile) {
        StringBuilder text = new StringBuilder("reportUserProfile");
        try {
            for (Object update : (List<?>) profile.getClass().getMethod("a").invoke(profile)) {
                text.append(' ').append(update.getClass().getMethod("a").invoke(update));
            }
        } catch (ReflectiveOperationException e) {
            text.append(' ').append(e);
        }
        Log.i(TAG, text.toString());
    }
}
