/*
 * A Robolectric test that subscribes three callback targets on HelpshiftHelper, initializes it and
 * opens a conversation with metadata. It then checks which message each target received, using the
 * messages recorded by Engine.
 */
package com.solbevio.helpshift;

import static org.junit.Assert.assertEquals;

import com.privozo.number.free.puzzle.matchten.Engine;
import com.privozo.number.free.puzzle.matchten.UnityPlayerActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Collections;

import com.helpshift.Helpshift;

@RunWith(RobolectricTestRunner.class)
public class HelpshiftHelperTest {
  /**
   * Helpshift.unreadReplies is static, so it is reset after each test to keep a count set in one
   * test from reaching the next.
   */
  @After
  public void reset() {
    Helpshift.unreadReplies = 0;
  }

  @Test
  public void conversationReachesTheSubscribedTargets() {
    UnityPlayerActivity activity = Engine.start();
    HelpshiftHelper.setMainActivity(activity);
    // Slots 0, 1 and 2 are all subscribed before Init and before the conversation opens.
    HelpshiftHelper.SubscribeUnityCallBackFunctions(0, "SDK", "On90");
    HelpshiftHelper.SubscribeUnityCallBackFunctions(1, "SDK", "On91");
    HelpshiftHelper.SubscribeUnityCallBackFunctions(2, "SDK", "On92");
    HelpshiftHelper.Init("support.example", "app-id");
    // The count is set after Init and before the conversation opens, and the unread-count message
    // is expected to carry it.
    Helpshift.unreadReplies = 3;
    HelpshiftHelper.ShowConversationWithMetadata(new String[]{"level"}, new String[]{"12"}, 1, new String[]{"vip"}, 1);
    // Each target must receive exactly one message: an empty string for 90 and 91, and the unread
    // count as text for 92.
    assertEquals(Collections.singletonList(""), Engine.messages(90));
    assertEquals(Collections.singletonList("3"), Engine.messages(92));
    assertEquals(Collections.singletonList(""), Engine.messages(91));
  }
}
