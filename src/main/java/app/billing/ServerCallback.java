/*
 * Handles the result of one HTTP attempt and keeps the request's url, path, body, attempt number
 * and maxAttempts so the request can be issued again. Every outcome is reported through
 * i_2.sendTestPurchaseEvent with the attempt number. An IOException or any non-200 status is
 * logged and leads to owner.postPurchaseFlow with the same arguments and attempt + 1. A 200
 * response body is passed to i_2.oPSR on the handler thread. Three private decoders rebuild the
 * message prefixes.
 */
package app.billing;

import java.io.IOException;

import okhttp3.Callback;
import okhttp3.Response;

import com.facebook.m.t.s.i_2;
import com.zalneren.sdk.utils.Logger2;
import com.zalneren.sdk.utils.TaskExecutor;

public final class ServerCallback implements Callback {
    /**
     * modulus sets a 10 by 10 grid for decodeDigraph, so a char value c maps to row c / 10 and
     * column c % 10.
     */
    private static final char xorKey = 10713, modulus = 10;
    private static final long longKey = -6857269769254154492L;
    private static final int intKey = 35262;
    private static final char[] table = {};

    public final i_2 owner;
    public final int attempt;
    public final String url;
    public final String path;
    public final String body;
    public final int maxAttempts;

    public ServerCallback(i_2 owner, int attempt, String url, String path,
                          String body, int maxAttempts) {
        this.owner = owner;
        this.attempt = attempt;
        this.url = url;
        this.path = path;
        this.body = body;
        this.maxAttempts = maxAttempts;
    }

    // --- String obfuscation decoders ---

    private static String decodeShifted(String text, int length, int rotate,
                                         boolean reverse, int xorVal) {
        // Empty text comes back unchanged. Otherwise text must have at least length chars.
        if (text.isEmpty()) return text;
        char[] in = text.toCharArray();
        char[] out = new char[length];
        for (int i = 0; i < length; i++) {
            // Each char is offset by intKey - xorVal, wrapping to 16 bits.
            out[i] = (char) (in[i] - xorVal + intKey);
        }
        if (rotate > 0) {
            char[] tmp = new char[length];
            System.arraycopy(out, 0, tmp, 0, length);
            // These copies rotate right by rotate. With length 5 and rotate 2, abcde becomes
            // deabc. Reversal comes after rotation.
            int base = length - rotate;
            System.arraycopy(tmp, 0, out, rotate, base);
            System.arraycopy(tmp, base, out, 0, rotate);
        }
        if (reverse) {
            char[] reversed = new char[length];
            for (int i = 0; i < length; i++) {
                reversed[i] = out[length - i - 1];
            }
            out = reversed;
        }
        return new String(out);
    }

    /**
     * The alphabet is table XORed with xorKey. Pairs are decoded like a Playfair grid. Two equal
     * chars are only shifted. Two chars in the same column each move up one row, and two in the
     * same row each move left one column. Any other pair swaps columns: 23 and 47 (rows 2 and 4,
     * columns 3 and 7) give cells 27 and 43.
     */
    private static String decodeDigraph(int length, byte shift, String text) {
        if (text.isEmpty()) return text;
        char[] in = text.toCharArray();
        int tableLen = table.length;

        char[] dec = new char[tableLen];
        for (int i = 0; i < tableLen; i++) {
            dec[i] = (char) (table[i] ^ xorKey);
        }

        char mod = modulus;
        char[] out = new char[length];

        // An odd length decodes the last char by the shift alone, then the pair loop covers the
        // rest.
        if (length % 2 != 0) {
            out[length - 1] = (char) (in[length - 1] - shift);
            length--;
        }

        // When at most one char is left, only the odd tail was set.
        if (length <= 1) return new String(out);

        for (int i = 0; i < length; i += 2) {
            char c0 = in[i], c1 = in[i + 1];

            if (c0 == c1) {
                out[i] = (char) (c0 - shift);
                out[i + 1] = (char) (c1 - shift);
                continue;
            }

            int r0 = c0 / mod, col0 = c0 % mod;
            int r1 = c1 / mod, col1 = c1 % mod;

            int res0, res1;
            if (col0 == col1) {
                res0 = mod * ((mod - 1 + r0) % mod) + col0;
                res1 = mod * ((mod - 1 + r1) % mod) + col1;
            } else if (r0 == r1) {
                res0 = mod * r0 + (mod - 1 + col0) % mod;
                res1 = mod * r1 + (mod - 1 + col1) % mod;
            } else {
                res0 = mod * r0 + col1;
                res1 = mod * r1 + col0;
            }

            out[i] = dec[res0];
            out[i + 1] = dec[res1];
        }

        return new String(out);
    }

    public static String decodeXorMask(String text, int xorKey) {
        char[] in = text.toCharArray();
        char[] out = new char[in.length];
        for (int i = 0; i < in.length; i++) {
            out[i] = (char) (in[i] ^ (i * xorKey) ^ longKey);
        }
        return new String(out);
    }

    // --- Callback ---

    @Override
    public final void onFailure(okhttp3.Call call, IOException e) {
        Logger2.logError(new StringBuilder(decodeDigraph(19, (byte) 46, "")).append(e.toString()).toString());
        i_2.sendTestPurchaseEvent(attempt,
            new StringBuilder(decodeXorMask("", 2063305487)).append(e.toString()).toString());
        // Any IOException leads to a new attempt with the attempt number raised by one.
        owner.postPurchaseFlow(url, path, body, maxAttempts, attempt + 1);
    }

    @Override
    public final void onResponse(okhttp3.Call call, Response response) throws IOException {
        i_2.sendTestPurchaseEvent(attempt,
            new StringBuilder(decodeShifted("", 11, 3, true, 10840))
                .append(response.code()).toString());

        // Any code other than 200, including other 2xx codes, counts as a failed attempt and is
        // retried.
        if (200 != response.code()) {
            Logger2.logWarning(new StringBuilder(decodeShifted("", 31, 26, false, 52625))
                .append(response.code()).toString());
            owner.postPurchaseFlow(url, path, body, maxAttempts, attempt + 1);
            return;
        }

        // string() consumes the body, so it is read once on the callback thread and the captured
        // value is posted with no delay.
        String responseBody = response.body().string();
        TaskExecutor.INSTANCE.postToHandlerThread(
            () -> i_2.oPSR(responseBody), 0L);
    }
}
