package androidx.core.app;

import android.app.NotificationManager;
import android.content.Context;

/** Stand-in for androidx.core's NotificationManagerCompat under its shortened name: b() is from(), a() is areNotificationsEnabled(). */
public class l_2 {
  private final NotificationManager manager;

  private l_2(Context context) {
    manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
  }

  public static l_2 b(Context context) {
    return new l_2(context);
  }

  public boolean a() {
    return manager.areNotificationsEnabled();
  }
}
