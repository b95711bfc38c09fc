/*
 * A Robolectric round-trip test of MMKVHelper. It writes one value of each supported type, closes
 * the store, reopens the same id in the same directory, reads every value back and finally removes
 * one key.
 */
package com.solbevio.mmkv;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import com.privozo.number.free.puzzle.matchten.Engine;
import com.privozo.number.free.puzzle.matchten.UnityPlayerActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MMKVHelperTest {
  @Test
  public void valuesPutAreReadBackAfterAReopen() {
    UnityPlayerActivity activity = Engine.start();
    // The activity's external files directory is the storage root, so both Init calls point at the
    // same place.
    String dir = activity.getExternalFilesDir(null).getAbsolutePath();
    MMKVHelper.setMainActivity(activity);
    MMKVHelper.Init(dir, "player-1");
    MMKVHelper.SetInt("coins", 120);
    MMKVHelper.SetString("name", "Ann");
    MMKVHelper.SetDouble("best", 12.5);
    MMKVHelper.SetBool("sound", 1);
    MMKVHelper.SetStringSet("skins", new String[]{"red"});
    MMKVHelper.SetStringExtra("lastLevel", "7");
    // Closing between the two Init calls means the reads check a reopened store rather than the
    // handle that did the writing.
    MMKVHelper.Close();

    MMKVHelper.Init(dir, "player-1");
    assertEquals(120, MMKVHelper.GetInt("coins", 0));
    assertEquals("Ann", MMKVHelper.GetString("name", ""));
    assertEquals(12.5, MMKVHelper.GetDouble("best", 0), 0);
    // Booleans pass through this interface as ints: the 1 written here must come back as 1, and 0
    // is the default.
    assertEquals(1, MMKVHelper.GetBool("sound", 0));
    assertArrayEquals(new String[]{"red"}, MMKVHelper.GetStringSet("skins", new String[0]));
    assertEquals("7", MMKVHelper.GetStringExtra("lastLevel", ""));
    MMKVHelper.RemoveValueWithType("coins", "int");
    // ContainsKey also answers with an int, and 0 means the removed key is gone.
    assertEquals(0, MMKVHelper.ContainsKey("coins"));
  }
}
