package com.solbevio.notification;

import android.app.AlarmManager;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import com.google.gson.Gson;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Map;

/**
 * Static entry points. Each send, cancel or clear call returns without effect until
 * initNotification() has run, and again once the stored context has been collected.
 */
public class NotificationUtil {

    /**
     * Held weakly so a stored Activity can still be collected. Every reader must handle get()
     * returning null.
     */
    public static WeakReference<Context> context = null; //context set by initNotification()
    public static int smallIcon = -1; //notification small icon
    public static int audio = -1; //notification audio resource id

    /**
     * The key is the decimal notification id, the same key saveNotification() writes. commit()
     * blocks until the write finishes, so call this off the main thread.
     */
    public static void removeNotificationRecord(int notificationId, Context context) {
        SharedPreferences preferences = context.getSharedPreferences("solbevio_notification", Context.MODE_PRIVATE);
        SharedPreferences.Editor edit = preferences.edit();
        edit.remove(String.valueOf(notificationId));
        edit.commit(); //immediately write to disk
    }

    /* cancel notification via notification id */
    public static void cancelNotification(int notificationId) {
        //check if initNotification() was called and context exists
        if (NotificationUtil.context == null) {
            return;
        }

        Context context = NotificationUtil.context.get();
        if (context == null) {
            return;
        }
        //get system alarm manager
        AlarmManager am = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        //build intent
        Intent intent = new Intent(context, SendNotificationReceiver.class);
        // To cancel the alarm, this must match the PendingIntent that SendAlarmTaskReceiver
        // scheduled: same request code (the notification id) and same target component. Extras are
        // ignored when matching, so an intent without extras is enough.
        PendingIntent sender = PendingIntent.getBroadcast(context, notificationId, intent,
                android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.S ?
                        PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_MUTABLE :
                        PendingIntent.FLAG_UPDATE_CURRENT);
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        //cancel notifications and tasks
        manager.cancel(notificationId);
        // Stops future alarms for this id. The line above only removes a notification that is
        // already shown.
        am.cancel(sender);
        // Runs on a worker thread because the record removal commits synchronously to disk.
        new Thread(() -> {
            // remove notification record
            removeNotificationRecord(notificationId, context);
        }).start();
    }

    /**
     * Each preference key is a notification id and each value is the JSON of a NotificationBean.
     * Reads and parses on the calling thread.
     */
    public static void restoreAllNotifications(Context context) {
        //get all stored notifications
        Gson gson = new Gson();
        SharedPreferences preferences = context.getSharedPreferences("solbevio_notification", Context.MODE_PRIVATE);
        Map<String, ?> map = preferences.getAll();
        ArrayList<NotificationBean> results = new ArrayList<NotificationBean>();
        for (String key : map.keySet()) {
            String json = preferences.getString(key, null);
            NotificationBean notification = gson.fromJson(json, NotificationBean.class);
            results.add(notification);
        }
        if (results.size() == 0) {
            return;
        }
        //re-register all notifications
        NotificationBean obj = results.get(0);
        // Stores this context, so the send calls below go through it.
        initNotification(context, obj.getSmallIcon(), obj.getAudio());
        for (NotificationBean notificationBean : results) {
            // Each send schedules again from now, so the first firing comes delayMillsSeconds
            // after the restore. Repeating records are saved again under the same id.
            if (notificationBean.isRepeat()) {
                sendRepeatNotification(notificationBean.getNotificationId(), notificationBean.getTitle(), notificationBean.getContent(), notificationBean.getIntervalMillsSeconds(), notificationBean.getDelayMillsSeconds());
            } else {
                sendOnceNotification(notificationBean.getNotificationId(), notificationBean.getTitle(), notificationBean.getContent(), notificationBean.getDelayMillsSeconds());
            }
        }
    }

    /* clear all notifications from the status bar */
    public static void clearNotificationBar() {
        //check if initNotification() was called and context exists
        if (NotificationUtil.context == null) {
            return;
        }
        Context context = NotificationUtil.context.get();
        if (context == null) {
            return;
        }
        // clear notification bar
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        manager.cancelAll();
    }

    /* store context, small icon and audio used for notifications */
    public static void initNotification(Context context, int smallIcon, int audio) {
        //store initial obj
        NotificationUtil.context = new WeakReference(context);
        NotificationUtil.smallIcon = smallIcon;
        NotificationUtil.audio = audio;
    }

    /* re-register all saved notifications after reboot or app launch */
    public static void rebootAfterRegisterAllNotification(Context context) {
        // Restoring reads preferences and parses JSON, so it runs off the caller's thread.
        new Thread(() -> {
            //load from shared preferences
            NotificationUtil.restoreAllNotifications(context);
        }).start();
    }

    /* send notification via id, title, content info
     * @param notificationId: the unique id for notification
     * @param delayMillsSeconds: delay of the task in milliseconds */
    public static void sendOnceNotification(int notificationId, String title, String content, long delayMillsSeconds) {
        //check initNotification() was called
        if (NotificationUtil.context == null) {
            return;
        }
        Context context = NotificationUtil.context.get();
        if (context == null) {
            return;
        }
        // request notification permission if not granted
        NotificationPermission.requestNotificationPermission();
        // broadcast alarm task receiver to run registration and forward notification to receiver upon schedule
        Intent intent = new Intent();
        // SendAlarmTaskReceiver reuses this intent as the alarm payload. These extra keys must
        // therefore match what both receivers read.
        intent.setClass(context, SendAlarmTaskReceiver.class);
        intent.putExtra("title", title);
        intent.putExtra("content", content);
        intent.putExtra("smallIcon", smallIcon);
        intent.putExtra("audio", audio);
        intent.putExtra("notificationId", notificationId);
        intent.putExtra("delayMillsSeconds", delayMillsSeconds);
        // No interval extra is sent. The receiver's one-day default is used only for repeating
        // alarms.
        intent.putExtra("isRepeat", false); //notification only send once

        context.sendBroadcast(intent);
    }

    /* send notification via id, title, content info and send notification repeatedly
     * @param notificationId: the unique id for notification
     * @param intervalMillSeconds: repeat interval in milliseconds
     * @param delayMillsSeconds: delay of the task in milliseconds */
    public static void sendRepeatNotification(int notificationId, String title, String content, long intervalMillSeconds, long delayMillsSeconds) {
        //check initNotification() was called
        if (NotificationUtil.context == null) {
            return;
        }
        Context context = NotificationUtil.context.get();
        if (context == null) {
            return;
        }

        // request notification permission if not granted
        NotificationPermission.requestNotificationPermission();
        //broadcast alarm task receiver to run registration and forward notification to receiver upon schedule
        Intent intent = new Intent();
        intent.setClass(context, SendAlarmTaskReceiver.class);
        intent.putExtra("title", title);
        intent.putExtra("content", content);
        intent.putExtra("smallIcon", smallIcon);
        intent.putExtra("audio", audio);
        // The key is spelled "intervalMillsSeconds", unlike the parameter. Both receivers read
        // that key.
        intent.putExtra("intervalMillsSeconds", intervalMillSeconds);
        intent.putExtra("notificationId", notificationId);
        intent.putExtra("delayMillsSeconds", delayMillsSeconds);
        intent.putExtra("isRepeat", true);
        context.sendBroadcast(intent);
    }

}
