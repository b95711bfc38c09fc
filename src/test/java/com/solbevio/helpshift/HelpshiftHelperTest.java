package com.solbevio.helpshift;

import static org.junit.Assert.assertEquals;

import com.privozo.number.free.puzzle.matchten.Engine;
import com.privozo.number.free.puzzle.matchten.UnityPlayerActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
public class HelpshiftHelperTest {
  @Test
  public void conversationStartReachesTheSubscribedTarget() {
    UnityPlayerActivity activity = Engine.start();
    HelpshiftHelper.setMainActivity(activity);
    HelpshiftHelper.SubscribeUnityCallBackFunctions(0, "SDK", "On90");
    HelpshiftHelper.Init("support.example", "app-id");
    HelpshiftHelper.ShowConversationWithMetadata(new String[]{"level"}, new String[]{"12"}, 1, new String[]{"vip"}, 1);
    assertEquals(Collections.singletonList(""), Engine.messages(90));
  }
}
