/*
 * Tests notification scheduling through NotificationAndroidHelper after
 * NotificationUtil.initNotification. Each test sends, then idles the main looper, then inspects
 * Robolectric's shadow AlarmManager. Alarms are never waited on: fire replays a scheduled alarm's
 * saved intent straight into SendNotificationReceiver, and the shadow NotificationManager is then
 * queried by id.
 */
package com.solbevio.notification;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.AlarmManager;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import com.privozo.number.free.puzzle.matchten.Engine;
import com.privozo.number.free.puzzle.matchten.UnityPlayerActivity;
import com.solbevio.Notification.NotificationAndroidHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowPendingIntent;

import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class NotificationUtilTest {
  /**
   * Robolectric builds a new application for each test, so these fields and the alarms they list
   * start fresh per test.
   */
  private final Application app = RuntimeEnvironment.getApplication();
  private final AlarmManager alarms = (AlarmManager) app.getSystemService(Context.ALARM_SERVICE);

  /**
   * Delivers an alarm by hand, doing what the system would do when the alarm time arrives. It
   * takes the intent saved in the alarm's PendingIntent and passes it to a new
   * SendNotificationReceiver, and no clock is advanced.
   */
  private void fire(ShadowAlarmManager.ScheduledAlarm alarm) {
    ShadowPendingIntent pending = shadowOf(alarm.operation);
    Intent intent = pending.getSavedIntent();
    new SendNotificationReceiver().onReceive(app, intent);
  }

  @Test
  public void onceNotificationIsScheduledAndPostedWhenItFires() {
    UnityPlayerActivity activity = Engine.start();
    NotificationAndroidHelper.setMainActivity(activity);
    NotificationAndroidHelper.CheckAndSetNotiPermission();
    NotificationUtil.initNotification(activity, com.privozo.number.free.puzzle.matchten.R.drawable.noti, 0);
    NotificationAndroidHelper.SendOnceNoti(7, "Daily", "Come back and play", 60);
    // Idling the main looper runs any work the helper posted there, so the alarm exists before it
    // is looked up.
    ShadowLooper.idleMainLooper();

    // peekNextScheduledAlarm returns the earliest alarm without removing it; null would mean
    // nothing was scheduled.
    ShadowAlarmManager.ScheduledAlarm alarm = shadowOf(alarms).peekNextScheduledAlarm();
    assertNotNull(alarm);
    fire(alarm);

    // The lookup uses 7, the id given to SendOnceNoti, so the test also requires that id to become
    // the notification id.
    Notification posted = shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE))
        .getNotification(7);
    assertEquals("Daily", posted.extras.getString(Notification.EXTRA_TITLE));
    assertEquals("Come back and play", posted.extras.getString(Notification.EXTRA_TEXT));
  }

  @Test
  public void tappingTheOlderOfTwoNotificationsOpensItsOwnText() {
    UnityPlayerActivity activity = Engine.start();
    NotificationUtil.initNotification(activity, com.privozo.number.free.puzzle.matchten.R.drawable.noti, 0);
    NotificationAndroidHelper.SendOnceNoti(7, "Daily", "Come back and play", 60);
    NotificationAndroidHelper.SendOnceNoti(8, "Weekly", "New levels", 120);
    ShadowLooper.idleMainLooper();
    // Every scheduled alarm is fired, so both notifications get posted before the older one is
    // checked.
    for (ShadowAlarmManager.ScheduledAlarm alarm : shadowOf(alarms).getScheduledAlarms()) {
      fire(alarm);
    }

    Notification older = shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE))
        .getNotification(7);
    // PendingIntents that match on request code and intent can share extras. Reading the title
    // saved in notification 7's content intent checks that sending 8 did not overwrite it.
    assertEquals("Daily", shadowOf(older.contentIntent).getSavedIntent().getStringExtra("title"));
  }

  @Test
  public void cancelRemovesTheAlarmOfThatIdOnly() {
    // Here the application, not an activity, is the context given to init.
    NotificationUtil.initNotification(app, com.privozo.number.free.puzzle.matchten.R.drawable.noti, 0);
    NotificationAndroidHelper.SendRepeatNoti(1, "A", "a", 3600, 1);
    NotificationAndroidHelper.SendRepeatNoti(2, "B", "b", 3600, 2);
    ShadowLooper.idleMainLooper();
    assertEquals(2, shadowOf(alarms).getScheduledAlarms().size());

    // Only the alarm of id 1 may go; the remaining alarm must be the one for id 2.
    NotificationAndroidHelper.DeleteNoti(1);
    assertEquals(1, shadowOf(alarms).getScheduledAlarms().size());
    // The default of 0 for the notificationId extra means a missing extra fails the check instead
    // of passing.
    assertEquals(2, shadowOf(shadowOf(alarms).peekNextScheduledAlarm().operation).getSavedIntent()
        .getIntExtra("notificationId", 0));
  }
}
