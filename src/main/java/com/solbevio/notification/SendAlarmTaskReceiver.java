/*
 * Takes the broadcast sent by NotificationUtil's send methods and turns it into an AlarmManager
 * alarm. The same intent, with all its extras, is retargeted at SendNotificationReceiver and
 * wrapped in a PendingIntent keyed by the notification id. Repeating requests are first saved to
 * shared preferences so they can be rescheduled later. cancelNotification rebuilds a PendingIntent
 * with the same target and id to remove the alarm.
 */
package com.solbevio.notification;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import com.google.gson.Gson;

/**
 * Schedules the notification broadcast with the AlarmManager (RTC_WAKEUP),
 * once or repeating.
 */
public class SendAlarmTaskReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        // Retargeting keeps every extra, so the alarm delivers the title, content, icon and audio
        // to SendNotificationReceiver unchanged.
        intent.setClass(context, SendNotificationReceiver.class);
        AlarmManager am = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        // The id doubles as request code; PendingIntents for the same receiver but different codes
        // stay distinct, so each id gets its own alarm, and a missing id falls back to 10001.
        int requestCode = intent.getIntExtra("notificationId", 10001);
        // Runs before scheduling so a repeating notification is recorded even if scheduling later
        // fails.
        storeFromIntent(context, requestCode, intent);
        // The flags depend on the API level: FLAG_MUTABLE alone from Android 12,
        // FLAG_UPDATE_CURRENT below.
        PendingIntent sender = PendingIntent.getBroadcast(context, requestCode, intent,
                android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.S ?
                        PendingIntent.FLAG_MUTABLE :
                        PendingIntent.FLAG_UPDATE_CURRENT);

        long start = System.currentTimeMillis();
        // Wall-clock trigger: a delay of 60000 scheduled at time T fires at T + 60000; with no
        // delay it fires immediately.
        long trigger = start + intent.getLongExtra("delayMillsSeconds", 0);
        // Only read by setRepeating; INTERVAL_DAY is 24 hours.
        long repeat = intent.getLongExtra("intervalMillsSeconds", AlarmManager.INTERVAL_DAY); //default send interval is 1 day
        if (intent.getBooleanExtra("isRepeat", false)) {
            // RTC_WAKEUP wakes the device at the wall-clock time, then repeats every interval.
            am.setRepeating(AlarmManager.RTC_WAKEUP, trigger, repeat, sender);
        } else {
            am.set(AlarmManager.RTC_WAKEUP, trigger, sender);
        }

    }

    /**
     * Key is the id as a string, so rescheduling the same id replaces its record; commit writes
     * synchronously, which is why callers run it on a separate thread.
     */
    public static void saveNotification(Context context, NotificationBean notification) {
        SharedPreferences preferences = context.getSharedPreferences("solbevio_notification", Context.MODE_PRIVATE);
        SharedPreferences.Editor edit = preferences.edit();
        Gson gson = new Gson();
        String json = gson.toJson(notification);
        edit.putString(String.valueOf(notification.getNotificationId()), json);
        edit.commit(); //immediately write to disk
    }

    /* store repeat notification info to notification list */
    public final void storeFromIntent(Context context, int requestCode, Intent intent) {
        PendingIntent.getBroadcast(context, requestCode, intent,
                android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.S ?
                        PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_MUTABLE :
                        PendingIntent.FLAG_UPDATE_CURRENT);

        //store repeat notification in shared preferences
        if (intent.getBooleanExtra("isRepeat", false)) {
            // Built from the extras with the same defaults that onReceive uses, so the stored
            // record matches the scheduled alarm.
            NotificationBean notification = new NotificationBean();
            notification.setTitle(intent.getStringExtra("title"));
            notification.setContent(intent.getStringExtra("content"));
            notification.setSmallIcon(intent.getIntExtra("smallIcon", 0));
            notification.setAudio(intent.getIntExtra("audio", 0));
            notification.setRepeat(intent.getBooleanExtra("isRepeat", false));
            notification.setNotificationId(intent.getIntExtra("notificationId", 10001));
            notification.setDelayMillsSeconds(intent.getLongExtra("delayMillsSeconds", 0));
            if (intent.getBooleanExtra("isRepeat", false)) {
                notification.setIntervalMillsSeconds(intent.getLongExtra("intervalMillsSeconds", AlarmManager.INTERVAL_DAY)); //default send interval is 1 day
            }
            //store notification async
            new Thread(() -> {
                // Saved on a new thread so the synchronous disk write does not block onReceive.
                saveNotification(context, notification);
            }).start();
        }
    }

}
