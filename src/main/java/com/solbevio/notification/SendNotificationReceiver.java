/*
 * Runs when the alarm fires: reads the notification's extras, creates the notification channel on
 * Android 8 and later, and posts a notification that opens the app's launch activity. The
 * notification is posted under its notification id, so a later one with the same id replaces it
 * and cancelNotification can remove it by that id.
 */
package com.solbevio.notification;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.media.AudioAttributes;
import android.net.Uri;
import android.os.Build;

import androidx.core.app.NotificationCompat;

public class SendNotificationReceiver extends BroadcastReceiver {

    /**
     * One fixed channel id is shared by every notification; on Android 8+ a channel's sound cannot
     * be changed after creation, so the first audio used for it stays.
     */
    public String channelId = "solbevio_chanel";

    @Override
    public void onReceive(Context context, Intent intent) {
        //retrieve sender info
        int notificationId = intent.getIntExtra("notificationId", 10001);
        // Missing extras become 0 for the icon and the audio.
        int smallIcon = intent.getIntExtra("smallIcon", 0);
        // A value of 0 skips setting a custom channel sound.
        int audio = intent.getIntExtra("audio", 0);
        String content = intent.getStringExtra("content");
        String title = intent.getStringExtra("title");
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);

        //click notification to launch the app
        Intent mainLauncher = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());

        // FLAG_MUTABLE is added from Android 12, where every PendingIntent must declare
        // mutability.
        int pendingIntentFlags = android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.S ?
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_MUTABLE :
                PendingIntent.FLAG_UPDATE_CURRENT;
        // Lets the launched activity read which notification was tapped.
        mainLauncher.putExtra("title", title);
        mainLauncher.putExtra("content", content);
        // NEW_TASK is needed because a receiver's context is not an Activity; SINGLE_TOP reuses a
        // running top instance instead of stacking a new one.
        mainLauncher.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
        //create notification channel (android 8.0+)
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Default importance gives sound but no heads-up pop-up.
            NotificationChannel notificationChannel = new NotificationChannel(channelId, "channel", NotificationManager.IMPORTANCE_DEFAULT);
            if (audio != 0) {
                notificationChannel.setSound(Uri.parse("android.resource://" + context.getPackageName() + "/" + audio),
                        new AudioAttributes.Builder().setUsage(AudioAttributes.USAGE_NOTIFICATION).build());
            }
            // Creating an existing channel again does not change its sound, so it is safe to call
            // on every alarm.
            manager.createNotificationChannel(notificationChannel);
        }
        // Each notification uses its id as the request code, so tapping one opens the app with
        // its own title and content.
        PendingIntent pendingIntent = PendingIntent.getActivity(context, notificationId, mainLauncher, pendingIntentFlags);
        //build notification
        Notification notification = new NotificationCompat.Builder(context, channelId)
                .setSound(Uri.parse("android.resource://" + context.getPackageName() + "/" + audio))
                .setSmallIcon(smallIcon)
                .setContentTitle(title).setContentText(content)
                .setContentIntent(pendingIntent)
                .setAutoCancel(true).build();
        //send notification
        manager.notify(notificationId, notification);
    }

}
