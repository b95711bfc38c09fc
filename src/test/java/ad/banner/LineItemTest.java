/*
 * Robolectric tests of single MA2 adapters outside the full waterfall. Each test builds adapters
 * from info, attaches a PostedAdListener over a BannerSlot or an AdController, calls loadAd or
 * show, and checks the fields the adapters leave behind. They cover which of two loaded line items
 * a slot keeps, a Unity banner with no activity, MAX adapters that share static ads, a rewarded
 * Unity video, and the handler thread surviving a throwing task.
 */
package ad.banner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import ads3.InterstitialAdapter;
import ads3.MaxBannerAdapter;
import ads3.RewardedAdAdapter;
import app.ads.mediation.AdCallback;
import com.calratec.sdk.ma2.adapters.MA2BaseAdapter.MA2AdapterInfo;
import com.calratec.sdk.ma2.adapters.admob.MA2AdmobAdapterBanner;
import com.calratec.sdk.ma2.adapters.unity.MA2UnityAdapterBanner;
import com.calratec.sdk.ma2.adapters.unity.MA2UnityAdapterRewardVideo;
import com.privozo.number.free.puzzle.matchten.Engine;
import com.zalneren.sdk.utils.TaskExecutor;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

/** The MA2 line items as the waterfalls load and show them, one adapter at a time. */
@RunWith(RobolectricTestRunner.class)
public class LineItemTest {
  /**
   * Builds an adapter config with only id and priority set; the higher number is the item kept, as
   * the first test shows with 1000 over 200.
   */
  private static MA2AdapterInfo info(String id, int priority) {
    MA2AdapterInfo info = new MA2AdapterInfo();
    info.id = id;
    info.priority = priority;
    return info;
  }

  @Test
  public void aLineItemLoadedBelowTheKeptOneIsDestroyed() {
    Activity activity = Engine.start();
    BannerSlot slot = new BannerSlot("banner", activity, null);
    MA2AdmobAdapterBanner high = new MA2AdmobAdapterBanner(activity, info("admob-high", 1000), new PostedAdListener(slot));
    MA2AdmobAdapterBanner low = new MA2AdmobAdapterBanner(activity, info("admob-low", 200), new PostedAdListener(slot));
    // high loads first, so low arrives while high is already kept, the case where the lower item
    // must be dropped with its view.
    high.loadAd();
    Engine.idle(0.5);
    low.loadAd();
    Engine.idle(0.5);
    assertSame(high, slot.primaryAd);
    assertNotNull(high.adView);
    assertNull(low.adView);
  }

  /** A Unity banner whose activity is gone fails its load instead of throwing. */
  @Test
  public void unityBannerWithoutItsActivityFailsToLoad() {
    BannerSlot slot = new BannerSlot("banner", Engine.start(), null);
    MA2UnityAdapterBanner banner = new MA2UnityAdapterBanner(null, info("unity", 100), new PostedAdListener(slot));
    banner.loadAd();
    Engine.idle(0.5);
    assertNull(banner.bannerView);
  }

  /** The MAX ads are shared between the adapters; a line item of another unit gets an ad of its own unit. */
  @Test
  public void maxLineItemsLoadTheirOwnUnit() {
    Activity activity = Engine.start();
    PostedAdListener listener = new PostedAdListener(new BannerSlot("max", activity, null));
    new InterstitialAdapter(activity, info("max-inter-a", 1), listener).loadAd();
    new InterstitialAdapter(activity, info("max-inter-b", 1), listener).loadAd();
    // interstitialAd is static, so after two loads it holds the unit of the later one, b;
    // rewardedAd is checked the same way below.
    assertEquals("max-inter-b", InterstitialAdapter.interstitialAd.getAdUnitId());
    new RewardedAdAdapter(activity, info("max-reward-a", 1), listener).loadAd();
    new RewardedAdAdapter(activity, info("max-reward-b", 1), listener).loadAd();
    assertEquals("max-reward-b", RewardedAdAdapter.rewardedAd.getAdUnitId());
    // Unit a is loaded twice before b, so b's own bannerView is checked only after earlier loads
    // of another unit.
    for (int i = 0; i < 2; i++) {
      new MaxBannerAdapter(activity, info("max-banner-a", 1), listener).loadAd();
    }
    MaxBannerAdapter banner = new MaxBannerAdapter(activity, info("max-banner-b", 1), listener);
    banner.loadAd();
    assertEquals("max-banner-b", banner.bannerView.getAdUnitId());
  }

  @Test
  public void unityRewardedVideoWatchedToTheEndRewards() {
    Activity activity = Engine.start();
    AdController controller = new AdController("unity", activity);
    List<String> events = new ArrayList<>();
    // A dynamic proxy records the name of every AdCallback method called; events.add returns true
    // and the ternary yields null either way, which the proxy returns for these void methods.
    controller.callback = (AdCallback) Proxy.newProxyInstance(AdCallback.class.getClassLoader(),
        new Class<?>[]{AdCallback.class}, (proxy, method, args) -> events.add(method.getName()) ? null : null);
    MA2UnityAdapterRewardVideo video = new MA2UnityAdapterRewardVideo(activity, info("unity", 100), new PostedAdListener(controller));
    // The placement is set by hand, skipping a load, so show has a placement to use.
    video.placementId = "unity";
    video.show();
    Engine.idle(1);
    // The events list is the assertion message, so a failure prints every callback that did
    // arrive.
    assertTrue(events.toString(), events.contains("onAdRewarded"));
  }

  /** A task that throws on the SDK's handler thread is logged; the thread runs the next one. */
  @Test
  public void theHandlerThreadOutlivesAFailingTask() {
    // A one-element array lets the lambda set a flag, since captured locals must be effectively
    // final.
    boolean[] ran = new boolean[1];
    // Both tasks are posted with zero delay; ran[0] becomes true only if the thread goes on after
    // the first one throws.
    TaskExecutor.INSTANCE.postToHandlerThread(() -> {
      throw new IllegalStateException("task failed");
    }, 0L);
    TaskExecutor.INSTANCE.postToHandlerThread(() -> ran[0] = true, 0L);
    Engine.idle(1);
    assertTrue(ran[0]);
  }
}
