/*
 * Runs one rewarded fullscreen video through the Inneractive SDK. initAdapter starts the SDK with
 * an app id read from adapterInfo.info. loadAd connects a new unit controller, holding a video
 * content controller and event and reward listeners, to a new ad spot and requests the ad for
 * adapterInfo.id. show displays the spot's selected controller once the spot reports ready. The
 * adSpot and unitController fields are shared by these methods and released together in onDestroy.
 */
package com.calratec.sdk.ma2.adapters.fyber;

import android.app.Activity;
import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.calratec.sdk.ma2.adapters.MA2BaseAdapter.MA2AdapterInfo;
import com.zalneren.sdk.utils.Logger2;
import com.fyber.inneractive.sdk.external.InneractiveAdManager;
import com.fyber.inneractive.sdk.external.InneractiveAdRequest;
import com.fyber.inneractive.sdk.external.InneractiveAdSpot;
import com.fyber.inneractive.sdk.external.InneractiveAdSpotManager;
import com.fyber.inneractive.sdk.external.InneractiveFullscreenUnitController;
import com.fyber.inneractive.sdk.external.InneractiveFullscreenVideoContentController;

import ad.banner.AdapterListener;

import adapter.ResultCallback;
import adapter.BaseAdAdapter;

import fyber.listeners.RewardVideoAdListener;
import fyber.listeners.RewardListener;
import fyber.listeners.SpotRequestListener;
import fyber.listeners.SdkInitListener;

import org.json.JSONObject;

public final class MA2FyberAdapterRewardVideo extends BaseAdAdapter {
  public String creativeId;
  public InneractiveAdSpot adSpot;
  public InneractiveFullscreenUnitController unitController;

  public MA2FyberAdapterRewardVideo(@NonNull Activity activity, @NonNull MA2AdapterInfo adapterInfo, @NonNull AdapterListener adapterListener) {
    super(activity, adapterInfo, adapterListener);
  }

  @Override
  public final void loadAd() {
    // A null or empty placement id never reaches the SDK and is reported straight away as a load
    // failure.
    if (adapterInfo.id != null && !adapterInfo.id.isEmpty()) {
      InneractiveFullscreenVideoContentController videoContentController = new InneractiveFullscreenVideoContentController();
      // Every load builds a fresh controller and spot, replacing any held in the fields; each
      // listener is given this adapter.
      unitController = new InneractiveFullscreenUnitController();
      unitController.addContentController(videoContentController);
      unitController.setEventsListener(new RewardVideoAdListener(this));
      unitController.setRewardedListener(new RewardListener(this));
      adSpot = InneractiveAdSpotManager.get().createSpot();
      adSpot.addUnitController(unitController);
      adSpot.setRequestListener(new SpotRequestListener(this));
      InneractiveAdRequest adRequest = new InneractiveAdRequest(adapterInfo.id);
      adSpot.requestAd(adRequest);
    } else {
      // The payload pairs the code -9999 with a message, and JSON errors are swallowed so
      // onAdLoadFailed is still called.
      JSONObject errJO = new JSONObject();
      try {
        errJO.put(xorDecode("", 1341069107), -9999);
        errJO.put(xorDecode("", 749706415), xorDecode("", -1017920515));
      } catch (Exception err) {
      }
      adapterListener.onAdLoadFailed(MA2FyberAdapterRewardVideo.this, errJO.toString());
    }
  }

  @Nullable
  @Override
  public String getCreativeID() {
    return creativeId;
  }

  @Override
  public boolean isNeedMainThreadInit() {
    return false;
  }

  @Override
  public boolean isNeedMainThreadLoad() {
    return false;
  }

  @Override
  public boolean isReady() {
    // The null check keeps this false before the first load and after onDestroy clears the field.
    return adSpot != null && adSpot.isReady();
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
    // The controller is destroyed before the spot, and both fields are nulled so isReady turns
    // false and a repeated onDestroy skips both destroy calls.
    if (null != unitController) {
      unitController.destroy();
      unitController = null;
    }
    if (adSpot != null) {
      adSpot.destroy();
      adSpot = null;
    }
  }

  @Override
  public void show() {
    // A missing spot or activity gives one failure message, while a spot that exists but is not
    // ready gives a different one.
    if (adSpot != null && activityRef.get() != null) {
      if (adSpot.isReady()) {
        ((InneractiveFullscreenUnitController) adSpot.getSelectedUnitController()).show(activityRef.get());
      } else {
        adapterListener.onAdShowFailed(MA2FyberAdapterRewardVideo.this,
            decodeString("", 13085));
      }
    } else {
      adapterListener.onAdShowFailed(MA2FyberAdapterRewardVideo.this, xorDecode("", -277399425));
    }
  }

  @Override
  public final void initAdapter(ResultCallback resultCallback) {
    // A missing info map, a null or empty app id, or any exception reports false at once;
    // otherwise resultCallback is handed to SdkInitListener.
    if (adapterInfo.info != null) {
      try {
        String appID = adapterInfo.info.get(
            decodeString("", 20410));
        if (appID == null || appID.isEmpty()) {
          resultCallback.onResult(false);
          return;
        }
        InneractiveAdManager.initialize((Context) activityRef.get(), appID, new SdkInitListener(MA2FyberAdapterRewardVideo.this, resultCallback));
      } catch (Exception err) {
        String errMsg = err.getMessage();
        Logger2.logError(Logger2.join(
            xorDecode("", -518018034), errMsg));
        resultCallback.onResult(false);
      }
    } else {
      resultCallback.onResult(false);
    }
  }
  public static final int RESERVED = 0;

  private static final long XOR_KEY = 1729007886321944832L;
  private static final int CHAR_SHIFT = 18714;
  private static final boolean SUBTRACT_SHIFT = true;
  private static final boolean SUBTRACT_KEY = false;
  private static final char[] CHAR_TABLE = {};

  // Reverses the input, shifts each char by the key and maps it through the lookup table.
  private static String decodeString(String encoded, final int key) {
    // The chars are copied, swapped end for end, then raised by key in the add branch, since
    // SUBTRACT_KEY is false; char arithmetic wraps modulo 65536, so 'a' (97) with key 13085
    // becomes 13182, which indexes CHAR_TABLE before CHAR_SHIFT is subtracted.
    int length = encoded.length();
    char[] source = new char[length];
    for (int i = 0; i < encoded.length(); i += 1) {
      source[i] = encoded.charAt(i);
    }
    for (int i = 0; i < length / 2; i += 1) {
      char m = source[i];
      source[i] = source[length - 1 - i];
      source[length - 1 - i] = m;
    }
    for (int i = 0; i < length; i += 1) {
      if (SUBTRACT_KEY) {
        source[i] -= (char) key;
      } else {
        source[i] += (char) key;
      }
    }
    char[] decoded = new char[length];
    for (int i = 0; i < length; i++) {
      decoded[i] = CHAR_TABLE[source[i]];
      if (SUBTRACT_SHIFT) {
        decoded[i] -= (char) CHAR_SHIFT;
      } else {
        decoded[i] += (char) CHAR_SHIFT;
      }
    }
    return new String(decoded);
  }

  public static String xorDecode(String encoded, int key) {
    char[] encodedChars = encoded.toCharArray();
    char[] decodedChars = new char[encodedChars.length];
    for (int i = 0; i < encodedChars.length; i++) {
      // The cast keeps the low 16 bits, so index 0 is masked by XOR_KEY alone while later
      // positions also depend on i * key.
      decodedChars[i] = (char) (encodedChars[i] ^ (i * key) ^ XOR_KEY);
    }

    return new String(decodedChars);
  }
}
