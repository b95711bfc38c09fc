package com.privozo.number.free.puzzle.matchten;

import com.calratec.sdk.base.MJSDK;

import gameserver.GameServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The start: plays the engine's part. It launches the launcher activity as Android does, registers
 * the engine's callback targets and calls MJSDK the way the engine's scripts do. The program's log
 * (and each message to the engine, tag "Unity") goes to stdout with -Drobolectric.logging=stdout.
 * The game's server is its stand-in on this machine.
 */
@RunWith(RobolectricTestRunner.class)
public class StartExample {
  @Test
  public void start() throws Exception {
    GameServer server = GameServer.start();
    Engine.start();
    MJSDK.gAPI(new String[]{"coins_100", "no_ads"}, 2);
    MJSDK.MJpae("coins_100", 1);
    MJSDK.cpTCbd("copied text");
    MJSDK.setisdmSpAbSTe(0, 1, 1);
    MJSDK.iRVG(new String[]{"rewarded"});
    Engine.idle(5);
    MJSDK.shRVG("double_coins");
    MJSDK.smFiS("level1", 1200);
    MJSDK.gMJGLBd(new String[]{"1200"}, 50);
    MJSDK.sOVs("level_up");
    Engine.idle(3);
    server.stop();
  }
}
