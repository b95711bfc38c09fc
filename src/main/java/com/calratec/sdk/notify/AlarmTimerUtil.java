/*
 * Wraps AlarmManager to schedule and cancel broadcast alarms. Each alarm is a broadcast
 * PendingIntent identified by its action name and request code, and extras take no part in that
 * match. So cancelAlarmTimer must be given the same pair that was used when the alarm was set.
 * One-shot alarms use the most exact API the running version offers, while the repeating variant
 * fires once a day.
 */
package com.calratec.sdk.notify;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import java.io.Serializable;
import java.util.Map;
import java.util.Set;

/**
 * 此类提供启动定时器和取消定时器的方法
 * 注意：此类只提供设置定时器，如需定时触发相关事件，
 * 需要在此类的外部实现一个广播接收器（Broadcast Receiver），
 * 然后在AndroidManifest.xml中注册上面所说的广播接收器（Broadcast Receiver）。
 */
public class AlarmTimerUtil {

    /**
     * 取消定时器
     * @param context
     * @param actionName 这是广播接收器里定义的动作名称
     * @param requestCode 标识某个广播
     */
    public static void cancelAlarmTimer(Context context, String actionName, int requestCode){
        // Builds an intent equal to the scheduled one. PendingIntent lookup compares the action
        // and the request code but not extras, so no extras are needed to cancel.
        Intent intent = new Intent();
        intent.setAction(actionName);
        // Uses the same version-dependent flag as the setters.
        PendingIntent mPendingIntent = PendingIntent.getBroadcast(
                context, requestCode, intent,
                Build.VERSION.SDK_INT >= Build.VERSION_CODES.M ? PendingIntent.FLAG_IMMUTABLE : 0);
        AlarmManager am = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        am.cancel(mPendingIntent);
    }

    /**
     * 设置定时器
     * @param context
     * @param mSecond    定时器设置的时间（毫秒）
     * @param actionName 这是广播接收器里定义的动作名称
     * @param requestCode 标识某个广播
     * @param putExtras  要传递的参数
     */
    public static void setAlarmTimer(Context context,int requestCode,long mSecond,String actionName,
                                     Map<String, Serializable> putExtras) {
        // mSecond is an absolute wall-clock time in epoch milliseconds (RTC_WAKEUP), not a delay.
        // If that time has already passed, the alarm fires at once.
        Intent intent = new Intent();
        intent.setAction(actionName);
        // 0x01000000：允许广播送达后台接收器
        intent.addFlags(16777216);
        // 设置要传递的参数
        if(putExtras != null && putExtras.size() > 0) {
            Set<String> keys = putExtras.keySet();
            // Each value is put as a Serializable extra. AlarmReceiver reads the "KEY_NOTIFY"
            // value back as a String.
            for(String key : keys) {
                Serializable value = putExtras.get(key);
                intent.putExtra(key, value);
            }
        }
        // Because the PendingIntent is identified by action and request code, setting an alarm
        // again with the same pair replaces the one already scheduled.
        PendingIntent mPendingIntent = PendingIntent.getBroadcast(
                context, requestCode, intent,
                Build.VERSION.SDK_INT >= Build.VERSION_CODES.M ? PendingIntent.FLAG_IMMUTABLE : 0);
        AlarmManager am = (AlarmManager) context
                .getSystemService(Context.ALARM_SERVICE);
        // From M on, the alarm may fire during Doze idle. LOLLIPOP uses setAlarmClock, which is
        // exact and shown to the user as an upcoming alarm. KITKAT needs setExact because set
        // became inexact there. Earlier versions keep plain set.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            am.setExactAndAllowWhileIdle(AlarmManager.RTC_WAKEUP, mSecond, mPendingIntent);
        } else if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            AlarmManager.AlarmClockInfo alarmClockInfo =new  AlarmManager.AlarmClockInfo(mSecond, mPendingIntent);
            am.setAlarmClock(alarmClockInfo, mPendingIntent);
        }else if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.KITKAT) {
            am.setExact(AlarmManager.RTC_WAKEUP,mSecond,mPendingIntent);
        }else{
            am.set(AlarmManager.RTC_WAKEUP,mSecond,mPendingIntent);
        }
    }

    /**
     * 设置定时器(重复)
     * @param context
     * @param mSecond    定时器设置的时间（毫秒）
     * @param actionName 这是广播接收器里定义的动作名称
     * @param requestCode 标识某个广播
     * @param putExtras  要传递的参数
     */
    public static void setAlarmTimerRepeat(Context context,int requestCode,long mSecond,String actionName,
                                           Map<String, Serializable> putExtras) {
        Intent intent = new Intent();
        intent.setAction(actionName);
        // 0x01000000：允许广播送达后台接收器
        intent.addFlags(16777216);
        // 设置要传递的参数
        if(putExtras != null && putExtras.size() > 0) {
            Set<String> keys = putExtras.keySet();
            for(String key : keys) {
                Serializable value = putExtras.get(key);
                intent.putExtra(key, value);
            }
        }
        PendingIntent mPendingIntent = PendingIntent.getBroadcast(
                context, requestCode, intent,
                Build.VERSION.SDK_INT >= Build.VERSION_CODES.M ? PendingIntent.FLAG_IMMUTABLE : 0);
        AlarmManager am = (AlarmManager) context
                .getSystemService(Context.ALARM_SERVICE);
        // Fires first at mSecond and then every 24 hours (INTERVAL_DAY). setRepeating is inexact
        // from KITKAT on, so delivery times may drift.
        am.setRepeating(AlarmManager.RTC_WAKEUP, mSecond, AlarmManager.INTERVAL_DAY, mPendingIntent);
    }

}
