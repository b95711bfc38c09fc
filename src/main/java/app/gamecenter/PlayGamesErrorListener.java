/*
 * Handles a failed Play Games task by logging the exception message with its status code. When
 * that code is 4, it asks the shared GameCenterManager to prompt sign-in. The log tag and message
 * text are built by the private decode and unscramble helpers.
 */
package app.gamecenter;

import android.util.Log;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.tasks.OnFailureListener;

public final class PlayGamesErrorListener implements OnFailureListener {

    /**
     * charTable is unmasked by XOR with xorKey. decode treats chars as cells of a grid base (15)
     * wide, with row c / 15 and column c % 15.
     */
    private static final int seed = -509309569;
    private static final char xorKey = '\u30a9';
    private static final char base = 0x000F;
    private static final char[] charTable = new char[] {};

    // Pair-wise table decoding; an odd last char is only shifted.
    private static String decode(int length, byte first, String chunk) {
        char[] src = chunk.toCharArray();
        int n = charTable.length;
        char[] arr = new char[n];
        for (int i = 0; i < n; i++) {
            arr[i] = (char) (charTable[i] ^ xorKey);
        }
        char modulo = base;
        char[] out = new char[length];
        int idx = length;
        // An odd length decodes the last char on its own. For example, length 5 handles pairs 0-1
        // and 2-3, then char 4, and lengths 0 and 1 skip the pair loop. chunk needs at least
        // length chars.
        if ((length % 2) != 0) {
            idx = length - 1;
            out[idx] = (char) (src[idx] - first);
        }
        if (idx > 1) {
            for (int i = 0; i < idx; i = i + 2) {
                char a = src[i];
                char b = src[i + 1];

                // Equal pairs are only lowered by first. Take 20 and 35: they are row 1 column 5
                // and row 2 column 5, so they share a column, move up to rows 0 and 1, and read
                // arr[5] and arr[20]. Row 0 wraps to row 14. Same-row pairs move left one column
                // with wrap, and all other pairs swap columns.
                if (a == b) {
                    out[i] = (char) (a - first);
                    out[i + 1] = (char) (b - first);
                } else {
                    int rowA = a / modulo;
                    int colA = a % modulo;
                    int rowB = b / modulo;
                    int colB = b % modulo;

                    if (colA == colB) {
                        rowA = (rowA + modulo - 1) % modulo;
                        rowB = (rowB + modulo - 1) % modulo;
                        out[i] = arr[rowA * modulo + colA];
                        out[i + 1] = arr[rowB * modulo + colB];
                    } else if (rowA == rowB) {
                        colA = (colA + modulo - 1) % modulo;
                        colB = (colB + modulo - 1) % modulo;
                        out[i] = arr[rowA * modulo + colA];
                        out[i + 1] = arr[rowB * modulo + colB];
                    } else {
                        out[i] = arr[rowA * modulo + colB];
                        out[i + 1] = arr[rowB * modulo + colA];
                    }
                }
            }
        }

        return new String(out);
    }

    // Rotates the chars by a split derived from the seed string, then xors them.
    private static String unscramble(String sample, String seedStr) {
        int n = 0;
        // The sum of the seed string's chars sets both the rotation amount and the XOR value.
        for (int i = 0; i < seedStr.length(); i++) {
            n += seedStr.charAt(i);
        }

        char[] a = sample.toCharArray();
        int split = (int) (n % (long) a.length);
        if (split < 0) {
            split = -1 * split;
        }
        // A zero remainder would rotate by nothing, so half the length is used instead.
        if (split == 0) {
            split = (int) ((long) a.length / 2);
        }

        // The three reversals rotate the array left by split. For example, abcde with split 2
        // becomes cdeab.
        reverseRange(a, split, a.length - 1);
        split--;
        reverseRange(a, 0, split);
        reverseRange(a, 0, a.length - 1);

        char[] out = new char[a.length];
        for (int i = 0; i < a.length; i++) {
            // The char cast keeps only the low 16 bits of a[i] ^ n ^ seed.
            out[i] = (char) (a[i] ^ n ^ seed);
        }

        return new String(out);
    }

    private static void reverseRange(char[] arr, int start, int end) {
        while (start < end) {
            char tmp = arr[start];
            arr[start] = arr[end];
            arr[end] = tmp;
            start++;
            end--;
        }
    }

    public PlayGamesErrorListener(GameCenterManager gameCenterManager) {
        manager = gameCenterManager;
    }

    @Override
    public final void onFailure(Exception exc) {
        // Exceptions that are not ApiException get status 0, so they are logged but never trigger
        // the sign-in prompt.
        int statusCode = exc instanceof ApiException ? ((ApiException) exc).getStatusCode() : 0;
        String message = new StringBuilder(unscramble("", ""))
                .append(exc.getMessage())
                .append(decode(8, (byte) 0x3b, ""))
                .append(statusCode).toString();
        Log.e(decode(14, (byte) -0x30, ""), message);
        // promptSignIn itself does nothing once the activity is gone.
        if (4 == statusCode) {
            manager.promptSignIn();
        }
    }

    /**
     * Set once by the constructor, so the listener calls back into this specific instance.
     */
    public final GameCenterManager manager;
}
