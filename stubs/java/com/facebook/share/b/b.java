package com.facebook.share.b;

import android.app.Activity;

import com.facebook.internal.j_2;

/** Stand-in for the Facebook SDK's ShareDialog under its short name (r = canShow). */
public class b extends j_2 {
  public b(Activity activity) {
  }

  @Override
  protected Object result() {
    return new com.facebook.share.a();
  }

  public static boolean r(Class<?> contentType) {
    return true;
  }
}
