package com.unity3d.player;

import android.app.Activity;
import android.content.res.Configuration;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.widget.FrameLayout;

/**
 * Stand-in for the Unity engine's player view (the engine is not rebuilt). It is a plain view; each
 * message sent to the engine is written to the log under tag "Unity" as gameObject.method(text).
 */
public class UnityPlayer extends FrameLayout {
  public UnityPlayer(Activity activity) {
    super(activity);
  }

  public static void UnitySendMessage(String gameObject, String method, String text) {
    Log.i("Unity", gameObject + "." + method + "(" + text + ")");
  }

  public void destroy() {}

  public void pause() {}

  public void resume() {}

  public void start() {}

  public void stop() {}

  public void lowMemory() {}

  public void configurationChanged(Configuration configuration) {}

  public void windowFocusChanged(boolean hasFocus) {}

  public boolean injectEvent(KeyEvent event) {
    return true;
  }

  public boolean injectEvent(MotionEvent event) {
    return true;
  }
}
