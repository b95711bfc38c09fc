package com.privozo.number.free.puzzle.matchten;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.pm.PackageInfo;
import android.content.pm.Signature;

import com.calratec.sdk.base.MJSDK;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

/** Plays the engine in tests: starts the app as Android does, registers targets, reads the messages sent to the engine. */
public final class Engine {
  private Engine() {}

  /** Launches UnityPlayerActivity (with WfApp as the application) and registers a target for every callback index. */
  public static UnityPlayerActivity start() {
    Application app = RuntimeEnvironment.getApplication();
    PackageInfo info = shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName());
    info.signatures = new Signature[]{new Signature(new byte[]{1})};
    UnityPlayerActivity activity = Robolectric.buildActivity(UnityPlayerActivity.class).setup().get();
    for (int id = 1; id <= 80; id++) {
      MJSDK.sbUCBFns(id, "SDK", "On" + id);
    }
    idle(2);
    return activity;
  }

  /** Lets the main looper and the SDK's background threads run for about the given time. */
  public static void idle(double seconds) {
    for (int i = 0; i < seconds * 20; i++) {
      ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);
      try {
        Thread.sleep(5);
      } catch (InterruptedException e) {
        return;
      }
    }
  }

  /** The texts sent to the engine's target for this callback index, oldest first. */
  public static List<String> messages(int id) {
    List<String> texts = new ArrayList<>();
    String prefix = "SDK.On" + id + "(";
    for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("Unity")) {
      if (item.msg.startsWith(prefix)) {
        texts.add(item.msg.substring(prefix.length(), item.msg.length() - 1));
      }
    }
    return texts;
  }
}
