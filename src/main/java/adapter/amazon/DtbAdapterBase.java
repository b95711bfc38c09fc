/*
 * Base for DtbAdapter. It holds the latest bid response and its price points, which the load
 * callbacks write, and it answers the base adapter's queries. getADT returns a JSON string with
 * the adapter id and network, there is no creative id, and neither init nor load asks for the main
 * thread. Its private static helpers turn encoded literals into the JSON keys and seed values that
 * getADT writes.
 */
package adapter.amazon;

import android.app.Activity;

import com.alibaba.fastjson.JSONObject;
import com.amazon.device.ads.DTBAdResponse;
import com.amazon.device.ads.DTBAdSize;
import com.calratec.sdk.ma2.adapters.MA2BaseAdapter;

import ad.banner.AdapterListener;

import adapter.BaseAdAdapter;
import adapter.JsonBuilder;

public abstract class DtbAdapterBase extends BaseAdAdapter {

  private static final int blockKey;

  private static final int hashSalt;

  private static final int[] sboxTable;

  private static final char[] charTable;

  /**
   * Filled from the response by storePricePoints, or set to an empty string by a load callback
   * that received a null response.
   */
  public String pricePoints;

  /**
   * Latest bid response from a load callback; it is reset to null when a callback gets a null
   * response.
   */
  public DTBAdResponse adResponse = null;

  static {
    blockKey = -2100356052;
    hashSalt = 2016057088;
    sboxTable = new int[]{};
    charTable = new char[]{};
  }

  public DtbAdapterBase(Activity activity, MA2BaseAdapter.MA2AdapterInfo info, AdapterListener state) {
    super(activity, info, state);
  }

  private static void reverseInts(int[] values) {
    int i = 0;
    while (i < values.length / 2) {
      int tmp = values[i];
      values[i] = values[values.length - 1 - i];
      values[values.length - 1 - i] = tmp;
      i++;
    }
  }

  /**
   * config holds offset, length, mode and addAmount, and only the first length chars of input are
   * read. Because subtraction binds tighter than XOR, each output char is (input char - previous
   * output) ^ table char. The result is then rotated left by addAmount, so "abcde" with addAmount
   * 2 becomes "cdeab". It is reversed when doAdd is set, and each char is lowered by mode when
   * mode is positive.
   */
  private static String decodeString(String input, boolean doAdd, int[] config) {
    if (input.isEmpty()) return input;
    char[] chars = input.toCharArray();
    int offset = config[0];
    int length = config[1];
    int mode = config[2];
    int addAmount = config[3];
    char[] out = new char[length];
    char[] table = new char[length];
    System.arraycopy(charTable, offset, table, 0, length);
    char prev = 0;
    for (int i = 0; i < length; i++) {
      prev = (char) (chars[i] - prev ^ table[i]);
      out[i] = prev;
    }
    if (addAmount > 0) {
      char[] tmp = new char[length];
      System.arraycopy(out, 0, tmp, length - addAmount, addAmount);
      System.arraycopy(out, addAmount, tmp, 0, length - addAmount);
      out = tmp;
    }
    if (doAdd) {
      char[] reversed = new char[length];
      for (int i = 0; i < length; i++) {
        reversed[i] = out[length - i - 1];
      }
      out = reversed;
    }
    if (mode > 0) {
      for (int i = 0; i < length; i++) {
        out[i] = (char) (out[i] - mode);
      }
    }
    return new String(out);
  }

  // Feistel-style decoding of packed string blocks; the table is reversed before and after each block.
  private static String decryptBlocks(int[] blocks, int totalLen) {
    // Empty input returns an empty string before the table is touched.
    if (blocks.length == 0) return "";
    char[] buf = new char[4];
    char[] out = new char[blocks.length << 1];
    int[] table = sboxTable.clone();
    for (int i = 0; i < blocks.length; i += 2) {
      buf[0] = (char) (blocks[i] >> 16);
      buf[1] = (char) blocks[i];
      buf[2] = (char) (blocks[i + 1] >> 16);
      buf[3] = (char) blocks[i + 1];
      int v0 = ((char) buf[0] << 16) + buf[1];
      int v1 = ((char) buf[2] << 16) + buf[3];
      reverseInts(table);
      int r = 0;
      // Eighteen rounds read table[0..17], and the final step reads table[18] and table[19].
      while (r < 18) {
        int mixed = v0 ^ table[r];
        v0 = v1 ^ (blockKey ^ mixed);
        r++;
        v1 = mixed;
      }
      int outLeft = v0 ^ table[18];
      int outRight = v1 ^ table[19];
      // The halves are written back in swapped order.
      buf[0] = (char) (outRight >>> 16);
      buf[1] = (char) outRight;
      buf[2] = (char) (outLeft >>> 16);
      buf[3] = (char) outLeft;
      reverseInts(table);
      int idx = i << 1;
      out[idx]     = (char) buf[0];
      out[idx + 1] = (char) buf[1];
      out[idx + 2] = (char) buf[2];
      out[idx + 3] = (char) buf[3];
    }
    return new String(out, 0, totalLen);
  }

  /**
   * Uses the same rotate-then-XOR scheme as DtbAdapter.decodeKeyed but XORs with hashSalt; an
   * empty value is returned unchanged.
   */
  private static String decryptKeyed(String value, String key) {
    if (value.isEmpty()) return value;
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
    swapChars(chars, swap, chars.length - 1);
    swapChars(chars, 0, swap - 1);
    swapChars(chars, 0, chars.length - 1);
    char[] out = new char[chars.length];
    for (int i = 0; i < chars.length; i++) {
      out[i] = (char) (chars[i] ^ keySum ^ hashSalt);
    }
    return new String(out);
  }

  /**
   * Reverses arr[from..to] inclusive in place.
   */
  private static void swapChars(char[] arr, int from, int to) {
    while (from < to) {
      char tmp = arr[from];
      arr[from] = arr[to];
      arr[to] = tmp;
      from++;
      to--;
    }
  }

  /**
   * Takes the price points of the first ad in the response. Any exception during the lookup is
   * swallowed, and pricePoints keeps its previous value.
   */
  public final void storePricePoints(DTBAdResponse response) {
    if (response == null) return;
    try {
      pricePoints = response.getPricePoints(response.getDTBAds().get(0));
    } catch (Exception ignored) {
    }
  }

  @Override
  public final String getADT() {
    // This JSONObject's put declares no checked exception, unlike the one the callbacks use, so no
    // try block is needed. The id is written under two different keys.
    JSONObject json = JsonBuilder.create(
        decryptBlocks(new int[]{}, 6),
        decryptKeyed("", ""));
    json.put(decodeString("", true, new int[]{}), getID());
    json.put(decodeString("", false, new int[]{}), getAdNetwork());
    json.put(decryptKeyed("", ""), getID());
    return json.toString();
  }

  /**
   * No creative id is reported.
   */
  @Override
  public final String getCreativeID() {
    return null;
  }

  /**
   * Both flags tell the base adapter that init and load can run off the main thread.
   */
  @Override
  public final boolean isNeedMainThreadInit() {
    return false;
  }

  @Override
  public final boolean isNeedMainThreadLoad() {
    return false;
  }
}
