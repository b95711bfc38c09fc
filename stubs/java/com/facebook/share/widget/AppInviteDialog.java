/*
 * Shows no UI; the registered callback gets the outcome.
 */
package com.facebook.share.widget;

import android.app.Activity;

import com.facebook.internal.FacebookDialogBase;
import com.facebook.share.model.AppInviteContent;

/** Stand-in for the Facebook SDK's AppInviteDialog. */
public class AppInviteDialog extends FacebookDialogBase {
  public AppInviteDialog(Activity activity) {
  }

  @Override
  protected Object result() {
    return new Result();
  }

  public static void show(Activity activity, AppInviteContent content) {
    finish(AppInviteDialog.class, new Result());
  }

  public static class Result {
  }
}
