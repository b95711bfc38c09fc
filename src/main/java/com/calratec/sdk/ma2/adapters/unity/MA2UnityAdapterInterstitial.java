/*
 * Handles one interstitial placement through Unity Ads. initAdapter starts the SDK with a game id
 * from adapterInfo.info unless it is already running. loadAd asks Unity Ads to load adapterInfo.id
 * through InterstitialLoadListener, and show passes placementId to UnityAds.show. placementId is
 * the shared state: loadAd clears it, and isReady and show proceed only while it is non-null.
 */
package com.calratec.sdk.ma2.adapters.unity;

import android.app.Activity;
import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.calratec.sdk.ma2.adapters.MA2BaseAdapter.MA2AdapterInfo;
import com.zalneren.sdk.utils.Logger2;
import com.unity3d.ads.UnityAds;

import ad.banner.AdapterListener;

import adapter.ResultCallback;
import adapter.BaseAdAdapter;

import unity.AdInitListener;
import unity.InterstitialLoadListener;
import unity.InterstitialShowListener;

import org.json.JSONObject;

public final class MA2UnityAdapterInterstitial extends BaseAdAdapter {
  public String placementId = null;

  public MA2UnityAdapterInterstitial(@NonNull Activity activity, @NonNull MA2AdapterInfo adapterInfo, @NonNull AdapterListener adapterListener) {
    super(activity, adapterInfo, adapterListener);
  }

  @Override
  public final void loadAd() {
    if (adapterInfo.id != null && !adapterInfo.id.isEmpty()) {
      // Clearing placementId and cacheTime first makes isReady report false while the new load is
      // pending.
      placementId = null;
      cacheTime = 0L;
      UnityAds.load(adapterInfo.id, new InterstitialLoadListener(this));
    } else {
      JSONObject errJO = new JSONObject();
      try {
        errJO.put(decodeBlocks(new int[] {}, 4), -9999);
        errJO.put(decodeBlocks(new int[] {}, 3), decodeChars("", '\u2961', 51398, "", ""));
      } catch (Exception err) {
      }
      adapterListener.onAdLoadFailed(MA2UnityAdapterInterstitial.this, errJO.toString());
    }
  }

  @Nullable
  @Override
  public String getCreativeID() {
    return null;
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
    // Readiness also requires isExpired to be false, so a non-null placementId alone is not
    // enough.
    return placementId != null && !isExpired();
  }

  @Override
  public int initTestRetryCount() {
    return 10;
  }

  @Override
  public void initTimeOut() {
    initTimeOut(2);
  }

  @Override
  public void show() {
    // A null placementId fails at once through onAdShowFailed without calling Unity Ads.
    if (placementId != null) {
      UnityAds.show(activityRef.get(), placementId, new InterstitialShowListener(MA2UnityAdapterInterstitial.this));
    } else {
      adapterListener.onAdShowFailed(MA2UnityAdapterInterstitial.this,
          decodeBlocks(new int[] {}, 29));
    }
  }

  @Override
  public final void initAdapter(ResultCallback resultCallback) {
    if (adapterInfo.info != null) {
      try {
        String mediationGameId = adapterInfo.info.get(decodeWithKey(
            "", ""));
        if (mediationGameId == null || mediationGameId.isEmpty()) {
          resultCallback.onResult(false);
          return;
        }
        // If Unity Ads is already initialized, success is reported immediately and initialize is
        // skipped; otherwise AdInitListener receives resultCallback.
        if (UnityAds.isInitialized()) {
          resultCallback.onResult(true);
        } else {
          UnityAds.initialize((Context) activityRef.get(), mediationGameId, new AdInitListener(MA2UnityAdapterInterstitial.this, resultCallback));
        }
      } catch (Exception err) {
        String errMsg = err.getMessage();
        Logger2.logError(Logger2.join(decodeWithKey("", ""), errMsg));
        resultCallback.onResult(false);
      }
    } else {
      resultCallback.onResult(false);
    }
  }
  public static final int RESERVED = 0;

  private static final int KEY_B = -1227442652;
  private static final char KEY_C = '\u18d0';
  private static final char KEY_L = '\uc1b8';
  private static final char KEY_U = '\u3c2a';
  private static final int KEY_H = -1492882527;
  private static final int[] KEY_A = {};

  /**
   * decodeBlocks calls this before and after each block, so the rounds read the keys backward and
   * the next block starts from KEY_A's order again.
   */
  private static void reverseArray(int[] array) {
    for (int i = 0; i < array.length / 2; i++) {
      int temp = array[i];
      array[i] = array[array.length - 1 - i];
      array[array.length - 1 - i] = temp;
    }
  }

  /**
   * Swaps inward over the inclusive range start to end and does nothing when start is not below
   * end.
   */
  private static void reverseSub(char[] array, int start, int end) {
    while (start < end) {
      char temp = array[start];
      array[start] = array[end];
      array[end] = temp;

      start++;
      end--;
    }
  }

  // Decodes chars with a keystream derived from the two key strings.
  private static String decodeChars(String input, char key1, int hash1, String variable1, String variable2) {
    // Each output char is XORed with r2 = (v2[i % size] * 4403 + v1[index1]) mod 34162, and index2
    // of both arrays is overwritten each step, so every char depends on the earlier ones; size is
    // variable1's length, so variable2 needs at least that many chars.
    if (input.isEmpty()) return input;
    char[] v2 = variable2.toCharArray();
    char[] v1 = variable1.toCharArray();
    char[] chars = input.toCharArray();

    v2[0] ^= key1;
    v1[3] += (char) hash1;

    char[] copyChars = new char[chars.length];
    int size = variable1.length();

    for (int i = 0; i < chars.length; i++) {

      int index1 = (33596 + i) % size;
      int index2 = (43909 + i) % size;

      int temp1 = v2[i % size] * 4403;
      char c1 = v1[index1];

      char r2 = (char) ((temp1 + c1) % 34162);
      v1[index2] = (char) ((v2[index2] * 4403 + c1) / 34162);
      v2[index2] = r2;

      copyChars[i] = (char) (chars[i] ^ r2 ^ KEY_C ^ KEY_L ^ KEY_U);
    }

    return new String(copyChars);
  }

  // Rotates the chars by an offset from the key's char sum, then XORs them.
  private static String decodeWithKey(String input, String key) {
    // hash is the sum of key's chars: key "AB" gives 65 + 66 = 131, so a five-char input gets
    // start 131 % 5 = 1; a zero start becomes half the length, leaving a one-char input unrotated.
    if (input.isEmpty()) return input;
    int hash = 0;

    for (int i = 0; i < key.length(); i++) {
      hash += key.charAt(i);
    }

    char[] chars = input.toCharArray();

    int start = hash % chars.length;

    if (start < 0) {
      start *= -1;
    }

    if (start == 0) {
      start = chars.length / 2;
    }

    // The three reversals rotate left by start: "abcde" with start 2 becomes "abedc", then
    // "baedc", then "cdeab".
    reverseSub(chars, start, chars.length - 1);
    start--;
    reverseSub(chars, 0, start);
    reverseSub(chars, 0, chars.length - 1);
    for (int i = 0; i < chars.length; i++) {
      int chr = chars[i];
      chr = chr ^ hash;
      chars[i] = ((char) (chr ^ KEY_H));
    }

    return new String(chars);
  }

  // Decodes 64-bit blocks with a 23-round Feistel network.
  private static String decodeBlocks(int[] vars, final int realLen) {
    // vars holds two ints per 64-bit block, so its length must be even; four ints give eight
    // chars, and realLen trims off the padding.
    if (vars.length == 0) return "";
    char[] blockBuffer = new char[4];
    char[] resultBuffer = new char[vars.length << 1];
    int[] roundKeys = KEY_A.clone();
    for (int i = 0; i < vars.length; i += 2) {
      blockBuffer[0] = (char) (vars[i] >> 16);
      blockBuffer[1] = (char) (vars[i]);
      blockBuffer[2] = (char) (vars[i + 1] >> 16);
      blockBuffer[3] = (char) (vars[i + 1]);
      int leftBlock = (blockBuffer[0] << 16) + blockBuffer[1];
      int rightBlock = (blockBuffer[2] << 16) + blockBuffer[3];
      reverseArray(roundKeys);
      // Each round sets left to right ^ KEY_B ^ (left ^ roundKeys[r]) and right to left ^
      // roundKeys[r]; keys 23 and 24 then mask the swapped halves.
      for (int roundIndex = 0; roundIndex < 23; roundIndex++) {
        int tempVal = leftBlock ^ roundKeys[roundIndex];
        leftBlock = rightBlock ^ (KEY_B ^ tempVal);
        rightBlock = tempVal;
      }

      int finalLeft = leftBlock;
      int finalRight = rightBlock;

      rightBlock = finalLeft ^ roundKeys[23];
      leftBlock = finalRight ^ roundKeys[24];

      blockBuffer[0] = (char) (leftBlock >>> 16);
      blockBuffer[1] = (char) (leftBlock);
      blockBuffer[2] = (char) (rightBlock >>> 16);
      blockBuffer[3] = (char) (rightBlock);

      reverseArray(roundKeys);
      resultBuffer[i << 1] = blockBuffer[0];
      resultBuffer[(i << 1) + 1] = blockBuffer[1];
      resultBuffer[(i << 1) + 2] = blockBuffer[2];
      resultBuffer[(i << 1) + 3] = blockBuffer[3];
    }
    String finalResult = new String(resultBuffer, 0, realLen);
    return finalResult;
  }
}
