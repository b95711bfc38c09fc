/*
 * Does for a DtbInterstitialAdapter what AdapterLoadCallback does for a banner, and it handles
 * success as well as failure. onSuccess stores the response and its price points, or clears them
 * when the response is null, and then reports a load. onFailure reports the error code's ordinal
 * and the error message as a JSON string.
 */
package adapter.amazon;

import com.amazon.device.ads.AdError;
import com.amazon.device.ads.DTBAdCallback;
import com.amazon.device.ads.DTBAdResponse;

import org.json.JSONObject;

public final class ErrorLoadCallback implements DTBAdCallback {

  private static final int xorKey;

  public final DtbInterstitialAdapter adapter;

  static {
    xorKey = -553324919;
  }

  public ErrorLoadCallback(DtbInterstitialAdapter adapter) {
    this.adapter = adapter;
  }

  /**
   * Rotates left by keySum modulo the length, using half the length when that is zero, then XORs
   * each char with keySum and xorKey.
   */
  private static String decodeKeyed(String value, String key) {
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
      out[i] = (char) (chars[i] ^ keySum ^ xorKey);
    }
    return new String(out);
  }

  private static void swapChars(char[] arr, int from, int to) {
    while (from < to) {
      char tmp = arr[from];
      arr[from] = arr[to];
      arr[to] = tmp;
      from++;
      to--;
    }
  }

  @Override
  public void onFailure(final AdError error) {
    JSONObject _errObj = new JSONObject();
    // If either put throws, the listener still receives the entries added so far.
    try {
      _errObj.put(decodeKeyed("", ""), error.getCode().ordinal());
      _errObj.put(decodeKeyed("", ""), error.getMessage());
    } catch (Exception ignored) {
    }
    adapter.adapterListener.onAdLoadFailed(adapter, _errObj.toString());
  }

  @Override
  public void onSuccess(final DTBAdResponse response) {
    // A null response clears the stored response and sets price points to an empty string, but it
    // is still reported as a load.
    if (response != null) {
      adapter.adResponse = response;
      adapter.storePricePoints(response);
    } else {
      adapter.adResponse = null;
      adapter.pricePoints = "";
    }
    adapter.adapterListener.onAdLoaded(adapter);
  }
}
