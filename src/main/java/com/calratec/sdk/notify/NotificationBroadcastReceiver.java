/*
 * Handles taps on posted notifications. It first cancels the notification whose id arrives in the
 * "type" extra. Then, on "notification_clicked", it opens the app's launcher activity when the c_2
 * check returns zero or less, passing the current time of day.
 */
package com.calratec.sdk.notify;

import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.facebook.m.t.s.c_2;

import java.util.Calendar;

public class NotificationBroadcastReceiver extends BroadcastReceiver {
    public static final String TYPE = "type";

    @Override
    public void onReceive(Context context, Intent intent) {
        try {
            String action = intent.getAction();
            // -1 marks the extra as absent, and then no notification is cancelled.
            int id = intent.getIntExtra(TYPE, -1);
            if (id != -1) {
                NotificationManager mNM = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
                mNM.cancel(id);
            }
            if (action.equals("notification_clicked")) {
                //处理点击事件
                String packageName = context.getPackageName();
                // Only a result above zero skips the launch.
                boolean taskExist =  c_2.getInstance().isAAli(context,packageName)>0;
                if(!taskExist) {
                    Intent intentAc = context.getPackageManager().getLaunchIntentForPackage(packageName);
                    // NEW_TASK is required to start an activity from a receiver's context, which
                    // is not an activity.
                    intentAc.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
                    Bundle bundle = new Bundle();
                    Calendar calendar = Calendar.getInstance();
                    // Stores minutes since midnight: at 14:35 this is 14 * 60 + 35 = 875.
                    bundle.putLong("time_m", calendar.get(Calendar.HOUR_OF_DAY) * 60 + calendar.get(Calendar.MINUTE));
                    intentAc.putExtra("params_notify", bundle);
                    context.startActivity(intentAc);
                }
            }

            if (action.equals("notification_cancelled")) {

            }
        } catch (Exception e) {

        }
    }
}
