/*
 * Robolectric tests of the consent flow. showFormAgain sets GDPR type 2, calls showCFSecond and
 * returns only the messages that reached index 68 during that call. reset puts the UMP status back
 * to NOT_REQUIRED and the GDPR type back to 1 after each test, since both are shared state that
 * would otherwise carry into the next test.
 */
package com.facebook.m.t.s;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.calratec.sdk.base.MJSDK;
import com.fyber.inneractive.sdk.external.InneractiveAdManager;
import com.google.android.ump.ConsentInformation;
import com.google.android.ump.UserMessagingPlatform;
import com.privozo.number.free.puzzle.matchten.Engine;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ConsentTest {
  private static ConsentInformation ump() {
    return UserMessagingPlatform.getConsentInformation(MJSDK.currentActivity);
  }

  @After
  public void reset() {
    ump().status = ConsentInformation.ConsentStatus.NOT_REQUIRED;
    MJSDK.setGDPRType(1);
  }

  // The engine asks for the consent form again (GDPR type 2); the result reaches it as (68).
  private static List<String> showFormAgain() {
    // Counting first lets the slice below skip messages that were already at 68 before this call.
    int before = Engine.messages(68).size();
    MJSDK.setGDPRType(2);
    MJSDK.showCFSecond();
    Engine.idle(2);
    List<String> all = Engine.messages(68);
    return all.subList(before, all.size());
  }

  @Test
  public void theConsentFlowReachesTheEngineAndTheNetworks() {
    Engine.start();
    assertEquals(0, MJSDK.iNACS());
    assertEquals(0, MJSDK.isGDPRRegion());
    // Cleared first so the assert below proves the flow set it; assertTrue unboxes the Boolean, so
    // a flow that never sets it fails with an exception.
    InneractiveAdManager.gdprConsent = null;
    List<String> results = showFormAgain();
    assertEquals("0##", results.get(results.size() - 1));
    // After telling the engine, the activity grants consent to the networks.
    assertTrue(InneractiveAdManager.gdprConsent);
  }

  @Test
  public void whereConsentIsRequiredTheFormIsShownBeforeTheResult() {
    Engine.start();
    // With REQUIRED the form is shown, and afterwards the status must be OBTAINED.
    ump().status = ConsentInformation.ConsentStatus.REQUIRED;
    List<String> results = showFormAgain();
    assertEquals(ConsentInformation.ConsentStatus.OBTAINED, ump().getConsentStatus());
    assertTrue(results.contains("0##"));
  }
}
