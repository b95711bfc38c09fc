/*
 * Receives Google Play Billing consume results for the `i_2` manager and decides what follows.
 * `onConsumeResponse` moves to the handler thread. `onPurchaseResult` clears the manager's busy
 * flag, calls `resetOnServiceDisconnect`, then routes by response code. On OK (0) it calls
 * `handleTimeoutPurchase`. On ITEM_NOT_OWNED (8) it does the same once the manager is ready,
 * otherwise after one recheck 5 seconds later. On SERVICE_DISCONNECTED (-1) it retries
 * `consumePurchase` up to five times, one second apart. Any other code is reported through
 * `reportBillingError`. `consumePurchase` posts a report when there is no billing client;
 * otherwise it starts `consumeAsync` with the manager's `consumeListener`.
 */
package app.billing;

import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ConsumeParams;
import com.android.billingclient.api.ConsumeResponseListener;
import com.zalneren.sdk.utils.TaskExecutor;
import com.facebook.m.t.s.h_2;
import com.facebook.m.t.s.i_2;

public final class PurchaseConsumeListener implements ConsumeResponseListener {
   private static final int offsetKey = 26524;
   private static final long xorSeed = -8975190904906973715L;   private static final char[] charTable = new char[]{};
   public final i_2 manager;

   public PurchaseConsumeListener(i_2 manager) {
      this.manager = manager;
   }

   // Shifts the characters, rotates them and optionally reverses their order.
   private static String encodeChars(String input, int length, int rotation, boolean reverse, int shift) {
      char[] source = input.toCharArray();
      char[] shifted = new char[length];

      // Only the first `length` characters are read, so the input must be at least that long. Each
      // one has `shift` subtracted and `offsetKey` added.
      for(int index = 0; index < length; ++index) {
         shifted[index] = (char)(source[index] - shift + offsetKey);
      }

      char[] result;
      // This is a right rotation: with `rotation` 2, "abcde" becomes "deabc". `rotation` must not
      // exceed `length`.
      if (rotation > 0) {
         char[] copy = new char[length];
         System.arraycopy(shifted, 0, copy, 0, length);
         System.arraycopy(copy, 0, shifted, rotation, length - rotation);
         System.arraycopy(copy, length - rotation, shifted, 0, rotation);
      }

      if (reverse) {
         char[] reversed = new char[length];

         for(int index = 0; index < length; ++index) {
            reversed[index] = shifted[length - index - 1];
         }

         result = reversed;
      } else {
         result = shifted;
      }

      return new String(result);
   }

   // Chained XOR decode against a slice of the table, with optional rotation, reversal and shift.
   private static String decodeChars(String input, boolean reverse, int[] params) {
      // An empty input returns before `params` is read. Otherwise `params` must hold the table
      // offset, length, shift and rotation, in that order.
      if (input.isEmpty()) return input;
      char[] source = input.toCharArray();
      int tableOffset = params[0];
      int length = params[1];
      int shift = params[2];
      int rotation = params[3];
      char[] decoded = new char[length];
      char[] key = new char[length];
      System.arraycopy(charTable, tableOffset, key, 0, length);
      char previous = '\0';

      for(int index = 0; index < length; ++index) {
         // `-` binds tighter than `^`, so each output is (source minus the previous output) XOR
         // key. Every character therefore depends on the one decoded before it.
         previous = (char)(source[index] - previous ^ key[index]);
         decoded[index] = previous;
      }

      char[] rotated;
      // This is a left rotation: with 2, "abcde" becomes "cdeab". The first `rotation` characters
      // move to the end.
      if (rotation > 0) {
         rotated = new char[length];
         int split = length - rotation;
         System.arraycopy(decoded, 0, rotated, split, rotation);
         System.arraycopy(decoded, rotation, rotated, 0, split);
      } else {
         rotated = decoded;
      }

      char[] result;
      if (reverse) {
         result = new char[length];

         for(int index = 0; index < length; ++index) {
            result[index] = rotated[length - index - 1];
         }
      } else {
         result = rotated;
      }

      // The shift is undone last, after rotation and reversal.
      if (shift > 0) {
         for(int index = 0; index < length; ++index) {
            result[index] = (char)(result[index] - shift);
         }
      }

      return new String(result);
   }

   // XORs each character with a position-based key.
   public static String obfuscateChars(String input, int factor) {
      char[] source = input.toCharArray();
      char[] result = new char[source.length];

      for(int index = 0; index < source.length; ++index) {
         // `index * factor` is int arithmetic and may wrap. It is then XORed with the long seed,
         // and the casts keep the low 16 bits, so the key differs at each position.
         result[index] = (char)((int)(source[index] ^ index * factor ^ xorSeed));
      }

      return new String(result);
   }

   @Override
   public final void onConsumeResponse(final BillingResult result, final String purchaseToken) {
      TaskExecutor.INSTANCE.postToHandlerThread(() -> onPurchaseResult(result, purchaseToken), 0L);
   }

   public final void onPurchaseResult(BillingResult result, String purchaseToken) {
      h_2.neLgOtPt("", decodeChars("", false, new int[0]));
      // The busy flag is cleared for every response code, before routing.
      this.manager.busy = false;
      this.manager.resetOnServiceDisconnect(result);
      // Any code other than a disconnect resets the counter, so only consecutive disconnects count
      // toward the retry limit.
      if (result.getResponseCode() != -1) {
         this.manager.retryCount = 0;
      }

      if (result.getResponseCode() == 0) {
         i_2.handleTimeoutPurchase(this.manager, purchaseToken);
      } else if (result.getResponseCode() == 8) {
         if (this.manager.isReady()) {
            i_2.handleTimeoutPurchase(this.manager, purchaseToken);
         } else {
            // The delayed check keeps the original ITEM_NOT_OWNED result, so that result is what
            // gets reported if the manager is still not ready.
            TaskExecutor.INSTANCE.postToHandlerThread(() -> {
               if (this.manager.isReady()) {
                  i_2.handleTimeoutPurchase(this.manager, purchaseToken);
               } else {
                  i_2.reportBillingError(this.manager, result);
               }
            }, 5000L);
         }
      } else if (result.getResponseCode() == -1) {
         i_2 billing = this.manager;
         // Counts 0 to 4 allow a retry, so there are at most five retries after the first attempt.
         // The next disconnect resets the count and reports.
         if (billing.retryCount < 5) {
            billing.retryCount++;
            TaskExecutor.INSTANCE.postToHandlerThread(() -> consumePurchase(purchaseToken), 1000L);
         } else {
            billing.retryCount = 0;
            i_2.reportBillingError(billing, result);
         }
      } else {
         i_2.reportBillingError(this.manager, result);
      }

   }

   public final void consumePurchase(String purchaseToken) {
      // With no billing client, nothing is consumed and a report is posted for `lastProductId`
      // instead.
      if (this.manager.billingClient == null) {
         i_2 billing = this.manager;
         String productId = billing.lastProductId;
         Boolean flag = Boolean.FALSE;
         billing.postPurchaseReport(productId, flag, encodeChars("", 7, 5, true, 20570), flag, true, 0.0D, obfuscateChars("", -90892686), encodeChars("", 7, 4, true, 49323), obfuscateChars("", 1654590230));
      } else {
         ConsumeParams params = ConsumeParams.newBuilder().setPurchaseToken(purchaseToken).build();
         // The result comes back through the manager's `consumeListener`, not necessarily this
         // instance.
         this.manager.billingClient.consumeAsync(params, this.manager.consumeListener);
      }

   }
}
