/*
 * Drives price queries and purchases through MJSDK and reads the results from callback 1 (prices)
 * and callback 2 (purchase results) via Engine.messages. BillingClient.testPaid decides whether a
 * purchase succeeds; tests set it and unpaid() resets it after each one. Each purchase follows a
 * price query, and a later MJSDKOnResume shows whether a bought item is reported again.
 */
package com.facebook.m.t.s;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.android.billingclient.api.BillingClient;
import com.calratec.sdk.base.MJSDK;
import com.privozo.number.free.puzzle.matchten.Engine;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.util.List;
import java.util.stream.Collectors;

@RunWith(RobolectricTestRunner.class)
public class PurchaseTest {
  @After
  public void unpaid() {
    // Reset after every test so the next one starts with purchases failing.
    BillingClient.testPaid = false;
  }

  // (2) texts for one product: id:::::success:::::currency:::::receipt:::::signature:::::restored
  private static List<String> purchases(String productId) {
    // Matching on the id plus the separator keeps coins_100 from also matching an id like
    // coins_1000.
    return Engine.messages(2).stream().filter(m -> m.startsWith(productId + ":::::")).collect(Collectors.toList());
  }

  private static void priceQuery(String... ids) {
    MJSDK.gAPI(ids, ids.length);
    // Two seconds of idle let the query's results reach callback 1 before the caller reads them.
    Engine.idle(2);
  }

  @Test
  public void aPriceQueryReportsEachProduct() {
    Engine.start();
    int before = Engine.messages(1).size();
    priceQuery("coins_100", "no_ads");
    // Only texts after the earlier count are taken, so start-up results don't count; two ids must
    // give exactly two lines.
    List<String> prices = Engine.messages(1).subList(before, Engine.messages(1).size());
    assertEquals(2, prices.size());
    assertTrue(prices.stream().anyMatch(m -> m.startsWith("coins_100:")));
    assertTrue(prices.stream().anyMatch(m -> m.startsWith("no_ads:")));
    // Products and subscriptions together.
    before = Engine.messages(1).size();
    MJSDK.gAPIN(new String[]{"coins_100"}, 1, new String[]{"vip_month"}, 1);
    Engine.idle(2);
    prices = Engine.messages(1).subList(before, Engine.messages(1).size());
    assertEquals(2, prices.size());
    assertTrue(prices.stream().anyMatch(m -> m.startsWith("vip_month:")));
  }

  @Test
  public void anUnpaidPurchaseReportsFailureAndALaterOneStillRuns() {
    Engine.start();
    priceQuery("coins_100");
    // testPaid is false, so this purchase must fail: one result whose success field is 0.
    MJSDK.MJpae("coins_100", 1);
    Engine.idle(2);
    List<String> results = purchases("coins_100");
    assertEquals(1, results.size());
    assertTrue(results.get(0).startsWith("coins_100:::::0:::::"));
    // A second attempt after the failure still yields a result, so the failed flow left nothing
    // blocking.
    MJSDK.MJpaeS("coins_100", 1, "level-3");
    Engine.idle(2);
    assertEquals(2, purchases("coins_100").size());
  }

  @Test
  public void aPaidConsumableIsConsumedAndReportedWithItsOrder() {
    Engine.start();
    // gems_50 is not in the dcNCP list, and the test expects it to be consumed.
    MJSDK.dcNCP(new String[]{"no_ads"}, 1);
    priceQuery("gems_50");
    BillingClient.testPaid = true;
    MJSDK.MJpaeS("gems_50", 1, "level-3");
    Engine.idle(2);
    List<String> results = purchases("gems_50");
    assertEquals(1, results.size());
    assertTrue(results.get(0).startsWith("gems_50:::::1:::::"));
    assertTrue(results.get(0).contains("\"orderId\":\"GPA.STAND-IN-"));
    // Consumed: the owned purchases asked for at resume no longer hold it.
    MJSDK.MJSDKOnResume();
    Engine.idle(2);
    // Still one result: if the purchase had not been consumed, the resume query would report it
    // again.
    assertEquals(1, purchases("gems_50").size());
  }

  @Test
  public void anOwnedItemIsAcknowledgedNotConsumedAndRestoredAtResume() {
    Engine.start();
    // vip is passed to dcNCP, and the test expects it to be kept and restored rather than
    // consumed.
    MJSDK.dcNCP(new String[]{"vip"}, 1);
    priceQuery("vip");
    BillingClient.testPaid = true;
    MJSDK.MJpae("vip", 1);
    Engine.idle(2);
    assertTrue(purchases("vip").get(0).startsWith("vip:::::1:::::"));
    MJSDK.MJSDKOnResume();
    Engine.idle(2);
    List<String> results = purchases("vip");
    assertTrue(results.size() > 1);
    // The last result after resume ends with restored field 1, per
    // id:::::success:::::currency:::::receipt:::::signature:::::restored.
    assertTrue(results.get(results.size() - 1).matches("vip:::::1:::::.*:::::1"));
  }

  @Test
  public void withVerificationOnAndNoServerAddressThePurchaseTimesOut() {
    Engine.start();
    MJSDK.dcNCP(new String[]{"no_ads"}, 1);
    priceQuery("gems_80");
    // The native switch for server verification, as i_2.isReady keeps it.
    i_2.getInstance().cachedFlag = true;
    try {
      BillingClient.testPaid = true;
      MJSDK.MJpae("gems_80", 1);
      // The timeout is reported from the SDK's handler thread.
      for (int i = 0; i < 100 && ShadowLog.getLogsForTag("UnityPlayerNative").stream()
          .noneMatch(item -> item.msg.startsWith("onPurchaseTimeoutListener")); i++) {
        Engine.idle(0.5);
      }
      // Callback 2 stays empty: the timed-out purchase shows up only in the log.
      assertTrue(purchases("gems_80").isEmpty());
      assertTrue(ShadowLog.getLogsForTag("UnityPlayerNative").stream()
          .anyMatch(item -> item.msg.startsWith("onPurchaseTimeoutListener")));
    } finally {
      i_2.getInstance().cachedFlag = false;
    }
  }
}
