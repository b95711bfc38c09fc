/*
 * Loads and shows one AppLovin MAX rewarded ad, kept in a static field so every adapter instance
 * shares the same MaxRewardedAd. loadAd picks one of two reuse rules based on getManT(). It
 * reports an empty ad unit id as a load failure. Otherwise it recreates the shared ad when the
 * unit changes or ickw is positive, attaches fresh listeners bound to this adapter, and starts the
 * load. isReady and show then act on that same shared ad, and the text they pass comes from the
 * private char-transform helpers at the end of the class.
 */
package ads3;

import android.app.Activity;
import android.content.Context;

import com.applovin.mediation.ads.MaxRewardedAd;
import com.calratec.sdk.base.MJSDK;
import com.calratec.sdk.ma2.adapters.MA2BaseAdapter;
import com.zalneren.sdk.utils.TaskExecutor;
import ad.banner.AdapterListener;
import adapter.ResultCallback;

import org.json.JSONObject;

public final class RewardedAdAdapter extends MaxAdapterBase {
  /**
   * Shared by all instances; a new load that needs a different ad detaches this one's listeners
   * and destroys it before replacing it.
   */
  public static MaxRewardedAd rewardedAd;
  /**
   * Ad unit id of the current shared ad, read and written only in the getManT() == 6 branch of
   * loadAd.
   */
  public static String loadedAdId;


  public RewardedAdAdapter(final Activity activity, final MA2BaseAdapter.MA2AdapterInfo adapterInfo, final AdapterListener adapterListener) {
    super(activity, adapterInfo, adapterListener);
  }

  @Override public final void loadAd() {
    if (com.facebook.m.t.s.a_2.getManT() == 6) {
      // A null or empty id fails fast with code -9999 before the shared ad is touched, so any
      // earlier ad stays in place.
      if(adapterInfo.id == null || adapterInfo.id.isEmpty()) {
        JSONObject jsonObject = new JSONObject();
        try {
          jsonObject.put(decryptString("", ""), -9999);
          jsonObject.put(decryptString("", ""), decryptString("", ""));
        } catch (Exception e) {}
        adapterListener.onAdLoadFailed(this, jsonObject.toString());
        return;
      }

      // Rebuild when nothing was loaded yet, the unit changed, or ickw is positive; e.g.
      // loadedAdId A with id B rebuilds, and so does id A with ickw 1.
      final boolean needsCreate = loadedAdId == null || !adapterInfo.id.contentEquals(loadedAdId) || (adapterInfo.ickw != null && adapterInfo.ickw > 0);
      if(needsCreate) {
        if(rewardedAd != null) {
          // Listeners are removed before destroy so the old ad's callbacks cannot reach any
          // adapter.
          rewardedAd.setListener(null);
          rewardedAd.setRevenueListener(null);
          rewardedAd.destroy();
        }
        rewardedAd = MaxRewardedAd.getInstance(adapterInfo.id, (Context) activityRef.get());
        loadedAdId = adapterInfo.id;
      }

      // The ceiling is applied only in this branch, and the ad-health report runs on the handler
      // thread rather than the caller's.
      if(adapterInfo.ceil != null) {
        rewardedAd.setExtraParameter(decryptString("", ""), adapterInfo.ceil);
        if (MJSDK.getIsUseAdHealth()) {
          TaskExecutor.INSTANCE.postToHandlerThread(() -> {
            com.facebook.m.t.s.a_2.aHlMxCl(adapterUUID, 3, adapterInfo.id, adapterInfo.ceil);
          }, 0L);
        }
      }
    } else {
      if (adapterInfo.id == null || adapterInfo.id.isEmpty()) {
        JSONObject jsonObject = new JSONObject();
        try {
          jsonObject.put(decryptWithKeys("", '\u1365', 8764, "", ""), -9999);
          jsonObject.put(decryptString("", ""), decryptBlocks(""));
        } catch (Exception e) {}
        adapterListener.onAdLoadFailed(this, jsonObject.toString());
        return;
      }


      // This branch compares against the ad's own unit id instead of loadedAdId and never updates
      // loadedAdId.
      if (rewardedAd == null) {
        rewardedAd = MaxRewardedAd.getInstance(adapterInfo.id, (Context) activityRef.get());
      } else if (!adapterInfo.id.contentEquals(rewardedAd.getAdUnitId())
              || (adapterInfo.ickw != null && adapterInfo.ickw > 0)) {
        if (rewardedAd != null) {
          rewardedAd.setListener(null);
          rewardedAd.setRevenueListener(null);
          rewardedAd.destroy();
        }

        rewardedAd = MaxRewardedAd.getInstance(adapterInfo.id, (Context) activityRef.get());
      }
    }
    // Listeners are reattached on every load, even when the ad is reused, so callbacks reach the
    // adapter that started this load.
    rewardedAd.setListener(new RewardedShowCallback(this));
    rewardedAd.setRevenueListener(new AdRevenueListener(this));
    // Clears the previous load's result so a stale ad or error is not reported for this one.
    maxAd = null;
    error = null;

    if (extra != null) {
      rewardedAd.setLocalExtraParameter(decryptString("", ""), extra);
    }
    // extra is used by one load only; it is cleared even when null, so the next load sends none
    // unless it is set again.
    extra = null;
    rewardedAd.loadAd();
  }

  @Override public final boolean isReady() {
    // Ready only when the shared ad exists and the SDK reports it loaded.
    return rewardedAd != null && rewardedAd.isReady();

  }

  @Override public final void show() {
    if (rewardedAd != null){
      String tempUUID = adapterUUID;
      // When the loaded ad has a creative id, it is appended to a prefix built from adapterUUID,
      // so the value passed to showAd is per creative; otherwise the bare UUID is used.
      if (maxAd != null && maxAd.getCreativeId() != null) {
        tempUUID = CreativeUtils.concat(adapterUUID, "") + maxAd.getCreativeId();
      }
      rewardedAd.showAd("", com.facebook.m.t.s.a_2.gMxCsDai(tempUUID));
    } else {
      // No ad was ever created, so the failure goes straight to the listener.
      adapterListener.onAdShowFailed(this, decryptWithKeys("", '\ub89e', 11560, "", ""));
    }
  }

  @Override
  public final void initAdapter(ResultCallback resultCallback) {
    // Nothing to set up; success is reported synchronously.
    resultCallback.onResult(true);
  }




  // String deobfuscation helpers and their keys
  private static final int cipherSeed = -948407061;
  /**
   * keyA to keyC are XORed into decryptWithKeys output, and keyD to keyG feed the decryptBlocks
   * rounds.
   */
  private static final char keyA = 0xad76, keyB = 0xb729, keyC = 0xb234, keyD = 0xc3c1,
          keyE = 0xdc9, keyF = 0xe73d, keyG = 0xc82f;

  private static String decryptString(String input, String securityKey) {
    // Empty input is returned as is, which also avoids the modulo by zero below.
    if (input.isEmpty()) return input;
    int totalVal = 0;
    for (int i = 0; i < securityKey.length(); i++) totalVal += securityKey.charAt(i);
    char[] chars = input.toCharArray();
    // Three reversals rotate left by splitPos: for "abcde" with a key char sum of 12, splitPos is
    // 2 and the result is "cdeab"; a sum divisible by the length uses half the length instead.
    int splitPos = totalVal % chars.length;
    if (splitPos < 0) splitPos *= -1;
    if (splitPos == 0) splitPos = chars.length / 2;
    reverseRange2(chars, splitPos, chars.length - 1);
    reverseRange2(chars, 0, splitPos - 1);
    reverseRange2(chars, 0, chars.length - 1);

    char[] res = new char[chars.length];
    for (int i = 0; i < chars.length; i++) {
      // Each char is XORed with the key sum and cipherSeed, and the cast keeps the low 16 bits.
      res[i] = (char) (chars[i] ^ totalVal ^ cipherSeed);
    }
    return new String(res);
  }

  private static String decryptBlocks(String input) {
    char[] chars = input.toCharArray();
    char[] decrypted = new char[chars.length];
    char[] blockBuff = new char[2];
    // Works on pairs of chars, so the input length must be even; an odd length reads past the end
    // and throws ArrayIndexOutOfBoundsException.
    for (int idx = 0; idx < chars.length; idx += 2) {
      blockBuff[0] = chars[idx];
      blockBuff[1] = chars[idx + 1];
      int iterationSeed = 0x35EE;
      for (int round = 0; round < 16; round++) {
        // Because + binds tighter than ^, each step subtracts (a + seed) ^ (keyF + a) ^ (keyG +
        // a), and the compound assignment truncates to char.
        blockBuff[1] -= blockBuff[0] + iterationSeed ^ keyF + blockBuff[0] ^
                keyG + blockBuff[0];

        blockBuff[0] -= blockBuff[1] + keyE ^ blockBuff[1] + iterationSeed ^
                keyD + blockBuff[1];
        // The round seed drops by 0x570D in each of the 16 rounds, kept to 16 bits by the char
        // cast.
        iterationSeed -= 0x570D;
        iterationSeed = (char) (iterationSeed);
      }
      decrypted[idx] = blockBuff[0];
      decrypted[idx + 1] = blockBuff[1];
    }
    return new String(decrypted);
  }

  private static String decryptWithKeys(String text, char secretPart, int keyModifier, String key1, String key2) {
    if (text.isEmpty()) return text;
    // Both keys are copied into working arrays that change as output is produced. Each needs at
    // least four chars because index 3 is modified, and key2 needs at least as many chars as key1
    // because indexes wrap at key1's length.
    char[] currentKeyA = key2.toCharArray();
    char[] currentKeyB = key1.toCharArray();
    char[] cipherText = text.toCharArray();

    currentKeyA[3] ^= secretPart;
    currentKeyB[3] += keyModifier;
    char[] result = new char[cipherText.length];
    int L2 = key1.length();
    for (int pos = 0; pos < result.length; pos++) {
      int keyIdxB = (9505 + pos) % L2;
      int keyIdxA = (59012 + pos) % L2;

      // The keystream char is the remainder of 0x7065 * A[pos % L2] + B by 0xC3BC and is stored
      // into A at keyIdxA, while B at keyIdxA gets a quotient. Later positions therefore depend on
      // earlier ones.
      int combinedA = 0x7065 * currentKeyA[pos % L2];
      char combinedB = (char) ((combinedA + currentKeyB[keyIdxB]) % 0xC3BC);

      combinedA = 0x7065 * currentKeyA[keyIdxA];
      currentKeyB[keyIdxA] = (char) ((combinedA + currentKeyB[keyIdxB]) / 0xC3BC);
      currentKeyA[keyIdxA] = combinedB;

      result[pos] = (char) (cipherText[pos] ^ combinedB ^ keyA ^ keyB ^ keyC);
    }
    return new String(result);
  }

  private static void reverseRange2(char[] arr, int from, int to) {
    // Reverses in place with inclusive bounds; from >= to leaves the array unchanged.
    for (int i = from, j = to; i < j; i++, j--) {
      char temp = arr[i];
      arr[i] = arr[j];
      arr[j] = temp;
    }
  }
}
