/*
 * Checks what launching UnityPlayerActivity through Engine.start sets up and how callback targets
 * are registered. It verifies the application type, the current activity, the registered targets
 * and the ready state of the native singletons after start-up. It also sees an opening from a
 * notification counted in the analytics log, sets the JS callback templates, and confirms that a
 * second target for an index already in use is ignored.
 */
package com.privozo.number.free.puzzle.matchten;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.os.Bundle;

import com.calratec.sdk.base.MJSDK;
import com.calratec.sdk.base.WfApp;
import com.facebook.m.t.s.a_2;
import com.facebook.m.t.s.f_2;
import com.facebook.m.t.s.h_2;
import com.facebook.m.t.s.i_2;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class UnityPlayerActivityTest {
  @Test
  public void startRunsTheSdkInit() {
    UnityPlayerActivity activity = Engine.start();

    assertTrue(activity.getApplication() instanceof WfApp);
    assertSame(activity, MJSDK.currentActivity);
    assertEquals(3, MJSDK.callType);
    // The engine's targets are registered; billing is connected, Firebase signed in, the ad SDKs set up and the
    // consent step done (ads may load).
    assertEquals(80, MJSDK.mapCallbackUnity.size());
    // Engine.start registers indexes 1 to 80 with method names On1 to On80, so the map holds 80
    // entries and the last is On80.
    assertEquals("On80", MJSDK.mapCallbackUnity.get(80).motholdName);
    // Polls up to 100 × 0.5 s until all three singletons report ready, since those steps finish
    // later than start.
    for (int i = 0; i < 100 && !(i_2.getInstance().connectionState == 1 && f_2.getInstance().signedIn && a_2.getInstance().gdprRequired); i++) {
      Engine.idle(0.5);
    }
    assertEquals(1, i_2.getInstance().connectionState);
    assertTrue(f_2.getInstance().signedIn);
    assertTrue(a_2.getInstance().sdkInitStarted && a_2.getInstance().gdprRequired);
    // h_2's init waited for the preference cache, then the native side started the analytics.
    assertTrue(h_2.getInstance().gsLdLbS());
    assertTrue(ShadowLog.getLogsForTag("ThinkingData").stream().anyMatch(item -> item.msg.contains("init")));
  }

  @Test
  public void anOpeningFromANotificationIsCounted() {
    UnityPlayerActivity activity = Engine.start();
    // Delivers an intent carrying the params_notify extra to the running activity; the analytics
    // log must then show an opening counted with message 1.
    activity.onNewIntent(new Intent(activity, UnityPlayerActivity.class).putExtra("params_notify", new Bundle()));
    Engine.idle(1);
    assertTrue(ShadowLog.getLogsForTag("ThinkingData").stream()
        .anyMatch(item -> item.msg.contains("user_add") && item.msg.contains("\"message\":1")));
  }

  @Test
  public void aJsEngineSetsItsCallbackTemplates() {
    Engine.start();
    // Points the JS listener at the SDK's own callbackJS before the templates are set.
    MJSDK.setJSListener(MJSDK.callbackJS);
    MJSDK.setAdShowAndHideCallBackForJS("adShown", "adHidden", "adClicked");
    MJSDK.setIncentivizedVedioCallBackForJS("rewarded", "notRewarded");
    MJSDK.setBannerShowCallBackForJS("bannerShown");
    MJSDK.setBannerClickCallBackForJS("bannerClicked");
    MJSDK.setShowGDPRDialogCallBackForJS("gdprShown");
    MJSDK.setInfoboxCallbackForJS("infoChecked", "infoGot", "infoFailed");
    assertTrue(MJSDK.mapCallbackJS.containsValue("infoFailed"));
  }

  @Test
  public void aSecondTargetForTheSameIndexIsRefused() {
    Engine.start();
    // Index 1 already belongs to SDK.On1 from start, so this registration for Other must be
    // refused.
    MJSDK.sbUCBFns(1, "Other", "OnOther");
    int before = Engine.messages(1).size();
    MJSDK.gAPI(new String[]{"gems"}, 1);
    Engine.idle(2);
    // The price result still arrives once on SDK.On1, and no log line goes to Other.
    assertEquals(before + 1, Engine.messages(1).size());
    assertTrue(ShadowLog.getLogsForTag("Unity").stream().noneMatch(item -> item.msg.startsWith("Other.")));
  }
}
