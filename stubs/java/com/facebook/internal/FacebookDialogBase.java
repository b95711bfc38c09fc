package com.facebook.internal;

import android.os.Handler;
import android.os.Looper;

import com.facebook.FacebookCallback;
import com.facebook.CallbackManager;
import com.facebook.FacebookSdk;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for the Facebook SDK's FacebookDialogBase. Showing a dialog ends on the main thread by
 * calling the callback registered for that kind of dialog: success, or cancel when
 * FacebookSdk.cancel is set.
 */
public abstract class FacebookDialogBase {
  private static final Map<Class<?>, FacebookCallback> callbacks = new HashMap<>();

  protected abstract Object result();

  public void registerCallback(CallbackManager callbackManager, FacebookCallback callback) {
    callbacks.put(getClass(), callback);
  }

  public void show(Object content) {
    finish(getClass(), result());
  }

  protected static void finish(Class<?> kind, Object result) {
    new Handler(Looper.getMainLooper()).post(() -> {
      FacebookCallback callback = callbacks.get(kind);
      if (callback == null) {
        return;
      }
      if (FacebookSdk.cancel) {
        callback.onCancel();
      } else {
        callback.onSuccess(result);
      }
    });
  }
}
