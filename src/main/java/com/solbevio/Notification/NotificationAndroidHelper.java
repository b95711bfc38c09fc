/*
 * Schedules, repeats and cancels local notifications through NotificationUtil, and asks for the
 * POST_NOTIFICATIONS runtime permission. setMainActivity must run before CheckAndSetNotiPermission
 * on Android 13 and later, because that path reads the stored activity. Callers pass delays in
 * seconds, which are converted to milliseconds here.
 */
package com.solbevio.Notification;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Build;
import android.util.Log;

import androidx.core.content.ContextCompat;

import com.calratec.sdk.base.MJSDK;
import com.solbevio.notification.NotificationUtil;

public class NotificationAndroidHelper {
    private static Activity currentactivity;
    public static void CheckAndSetNotiPermission(){
        // Below Android 13 no runtime grant is needed, so the flag is only reported to MJSDK.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) {
            MJSDK.setTGUP("{\"gga_notice\": 1}");
            Log.e("gganotice", "1");
        } else if (ContextCompat.checkSelfPermission(currentactivity, Manifest.permission.POST_NOTIFICATIONS)
            != PackageManager.PERMISSION_GRANTED) {
            // Request code 888 identifies this result in the activity's permission callback.
            currentactivity.requestPermissions(new String[]{Manifest.permission.POST_NOTIFICATIONS}, 888);
        }
    }


    public static void setMainActivity(Activity activity) {
        currentactivity = activity;
    }

    public static void SendOnceNoti(int id, String title, String body, long time) {
        // Seconds become milliseconds in long arithmetic, e.g. 90 becomes 90000.
        NotificationUtil.sendOnceNotification(id, title, body, time * 1000L);
        Log.e(title, id+":"+body+" delay "+ time );
    }

    public static void SendRepeatNoti(int id, String title, String body, long timesecond, long interval) {
        // Schedule a repeating notification
        NotificationUtil.sendRepeatNotification(id, title, body, timesecond * 1000, interval * 1000);
        Log.e(title, id+":"+body+" delay "+ interval +"repeat"+timesecond);
    }

    public static void DeleteNoti(int id) {
        NotificationUtil.cancelNotification(id);
    }
}
