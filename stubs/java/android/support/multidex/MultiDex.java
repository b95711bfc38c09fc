package android.support.multidex;

import android.content.Context;

/** Stand-in for the multidex support library: the JVM loads all classes itself, so install has nothing to do. */
public final class MultiDex {
  public static void install(Context context) {}
}
