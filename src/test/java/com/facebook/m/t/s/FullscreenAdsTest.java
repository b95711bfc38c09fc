package com.facebook.m.t.s;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.calratec.sdk.base.MJSDK;
import com.google.android.gms.ads.MobileAds;
import com.privozo.number.free.puzzle.matchten.Engine;
import com.zalneren.sdk.utils.MmkvStore;

import app.ads.mediation.AdLoadManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.List;
import java.util.function.IntSupplier;

/** Interstitial and rewarded ads as the engine runs them: init the units, ask readiness, show; results to the engine. */
@RunWith(RobolectricTestRunner.class)
public class FullscreenAdsTest {
  private final List<String> paid = new ArrayList<>();

  @Before
  public void setUp() {
    // What an earlier test may have left: the stand-in's switches and the units it loaded (a later show would take those).
    MobileAds.noFill = false;
    MobileAds.closedEarly = false;
    MobileAds.clicked = false;
    AdLoadManager.INSTANCE.quaternaryChain = null;
    AdLoadManager.INSTANCE.quinaryChain = null;
    Engine.start();
    MJSDK.setExtListener(paid::add);
    // The engine's A/B selectors (banner, interstitial, rewarded): 1 picks the chains fed by a plain id list
    // (the JSON-configured ones read the ids, the type and the chain kind under one hidden, now empty, key).
    MJSDK.setisdmSpAbSTe(0, 1, 1);
  }

  @After
  public void tearDown() {
    MJSDK.setisdmSpAbSTe(0, 0, 0);
    MJSDK.setExtListener(null);
    MobileAds.noFill = false;
    MobileAds.closedEarly = false;
    MobileAds.clicked = false;
  }

  /** Whether the engine's readiness check answers 1 within a few seconds. */
  private static boolean ready(IntSupplier check) {
    for (int i = 0; i < 100 && check.getAsInt() == 0; i++) {
      Engine.idle(0.5);
    }
    return check.getAsInt() == 1;
  }

  /** The callback indexes sent to the engine, in order. */
  private static List<Integer> sent() {
    List<Integer> ids = new ArrayList<>();
    for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("Unity")) {
      ids.add(Integer.valueOf(item.msg.substring(6, item.msg.indexOf('('))));
    }
    return ids;
  }

  @Test
  public void interstitialShownClickedThenHiddenAndPaid() {
    MobileAds.clicked = true;
    MJSDK.iIG(new String[]{"interstitial"});
    assertTrue(ready(MJSDK::iCSIG));
    MJSDK.shIG("level_end");
    assertEquals("", CloudTest.await(7, 1));
    assertEquals("", CloudTest.await(50, 1));
    List<Integer> ids = sent();
    assertTrue(ids.contains(6));
    assertTrue(ids.indexOf(6) < ids.lastIndexOf(7));
    assertFalse(paid.isEmpty());
    // The native side hands the paid revenue on to the stored totals.
    Engine.idle(0.5);
    assertTrue(MmkvStore.getInstance().getAll("ad_revenue").containsKey("revenue"));
  }

  @Test
  public void rewardedWatchedToTheEnd() {
    MJSDK.iRVG(new String[]{"rewarded"});
    assertTrue(ready(MJSDK::iCSRVG));
    MJSDK.shRVG("double_coins");
    assertEquals("double_coins", CloudTest.await(10, 1));
    assertEquals("", CloudTest.await(7, 1));
    assertTrue(Engine.messages(11).isEmpty());
    assertFalse(paid.isEmpty());
  }

  @Test
  public void rewardedClosedEarly() {
    MobileAds.closedEarly = true;
    MJSDK.iRVG(new String[]{"rewarded"});
    assertTrue(ready(MJSDK::iCSRVG));
    MJSDK.shRVG("double_coins");
    assertEquals("double_coins", CloudTest.await(11, 1));
    assertEquals("", CloudTest.await(7, 1));
    assertTrue(Engine.messages(10).isEmpty());
  }

  @Test
  public void noFillTakesTheFailurePath() {
    MobileAds.noFill = true;
    MJSDK.iIG(new String[]{"interstitial"});
    assertEquals("", CloudTest.await(53, 1));
    assertEquals(0, MJSDK.iCSIG());
  }
}
