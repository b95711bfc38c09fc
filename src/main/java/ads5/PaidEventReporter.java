/*
 * Turns each paid-impression callback from an interstitial ad into revenue reports. onPaidEvent
 * records the revenue on the shared session's ad wrapper, then hands reportPaidAd to a background
 * handler thread. reportPaidAd builds JSON payloads whose keys and fixed values come from the
 * private string decoders, and sends them to several sinks. Some sinks run only when SDK flags
 * allow it, and some only when the adjusted revenue is positive. The session's ad wrapper supplies
 * the unit key, slot, request id and show time that the reports share.
 */
package ads5;

import com.alibaba.fastjson.JSONObject;
import com.calratec.sdk.base.MJSDK;
import com.zalneren.sdk.utils.TaskExecutor;
import com.facebook.m.t.s.a_2;
import com.facebook.m.t.s.c_2;
import com.facebook.adcallback.e_2;
import com.facebook.m.t.s.h_2;
import com.google.android.gms.ads.AdValue;
import com.google.android.gms.ads.AdapterResponseInfo;
import com.google.android.gms.ads.OnPaidEventListener;
import com.google.android.gms.ads.interstitial.InterstitialAd;

import adapter.JsonBuilder;

import ads4.AdapterInfoReporter;

public final class PaidEventReporter implements OnPaidEventListener {
   /**
    * Mask constants feed the XOR steps of decodeText, decodeKeyed and decodeBlocks. Changing any
    * of them changes every decoded key.
    */
   private static final int xorKeyMain = 1617284565;
   private static final int xorKeyAlt = -1042619809;
   private static final int roundKey = 583313733;
   /**
    * Cloned per call by decodeBlocks. A non-empty block array reads entries 0 through 27, so the
    * table needs at least 28 ints.
    */
   private static final int[] keyTable = new int[]{};
   public final AdSession session;
   public final InterstitialAd interstitialAd;

   public PaidEventReporter(AdSession session, InterstitialAd interstitialAd) {
      this.session = session;
      this.interstitialAd = interstitialAd;
   }

   /**
    * Reverses the array in place. For odd lengths the middle element stays put.
    */
   private static void reverseInts(int[] values) {
      for(int index = 0; index < values.length / 2; ++index) {
         int tmp = values[index];
         values[index] = values[values.length - 1 - index];
         values[values.length - 1 - index] = tmp;
      }

   }

   // Decodes an obfuscated string by reversing, rotating and XOR-masking its characters.
   private static String decodeText(String input, String seed, int key) {
      // Returning early on empty input also avoids the modulo by zero length below.
      if (input.isEmpty()) return input;
      char[] chars = input.toCharArray();
      char lowKey = (char)key;
      // The high 16 bits of key pick the rotation, so 0x00070001 on a 5-char input gives 7 % 5 =
      // 2. A result of 0 falls back to half the length.
      int shift = (char)(key >>> 16) % chars.length;
      if (shift == 0) {
         shift = chars.length / 2;
      }

      // An odd low half reverses the whole array, and an even one reverses only the first half.
      if (lowKey % 2 == 1) {
         reverseSpan(chars, 0, chars.length - 1);
      } else {
         reverseSpan(chars, 0, chars.length / 2 - 1);
      }

      char[] copy = (char[])chars.clone();
      // Together with the next copy this rotates right by shift, for example "abcde" with shift 2
      // becomes "deabc".
      System.arraycopy(copy, chars.length - shift, chars, 0, shift);
      System.arraycopy(copy, 0, chars, shift, chars.length - shift);
      int mask = 0;
      // The mask is the first seed char minus every later char. An empty seed leaves it 0, so only
      // xorKeyMain applies.
      if (seed.length() > 0) {
         mask = seed.charAt(0);

         for(int index = 1; index < seed.length(); ++index) {
            mask -= seed.charAt(index);
         }
      }

      char[] result = new char[chars.length];

      for(int index = 0; index < chars.length; ++index) {
         // The cast keeps only the low 16 bits of the combined mask.
         result[index] = (char)(chars[index] ^ mask ^ xorKeyMain);
      }

      return new String(result);
   }

   // Decodes an obfuscated string by rotating it around a seed-derived pivot and XOR-masking it.
   private static String decodeKeyed(String input, String seed) {
      if (input.isEmpty()) return input;
      int seedSum = 0;

      for(int index = 0; index < seed.length(); ++index) {
         seedSum += seed.charAt(index);
      }

      char[] chars = input.toCharArray();
      // Java's % can return a negative value, so the sign is flipped. A zero pivot falls back to
      // half the length.
      int pivot = seedSum % chars.length;
      if (pivot < 0) {
         pivot *= -1;
      }

      if (pivot == 0) {
         pivot = chars.length / 2;
      }

      // The three reversals rotate left by the original pivot, for example "abcde" with pivot 2
      // becomes "cdeab".
      reverseRange(chars, pivot, chars.length - 1);
      --pivot;
      reverseRange(chars, 0, pivot);
      reverseRange(chars, 0, chars.length - 1);
      char[] result = new char[chars.length];

      for(int index = 0; index < chars.length; ++index) {
         result[index] = (char)(chars[index] ^ seedSum ^ xorKeyAlt);
      }

      return new String(result);
   }

   // Decodes a string from pairs of ints using a 26-round Feistel-style network over the key table.
   private static String decodeBlocks(int[] blocks, int length) {
      // Each pair of ints yields four chars, so blocks must have an even length. length then trims
      // the padded result.
      if (blocks.length == 0) return "";
      char[] words = new char[4];
      char[] result = new char[blocks.length << 1];
      int[] keys = (int[])keyTable.clone();

      for(int blockIndex = 0; blockIndex < blocks.length; blockIndex += 2) {
         int left = blocks[blockIndex];
         words[0] = (char)(left >> 16);
         words[1] = (char)left;
         int right = blocks[blockIndex + 1];
         words[2] = (char)(right >> 16);
         words[3] = (char)right;
         // Rebuilding from the 16-bit halves gives back the same two ints.
         left = (words[0] << 16) + words[1];
         right = (words[2] << 16) + words[3];
         // Each block sees the reversed key table, and the second reverseInts restores it for the
         // next block.
         reverseInts(keys);

         // Every round XORs left with a key and with roundKey, then swaps halves. keys 26 and 27
         // whiten the output.
         for(int round = 0; round < 26; ++round) {
            int mixed = left ^ keys[round];
            left = right ^ roundKey ^ mixed;
            right = mixed;
         }

         left ^= keys[26];
         right ^= keys[27];
         // Output puts the right half first, and block pair i fills chars 2i through 2i+3.
         words[0] = (char)(right >>> 16);
         words[1] = (char)right;
         words[2] = (char)(left >>> 16);
         words[3] = (char)left;
         reverseInts(keys);
         left = blockIndex << 1;
         result[left] = words[0];
         result[left + 1] = words[1];
         result[left + 2] = words[2];
         result[left + 3] = words[3];
      }

      return new String(result, 0, length);
   }

   /**
    * Reverses chars from start to end inclusive. It does nothing when start is not below end.
    */
   private static void reverseRange(char[] chars, int start, int end) {
      while(start < end) {
         char tmp = chars[start];
         chars[start++] = chars[end];
         chars[end--] = tmp;
      }

   }

   private static void reverseSpan(char[] chars, int start, int end) {
      while(start < end) {
         char tmp = chars[start];
         chars[start++] = chars[end];
         chars[end--] = tmp;
      }

   }

   public final void reportPaidAd(InterstitialAd ad, AdValue value) {
      JSONObject payload = JsonBuilder.create(
          decodeText("", "", -503050201),
          decodeText("", "", -180225675)
      );
      payload.put(decodeKeyed("", ""), session.adWrapper.adUnitKey);
      // Adapter details go into the payload only when a loaded adapter is reported.
      AdapterResponseInfo adapterInfo = ad.getResponseInfo().getLoadedAdapterResponseInfo();
      if (adapterInfo != null) {
         AdapterInfoReporter.putAdapterInfo(adapterInfo, payload, decodeBlocks(new int[]{}, 4), decodeBlocks(new int[]{}, 9));
      }
      int elapsed = -1;
      // Micros divided by 1000, so 2,500,000 micros becomes 2500.
      Long amount = value.getValueMicros() / 1000L;
      payload.put(decodeText("", "", -1014010638), amount);
      if (MJSDK.getIsUseAdHealth()) {
         // A show time of 0 means none was recorded, and elapsed then stays -1.
         if (0L != session.adWrapper.showReportTime) {
            elapsed = (int)(System.currentTimeMillis() - session.adWrapper.showReportTime);
         }

         String adName = session.adWrapper.requestUuid;
         String payloadText = payload.toString();
         InterstitialAdWrapper wrapper = session.adWrapper;
         // Revenue is passed in whole units here, so 2,500,000 micros becomes 2.5.
         a_2.aHlSwSc(adName, 2, payloadText, 0, wrapper.adUnitKey, wrapper.slotId, value.getValueMicros() / 1.0E6D, ad.getResponseInfo().getResponseId(), "", "", -1, elapsed);
      }

      JSONObject event = new JSONObject();

      // A failure part way through is swallowed, so the event is still sent with whatever fields
      // were already set.
      try {
         event.put(decodeText("", "", 2116221138), decodeText("", "", 498763349));
         event.put(decodeBlocks(new int[]{}, 17), value.getValueMicros() / 1.0E6D);
         if (ad.getResponseInfo() != null) {
            event.put(decodeKeyed("", ""), ad.getResponseInfo().getMediationAdapterClassName());
         }

         event.put(decodeText("", "", -1419057196), String.valueOf(value.getPrecisionType()));
         event.put(decodeKeyed("", ""), ad.getAdUnitId());
         event.put(decodeText("", "", -1393929033), c_2.getCny());
         event.put(decodeBlocks(new int[]{}, 10), ad.getAdUnitId());
      } catch (Exception ignored) {
      }

      a_2.getInstance().ckSdRi(event.toString(), a_2.getManT());
      // Only a positive adjusted value triggers the extra reports below. Each is gated by its own
      // flag.
      float adjustedRevenue = a_2.iCSAInEt(value.getValueMicros() / 1.0E6D);
      if (adjustedRevenue > 0.0F) {
         JSONObject extra;
         if (a_2.iFiAIpSVD()) {
            extra = new JSONObject();

            try {
               extra.put(decodeBlocks(new int[]{}, 11), decodeKeyed("", ""));
               if (ad.getResponseInfo() != null && ad.getResponseInfo().getLoadedAdapterResponseInfo() != null) {
                  extra.put(decodeBlocks(new int[]{}, 9), ad.getResponseInfo().getLoadedAdapterResponseInfo().getAdSourceName());
               }

               extra.put(decodeBlocks(new int[]{}, 9), decodeKeyed("", ""));
               extra.put(decodeText("", "", 876665785), ad.getAdUnitId());
               extra.put(decodeText("", "", 2071442466), adjustedRevenue);
               extra.put(decodeBlocks(new int[]{}, 8), decodeKeyed("", ""));
               e_2.fiE(decodeText("", "", 2094536136), extra.toString());
            } catch (Exception ignored) {
            }
         }

         if (a_2.iFoAIpSVD()) {
            e_2.fEAIsn(adjustedRevenue);
         }

         if (MJSDK.getIsUseGaldeliaRoas() && a_2.iTjEtSVD() && MJSDK.currentActivity != null) {
            extra = new JSONObject();
            String ncMx = h_2.getNCMx();
            extra.put(decodeKeyed("", ""), ncMx);
            String text = ad.getAdUnitId();
            extra.put(decodeText("", "", -550865193), text);
            extra.put(decodeKeyed("", ""), decodeBlocks(new int[]{}, 12));
            if (adapterInfo != null) {
               String sourceId = adapterInfo.getAdSourceId();
               extra.put(decodeBlocks(new int[]{}, 9), sourceId);
               sourceId = adapterInfo.getAdSourceId();
               extra.put(decodeText("", "", 516030377), sourceId);
               String sourceValue = adapterInfo.getAdSourceName();
               extra.put(decodeBlocks(new int[]{}, 12), sourceValue);
               sourceValue = adapterInfo.getAdSourceInstanceId();
               extra.put(decodeBlocks(new int[]{}, 11), sourceValue);
            }

            text = String.valueOf(value.getPrecisionType());
            extra.put(decodeKeyed("", ""), text);
            Float revenueValue = adjustedRevenue;
            extra.put(decodeText("", "", -1636067956), revenueValue);
            Float revenueCopy = adjustedRevenue;
            extra.put(decodeKeyed("", ""), revenueCopy);
            // Scales the adjusted value back to micros, so 0.0025 becomes 2500.
            Float revenueMicros = adjustedRevenue * 1000000.0F;
            extra.put(decodeKeyed("", ""), revenueMicros);
            extra.put(decodeBlocks(new int[]{}, 19), decodeKeyed("", ""));
            e_2.tjAIiEe(extra.toString());
         }
      }

      // The external callback gets its own payload, with revenue as a decimal string such as
      // "2.5".
      if (MJSDK.callbackExt != null) {
         event = new JSONObject();
         String text = c_2.getCny();
         event.put(decodeKeyed("", ""), text);
         text = ad.getAdUnitId();
         event.put(decodeKeyed("", ""), text);
         event.put(decodeBlocks(new int[]{}, 6), decodeKeyed("", ""));
         if (adapterInfo != null) {
            text = adapterInfo.getAdSourceId();
            event.put(decodeKeyed("", ""), text);
         }

         text = String.valueOf(value.getValueMicros() / 1.0E6D);
         event.put(decodeText("", "", 516941073), text);
         MJSDK.callbackExt.onAdShown(event.toString());
      }

   }

   @Override
   public final void onPaidEvent(AdValue value) {
      // Revenue is stored on the calling thread before the report is queued, so the wrapper holds
      // it right away. A delay of 0 posts without waiting.
      this.session.adWrapper.revenue = value.getValueMicros() / 1.0E6D;
      TaskExecutor.INSTANCE.postToHandlerThread(() -> {
         this.reportPaidAd(this.interstitialAd, value);
      }, 0L);
   }
}
