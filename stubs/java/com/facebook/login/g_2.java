package com.facebook.login;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookSdk;

import java.util.Collection;

/**
 * Stand-in for the Facebook SDK's LoginManager (e = getInstance, k/j = logIn with read/publish
 * permissions, p = registerCallback, l = logOut). A login ends on the main thread by calling the
 * registered callback: success with the stand-in user's token, or cancel when FacebookSdk.cancel is set.
 */
public class g_2 {
  private static final g_2 INSTANCE = new g_2();
  private FacebookCallback callback;

  public static g_2 e() {
    return INSTANCE;
  }

  public void k(Activity activity, Collection<String> permissions) {
    logIn();
  }

  public void j(Activity activity, Collection<String> permissions) {
    logIn();
  }

  public void p(CallbackManager callbackManager, FacebookCallback callback) {
    this.callback = callback;
  }

  public void l() {
    AccessToken.standInToken(false);
  }

  private void logIn() {
    new Handler(Looper.getMainLooper()).post(() -> {
      if (callback == null) {
        return;
      }
      if (FacebookSdk.cancel) {
        callback.onCancel();
      } else {
        callback.onSuccess(new h_2(AccessToken.standInToken(true)));
      }
    });
  }
}
