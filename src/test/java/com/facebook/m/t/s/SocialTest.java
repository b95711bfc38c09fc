package com.facebook.m.t.s;

import static org.junit.Assert.assertEquals;

import com.calratec.sdk.base.MJSDK;
import com.privozo.number.free.puzzle.matchten.Engine;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SocialTest {
  @Test
  public void explore() {
    Engine.start();
    Engine.idle(2);
    MJSDK.gPySc("board");
    Engine.idle(1);
    MJSDK.sbScTC(1200, "board");
    Engine.idle(1);
    MJSDK.gPySc("board");
    MJSDK.gGCTSc("board");
    MJSDK.gGCPCSc("board");
    Engine.idle(1);
    System.out.println("M69 " + Engine.messages(69));
    MJSDK.MJLgFb();
    Engine.idle(1);
    System.out.println("M23 " + Engine.messages(23) + " M24 " + Engine.messages(24));
    MJSDK.MJSaFb("http://x", "t", "d");
    MJSDK.MJIvFb("http://x", "");
    Engine.idle(1);
    System.out.println("M25 " + Engine.messages(25) + " M27 " + Engine.messages(27));
    MJSDK.MJLgGg();
    Engine.idle(1);
    System.out.println("M75 " + Engine.messages(75));
  }
}
