package com.calratec.sdk.notify;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import com.calratec.sdk.base.MJSDK;
import com.privozo.number.free.puzzle.matchten.Engine;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager.ScheduledAlarm;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class NotificationTest {
  private final Application app = RuntimeEnvironment.getApplication();
  private final AlarmManager alarms = (AlarmManager) app.getSystemService(Context.ALARM_SERVICE);

  @Test
  public void explore() {
    Engine.start();
    System.out.println("STARTED SERVICES: " + shadowOf(app).peekNextStartedService());
    System.out.println("ALARMS before: " + shadowOf(alarms).getScheduledAlarms().size());
    MJSDK.MJStNca(3, 1, 0, 5, "T3", "C3");
    MJSDK.MJStNca(4, -1, 2, 0, "T4", "C4");
    Engine.idle(1);
    List<ScheduledAlarm> list = shadowOf(alarms).getScheduledAlarms();
    System.out.println("ALARMS: " + list.size() + " now " + System.currentTimeMillis());
    for (ScheduledAlarm a : list) {
      Intent i = shadowOf(a.operation).getSavedIntent();
      System.out.println(" alarm type=" + a.type + " at " + a.triggerAtTime + " interval " + a.interval + " id " + i.getSerializableExtra("KEY_NOTIFY_ID") + " action " + i.getAction());
    }
    Intent fired = shadowOf(list.get(0).operation).getSavedIntent();
    app.sendBroadcast(fired);
    Engine.idle(1);
    NotificationManager nm = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
    for (Notification n : shadowOf(nm).getAllNotifications()) {
      System.out.println(" notif " + n.extras.getString(Notification.EXTRA_TITLE) + " / " + n.extras.getString(Notification.EXTRA_TEXT) + " ch " + n.getChannelId());
    }
    System.out.println("channel sound " + nm.getNotificationChannel("my_channel_01"));
    System.out.println("prefs " + app.getSharedPreferences("alarm_local", 0).getAll());
  }
}
