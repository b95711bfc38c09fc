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
 * Stand-in for the Facebook SDK's LoginManager. A login ends on the main thread by calling the
 * registered callback: success with the stand-in user's token, or cancel when FacebookSdk.cancel
 * is set.
 */
public class LoginManager {
  private static final LoginManager INSTANCE = new LoginManager();
  private FacebookCallback callback;

  public static LoginManager getInstance() {
    return INSTANCE;
  }

  public void logInWithReadPermissions(Activity activity, Collection<String> permissions) {
    logIn();
  }

  public void logInWithPublishPermissions(Activity activity, Collection<String> permissions) {
    logIn();
  }

  public void registerCallback(CallbackManager callbackManager, FacebookCallback callback) {
    this.callback = callback;
  }

  public void logOut() {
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
        callback.onSuccess(new LoginResult(AccessToken.standInToken(true)));
      }
    });
  }
}
