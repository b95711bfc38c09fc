package androidx.core.app;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;

/** Stand-in for androidx.core's NotificationCompat: its Builder hands each call to the platform builder. */
public class NotificationCompat {
  public static class Builder {
    private final Notification.Builder builder;

    public Builder(Context context) {
      this(context, null);
    }

    @SuppressWarnings("deprecation")
    public Builder(Context context, String channelId) {
      // Unlike androidx, which uses the channel only on API 26 and up, this stub calls the
      // two-argument platform constructor whenever a channel is given.
      builder = channelId == null ? new Notification.Builder(context) : new Notification.Builder(context, channelId);
    }

    public Builder setAutoCancel(boolean autoCancel) { builder.setAutoCancel(autoCancel); return this; }
    public Builder setContentIntent(PendingIntent intent) { builder.setContentIntent(intent); return this; }
    public Builder setContentTitle(CharSequence title) { builder.setContentTitle(title); return this; }
    public Builder setContentText(CharSequence text) { builder.setContentText(text); return this; }
    public Builder setOngoing(boolean ongoing) { builder.setOngoing(ongoing); return this; }
    public Builder setWhen(long when) { builder.setWhen(when); return this; }
    @SuppressWarnings("deprecation")
    public Builder setSound(Uri sound) { builder.setSound(sound); return this; }
    public Builder setSubText(CharSequence text) { builder.setSubText(text); return this; }
    public Builder setSmallIcon(int icon) { builder.setSmallIcon(icon); return this; }
    public Builder setLargeIcon(Bitmap icon) { builder.setLargeIcon(icon); return this; }
    public Notification build() { return builder.build(); }
  }
}
