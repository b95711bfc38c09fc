/*
 * Places the stored text on the system clipboard as a plain-text clip when run. The constructor
 * captures the text. run looks up the clipboard service through the application context of
 * MJSDK.currentActivity, builds a ClipData whose label comes from unscramble and whose service
 * name comes from decodeWithKey, and sets it as the primary clip. Both helpers are static and read
 * only their arguments and the class constants, so no mutable state is shared. run dereferences
 * MJSDK.currentActivity directly, so it must run while that field is non-null.
 */
package app.billing;

import android.content.ClipData;
import android.content.ClipboardManager;

import com.calratec.sdk.base.MJSDK;

public final class ClipboardCopyTask implements Runnable {
    public final String text;

    public ClipboardCopyTask(String str) {
        this.text = str;
    }

    /**
     * Swaps characters inward from both ends, reversing arr[left..right] inclusive in place; when
     * left >= right nothing moves.
     */
    private static void reverseRange(char[] arr, int left, int right) {
        int lo = left;
        int hi = right;
        while (lo < hi) {
            char temp = arr[lo];
            arr[lo] = arr[hi];
            arr[hi] = temp;
            lo++;
            hi--;
        }
    }

    // Recovers an encoded string constant: reverse, rotate, then XOR with a key derived from keyStr.
    private static String decodeWithKey(String input, String keyStr, int encoded) {
        char[] chars = input.toCharArray();
        // The low 16 bits of encoded choose the reversal mode (odd reverses the whole array, even
        // only the first half) and the high 16 bits choose the rotation; for length 5, an offset
        // of 7 gives shift 2, and an offset of 10 gives 0, which falls back to 5 / 2 = 2.
        char salt = (char) encoded;
        char offset = (char) (encoded >>> 16);
        int shift = offset % chars.length;
        if (shift == 0) {
            shift = chars.length / 2;
        }
        if (salt % 2 == 1) {
            reverseRange(chars, 0, chars.length - 1);
        } else {
            reverseRange(chars, 0, (chars.length / 2) - 1);
        }
        char[] rotated = (char[]) chars.clone();
        // These two copies rotate right by shift, moving the last shift chars to the front:
        // "abcde" with shift 2 becomes "deabc".
        System.arraycopy(rotated, chars.length - shift, chars, 0, shift);
        System.arraycopy(rotated, 0, chars, shift, chars.length - shift);
        // The key folds to its first char minus each later char, so "ab" gives 97 - 98 = -1.
        int xor = 0;
        if (keyStr.length() > 0) {
            xor = keyStr.charAt(0);
            for (int i = 1; i < keyStr.length(); i++) {
                xor -= keyStr.charAt(i);
            }
        }
        char[] mixed = new char[chars.length];
        for (int i = 0; i < chars.length; i++) {
            // XOR-ing an int with the key and seed and then casting to char keeps only the low 16
            // bits.
            mixed[i] = (char) (chars[i] ^ xor ^ seed);
        }
        return new String(mixed);
    }

    private static final int seed = 1052611516;

    private static final char[] alphabet = {};
    private static final char modulus = '\r';
    private static final char xorMask = '\uee36';

    // Recovers an encoded string constant using a grid cipher over the masked alphabet.
    private static String unscramble(int inputLength, byte shift, String input) {
        // Works on pairs of chars over a grid of side n: an odd final char and any equal pair are
        // only shifted down by shift. Otherwise each char splits into row value / n and column
        // value % n. Same column steps both rows back one with wrap, same row steps both columns
        // back, and any other pair swaps columns. With n = 13, chars 28 and 41 give (2,2) and
        // (3,2), a shared column, so rows become 1 and 2 and the lookups are indices 15 and 28.
        char[] data = input.toCharArray();
        char[] xored = new char[alphabet.length];
        // The lookup grid is the alphabet with every char XOR-ed by xorMask.
        for (int i = 0; i < alphabet.length; i++)
            xored[i] = (char) (alphabet[i] ^ xorMask);
        char n = modulus;
        char[] result = new char[inputLength];
        int pos = inputLength;
        if (inputLength % 2 != 0) {
            pos = inputLength - 1;
            result[pos] = (char) (data[pos] - shift);
        }
        if (pos > 1) {
            for (int i = 0; i < pos; i = i + 2) {
                if (data[i] == data[i + 1]) {
                    result[i] = (char) (data[i] - shift);
                    result[i + 1] = (char) (data[i + 1] - shift);
                } else {
                    int ar = data[i] / n;
                    int ac = data[i] % n;
                    int br = data[i + 1] / n;
                    int bc = data[i + 1] % n;
                    if (ac == bc) {
                        ar = ((ar + n) - 1) % n;
                        br = ((br + n) - 1) % n;
                        result[i] = xored[ar * n + ac];
                        result[i + 1] = xored[br * n + bc];
                    } else if (ar == br) {
                        ac = ((ac + n) - 1) % n;
                        bc = ((bc + n) - 1) % n;
                        result[i] = xored[ar * n + ac];
                        result[i + 1] = xored[br * n + bc];
                    } else {
                        result[i] = xored[ar * n + bc];
                        result[i + 1] = xored[br * n + ac];
                    }
                }
            }
        }
        return new String(result);
    }

    @Override
    public final void run() {
        ClipboardManager clipboard = (ClipboardManager)
                MJSDK.currentActivity.getApplicationContext().getSystemService(decodeWithKey("", "", -2085867419));
        String content = text;
        ClipData clip = ClipData.newPlainText(unscramble(10, (byte) -8, ""), content);
        clipboard.setPrimaryClip(clip);
    }
}
