/*
 * Turns a Firebase value event into a callback. On data change, each child of the snapshot is
 * written into one JSON object and the text of that object goes to `f_2.postGetScoresSuccess`. A
 * cancellation, or any JSONException while building the object, goes to `f_2.postGetScoresFailed`
 * instead. `decodeText` and `reverseRange` only build the prefix of the cancellation warning.
 */
package app.billing;

import com.zalneren.sdk.utils.Logger2;
import com.facebook.m.t.s.f_2;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.ValueEventListener;

import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

public final class FirebaseJsonListener implements ValueEventListener {
   private static final int xorMask = -315175543;
   public final f_2 handler;

   public FirebaseJsonListener(f_2 handler) {
      this.handler = handler;
   }

   // Reverses and rotates the characters, then XORs them with a key derived from the key string.
   private static String decodeText(String input, String key, int seed) {
      char[] chars = input.toCharArray();
      char low = (char) seed;
      // Rotation is the top 16 bits of the seed, modulo the length. For example, a top half of 23
      // with length 10 gives 3. A result of 0 falls back to half the length.
      int rotation = (char) (seed >>> 16) % chars.length;
      if (rotation == 0) {
         rotation = chars.length / 2;
      }

      int keyIndex = 1;
      int index = 0;
      // An odd low half of the seed reverses the whole array. An even one reverses only the first
      // half.
      if (low % 2 == 1) {
         reverseRange(chars, 0, chars.length - 1);
      } else {
         reverseRange(chars, 0, chars.length / 2 - 1);
      }

      char[] copy = chars.clone();
      // Together with the next line this rotates right by `rotation`: with 2, "abcde" becomes
      // "deabc".
      System.arraycopy(copy, chars.length - rotation, chars, 0, rotation);
      System.arraycopy(copy, 0, chars, rotation, chars.length - rotation);
      int keyValue;
      // The key value is the first key character minus each later one. An empty key leaves 0, so
      // only `xorMask` affects the characters.
      if (key.length() > 0) {
         keyValue = key.charAt(0);
         for (; keyIndex < key.length(); keyIndex++) {
            keyValue -= key.charAt(keyIndex);
         }
      } else {
         keyValue = 0;
      }

      char[] result = new char[chars.length];
      for (; index < chars.length; index++) {
         // The int mask is XORed in full, and the char cast keeps only its low 16 bits.
         result[index] = (char) (chars[index] ^ keyValue ^ xorMask);
      }

      return new String(result);
   }

   private static void reverseRange(char[] chars, int start, int end) {
      // Swaps pairs inward until the ends meet, so a range with `start >= end` (such as 0 to -1)
      // leaves the array unchanged.
      for (; start < end; start++, end--) {
         char current = chars[start];
         chars[start] = chars[end];
         chars[end] = current;
      }
   }

   @Override
   public final void onCancelled(DatabaseError error) {
      Logger2.logWarning((new StringBuilder(decodeText("", "", 1730770930))).append(error.getMessage()).toString());
      f_2.postGetScoresFailed("");
   }

   @Override
   public final void onDataChange(DataSnapshot snapshot) {
      JSONObject json = new JSONObject();
      Iterator children = snapshot.b().iterator();

      while(children.hasNext()) {
         DataSnapshot child = (DataSnapshot)children.next();

         try {
            // `JSONObject.put` replaces an existing key. It throws for a null key or a non-finite
            // number.
            json.put(child.c(), child.e());
         } catch (JSONException exception) {
            exception.printStackTrace();
            f_2.postGetScoresFailed("");
            // Returning drops the partly built object, so success is never posted after a failure.
            return;
         }
      }

      String result = json.toString();
      f_2.postGetScoresSuccess("", result);
   }
}
