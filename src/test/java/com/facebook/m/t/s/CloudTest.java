package com.facebook.m.t.s;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import com.calratec.sdk.base.MJSDK;
import com.privozo.number.free.puzzle.matchten.Engine;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.file.Files;

@RunWith(RobolectricTestRunner.class)
public class CloudTest {
  @Test
  public void saveFileUploadedThenDownloadedComesBackWhole() throws Exception {
    Engine.start();
    System.out.println("PLAYER=" + app.gamecenter.GameCenterManager.getInstance().playerId);
    File dir = RuntimeEnvironment.getApplication().getFilesDir();
    File save = new File(dir, "save.dat");
    byte[] bytes = {1, 2, 3, 0, 42, -7};
    Files.write(save.toPath(), bytes);
    MJSDK.fUlFiF("saves", save.getPath(), "{\"level\":\"3\"}");
    Engine.idle(2);
    File back = new File(dir, "back.dat");
    MJSDK.fDlFiF("saves", save.getPath(), back.getPath());
    Engine.idle(2);
    System.out.println("57=" + Engine.messages(57) + " 58=" + Engine.messages(58));
    assertArrayEquals(bytes, Files.readAllBytes(back.toPath()));
  }
}
