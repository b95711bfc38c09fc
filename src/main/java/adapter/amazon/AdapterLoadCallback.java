/*
 * Receives the outcome of a banner bid request and passes it to the owning DtbAdapter. On success
 * it stores the response and its price points on the adapter, then tells the adapter's listener
 * that the ad loaded. On failure it builds a JSON string from the error code's ordinal and the
 * error message and passes it to the listener's failure callback.
 */
package adapter.amazon;

import com.amazon.device.ads.AdError;
import com.amazon.device.ads.DTBAdCallback;
import com.amazon.device.ads.DTBAdResponse;

import org.json.JSONObject;

public final class AdapterLoadCallback implements DTBAdCallback {

  private static final int shift;

  private static final boolean addMode;

  private static final boolean reverseMode;

  private static final char[] lookup;

  public final DtbAdapter adapter;

  static {
    shift       = 17792;
    addMode     = true;
    reverseMode = false;
    lookup      = new char[]{};
  }

  public AdapterLoadCallback(DtbAdapter adapter) {
    this.adapter = adapter;
  }

  /**
   * Copies the input and reverses it. Because reverseMode is false, it adds ch to each char. It
   * then maps each char through lookup, and because addMode is true it subtracts shift; the output
   * has the same length as the input.
   */
  private static String decodeText(String str, int ch) {
    int length = str.length();
    char[] value = new char[length];
    int index = 0;
    for (int i = 0; i < str.length(); i++) {
      value[i] = str.charAt(i);
    }
    for (int i = 0; i < length / 2; i++) {
      char tmp = value[i];
      value[i] = value[length - 1 - i];
      value[length - 1 - i] = tmp;
    }
    for (int i = 0; i < length; i++) {
      if (reverseMode) {
        value[i] = (char) (value[i] - ch);
      } else {
        value[i] = (char) (value[i] + ch);
      }
    }
    char[] result = new char[length];
    while (index < length) {
      result[index] = lookup[value[index]];
      if (addMode) {
        result[index] = (char) (result[index] - shift);
      } else {
        result[index] = (char) (result[index] + shift);
      }
      index++;
    }
    return new String(result);
  }

  @Override
  public void onSuccess(final DTBAdResponse response) {
    // A null response still counts as a load: the stored response is cleared and price points are
    // set to an empty string before the listener is notified.
    if (response != null) {
      adapter.adResponse = response;
      adapter.storePricePoints(response);
    } else {
      adapter.adResponse = null;
      adapter.pricePoints = "";
    }
    adapter.adapterListener.onAdLoaded(adapter);
  }

  @Override
  public void onFailure(final AdError error) {
    JSONObject _errObj = new JSONObject();
    // If either put throws, the exception is swallowed and the listener still receives whatever
    // entries were added before it.
    try {
      _errObj.put(decodeText("", 38667), error.getCode().ordinal());
      _errObj.put(decodeText("", 56785), error.getMessage());
    } catch (Exception ignored) {
    }
    adapter.adapterListener.onAdLoadFailed(adapter, _errObj.toString());
  }
}
