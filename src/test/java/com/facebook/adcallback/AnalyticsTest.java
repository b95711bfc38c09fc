package com.facebook.adcallback;

import com.calratec.sdk.base.MJSDK;
import com.privozo.number.free.puzzle.matchten.Engine;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class AnalyticsTest {
  @Test
  public void explore() {
    Engine.start();
    System.out.println("XX flags fies=" + e_2.getIsFIES() + " fiis=" + e_2.getIsFiIS() + " ld=" + com.facebook.m.t.s.h_2.getInstance().gsLdLbS() + " tg=" + e_2.getInstance().tgCheckState + " useF=" + MJSDK.getIsUseF() + " useFiA=" + MJSDK.getIsUseFiA());
    MJSDK.fEnWVe("fb_value", 2.5);
    MJSDK.fiEV("fi_ev", "{\"score\":7}");
    MJSDK.TGE("tg_ev", "{\"score\":7}");
    MJSDK.tjEWV("tj_ev", 1500000);
    MJSDK.fiSUP("prop", "v1");
    MJSDK.setTGUP("{\"u\":1}");
    MJSDK.AoDE("aod_ev", "{\"x\":1}");
    MJSDK.nStLl(3);
    Engine.idle(6);
    for (String tag : new String[]{"FirebaseAnalytics", "ThinkingData", "FacebookAppEvents", "AppsFlyer", "AnalyticsRouter", "Galdelia"}) {
      for (ShadowLog.LogItem i : ShadowLog.getLogsForTag(tag)) System.out.println("XX " + tag + ": " + i.msg);
    }
  }
}
