/*
 * Stores, schedules and posts recurring local notifications. saveToAlarmFile writes one JSON entry
 * per type into the "alarm_local" preferences. startAlarmFromFile reads every entry back, moves
 * past start times forward to the next day or week, and hands the resulting NotifyObjects to
 * notifyByAlarm, which sets one AlarmManager alarm per type carrying the serialized object. When
 * that alarm fires, AlarmReceiver passes the object to notifyByAlarmByReceiver, and
 * showNotification builds and posts it. clearAlarmTimerById removes both the alarm and the stored
 * entry.
 */
package com.calratec.sdk.notify;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.Icon;
import android.net.Uri;
import android.os.Build;
import android.util.Log;

import androidx.core.app.NotificationCompat;

import com.calratec.sdk.base.MJSDK;

import java.io.IOException;
import java.io.Serializable;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashMap;
import java.util.Map;
import java.util.Random;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONObject;

public class NotificationUtil {

    /**
     * Posts no under the given notification id, using whichever builder the running version
     * supports. firstTimes only gates the call: zero or less posts nothing. no.aryContent must be
     * non-null and non-empty, since Random.nextInt rejects a zero bound. Below JELLY_BEAN no
     * branch runs and nothing is posted.
     */
    public static void showNotification(Context context,
                                        NotifyObject no, int id, long firstTimes, NotificationManager mNM)  {
        // A null manager is looked up from the context, so callers may pass null.
        if(mNM==null) mNM = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (firstTimes <= 0) return;
        Intent intent = new Intent(context,no.activityClass);
        if(no.param!=null && no.param.trim().length()>0) intent.putExtra("param", no.param);
        String myContent = no.content;
        String myTitle = no.title;
        Random r =new Random(System.currentTimeMillis());
        // One random index serves both arrays, so title and content stay paired. The content check
        // always holds. The title check keeps a shorter aryTitle from overflowing and falls back
        // to no.title: with 3 contents and 2 titles, index 2 takes content [2] but keeps no.title.
        int lengthContent = r.nextInt(no.aryContent.length);
        if(lengthContent<no.aryContent.length) myContent = no.aryContent[lengthContent];
        if(lengthContent<no.aryTitle.length) myTitle = no.aryTitle[lengthContent];
        //新建通知栏点击（广播）意图
        intent.setClass(context, NotificationBroadcastReceiver.class);
        intent.setAction("notification_clicked");
        // The fixed request code 0x01 makes all notifications share one click PendingIntent.
        // FLAG_UPDATE_CURRENT refreshes its extras with those of the latest intent.
        PendingIntent pendingIntent1 = PendingIntent.getBroadcast(context, 0x01, intent,
                Build.VERSION.SDK_INT >= Build.VERSION_CODES.M ? PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE : PendingIntent.FLAG_UPDATE_CURRENT);

        Notification notification = null;
        // From O on, a notification needs a channel. Creating "my_channel_01" again on each call
        // is allowed, but light, vibration and sound settings do not change on a channel that
        // already exists.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            String CHANNEL_ID = "my_channel_01";
            CharSequence name = "GameTips";
            String Description = "It's time to play games";
            int importance = NotificationManager.IMPORTANCE_DEFAULT;

            NotificationChannel mChannel = new NotificationChannel(CHANNEL_ID, name, importance);
            mChannel.enableLights(true);
            mChannel.setDescription(Description);
            mChannel.enableLights(true);
            mChannel.setLightColor(Color.GREEN);
            mChannel.enableVibration(true);
            mChannel.setVibrationPattern(new long[]{100, 200, 300, 400, 500, 400, 300, 200, 400});
            // The sound is the package resource named by MJSDK.notifyAudio, referenced through an
            // android.resource URI.
            Uri uri = Uri.parse("android.resource://"
                    + context.getPackageName() + "/" + MJSDK.notifyAudio);
            mChannel.setSound(uri,null);
            mNM.createNotificationChannel(mChannel);

            Notification.Builder builder = null;
            builder = new Notification.Builder(context,CHANNEL_ID);

            builder.setAutoCancel(true).setContentIntent(pendingIntent1)
                    .setContentTitle(myTitle)
                    .setContentText(myContent)
                    .setOngoing(false)
                    .setWhen(System.currentTimeMillis());
            if(no.subText!=null && no.subText.trim().length()>0) builder.setSubText(no.subText);

            // Both icons come from the resource id no.icon. If it does not decode to a bitmap, the
            // method logs the failure and returns without posting.
            Icon ico = Icon.createWithBitmap(BitmapFactory.decodeResource(context.getResources(), no.icon));
            Bitmap bitmap = BitmapFactory.decodeResource(context.getResources(), no.icon);
            if (ico == null || bitmap == null) {
                Log.d("==notify==", "icon--fail---");
                return;
            }
            builder.setSmallIcon(ico).setLargeIcon(bitmap);
            notification = builder.build();
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // Covers M through N_MR1 (API 23 to 25) with the support builder, which takes the
            // sound directly instead of through a channel.
            NotificationCompat.Builder builder = new NotificationCompat.Builder(context);
            builder.setAutoCancel(true).setContentIntent(pendingIntent1)
                    .setContentTitle(myTitle)
                    .setContentText(myContent)
                    .setOngoing(false)
                    .setWhen(System.currentTimeMillis());
            Uri uri = Uri.parse("android.resource://"
                    + context.getPackageName() + "/" + MJSDK.notifyAudio);
            builder.setSound(uri);
            if(no.subText!=null && no.subText.trim().length()>0) builder.setSubText(no.subText);
            Bitmap bitmap = BitmapFactory.decodeResource(context.getResources(), no.icon);
            if (bitmap == null) {
                Log.d("==notify==", "icon--fail---");
                return;
            }
            builder.setSmallIcon(no.icon).setLargeIcon(bitmap);

            notification = builder.build();
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN && Build.VERSION.SDK_INT<=Build.VERSION_CODES.LOLLIPOP_MR1){
            //api 16 以上兼容写法
            Notification.Builder builder = new Notification.Builder(context);
            // Covers JELLY_BEAN through LOLLIPOP_MR1 (API 16 to 22) with the framework builder.
            builder.setAutoCancel(true).setContentIntent(pendingIntent1)
                    .setContentTitle(myTitle)
                    .setContentText(myContent)
                    .setOngoing(false)
                    .setWhen(System.currentTimeMillis())
                    .setSound(Uri.parse("android.resource://" + context.getPackageName() + "/" + MJSDK.notifyAudio));
            if(no.subText!=null && no.subText.trim().length()>0) builder.setSubText(no.subText);
            Bitmap bitmap = BitmapFactory.decodeResource(context.getResources(), no.icon);
            if (bitmap == null) {
                Log.d("==notify==", "icon--fail---");
                return;
            }
            builder.setSmallIcon(no.icon).setLargeIcon(bitmap);
            notification = builder.build();
        }
        // The id is no.type for alarm-driven calls, so a newer notification of the same type
        // replaces the one on screen.
        if(notification!=null) mNM.notify(id, notification);
    }


    /**
     * Both steps are needed: the alarm with request code id is cancelled, and the "id"+id entry is
     * removed. An entry left in place would be scheduled again on the next startAlarmFromFile.
     */
    public static void clearAlarmTimerById(int id, Context context){
        try {
            AlarmTimerUtil.cancelAlarmTimer(context, "TIMER_ACTION", id);
            SharedPreferences sharedPreferences = context.getSharedPreferences("alarm_local", Context.MODE_PRIVATE);
            SharedPreferences.Editor edit = sharedPreferences.edit();
            edit.remove("id" + id);
            edit.apply();
        }catch (Exception e){

        }
    }

    public static void clearAllNotifyMsg(Context context) {
        try {
            NotificationManager notificationManager = (NotificationManager) context
                    .getSystemService(Context.NOTIFICATION_SERVICE);
            notificationManager.cancelAll();
        }catch (Exception e) {
            Log.e("NotificationUtil", "clear notify failed", e);
        }
    }

    /**
     * Sets one alarm per map entry, using no.type as the request code, "TIMER_ACTION" as the
     * action, and the extras KEY_NOTIFY_ID and KEY_NOTIFY. AlarmReceiver reads KEY_NOTIFY back. A
     * null value ends the whole loop rather than skipping that entry.
     */
    public static void notifyByAlarm(Context context,Map<Integer, NotifyObject> alarmMsgMap) {
        try {
            NotificationManager mNM = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            Set<Integer> integers = alarmMsgMap.keySet();
            for(Integer i : integers){
                if(!alarmMsgMap.containsKey(i)) return;
                NotifyObject no = alarmMsgMap.get(i);
                if(no==null) return;
                // With no explicit times, firstTime is the single start; a value of zero or less
                // schedules nothing.
                if(no.times.size()<=0){
                    //同时只能启动一个
                    if(no.firstTime > 0){
                        try {
                            Map<String,Serializable> map = new HashMap<>();
                            map.put("KEY_NOTIFY_ID", no.type);
                            map.put("KEY_NOTIFY", NotifyObject.to(no));
                            // ifRepreat chooses a daily repeating alarm over a one-shot alarm.
                            if(no.ifRepreat) {
                                AlarmTimerUtil.setAlarmTimerRepeat(context, no.type, no.firstTime, "TIMER_ACTION", map);
                            }else {
                                AlarmTimerUtil.setAlarmTimer(context, no.type, no.firstTime, "TIMER_ACTION", map);
                            }
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                }else {
                    // Every positive time is set under the same request code and action. Each call
                    // therefore replaces the alarm set by the one before it, and the last time is
                    // the one that stays scheduled.
                    for(long timeStart : no.times){
                        if(timeStart>0){
                            try {
                                Map<String,Serializable> map = new HashMap<>();
                                map.put("KEY_NOTIFY_ID", no.type);
                                map.put("KEY_NOTIFY", NotifyObject.to(no));
                                if(no.ifRepreat) {
                                    AlarmTimerUtil.setAlarmTimerRepeat(context, no.type, timeStart, "TIMER_ACTION", map);
                                }else {
                                    AlarmTimerUtil.setAlarmTimer(context, no.type, timeStart, "TIMER_ACTION", map);
                                }
                            } catch (IOException e) {
                                e.printStackTrace();
                            }
                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Called when an alarm fires. It posts no under id no.type; the current time is always
     * positive, so showNotification's time check passes. Errors are printed, not thrown.
     */
    public static void notifyByAlarmByReceiver(Context context, NotifyObject no) {
        if (context == null || no == null) return;

        NotificationManager mNM = null;
        try {
            mNM = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            showNotification(context, no, no.type, System.currentTimeMillis(), mNM);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Stores one schedule as JSON under the key "id"+type, so saving the same type again
     * overwrites the earlier entry. Nothing is written unless the activity is non-null, icon is
     * non-zero, and both lists are non-empty and of equal length. No alarm is set here;
     * startAlarmFromFile schedules it. firstTimeMillis is an epoch-millisecond start, and ifWeek
     * selects weekly instead of daily repetition.
     */
    public static void saveToAlarmFile(Activity cls,
                                       int type,
                                       long firstTimeMillis,
                                       int icon,
                                       String[] titleList,
                                       String[] contentList,
                                       boolean ifWeek){
        if(cls == null) return ;
        if(icon==0) return;
        if(titleList==null||contentList==null || titleList.length<=0|| contentList.length<=0||titleList.length!=contentList.length) return ;
        try {
            JSONObject jb = new JSONObject();
            jb.put("id", type);
            jb.put("firstTime", firstTimeMillis);
            jb.put("icon", icon);
            // The first pair is also stored on its own. startAlarmFromFile falls back to these
            // keys when an entry has no lists.
            jb.put("title", titleList[0]);
            jb.put("content", contentList[0]);
            jb.put("titleList", new JSONArray(Arrays.asList(titleList)));
            jb.put("contentList", new JSONArray(Arrays.asList(contentList)));
            jb.put("isweek", ifWeek);
            // The fully qualified name is what gets stored, because startAlarmFromFile loads it
            // with Class.forName.
            String className = cls.getLocalClassName();
            if(cls.getClass()!=null){
                className = cls.getClass().getName();
            }
            jb.put("className", className);
            SharedPreferences sharedPreferences = cls.getSharedPreferences("alarm_local", Context.MODE_PRIVATE);
            SharedPreferences.Editor edit = sharedPreferences.edit();
            edit.putString("id" + type, jb.toString());
            edit.apply();
        } catch (Exception e) {
        }

    }

    /**
     * Rebuilds a NotifyObject from each stored entry and schedules them all. An entry that fails
     * to parse is logged and skipped without stopping the others. Every preference value is cast
     * to String, which holds for entries written by saveToAlarmFile. BtIS, JbNotS and
     * AlarmReceiver all call this, and repeated calls replace existing alarms rather than adding
     * more, because request codes come from the entry types.
     */
    public static void startAlarmFromFile(Context context) {
        if(context==null) return;
        try {
            SharedPreferences sharedPreferences = context.getSharedPreferences("alarm_local", Context.MODE_PRIVATE);
            Map<String, ?> all = sharedPreferences.getAll();
            Collection<?> values = all.values();
            Map<Integer, NotifyObject> alarmMsgMap = new HashMap<>();
            for (Object o : values) {
                try {
                JSONObject jb = new JSONObject((String) o);
                NotifyObject no = new NotifyObject();
                long timeCurrent = System.currentTimeMillis();
                // A weekly entry is set once for its next week; the alarm receiver sets the week after.
                no.ifRepreat = !jb.optBoolean("isweek");
                no.type = jb.getInt("id");
                if (jb.has("titleList") && jb.has("contentList")) {
                    JSONArray titleList = jb.getJSONArray("titleList");
                    JSONArray contentArray = jb.getJSONArray("contentList");
                    // The index is drawn over contentList and reset to 0 when the two lists differ
                    // in length, so title and content always come from the same position. An empty
                    // contentList makes nextInt throw, and the entry is skipped.
                    Random r = new Random(timeCurrent);
                    int indexTitle = r.nextInt(contentArray.length());
                    if (titleList.length() != contentArray.length() || indexTitle >= contentArray.length()) indexTitle = 0;
                    no.title = titleList.getString(indexTitle);
                    no.content = contentArray.getString(indexTitle);

                    int m = titleList.length();
                    no.aryTitle = new String[m];
                    for (int ii = 0; ii < no.aryTitle.length; ii++) {
                        no.aryTitle[ii] = titleList.get(ii).toString();
                    }
                    int mm = contentArray.length();
                    no.aryContent = new String[mm];
                    for (int ii = 0; ii < no.aryContent.length; ii++) {
                        no.aryContent[ii] = contentArray.get(ii).toString();
                    }

                } else {
                    no.title = jb.getString("title");
                    no.content = jb.getString("content");
                }
                // For example, type 7 gives "intent_param_7".
                no.param = "intent_param_" + no.type;
                long t = jb.getLong("firstTime");

                // Only past start times move; a future start is scheduled as stored.
                if (t < timeCurrent) {
                    //下次时间
                    boolean isWeek = false;
                    if(jb.has("isweek")) isWeek = jb.getBoolean("isweek");
                    if (isWeek) {
                        //n周期
                        while (t < timeCurrent) {
                            // 604800000 ms is seven days. Adding whole weeks keeps the weekday and
                            // time of day: a start ten days ago moves forward two weeks, to four
                            // days ahead.
                            t += 604800000L;
                        }
                    } else {
                        //n天
                        t += ((timeCurrent - t) / AlarmManager.INTERVAL_DAY + 1) * AlarmManager.INTERVAL_DAY;
                    }
                }
                no.firstTime = t;
                // A stored class name that cannot be loaded throws here, and the entry is dropped.
                no.activityClass = (Class<? extends Activity>) Class.forName(jb.getString("className"));
                no.icon = jb.getInt("icon");
                alarmMsgMap.put(no.type, no);
                } catch (Exception e) {
                    Log.e("NotificationUtil", "load alarm entry failed", e);
                }
            }
            if(alarmMsgMap.size()>0){
                notifyByAlarm(context,alarmMsgMap);
            }
        } catch (Exception e) {
        }

    }

}
