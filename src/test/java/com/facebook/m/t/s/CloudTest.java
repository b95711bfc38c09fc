/*
 * Robolectric tests of the cloud save, score, infobox and remote config calls on MJSDK, each
 * checked through the messages the engine receives. await polls Engine.messages for one callback
 * index until a given count has arrived, and upload writes a file into the app's files directory
 * and sends it under saves/ before any download or metadata request. The flags from setIsUseFiDB
 * and setIsUseFiDBI are switched on for a single test and off again in finally.
 */
package com.facebook.m.t.s;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.calratec.sdk.base.MJSDK;
import com.google.firebase.FirebaseApp;
import com.google.firebase.database.FirebaseDatabase;
import com.privozo.number.free.puzzle.matchten.Engine;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Collections;
import java.util.List;

/** Firebase jobs as the engine runs them: cloud save files with their metadata, scores and remote config. */
@RunWith(RobolectricTestRunner.class)
public class CloudTest {
  private final File dir = RuntimeEnvironment.getApplication().getFilesDir();

  /** The count-th message to this callback index, once it has come (null if it doesn't come within a few seconds). */
  static String await(int id, int count) {
    // Up to 100 rounds of half a second, so at most 50 idle seconds.
    for (int i = 0; i < 100 && Engine.messages(id).size() < count; i++) {
      Engine.idle(0.5);
    }
    List<String> texts = Engine.messages(id);
    // count is 1-based: await(58, 2) returns the second message at index 58.
    return texts.size() < count ? null : texts.get(count - 1);
  }

  /** Uploads a save file as the engine does (the upload itself has no callback). */
  private File upload(String name, byte[] bytes, String metadata) throws Exception {
    File save = new File(dir, name);
    Files.write(save.toPath(), bytes);
    MJSDK.fUlFiF("saves/", save.getPath(), metadata);
    Engine.idle(3);
    return save;
  }

  @Test
  public void saveFileUploadedThenDownloadedComesBackWithTheSameBytes() throws Exception {
    Engine.start();
    // The bytes include 0 and a negative value, so the round trip has to keep raw binary content.
    byte[] bytes = {1, 2, 3, 0, 42, -7};
    File save = upload("save.dat", bytes, "{\"level\":\"3\"}");
    // Asks for level and coins; level comes back as uploaded, and coins, absent from the upload
    // metadata, comes back as 0.
    MJSDK.gtFiMD("saves/", save.getPath(), "{\"level\":\"\",\"coins\":\"\"}");
    assertEquals("{\"level\":\"3\",\"coins\":\"0\"}", await(59, 1));
    File back = new File(dir, "back.dat");
    MJSDK.fDlFiF("saves/", save.getPath(), back.getPath());
    assertEquals("", await(57, 1));
    assertArrayEquals(bytes, Files.readAllBytes(back.toPath()));
  }

  @Test
  public void plainDownloadTakesOnlyANewerSaveFile() throws Exception {
    Engine.start();
    File save = upload("own.dat", new byte[]{5}, "");
    MJSDK.iNDlFiF("saves/", save.getPath());
    // The file just uploaded gives 0 at 61; dlFiF on it then gives 1 at 58, while a path never
    // uploaded gives 0 as the second message at 58.
    assertEquals("0", await(61, 1));
    MJSDK.dlFiF("saves/", save.getPath(), new File(dir, "own2.dat").getPath());
    assertEquals("1", await(58, 1));
    MJSDK.dlFiF("saves/", new File(dir, "never.dat").getPath(), new File(dir, "never2.dat").getPath());
    assertEquals("0", await(58, 2));
  }

  @Test
  public void scoreSavedThenReadReachesTheEngine() {
    Engine.start();
    MJSDK.setIsUseFiDB(true);
    try {
      MJSDK.smFiS("level7", 4321);
      // The write gets one idle second before the read that reports at 55.
      Engine.idle(1);
      MJSDK.gtFiS("level7");
      String scores = await(55, 1);
      assertTrue(scores, scores.contains("4321"));
    } finally {
      MJSDK.setIsUseFiDB(false);
    }
  }

  @Test
  public void infoboxVersionAndEntriesReachTheEngine() {
    // The infobox is written on the server side; its path separators are hidden strings (empty in this copy).
    FirebaseDatabase.getInstance().getReference("infobox").p(1000000);
    FirebaseDatabase.getInstance().getReference("infoboxen").p(Collections.singletonMap("title", "Hi"));
    Engine.start();
    MJSDK.setIsUseFiDBI(true);
    try {
      MJSDK.gtFiIbV("infobox");
      assertEquals("1", await(62, 1));
      MJSDK.gtFiIbU("infobox", "en");
      assertEquals("{\"title\":\"Hi\"}", await(63, 1));
    } finally {
      MJSDK.setIsUseFiDBI(false);
    }
  }

  @Test
  public void remoteConfigValueIsWhatGetFiCSReturns() throws Exception {
    // The file is written before Engine.start so the value is present when the config loads;
    // finally deletes it so other tests do not see the key.
    File config = new File(FirebaseApp.getInstance().dataDir(), "remote_config.json");
    Files.write(config.toPath(), "{\"daily_bonus\":\"25\"}".getBytes(StandardCharsets.UTF_8));
    try {
      Engine.start();
      // Polls getFiCS until it is no longer empty, at most 50 rounds of half a second.
      for (int i = 0; i < 50 && MJSDK.getFiCS("daily_bonus").isEmpty(); i++) {
        Engine.idle(0.5);
      }
      assertEquals("25", MJSDK.getFiCS("daily_bonus"));
      // The same value, 25, is read back as a long by getFiCL.
      assertEquals(25L, MJSDK.getFiCL("daily_bonus"));
    } finally {
      config.delete();
    }
  }
}
