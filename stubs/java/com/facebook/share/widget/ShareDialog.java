/*
 * canShow returns true for any content type.
 */
package com.facebook.share.widget;

import android.app.Activity;

import com.facebook.internal.FacebookDialogBase;
import com.facebook.share.Sharer;

/** Stand-in for the Facebook SDK's ShareDialog. */
public class ShareDialog extends FacebookDialogBase {
  public ShareDialog(Activity activity) {
  }

  @Override
  protected Object result() {
    return new Sharer.Result();
  }

  public static boolean canShow(Class<?> contentType) {
    return true;
  }
}
