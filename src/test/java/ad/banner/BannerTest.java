/*
 * Robolectric tests of the banner path from the engine call through AdLoadManager to the rotator's
 * slots. Each test builds the banner with initBanner, which calls MJSDK.iB, takes the single
 * primary adapter, starts a first AdBatch over it and attaches the ad view to the activity.
 * tearDown resets every noFill switch, destroys the batch and clears the shared adapter list so no
 * state carries into the next test.
 */
package ad.banner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import ads4.BannerAdBase;
import ads4.BannerAdapter;
import app.ads.mediation.AdLoadManager;
import app.billing.SessionListener;
import batch.AdBatch;
import com.amazon.device.ads.AdRegistration;
import com.applovin.sdk.AppLovinSdk;
import com.calratec.sdk.base.MJSDK;
import com.calratec.sdk.ma2.MA2BannerViewKeepOne;
import com.calratec.sdk.ma2.adapters.admob.MA2AdmobAdapterBanner;
import com.facebook.m.t.s.a_2;
import com.fyber.inneractive.sdk.external.InneractiveAdManager;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;
import com.privozo.number.free.puzzle.matchten.Engine;
import com.unity3d.ads.UnityAds;
import io.bidmachine.BidMachine;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Banners: iB builds the keep-one banner from the native config; its two slots run the MA2 waterfall. */
@RunWith(RobolectricTestRunner.class)
public class BannerTest {
  /** The engine's iB; then the batch that showBanners starts for rotation type 0 (its keys are hidden, see the report). */
  private BannerAdapter initBanner() {
    Activity activity = Engine.start();
    MJSDK.iB(new String[]{"banner"}, 0, 0, 1);
    Engine.idle(4);
    AdLoadManager manager = AdLoadManager.INSTANCE;
    assertEquals(1, manager.primaryAdapters.size());
    BannerAdapter banner = (BannerAdapter) manager.primaryAdapters.get(0);
    // Stored on the shared manager rather than in a local so tearDown can find and destroy it.
    manager.firstBatch = new AdBatch(manager.primaryAdapters, true);
    manager.firstBatch.start(new SessionListener(a_2.getInstance()));
    // -1 and -2 are MATCH_PARENT and WRAP_CONTENT, giving full width and content height; shownView
    // later asserts that the admob view's parent is this adView.
    activity.addContentView(banner.adView, new ViewGroup.LayoutParams(-1, -2));
    Engine.idle(4);
    return banner;
  }

  @After
  public void tearDown() {
    // Each noFill switch is static and outlives the test, so all six are reset here; otherwise
    // noFillFromEveryNetworkReportsFailed would starve the tests after it.
    MobileAds.noFill = false;
    BidMachine.noFill = false;
    InneractiveAdManager.noFill = false;
    UnityAds.noFill = false;
    AdRegistration.noFill = false;
    AppLovinSdk.standInNoFill = false;
    AdLoadManager manager = AdLoadManager.INSTANCE;
    if (manager.firstBatch != null) manager.firstBatch.destroy();
    manager.firstBatch = null;
    // initBanner asserts a size of exactly 1, which only holds if the shared list is cleared after
    // each test.
    manager.primaryAdapters.clear();
    Engine.idle(0.5);
  }

  @Test
  public void bannerShownClickedAndHidden() {
    BannerAdapter banner = initBanner();
    // Index 67 must have at least one message here; noFillFromEveryNetworkReportsFailed asserts
    // the opposite when nothing fills.
    assertFalse(Engine.messages(67).isEmpty());
    AdView view = shownView(banner);

    view.getAdListener().onAdClicked();
    Engine.idle(1);
    // Exactly one message at 73 after a single click, so the click is not reported twice.
    assertEquals(1, Engine.messages(73).size());

    // hdB must leave the view GONE and shB make it VISIBLE again, each after one idle second.
    MJSDK.hdB();
    Engine.idle(1);
    assertEquals(View.GONE, banner.adView.getVisibility());
    MJSDK.shB();
    Engine.idle(1);
    assertEquals(View.VISIBLE, banner.adView.getVisibility());
  }

  /** The other slot's waterfall keeps the line item of highest priority (admob-high, after admob-low); the rotation shows it. */
  @Test
  public void waterfallKeepsHighestLineItemAndRotatesToIt() {
    BannerAdapter banner = initBanner();
    BannerRotator rotator = ((MA2BannerViewKeepOne) banner.adView).controller;
    assertEquals(0, rotator.currentIndex);
    // The extra second past defaultDelay lets the rotation step fire before currentIndex is read
    // again.
    Engine.idle(rotator.defaultDelay + 1);
    assertEquals(1, rotator.currentIndex);
    assertEquals("admob-high", shownView(banner).getAdUnitId());
  }

  private static AdView shownView(BannerAdapter banner) {
    BannerRotator rotator = ((MA2BannerViewKeepOne) banner.adView).controller;
    // currentIndex picks the slot now shown; its currentAd must be an admob adapter, or the cast
    // fails the test.
    BannerSlot slot = (BannerSlot) rotator.ads.get(rotator.currentIndex);
    AdView view = ((MA2AdmobAdapterBanner) slot.currentAd).adView;
    assertSame(banner.adView, view.getParent());
    return view;
  }

  @Test
  public void noFillFromEveryNetworkReportsFailed() {
    // All six switches are set before initBanner, so no line item in the waterfall can fill.
    MobileAds.noFill = true;
    BidMachine.noFill = true;
    InneractiveAdManager.noFill = true;
    UnityAds.noFill = true;
    AdRegistration.noFill = true;
    AppLovinSdk.standInNoFill = true;
    BannerAdBase banner = initBanner();
    Engine.idle(2);
    assertTrue(Engine.messages(67).isEmpty());
    assertFalse(Engine.messages(70).isEmpty());
    // With no fill nothing is added to the keep-one view, so it has no child views.
    assertEquals(0, ((MA2BannerViewKeepOne) banner.adView).getChildCount());
  }
}
