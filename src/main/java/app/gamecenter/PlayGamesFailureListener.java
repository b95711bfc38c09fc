/*
 * Logs a failed Play Games task with its message and status code, and asks the shared
 * GameCenterManager to prompt sign-in when that code is 4. Unlike PlayGamesErrorListener, all of
 * its text comes from decode, here over a grid 10 wide.
 */
package app.gamecenter;

import android.util.Log;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.tasks.OnFailureListener;

public final class PlayGamesFailureListener implements OnFailureListener {

    /**
     * charTable is unmasked by XOR with xorKey, and base sets the grid width used by decode.
     */
    private static final char xorKey = 0x0667;
    private static final char base = 0x000A;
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
        // An odd length decodes its last char alone; for example, length 7 handles pairs 0-1, 2-3
        // and 4-5, then char 6.
        if ((length % 2) != 0) {
            idx = length - 1;
            out[idx] = (char) (src[idx] - first);
        }
        if (idx > 1) {
            for (int i = 0; i < idx; i = i + 2) {
                char a = src[i];
                char b = src[i + 1];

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

    public PlayGamesFailureListener(GameCenterManager gameCenterManager) {
        manager = gameCenterManager;
    }

    @Override
    public final void onFailure(Exception exc) {
        // Failures that are not ApiException report status 0 and only log. The message is a
        // 10-char prefix, the exception message, an 8-char separator and the code, logged under a
        // 14-char tag.
        int statusCode = exc instanceof ApiException ? ((ApiException) exc).getStatusCode() : 0;
        String message = new StringBuilder(decode(10, (byte) 0x75, ""))
                .append(exc.getMessage())
                .append(decode(8, (byte) 0x7c, ""))
                .append(statusCode).toString();
        Log.e(decode(14, (byte) -0x5, ""), message);
        if (4 == statusCode) {
            manager.promptSignIn();
        }
    }

    /**
     * Fixed at construction, so promptSignIn goes to this specific instance.
     */
    public final GameCenterManager manager;
}
