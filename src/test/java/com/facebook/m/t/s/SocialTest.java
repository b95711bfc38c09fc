/*
 * Calls the score, sign-in, sharing and friends entry points of MJSDK and checks which callback
 * indexes receive texts. FacebookSdk.cancel and GoogleSignIn.cancel switch those flows to their
 * cancelled outcome and are reset after every test. Results are counted with Engine.messages after
 * an idle, and screens started for a result are checked by request code on the shadow activity.
 */
package com.facebook.m.t.s;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.calratec.sdk.base.MJSDK;
import com.facebook.FacebookSdk;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.privozo.number.free.puzzle.matchten.Engine;
import com.privozo.number.free.puzzle.matchten.UnityPlayerActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import java.util.Arrays;

/** Play Games, Google sign-in and Facebook (callbacks 23-28, 69, 75, 76), as the engine calls them. */
@RunWith(RobolectricTestRunner.class)
public class SocialTest {
  @After
  public void reset() {
    // Reset so a cancelled flow in one test doesn't cancel the next.
    FacebookSdk.cancel = false;
    GoogleSignIn.cancel = false;
  }

  // The score entry's keys are hidden (empty) strings, so the rank, put last, is all the entry keeps.
  @Test
  public void submittedScoreReachesTheScoreQueries() {
    UnityPlayerActivity activity = Engine.start();
    // Start-up has already signed in, so the score calls below can succeed.
    assertTrue(app.intent.GameCenterManager.getInstance().signedIn);
    MJSDK.gPySc("social.board");
    Engine.idle(1);
    MJSDK.sbScTC(1200, "social.board");
    Engine.idle(1);
    MJSDK.gPySc("social.board");
    MJSDK.gGCTSc("social.board");
    Engine.idle(1);
    // The first query, before any score, gives 1# alone; after the submit the player score is
    // {"":1} and the top scores are an array holding that entry.
    assertEquals(Arrays.asList("1#", "1#{\"\":1}", "1#[{\"\":1}]"), Engine.messages(69));
    MJSDK.shLb("social.board");
    MJSDK.shAm();
    Engine.idle(1);
    // The leaderboard and achievements screens are each started for a result with request code
    // 5001, popped in call order.
    assertEquals(5001, shadowOf(activity).getNextStartedActivityForResult().requestCode);
    assertEquals(5001, shadowOf(activity).getNextStartedActivityForResult().requestCode);
  }

  @Test
  public void facebookLoginAndCancelledLogin() {
    Engine.start();
    // Logs out first so the login starts with no user.
    MJSDK.MJLtFb();
    FacebookSdk.cancel = true;
    MJSDK.MJLgFb();
    Engine.idle(1);
    // The cancelled login reports only on callback 24.
    assertEquals(1, Engine.messages(24).size());
    FacebookSdk.cancel = false;
    MJSDK.MJLgFb();
    Engine.idle(1);
    assertEquals(1, Engine.messages(23).size());
    assertFalse(MJSDK.gFbUId().isEmpty());
    MJSDK.MJLtFb();
    // After logout the user id is empty again.
    assertEquals("", MJSDK.gFbUId());
  }

  @Test
  public void shareAndInviteReachTheirOwnCallbacks() {
    Engine.start();
    MJSDK.MJSaFb("https://example.com", "title", "text");
    Engine.idle(1);
    assertEquals(1, Engine.messages(25).size());
    MJSDK.MJIvFb("https://example.com", "");
    Engine.idle(1);
    assertEquals(1, Engine.messages(27).size());
    FacebookSdk.cancel = true;
    MJSDK.MJSaFb("https://example.com", "title", "text");
    MJSDK.MJIvFb("https://example.com", "");
    Engine.idle(1);
    // With cancel set, share and invite report on 26 and 28 instead of 25 and 27, so each index
    // ends with exactly one text.
    assertEquals(Arrays.asList(1, 1, 1, 1), Arrays.asList(Engine.messages(25).size(),
        Engine.messages(26).size(), Engine.messages(27).size(), Engine.messages(28).size()));
  }

  @Test
  public void googleLoginThroughTheSignInScreen() {
    UnityPlayerActivity activity = Engine.start();
    MJSDK.MJLgGg();
    Engine.idle(1);
    // The first login reports on callback 75.
    assertEquals(1, Engine.messages(75).size());
    MJSDK.MJLtGg();
    Engine.idle(1);
    assertEquals("", MJSDK.gGgUId());
    // After the logout, a login goes through the sign-in screen, and with cancel set it reports on
    // 76.
    GoogleSignIn.cancel = true;
    signInScreen(activity);
    assertEquals(1, Engine.messages(76).size());
    GoogleSignIn.cancel = false;
    signInScreen(activity);
    // The second successful login brings callback 75 to two texts.
    assertEquals(2, Engine.messages(75).size());
    assertFalse(MJSDK.gGgUId().isEmpty());
  }

  private static void signInScreen(UnityPlayerActivity activity) {
    MJSDK.MJLgGg();
    // The login must start an activity for result with request code 106; replaying an OK result
    // into the activity completes the sign-in.
    ShadowActivity.IntentForResult started = shadowOf(activity).getNextStartedActivityForResult();
    assertEquals(106, started.requestCode);
    shadowOf(activity).receiveResult(started.intent, Activity.RESULT_OK, new Intent());
    Engine.idle(1);
  }

  @Test
  public void friendsNeedAFacebookUser() {
    Engine.start();
    MJSDK.MJLtFb();
    MJSDK.gFBUGFd();
    MJSDK.gFbFdIg("42");
    Engine.idle(1);
    // With no Facebook user, each friend call reports once, on 72 and 49.
    assertEquals(Arrays.asList(1, 1), Arrays.asList(Engine.messages(72).size(), Engine.messages(49).size()));
    MJSDK.MJLgFb();
    Engine.idle(1);
    MJSDK.rqPshPs();
    MJSDK.gFBUGFd();
    MJSDK.gFbFdIg("42");
    Engine.idle(2);
    assertEquals(1, Engine.messages(30).size());
    // After login the friends list is an empty data array.
    assertEquals(Arrays.asList("{\"data\":[]}"), Engine.messages(71));
    // The image callback gives a path ending in fb_42.png for id 42.
    assertTrue(Engine.messages(48).get(0).endsWith("fb_42.png"));
    MJSDK.MJLtFb();
  }
}
