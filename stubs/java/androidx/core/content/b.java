package androidx.core.content;

import android.content.Context;

/** Stand-in for androidx.core's ContextCompat under its shortened name: c() is checkSelfPermission. */
public class b {
  public static int c(Context context, String permission) {
    return ContextCompat.checkSelfPermission(context, permission);
  }
}
