package com.facebook.share.b;

import android.app.Activity;

import com.facebook.internal.j_2;
import com.facebook.share.model.AppInviteContent;

/** Stand-in for the Facebook SDK's AppInviteDialog under its short name (o = static show; d_2 = Result). */
public class a extends j_2 {
  public a(Activity activity) {
  }

  @Override
  protected Object result() {
    return new d_2();
  }

  public static void o(Activity activity, AppInviteContent content) {
    finish(a.class, new d_2());
  }

  public static class d_2 {
  }
}
