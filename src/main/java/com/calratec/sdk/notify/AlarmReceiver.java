/*
 * Posts a scheduled notification when a timer alarm fires, then re-arms every stored alarm. On
 * "TIMER_ACTION" it turns the serialized "KEY_NOTIFY" extra back into a NotifyObject and posts it.
 * For any non-null intent it then reloads all stored entries on a new thread.
 */
package com.calratec.sdk.notify;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class AlarmReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(final Context context, Intent intent) {
        try {
            if (intent == null) return;
            String action = intent.getAction();
            // Matches the action and extra key that NotificationUtil.notifyByAlarm puts on each
            // alarm.
            if ("TIMER_ACTION".equals(action)) {
                String notify_to = intent.getStringExtra("KEY_NOTIFY");//消息对象
                if (notify_to == null) return;
                NotifyObject no = NotifyObject.from(notify_to);
                if (no != null) {
                    NotificationUtil.notifyByAlarmByReceiver(context, no);
                }
            }
            // The reload runs off the main thread. It also moves past-due weekly entries on to
            // their next week.
            new Thread(new Runnable() {
                @Override
                public void run() {
                    NotificationUtil.startAlarmFromFile(context);
                }
            }).start();
        } catch (Exception e) {

        }
    }
}
