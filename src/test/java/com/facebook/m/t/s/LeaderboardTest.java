/*
 * Checks that leaderboard, online-value and request calls on MJSDK reach a local GameServer and
 * that its answers come back on engine callbacks. Each test starts the server before the engine
 * and stops it afterwards. Results are awaited on a callback index with CloudTest.await, or by
 * polling the paths and bodies the server recorded, which the test reads while holding the lock on
 * server.paths.
 */
package com.facebook.m.t.s;

import static com.facebook.m.t.s.CloudTest.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.calratec.sdk.base.MJSDK;
import com.privozo.number.free.puzzle.matchten.Engine;

import gameserver.GameServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.List;

/** The own leaderboard, online values and the engine's requests: through the native side to the game's server (a stand-in). */
@RunWith(RobolectricTestRunner.class)
public class LeaderboardTest {
  private GameServer server;

  @Before
  public void setUp() throws Exception {
    // The server runs before Engine.start, because start-up already sends /up.
    server = GameServer.start();
    Engine.start();
  }

  @After
  public void tearDown() {
    server.stop();
  }

  @Test
  public void globalLeaderboardReachesTheEngine() {
    MJSDK.gMJGLBd(new String[]{"120.5", "80"}, 50);
    String text = await(78, 1);
    // Success text starts with 1#, followed by JSON with type 1 and the scores joined by commas,
    // here 120.5,80.
    assertTrue(text, text.startsWith("1#") && text.contains("\"type\":1") && text.contains("120.5,80"));
  }

  @Test
  public void refusedLeaderboardRequestTakesTheFailurePath() {
    // With refuse set the request fails, and the callback text is only 0#.
    server.refuse = true;
    MJSDK.gMJGLBd(new String[]{"120.5"}, 50);
    assertEquals("0#", await(78, 1));
  }

  @Test
  public void friendsBoardAndOnlineValuesReachTheirCallbacks() {
    MJSDK.gMJFLBd(new String[]{"9"}, 10, new String[]{"f1", "f2"});
    MJSDK.gOVs(new String[]{"coins", "gems"});
    String friends = await(80, 1);
    String values = await(77, 1);
    assertTrue(friends, friends.startsWith("1#") && friends.contains("\"type\":3") && friends.contains("\"ids\":\"f1,f2\""));
    assertTrue(values, values.startsWith("1#") && values.contains("\"ids\":\"coins,gems\""));
    // Neither call answers on callback 79.
    assertTrue(Engine.messages(79).isEmpty());
  }

  @Test
  public void engineRequestsReachTheServer() {
    MJSDK.AUdSc("{}", 1);
    MJSDK.CmRd();
    MJSDK.GATAR();
    MJSDK.JAc("{}");
    MJSDK.AMdPy("{}");
    List<String> wanted = Arrays.asList("/usts", "/cmrd", "/aatfs", "/jac", "/amdpy");
    // Polls up to 100 × 0.5 s until every wanted path has arrived; order doesn't matter, only
    // containsAll.
    for (int i = 0; i < 100 && !received(wanted); i++) {
      Engine.idle(0.5);
    }
    assertTrue(server.paths.toString(), received(wanted));
    // The start sends /up too: clear what came so far, then look for the request that sOVs made.
    synchronized (server.paths) {
      // Both lists are cleared together so index i still pairs a path with its body.
      server.paths.clear();
      server.bodies.clear();
    }
    MJSDK.sOVs("level_up");
    for (int i = 0; i < 100 && !received("/up", "\"event\":\"level_up\""); i++) {
      Engine.idle(0.5);
    }
    assertTrue(server.bodies.toString(), received("/up", "\"event\":\"level_up\""));
    // The server's answer to the engine's request is kept for getArRlt.
    MJSDK.AMdPy("paid-9");
    for (int i = 0; i < 100 && !MJSDK.getArRlt().contains("paid-9"); i++) {
      Engine.idle(0.5);
    }
    assertTrue(MJSDK.getArRlt().contains("paid-9"));
  }

  private boolean received(List<String> wanted) {
    synchronized (server.paths) {
      return server.paths.containsAll(wanted);
    }
  }

  /** Whether the server got a request at this path whose body holds this part. */
  private boolean received(String path, String part) {
    synchronized (server.paths) {
      // paths and bodies share indexes, so entry i of each describes the same request.
      for (int i = 0; i < server.paths.size(); i++) {
        if (server.paths.get(i).equals(path) && server.bodies.get(i).contains(part)) {
          return true;
        }
      }
      return false;
    }
  }
}
