package com.solbevio.notification;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

/**
 * Static helper. It does nothing until NotificationUtil.initNotification() has stored a context.
 */
public final class NotificationPermission {

    /**
     * Request notification permission at runtime.
     * <p>
     * Android 13+ (API 33) requires the POST_NOTIFICATIONS runtime permission.
     * The request is only made when the stored context is an Activity.
     */
    public static void requestNotificationPermission() {

        // check if initNotification() was called and context still exists
        if (NotificationUtil.context == null) {
            return;
        }

        // The context is held weakly and may already be collected. In that case no request is
        // made.
        Context context = NotificationUtil.context.get();
        if (context == null) {
            return;
        }

        final String awPerm = "android.permission.POST_NOTIFICATIONS";
        // Android < 13, no need to request runtime permission
        if (Build.VERSION.SDK_INT < 33) {
            return;
        }

        // check permission
        if (ContextCompat.checkSelfPermission(context, awPerm)
                != PackageManager.PERMISSION_GRANTED) {

            int requestCode = 1; // identifies this request in onRequestPermissionsResult

            // If the stored context is not an Activity, the cast throws and the request is skipped
            // without notice. The permission then stays ungranted.
            try {
                // request permission
                ActivityCompat.requestPermissions((Activity) context, new String[]{awPerm}, requestCode);
            } catch (ClassCastException e) {
                // context is not an Activity
            }
        }
    }
}
