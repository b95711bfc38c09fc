/*
 * Sets up the ads SDK and issues 320x50 banner bid requests. initAdapter reads an app id from the
 * adapter's info map and registers it with AdRegistration, along with logging, testing,
 * geolocation, MRAID and network settings, then reports true or false through the callback. loadAd
 * requests a slot for the configured id, and an AdapterLoadCallback receives the result. Static
 * helpers turn encoded literals into the map keys, JSON keys, version strings and log text these
 * methods use.
 */
package adapter.amazon;

import android.app.Activity;

import com.amazon.device.ads.AdRegistration;
import com.amazon.device.ads.DTBAdNetwork;
import com.amazon.device.ads.DTBAdNetworkInfo;
import com.amazon.device.ads.DTBAdRequest;
import com.amazon.device.ads.DTBAdSize;
import com.amazon.device.ads.MRAIDPolicy;
import com.calratec.sdk.ma2.adapters.MA2BaseAdapter;
import com.zalneren.sdk.utils.Logger2;

import ad.banner.AdapterListener;

import adapter.ResultCallback;

import java.util.HashMap;

import org.json.JSONObject;

public final class DtbAdapter extends DtbAdapterBase {

  public DtbAdapter(Activity activity, MA2BaseAdapter.MA2AdapterInfo info, AdapterListener state) {
    super(activity, info, state);
  }

  /**
   * XORs each char with i * key and with xorSeed. Only the low 16 bits survive the char cast, so
   * at i = 0 only xorSeed's low 16 bits change the char.
   */
  public static String decodeXor(String input, int key) {
    char[] chars = input.toCharArray();
    char[] result = new char[chars.length];
    for (int i = 0; i < chars.length; i++) {
      int decoded = (int) (chars[i] ^ (i * key) ^ xorSeed);
      result[i] = (char) decoded;
    }
    return new String(result);
  }

  /**
   * Reverses arr[from..to] inclusive in place and does nothing when from >= to.
   */
  private static void swapChars2(char[] arr, int from, int to) {
    while (from < to) {
      char tmp = arr[from];
      arr[from] = arr[to];
      arr[to] = tmp;
      from++;
      to--;
    }
  }

  /**
   * keySum is the sum of the key's chars and gives a rotation point, made non-negative and
   * replaced by half the length when it is zero. The three reversals rotate left by swap, so
   * "abcde" with swap 2 becomes "cdeab". Each char is then XORed with keySum and xorKey.
   */
  private static String decodeKeyed(String value, String key) {
    int keySum = 0;
    for (int i = 0; i < key.length(); i++) {
      keySum += key.charAt(i);
    }
    char[] chars = value.toCharArray();
    int swap = keySum % chars.length;
    if (swap < 0) {
      swap = -swap;
    }
    if (swap == 0) {
      swap = chars.length / 2;
    }
    DtbAdapter.swapChars2(chars, swap, chars.length - 1);
    DtbAdapter.swapChars2(chars, 0, swap - 1);
    DtbAdapter.swapChars2(chars, 0, chars.length - 1);
    char[] out = new char[chars.length];
    for (int i = 0; i < chars.length; i++) {
      out[i] = (char) (chars[i] ^ keySum ^ xorKey);
    }
    return new String(out);
  }

  /**
   * Reverses the array in place.
   */
  private static void reverseInts2(int[] arr) {
    int i = 0;
    while (i < arr.length / 2) {
      int tmp = arr[i];
      arr[i] = arr[arr.length - 1 - i];
      arr[arr.length - 1 - i] = tmp;
      i++;
    }
  }

  // Same Feistel-style block decoding as the base class, with 32 rounds and its own table.
  private static String decryptBlocks2(int[] blocks, int totalLen) {
    char[] buf = new char[4];
    // Each int holds two chars, so a pair of ints yields four chars; totalLen trims the padding,
    // so a pair with totalLen 3 returns the first three.
    char[] out = new char[blocks.length << 1];
    // The cloned table is reversed before each block's rounds and reversed back afterwards, so
    // every block starts from the same order and the static table is never changed.
    int[] tbl = sboxTable2.clone();
    for (int i = 0; i < blocks.length; i += 2) {
      buf[0] = (char) (blocks[i] >> 16);
      buf[1] = (char) blocks[i];
      buf[2] = (char) (blocks[i + 1] >> 16);
      buf[3] = (char) blocks[i + 1];
      int a = ((char) buf[0] << 16) + buf[1];
      int b = ((char) buf[2] << 16) + buf[3];
      reverseInts2(tbl);
      // The rounds read tbl[0..31], and the final whitening reads tbl[32] and tbl[33].
      for (int r = 0; r < 32; r++) {
        int mixed = a ^ tbl[r];
        a = b ^ (cipherKey ^ mixed);
        b = mixed;
      }
      int outLeft = a ^ tbl[32];
      int outRight = b ^ tbl[33];
      // The halves are written in swapped order, right half first.
      buf[0] = (char) (outRight >>> 16);
      buf[1] = (char) outRight;
      buf[2] = (char) (outLeft >>> 16);
      buf[3] = (char) outLeft;
      reverseInts2(tbl);
      int idx = i << 1;
      out[idx]     = (char) buf[0];
      out[idx + 1] = (char) buf[1];
      out[idx + 2] = (char) buf[2];
      out[idx + 3] = (char) buf[3];
    }
    return new String(out, 0, totalLen);
  }

  @Override
  public void initAdapter(final ResultCallback callback) {
    // Without an info map, init fails and no SDK call is made.
    HashMap info = adapterInfo.info;
    if (info == null) {
      callback.onResult(Boolean.FALSE);
      return;
    }
    try {
      String appId = (String) info.get(decodeKeyed("", ""));
      // A missing or empty app id fails init before anything is registered.
      if (appId == null || appId.isEmpty()) {
        callback.onResult(Boolean.FALSE);
        return;
      }
      // Any exception thrown here or in the following SDK calls is caught below, logged, and
      // reported as false.
      AdRegistration.getInstance(appId, activityRef.get().getApplicationContext());
      // Both SDK logging and test mode follow isOpenTestMode.
      AdRegistration.enableLogging(isOpenTestMode);
      AdRegistration.enableTesting(isOpenTestMode);
      AdRegistration.useGeoLocation(false);
      AdRegistration.setMRAIDSupportedVersions(new String[]{
          decryptBlocks2(new int[]{1412497996, -1435931076}, 3),
          decryptBlocks2(new int[]{1412563532, -1435931076}, 3),
          decodeKeyed("", "")});
      // The CUSTOM policy goes with the three supported MRAID versions set just above.
      AdRegistration.setMRAIDPolicy(MRAIDPolicy.CUSTOM);
      AdRegistration.setAdNetworkInfo(new DTBAdNetworkInfo(DTBAdNetwork.MAX));
      // True is reported only after every registration step has run without throwing.
      callback.onResult(Boolean.TRUE);
    } catch (Exception e) {
      String errMsg = e.getMessage();
      Logger2.logError(Logger2.join(DtbAdapter.decodeXor("", 1083815734), errMsg));
      callback.onResult(Boolean.FALSE);
    }
  }

  @Override
  public void loadAd() {
    // Without a slot id, failure is reported at once with code -9999 and no request is sent.
    if (adapterInfo.id == null || adapterInfo.id.isEmpty()) {
      JSONObject _errObj = new JSONObject();
      try {
        _errObj.put(DtbAdapter.decodeXor("", 1938091440), -9999);
        _errObj.put(DtbAdapter.decryptBlocks2(new int[]{1413087761, -1438749124}, 3),
            DtbAdapter.decodeXor("", 998671145));
      } catch (Exception ignored) {
      }
      adapterListener.onAdLoadFailed(this, _errObj.toString());
      return;
    }
    final DTBAdRequest adRequest = new DTBAdRequest();
    // Binds the fixed 320x50 banner size to the configured slot id.
    adRequest.setSizes(new DTBAdSize(320, 50, adapterInfo.id));
    // A new callback is created for each request, and it writes its result back onto this adapter.
    adRequest.loadAd(new AdapterLoadCallback(this));
  }

  /**
   * After the char cast only the low 16 bits of xorSeed matter, and the same holds for xorKey in
   * decodeKeyed.
   */
  private static final long xorSeed;

  private static final int cipherKey;

  private static final int xorKey;

  private static final int[] sboxTable2;

  static {
    xorSeed    = -1026397743707518700L;
    cipherKey  = 1798190756;
    xorKey     = 100995693;
    sboxTable2 = new int[]{};
  }
}
