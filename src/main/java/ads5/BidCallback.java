/*
 * Handles the result of an Amazon DTB bid request for an interstitial held in an
 * AmazonMaxInterstitialAdWrapper. On either success or failure it clears the wrapper's ad, revenue
 * and show-time state, stamps a new load start time and request UUID, and posts up to three
 * zero-delay tasks through TaskExecutor: an optional report gated by LogGate, a call to
 * a_2.aLdRt(2), and a task that stores the bid response or error on the interstitial under a
 * decoded key and calls loadAd. The private static decoders build those keys from the static
 * tables.
 */
package ads5;

import com.amazon.device.ads.AdError;
import com.amazon.device.ads.DTBAdCallback;
import com.amazon.device.ads.DTBAdResponse;
import com.zalneren.sdk.utils.TaskExecutor;
import com.facebook.m.t.s.a_2;

import ads4.LogGate;

import java.util.UUID;

public final class BidCallback implements DTBAdCallback {

    /**
     * xorKeyChar unmasks each tableA entry in decodeDigraphs, delimiter is the grid side length
     * there, and xorKeyInt is mixed into every round of decodeBlocks.
     */
    private static final char xorKeyChar = 52158;
    private static final char delimiter = 10;
    private static final int xorKeyInt = -1783567007;

    private static final char[] tableA = new char[]{

};

    private static final char[] tableB = new char[]{

};

    /**
     * decodeBlocks reads indexes 0 to 26, so this table must hold at least 27 round keys.
     */
    private static final int[] tableKeys = new int[]{

};

    public BidCallback(AmazonMaxInterstitialAdWrapper interstitialAdWrapper3) {
        session = interstitialAdWrapper3;
    }

    /**
     * Swaps mirrored pairs in place; for an odd length the middle element stays put.
     */
    private static void reverseInts(int[] array) {
        for (int i = 0; i < array.length / 2; i++) {
            int temp = array[i];
            array[i] = array[array.length - 1 - i];
            array[array.length - 1 - i] = temp;
        }
    }

    // Chained XOR against tableB, then optional rotation, reversal and shift.
    private static String unshuffleString(String input, boolean reverse, int[] keys) {
        if (input.isEmpty()) return input;
        char[] cInput = input.toCharArray();

        // keys must hold at least four entries (tableB offset, output length, shift, rotation
        // split), and length must not exceed the input length or tableB's remaining size from
        // offset.
        int offset = keys[0];
        int length = keys[1];
        int shift = keys[2];
        int split = keys[3];

        char initialValue = 0;
        char[] result = new char[length];

        char[] tempB = new char[length];
        System.arraycopy(tableB, offset, tempB, 0, length);

        for (int i = 0; i < length; i++) {
            // Subtraction binds tighter than XOR, so each char is (input char minus the previous
            // decoded char) XOR the table char; the first char subtracts 0.
            result[i] = (char) (cInput[i] - initialValue ^ tempB[i]);
            initialValue = result[i];
        }

        // Rotates left by split, for example "abcde" with split 2 becomes "cdeab".
        if (split > 0) {
            char[] swap = new char[length];
            System.arraycopy(result, 0, swap, length - split, split);
            System.arraycopy(result, split, swap, 0, length - split);
            result = swap;
        }

        if (reverse) {
            char[] reversed = new char[length];
            for (int i = 0; i < length; i++) {
                reversed[i] = result[length - 1 - i];
            }
            result = reversed;
        }

        if (shift > 0) {
            for (int i = 0; i < length; i++) {
                // Compound assignment on a char wraps modulo 65536, so a shift larger than a char
                // value does not throw.
                result[i]  -= shift;
            }
        }

        return new String(result);
    }

    // Decodes character pairs through a square grid built from tableA.
    private static String decodeDigraphs(int shift, byte restore, String input) {
        if (input.isEmpty()) return input;
        char[] cInput = input.toCharArray();

        // tableA is unmasked into a fresh copy on every call, leaving the static table untouched.
        int size = tableA.length;
        char[] tempA = new char[size];
        for (int i = 0; i < size; i++) {
            tempA[i] = (char) (tableA[i] ^ xorKeyChar);
        }

        char key = delimiter;
        // The output length comes from the shift parameter, not the input, so the input must have
        // at least that many chars.
        char[] result = new char[shift];

        // With an odd count the last char only has restore subtracted, and the remaining even
        // count is decoded in pairs.
        if (shift % 2 != 0) {
            result[shift - 1] = (char) (cInput[shift - 1] - restore);
            shift--;
        }

        if (shift > 1) {
            for (int i = 0; i < shift; i += 2) {
                char firstChar = cInput[i];
                char secondChar = cInput[i + 1];

                if (firstChar == secondChar) {
                    result[i] = (char) (firstChar - restore);
                    result[i + 1] = (char) (secondChar - restore);
                } else {
                    // A char's grid position is row = char / 10 and column = char % 10, so tableA
                    // needs enough cells for the largest row reached.
                    int row1 = firstChar / key;
                    int col1 = firstChar % key;

                    int row2 = secondChar / key;
                    int col2 = secondChar % key;

                    // Same column: each char moves up one row with wraparound, so row 0 becomes
                    // row 9.
                    if (col1 == col2) {
                        row1 = (row1 + key - 1) % key;
                        row2 = (row2 + key - 1) % key;
                        result[i] = tempA[row1 * key + col1];
                        result[i + 1] = tempA[row2 * key + col2];
                    } else if (row1 == row2) {
                        col1 = (col1 + key - 1) % key;
                        col2 = (col2 + key - 1) % key;
                        result[i] = tempA[row1 * key + col1];
                        result[i + 1] = tempA[row2 * key + col2];
                    } else {
                        result[i] = tempA[row1 * key + col2];
                        result[i + 1] = tempA[row2 * key + col1];
                    }
                }
            }
        }

        return new String(result);
    }

    // Feistel-style block decoding with the round keys in tableKeys.
    private static String decodeBlocks(int[] keys, int outputLength) {
        if (keys.length == 0) return "";
        char[] buffer = new char[4];
        // Each int yields two chars, so keys is read in pairs and must have even length;
        // outputLength must not exceed 2 * keys.length.
        char[] output = new char[keys.length << 1];
        int[] localKeys = tableKeys.clone();

        for (int index = 0; index < keys.length; index += 2) {
            buffer[0] = (char) (keys[index] >> 16);
            buffer[1] = (char) keys[index];
            buffer[2] = (char) (keys[index + 1] >> 16);
            buffer[3] = (char) keys[index + 1];

            int left = (buffer[0] << 16) + buffer[1];
            int right = (buffer[2] << 16) + buffer[3];

            // Reversing before each block and again after it means every block sees the same
            // reversed key order.
            reverseInts(localKeys);
            int i = 0;
            // Rounds use keys 0 to 24; keys 25 and 26 are applied once afterwards and the halves
            // are written out swapped.
            while (i < 25) {
                int t = left ^ localKeys[i++];
                left = right ^ (xorKeyInt ^ t);
                right = t;
            }
            right ^= localKeys[26];
            left ^= localKeys[25];

            buffer[0] = (char) (right >>> 16);
            buffer[1] = (char) right;
            buffer[2] = (char) (left >>> 16);
            buffer[3] = (char) left;

            reverseInts(localKeys);

            output[index << 1] = buffer[0];
            output[(index << 1) + 1] = buffer[1];
            output[(index << 1) + 2] = buffer[2];
            output[(index << 1) + 3] = buffer[3];
        }

        return new String(output, 0, outputLength);
    }

    /**
     * Shared mutable state of the wrapper that every callback resets and the posted tasks read.
     */
    public final AmazonMaxInterstitialAdWrapper session;

    /**
     * The posted task reads requestUuid and adUnitKey when it runs, not when it is posted.
     */
    public final void reportFirstLoad() {
        a_2.aHlLRt(session.requestUuid, 2, session.adUnitKey);
    }

    public final void reportRetry() {
        a_2.aHlLRt(session.requestUuid, 2, session.adUnitKey);
    }

    @Override
    public final void onFailure(AdError amazonAdError) {
        // State is reset before anything is posted, so the tasks see the new request UUID unless a
        // later callback replaces it first.
        session.ad = null;
        session.lastRevenue = 0L;
        session.lastShowTime = 0L;
        session.loadStartTime = System.currentTimeMillis();
        session.requestUuid = UUID.randomUUID().toString();

        StringBuilder sb = new StringBuilder(decodeDigraphs(11, (byte) 103, ""));
        // The report is posted only when LogGate.shouldLog accepts the decoded string.
        if (LogGate.shouldLog(sb)) {
            TaskExecutor.INSTANCE.postToHandlerThread(this::reportFirstLoad, 0L);
        }

        TaskExecutor.INSTANCE.postToHandlerThread(() -> a_2.aLdRt(2), 0L);

        TaskExecutor.INSTANCE.postToHandlerThread(() -> {
            // The error is stored before loadAd in the same task, so the load already has it
            // attached.
            session.interstitial.setLocalExtraParameter(decodeDigraphs(15, (byte) -28, ""), amazonAdError);
            session.interstitial.loadAd();
        }, 0L);
    }

    @Override
    public final void onSuccess(DTBAdResponse dtbAdResponse) {
        session.ad = null;
        session.lastRevenue = 0L;
        session.lastShowTime = 0L;
        session.loadStartTime = System.currentTimeMillis();
        session.requestUuid = UUID.randomUUID().toString();

        StringBuilder sb = new StringBuilder(unshuffleString("", true, new int[]{}));
        if (LogGate.shouldLog(sb)) {
            TaskExecutor.INSTANCE.postToHandlerThread(this::reportRetry, 0L);
        }

        TaskExecutor.INSTANCE.postToHandlerThread(() -> a_2.aLdRt(2), 0L);

        TaskExecutor.INSTANCE.postToHandlerThread(() -> {
            // The success path attaches the bid response instead, under a key cut to 18 chars by
            // decodeBlocks.
            session.interstitial.setLocalExtraParameter(
                    decodeBlocks(new int[]{}, 18),
                    dtbAdResponse
            );
            session.interstitial.loadAd();
        }, 0L);
    }
}
