/*
 * Holds an immutable code and message pair that load and show failures carry to their callbacks.
 * toString joins the code and the message between strings produced at runtime by two private
 * decoders, and it uses a decoded fallback text when the message is null or empty.
 */
package app.ads.mediation;

import com.zalneren.sdk.utils.StringUtils2;

public final class FlowMessage {
    private static final char[] ALPHABET = new char[]{};
    public final int code;
    public final String message;

    public FlowMessage(int code, String message) {
        this.code = code;
        this.message = message;
    }

    private static void reverseChars(char[] chars, int start, int end) {
        while (start < end) {
            char tmp = chars[start];
            chars[start] = chars[end];
            chars[end] = tmp;
            start++;
            end--;
        }
    }

    // Decodes character pairs through a grid built from ALPHABET.
    private static String decodeText(int length, byte factor, String input) {
        if (input.isEmpty()) return input;
        // The grid is ALPHABET with each char XORed by this seed.
        final int SEED_B = '\u0b69';  // 2921
        final char radix = '\n';      // radix (10)
        char[] key = ALPHABET;
        char[] data = input.toCharArray();
        int keyLen = key.length;
        char[] xorTable = new char[keyLen];
        for (int i = 0; i < keyLen; i++) {
            xorTable[i] = (char)(key[i] ^ SEED_B);
        }
        char[] out = new char[length];
        // With an odd length, the last char has factor subtracted from it and the rest is handled
        // in pairs.
        if (length % 2 != 0) {
            length--;
            out[length] = (char)(data[length] - factor);
        }
        if (length > 1) {
            for (int i = 0; i < length; i += 2) {
                char x = data[i], y = data[i + 1];
                // Pairs of equal chars have factor subtracted from each instead of using the grid.
                if (x == y) {
                    out[i] = (char)(x - factor);
                    out[i + 1] = (char)(y - factor);
                } else {
                    // Each char is read as a row and column of a 10-wide grid; for example, 23 is
                    // row 2, column 3.
                    int ra = x / radix, ca = x % radix;
                    int rb = y / radix, cb = y % radix;
                    if (ca == cb) {
                        // Chars in the same column each move up one row, and row 0 wraps to row 9;
                        // for example, 23 and 53 become table[13] and table[43].
                        int ri = (ra + radix - 1) % radix;
                        int rj = (rb + radix - 1) % radix;
                        out[i] = xorTable[ri * radix + ca];
                        out[i + 1] = xorTable[rj * radix + cb];
                    } else if (ra == rb) {
                        int ci = (ca + radix - 1) % radix;
                        int cj = (cb + radix - 1) % radix;
                        out[i] = xorTable[ra * radix + ci];
                        out[i + 1] = xorTable[rb * radix + cj];
                    } else {
                        // Otherwise the pair's columns are swapped; for example, 23 and 57 become
                        // table[27] and table[53].
                        out[i] = xorTable[ra * radix + cb];
                        out[i + 1] = xorTable[rb * radix + ca];
                    }
                }
            }
        }
        return new String(out);
    }

    // Rotates the text by a split derived from the hint's char sum, then XORs each char.
    private static String scrambleKey(String text, String hint) {
        if (text.isEmpty()) return text;
        int hintSum = 0;
        for (int i = 0; i < hint.length(); i++) {
            hintSum += hint.charAt(i);
        }
        int seed = 1691560281;
        char[] chars = text.toCharArray();
        // The abs step catches a negative sum after int overflow, and a split of 0 falls back to
        // half the length.
        int split = hintSum % chars.length;
        if (split < 0) split *= -1;
        if (split == 0) split = chars.length / 2;
        // Three reversals rotate the text left by split chars; for example, "abcde" with split 2
        // becomes "cdeab".
        reverseChars(chars, split, chars.length - 1);
        reverseChars(chars, 0, split - 1);
        reverseChars(chars, 0, chars.length - 1);
        char[] out = new char[chars.length];
        for (int i = 0; i < chars.length; i++) {
            // Every char is XORed with the same low 16 bits of hintSum ^ seed.
            out[i] = (char)(chars[i] ^ hintSum ^ seed);
        }
        return new String(out);
    }

    @Override
    public final String toString() {
        return new StringBuilder()
                .append(scrambleKey("", ""))
                .append(code)
                .append(scrambleKey("", ""))
                .append(StringUtils2.isNullOrEmpty(message) ?
                        decodeText(17, (byte)66, "") : message)
                .append(decodeText(2, (byte)-80, ""))
                .toString();
    }
}
