/*
 * Robolectric tests that check analytics calls made through MJSDK by reading the log lines each
 * service writes under its own tag. start waits for e_2.getIsFiIS before every test, and log
 * filters ShadowLog by tag and substring so each test can count or compare lines. The tests cover
 * an event with parameters, events sent before init, user properties and a stored running total.
 */
package com.facebook.adcallback;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.calratec.sdk.base.MJSDK;
import com.privozo.number.free.puzzle.matchten.Engine;
import com.zalneren.sdk.utils.MmkvStore;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.List;

/** Analytics as the engine sends it: each service is a stand-in that logs what it gets under its tag. */
@RunWith(RobolectricTestRunner.class)
public class AnalyticsTest {
  @Before
  public void start() throws InterruptedException {
    Engine.start();
    // Firebase Analytics comes up a few seconds after the start (f_2's init, run from the SDK's poll thread).
    for (int i = 0; i < 100 && !e_2.getIsFiIS(); i++) {
      Thread.sleep(200);
      Engine.idle(0.2);
    }
  }

  private static List<String> log(String tag, String part) {
    List<String> found = new ArrayList<>();
    for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
      // Matches by substring, so a part such as early_ catches both early_one and early_two.
      if (item.msg.contains(part)) {
        found.add(item.msg);
      }
    }
    return found;
  }

  @Test
  public void eventWithValueReachesEachSelectedService() {
    MJSDK.fEnWVe("stage_won", 2.5);
    MJSDK.fiEV("stage_won", "{\"score\":7}");
    MJSDK.TGE("stage_won", "{\"score\":7}");
    MJSDK.AoDE("stage_won", "{\"score\":7}");
    Engine.idle(3);
    assertEquals(1, log("FacebookAppEvents", "stage_won 2.5").size());
    // The Firebase line shows the parameters as a map, {score=7}, while the ThinkingData and
    // AnalyticsRouter lines keep the JSON "score":7.
    assertEquals(List.of("logEvent stage_won {score=7}"), log("FirebaseAnalytics", "stage_won"));
    assertTrue(log("ThinkingData", "track stage_won").get(0).contains("\"score\":7"));
    assertTrue(log("AnalyticsRouter", "track stage_won").get(0).contains("\"score\":7"));
  }

  @Test
  public void eventsBeforeInitAreSentAfterInitInOrder() {
    // Both setters are switched off to hold events back; finally switches them on again even when
    // the assert inside fails, so later tests are not left without them.
    e_2.setIsFIES(false);
    e_2.setAaKIit(false);
    try {
      MJSDK.fE("early_one");
      MJSDK.AoDE("early_one", "");
      MJSDK.fE("early_two");
      MJSDK.AoDE("early_two", "");
      Engine.idle(3);
      // The summed count is 0 only if neither service logged either event while the flags were
      // false.
      assertEquals(0, log("FacebookAppEvents", "early_").size() + log("AnalyticsRouter", "early_").size());
    } finally {
      e_2.setIsFIES(true);
      e_2.setAaKIit(true);
    }
    Engine.idle(3);
    // Once the flags are true again, both held events come out in call order.
    assertEquals(List.of("early_one", "early_two"), log("FacebookAppEvents", "early_"));
    List<String> own = log("AnalyticsRouter", "early_");
    assertEquals(2, own.size());
    assertTrue(own.get(0).contains("early_one") && own.get(1).contains("early_two"));
  }

  @Test
  public void userPropertyReachesItsService() {
    MJSDK.fiSUP("favourite_mode", "classic");
    MJSDK.setTGUP("{\"coins\":30}");
    MJSDK.AoDUPr("{\"coins\":30}");
    Engine.idle(2);
    assertEquals(List.of("setUserProperty favourite_mode classic"), log("FirebaseAnalytics", "favourite_mode"));
    assertEquals(1, log("ThinkingData", "user_set {\"coins\":30}").size());
    assertEquals(1, log("AnalyticsRouter", "setUserProperties {\"coins\":30}").size());
  }

  @Test
  public void accumulatedCounterGrowsAcrossTwoEvents() {
    // The store is emptied first so the total starts from zero: 1.5 + 2 = 3.5.
    MmkvStore.getInstance().openMmkv("ad_totals").clearAll();
    // The native side hands each ad revenue to aTaRP, which adds it to the stored total.
    e_2.aTaRP("ad_totals", "{\"revenue\":1.5}");
    Engine.idle(0.5);
    e_2.aTaRP("ad_totals", "{\"revenue\":2}");
    Engine.idle(0.5);
    // The total is read back as a boxed Float, so 3.5f is compared as an object; 3.5 is exact in
    // float.
    assertEquals(3.5f, MmkvStore.getInstance().getAll("ad_totals").get("revenue"));
  }
}
