/*
 * Drives the device-facing calls on MJSDK after Engine.start() launches the activity, then checks
 * what reached Android under Robolectric: the clipboard, started or chooser intents, MediaStore
 * inserts, the support text, a local HTTP server's Date header and stored preferences. Each test
 * starts its own activity. Results are read from the shadow activity's queue of started intents
 * or, for engine callbacks, from Engine.messages, which collects the logged texts for each
 * callback index. Work that finishes later only shows up after Engine.idle runs the main looper,
 * so such assertions follow an idle. chosen() unwraps the chooser that the share and mail calls
 * start.
 */
package com.facebook.m.t.s;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.ClipboardManager;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.provider.MediaStore;

import com.calratec.sdk.base.MJSDK;
import com.privozo.number.free.puzzle.matchten.Engine;
import com.privozo.number.free.puzzle.matchten.R;
import com.privozo.number.free.puzzle.matchten.UnityPlayerActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;

import app.common.SharedPrefsCache;
import app.media.VideoPlayerActivity;

@RunWith(RobolectricTestRunner.class)
public class DeviceTest {
  /**
   * Prefix of the store link in shared text: the given text is followed directly by this prefix
   * and the package id, as in "Beat my score! " + STORE + "com.example.game".
   */
  private static final String STORE = "https://play.google.com/store/apps/details?id=";

  @Test
  public void copiedTextIsOnTheClipboard() {
    UnityPlayerActivity activity = Engine.start();
    MJSDK.cpTCbd("copied text");
    // The clipboard is read only after half a second of looper time, so the write may be posted
    // rather than done inline.
    Engine.idle(0.5);
    ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
    assertEquals("copied text", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
  }

  @Test
  public void openUrlStartsViewIntent() {
    UnityPlayerActivity activity = Engine.start();
    MJSDK.MJOnU("https://example.com/news");
    // getNextStartedActivity pops the oldest started intent; a null here means the URL call
    // started nothing.
    Intent started = shadowOf(activity).getNextStartedActivity();
    assertEquals(Intent.ACTION_VIEW, started.getAction());
    // The URL must come through unchanged as the intent's data.
    assertEquals("https://example.com/news", started.getDataString());
  }

  @Test
  public void shareStartsSendChooserWithTextAndStoreLink() {
    UnityPlayerActivity activity = Engine.start();
    // The empty second argument gives no image path, so the shared intent is expected to carry
    // text only.
    MJSDK.saA("Beat my score! ", "", "com.example.game", "shot");
    Intent send = chosen(activity);
    assertEquals(Intent.ACTION_SEND, send.getAction());
    assertEquals("text/plain", send.getType());
    assertEquals("Beat my score! " + STORE + "com.example.game", send.getStringExtra(Intent.EXTRA_TEXT));
  }

  @Test
  public void shareKeptWhenStorageFailsRunsWithoutImageWhenPermissionDenied() throws Exception {
    UnityPlayerActivity activity = Engine.start();
    // Puts NoStorage in place of the MediaStore provider; its insert returns null, so copying the
    // image into shared storage fails.
    ShadowContentResolver.registerProviderInternal(MediaStore.AUTHORITY, new NoStorage());
    File image = new File(activity.getFilesDir(), "score.png");
    // An empty file, so the image path exists though it holds no bytes.
    new FileOutputStream(image).close();
    MJSDK.saA("Beat my score! ", image.getPath(), "com.example.game", "shot");
    // Nothing is started yet: the share waits for the permission result before opening a chooser.
    assertNull(shadowOf(activity).getNextStartedActivity());
    // A denied result for request code 101 resumes the pending share, which must go on with text
    // only rather than be dropped.
    activity.onRequestPermissionsResult(101, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
        new int[]{PackageManager.PERMISSION_DENIED});
    Intent send = chosen(activity);
    assertEquals("text/plain", send.getType());
    // No EXTRA_STREAM: with the permission denied and the provider refusing inserts, no image is
    // attached.
    assertNull(send.getParcelableExtra(Intent.EXTRA_STREAM));
    assertEquals("Beat my score! " + STORE + "com.example.game", send.getStringExtra(Intent.EXTRA_TEXT));
  }

  @Test
  public void localVideoShownAndClosedReachesEngine() {
    UnityPlayerActivity activity = Engine.start();
    MJSDK.itLlV("missing.mp4", 1280, 720); // no such asset: nothing is prepared
    Engine.idle(0.5);
    // 0 means no local video is ready; the missing asset must not count as loaded.
    assertEquals(0, MJSDK.iScLV());
    // The asset (test data) is opened as the player's data source; any source plays for a second.
    ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1000, 0));
    // With every source reported as one second long the player can prepare, so after idling the
    // answer turns to 1.
    MJSDK.itLlV("intro.mp4", 1280, 720);
    Engine.idle(0.5);
    assertEquals(1, MJSDK.iScLV());
    MJSDK.swLV();
    Intent started = shadowOf(activity).getNextStartedActivity();
    assertEquals(VideoPlayerActivity.class.getName(), started.getComponent().getClassName());
    // The started intent is replayed into a real VideoPlayerActivity so its layout and close
    // button exist.
    VideoPlayerActivity player = Robolectric.buildActivity(VideoPlayerActivity.class, started).setup().get();
    // Counts callback 29 texts before the click, so the check below needs exactly one new message
    // regardless of earlier ones.
    int closed = Engine.messages(29).size();
    player.findViewById(R.id.closeBtn).performClick();
    Engine.idle(0.5);
    assertTrue(player.isFinishing());
    assertEquals(closed + 1, Engine.messages(29).size());
  }

  @Test
  public void savedImagesAppearInTheGalleryWithTheirBytes() throws Exception {
    UnityPlayerActivity activity = Engine.start();
    File image = new File(activity.getFilesDir(), "shot.png");
    try (FileOutputStream out = new FileOutputStream(image)) {
      // A 4×4 PNG gives a real, decodable file; the decode at the end relies on these bytes being
      // copied unchanged.
      Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
    }
    ShadowContentResolver resolver = shadowOf(activity.getContentResolver());
    ByteArrayOutputStream first = new ByteArrayOutputStream(), second = new ByteArrayOutputStream();
    resolver.registerOutputStream(Uri.withAppendedPath(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "1"), first);
    resolver.registerOutputStream(Uri.withAppendedPath(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "2"), second);
    // Insert ids start at 1, so the first save writes to the row ending /1 (stream first) and the
    // second to /2 (stream second).
    resolver.setNextDatabaseIdForInserts(1);
    MJSDK.sIgTPhAm(image.getPath());
    MJSDK.sIgTPhAm(image.getPath());
    // A path to a file that was never created; it must add no insert, which is why the count below
    // is 2, not 3.
    MJSDK.sIgTPhAm(new File(activity.getFilesDir(), "none.png").getPath());
    assertEquals(2, resolver.getInsertStatements().size());
    assertEquals("DCIM/Camera", resolver.getInsertStatements().get(1).getContentValues().getAsString(MediaStore.Images.Media.RELATIVE_PATH));
    // Equal, non-zero sizes show that both saves wrote the whole file.
    assertTrue(first.size() > 0 && second.size() == first.size());
    assertNotNull(BitmapFactory.decodeByteArray(second.toByteArray(), 0, second.size()));
  }

  @Test
  public void pickedAndCroppedImageReachesEngine() {
    UnityPlayerActivity activity = Engine.start();
    // With the storage permission granted up front, the pick starts at once instead of waiting for
    // a permission result.
    shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
    MJSDK.sctFAm();
    Intent pick = shadowOf(activity).getNextStartedActivity();
    assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
    // Returning a picked content URI leads the activity to start a crop intent next.
    shadowOf(activity).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.parse("content://media/1")));
    Intent crop = shadowOf(activity).getNextStartedActivity();
    assertEquals("com.android.camera.action.CROP", crop.getAction());
    int picked = Engine.messages(65).size();
    // The crop result carries no data intent, yet callback 65 must still get a path.
    shadowOf(activity).receiveResult(crop, Activity.RESULT_OK, null);
    assertEquals(picked + 1, Engine.messages(65).size());
    // Index picked is the first text after the earlier count, the one this crop produced, and it
    // must name an existing file.
    assertTrue(new File(Engine.messages(65).get(picked)).isFile());
  }

  @Test
  public void supportTextListsDeviceLinesSeparately() {
    Engine.start();
    String[] lines = MJSDK.gElBd().split("\r\n");
    String[] keys = {"Version=", "MJA=", "os Ver=", "userid=", "Model=", "TimeZone=", "Screen=", "Language=", "memory="};
    // Device lines start at index 4 and must follow in exactly this key order, one key per line;
    // lines[at] doubles as the failure message.
    int at = 4;
    for (String key : keys) {
      assertTrue(lines[at], lines[at++].startsWith(key));
    }
  }

  @Test
  public void supportMailWithAttachmentOpensMailChooser() throws Exception {
    UnityPlayerActivity activity = Engine.start();
    File log = new File(activity.getFilesDir(), "save.txt");
    new FileOutputStream(log).close();
    // The last argument names the existing empty file to attach.
    MJSDK.mlWA("help@example.com", "Help", "text", log.getPath());
    Intent mail = chosen(activity);
    assertEquals("message/rfc822", mail.getType());
    assertEquals("help@example.com", mail.getStringArrayExtra(Intent.EXTRA_EMAIL)[0]);
    // The attachment is served by the app's file provider.
    Uri attachment = mail.getParcelableExtra(Intent.EXTRA_STREAM);
    // Opening the stream throws, and so fails the test, if the attachment URI can't be resolved.
    activity.getContentResolver().openInputStream(attachment).close();
  }

  @Test
  public void netTimeIsTheServersDateInSeconds() throws Exception {
    Engine.start();
    // Port 0 takes any free port on loopback; a backlog of 1 is enough for the single connection.
    try (ServerSocket server = new ServerSocket(0, 1, InetAddress.getByName("127.0.0.1"))) {
      // Answers one connection with a bare 204 that carries a fixed Date header, then closes; the
      // request itself is never read.
      new Thread(() -> {
        try (Socket client = server.accept()) {
          client.getOutputStream().write(("HTTP/1.1 204 No Content\r\nDate: Tue, 15 Nov 1994 08:12:31 GMT\r\n"
              + "Connection: close\r\n\r\n").getBytes());
        } catch (IOException e) {
          e.printStackTrace();
        }
      }).start();
      // The server address goes through the mjsdk.server property; it is cleared in finally so it
      // is gone for later tests even if the call throws.
      System.setProperty("mjsdk.server", "http://127.0.0.1:" + server.getLocalPort());
      try {
        MJSDK.rfNTm();
        Engine.idle(1);
      } finally {
        System.clearProperty("mjsdk.server");
      }
      // Seconds since the Unix epoch for the Date header: 9084 whole days × 86400 = 784857600,
      // plus 08:12:31 = 29551 s, gives 784887151.
      assertEquals(784887151L, MJSDK.getNtUTS());
    }
  }

  @Test
  public void aSettingRemovedBeforeItIsWrittenStaysRemovedOnDisk() {
    Engine.start();
    // The value is set and removed before fhSP, so the flush must not bring the key back on disk.
    c_2.setSPS("save", "level", "7");
    c_2.rvSP("save", "level");
    c_2.fhSP();
    // Reads the platform SharedPreferences named save directly, so it sees what was persisted.
    assertFalse(SharedPrefsCache.getInstance().context.getSharedPreferences("save", 0).contains("level"));
  }

  /**
   * Pops the next started intent, asserts it is a chooser and returns the intent wrapped in
   * EXTRA_INTENT; each call consumes one started activity.
   */
  private static Intent chosen(Activity activity) {
    Intent chooser = shadowOf(activity).getNextStartedActivity();
    assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
    return chooser.getParcelableExtra(Intent.EXTRA_INTENT);
  }

  /** Shared storage that takes no new file, as when it is missing or full. */
  public static class NoStorage extends ContentProvider {
    @Override public boolean onCreate() { return true; }
    /**
     * No cursor for any query, so a lookup finds no rows.
     */
    @Override public Cursor query(Uri u, String[] p, String s, String[] a, String o) { return null; }
    @Override public String getType(Uri uri) { return null; }
    /**
     * Every insert returns null, which is what makes saving to shared storage fail in the share
     * test.
     */
    @Override public Uri insert(Uri uri, ContentValues values) { return null; }
    @Override public int delete(Uri uri, String s, String[] a) { return 0; }
    @Override public int update(Uri uri, ContentValues v, String s, String[] a) { return 0; }
  }
}
