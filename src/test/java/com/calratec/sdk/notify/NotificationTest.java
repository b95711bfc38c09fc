/*
 * Robolectric tests of local notifications scheduled through MJSDK calls. alarmOf finds a
 * scheduled alarm by the KEY_NOTIFY_ID extra of its saved intent, which lets the tests fire,
 * cancel and inspect alarms by notification id. One test fires an alarm, opens its notification
 * and cancels alarms one at a time; the other simulates a reboot and checks that BtIS re-arms the
 * saved daily and weekly entries and schedules job 111.
 */
package com.calratec.sdk.notify;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.job.JobScheduler;
import android.content.Context;
import android.content.Intent;

import com.calratec.sdk.base.MJSDK;
import com.privozo.number.free.puzzle.matchten.Engine;
import com.privozo.number.free.puzzle.matchten.UnityPlayerActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager.ScheduledAlarm;

@RunWith(RobolectricTestRunner.class)
public class NotificationTest {
  /**
   * One day in milliseconds: 24 × 60 × 60 × 1000 = 86400000; a daily repeat has exactly this
   * interval.
   */
  private static final long DAY = 86400000L;
  private final Application app = RuntimeEnvironment.getApplication();
  private final AlarmManager alarms = (AlarmManager) app.getSystemService(Context.ALARM_SERVICE);
  private final NotificationManager manager =
      (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);

  private ScheduledAlarm alarmOf(int id) {
    for (ScheduledAlarm alarm : shadowOf(alarms).getScheduledAlarms()) {
      // Calling equals on Integer.valueOf(id) returns false for a missing extra instead of
      // throwing; the extra must be stored as an Integer to match.
      if (Integer.valueOf(id).equals(shadowOf(alarm.operation).getSavedIntent().getSerializableExtra("KEY_NOTIFY_ID"))) {
        return alarm;
      }
    }
    // null when no alarm carries the id, which the tests use to prove a cancellation.
    return null;
  }

  @Test
  public void scheduledNotificationsFireOpenTheAppAndCancelOneByOne() throws Exception {
    Engine.start();
    MJSDK.MJStNca(3, 1, 0, 5, "Bonus", "Your daily bonus is waiting");
    MJSDK.MJStNcaN(4, -1, 2, 0, new String[]{"Come back"}, new String[]{"New levels are out"});
    // Two notifications, ids 3 and 4, each arm exactly one alarm.
    assertEquals(2, shadowOf(alarms).getScheduledAlarms().size());

    // Broadcasting the alarm's saved intent does what the alarm would do when it fires, so
    // notification 3 is posted under id 3.
    app.sendBroadcast(shadowOf(alarmOf(3).operation).getSavedIntent());
    Engine.idle(1);
    Notification posted = shadowOf(manager).getNotification(3);
    assertEquals("Bonus", posted.extras.getString(Notification.EXTRA_TITLE));
    assertEquals("Your daily bonus is waiting", posted.extras.getString(Notification.EXTRA_TEXT));

    // Sending the content intent acts as a tap; the app must then start UnityPlayerActivity with a
    // params_notify bundle.
    posted.contentIntent.send();
    Engine.idle(1);
    Intent opened = shadowOf(app).getNextStartedActivity();
    assertEquals(UnityPlayerActivity.class.getName(), opened.getComponent().getClassName());
    assertNotNull(opened.getBundleExtra("params_notify"));

    // Cancelling id 3 removes only its alarm; id 4 stays until ccANca, after which no notification
    // is left.
    MJSDK.ccNcaBI(3);
    assertNull(alarmOf(3));
    assertNotNull(alarmOf(4));
    MJSDK.ccANca();
    assertEquals(0, shadowOf(manager).size());
  }

  @Test
  public void bootReArmsSavedNotificationsWeeklyOnesNotDaily() {
    Engine.start();
    // h_2's init starts the re-arm service.
    assertEquals(BtIS.class.getName(), shadowOf(app).getNextStartedService().getComponent().getClassName());
    MJSDK.MJStNcaN(5, -1, 1, 0, new String[]{"Daily"}, new String[]{"Spin the wheel"});
    MJSDK.MJStNcaWk(6, -1, 0, 30, new String[]{"Weekly"}, new String[]{"A new week of puzzles"}, 0);
    // An entry that no longer loads (its activity class is gone) leaves the others in force.
    app.getSharedPreferences("alarm_local", Context.MODE_PRIVATE).edit()
        .putString("gone", "{\"id\":9,\"title\":\"Old\",\"content\":\"Old\",\"firstTime\":0,\"className\":\"com.example.Gone\",\"icon\":0}")
        .commit();
    // A reboot drops every alarm; the alarm file stays.
    for (ScheduledAlarm alarm : shadowOf(alarms).getScheduledAlarms()) {
      alarms.cancel(alarm.operation);
    }
    // Drains the queue of started services so the next getNextStartedService returns the one
    // started by the boot broadcast.
    while (shadowOf(app).getNextStartedService() != null) {
    }

    app.sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED));
    Engine.idle(0.5);
    Intent service = shadowOf(app).getNextStartedService();
    // The started service is created and given one start command by hand, since Robolectric does
    // not run a started service on its own.
    Robolectric.buildService(BtIS.class, service).create().startCommand(0, 1);
    // The service re-arms on its worker thread and schedules the job last.
    JobScheduler jobs = (JobScheduler) app.getSystemService(Context.JOB_SCHEDULER_SERVICE);
    // Polls up to 100 times at half a second each, at most 50 idle seconds, until job 111 is
    // pending.
    for (int i = 0; i < 100 && jobs.getPendingJob(111) == null; i++) {
      Engine.idle(0.5);
    }

    // The daily entry comes back with a one-day interval, while the weekly entry's interval
    // differs from a day.
    assertEquals(DAY, alarmOf(5).interval);
    assertNotEquals(DAY, alarmOf(6).interval);
    assertNotNull(jobs.getPendingJob(111));
  }
}
