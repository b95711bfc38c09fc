/*
 * Handles the outcome of an OkHttp request to `url`. Every outcome is posted to the handler thread
 * through `TaskExecutor` as a call to `ar.oRsCmRd`, with a success flag, the url, the body (or "")
 * and `notifyOnSuccess`. A network failure is logged as an error. A response first has its status
 * code sent to `h_2.neLgOtPt`. Only status 200 with a body counts as success. `decodePairs` and
 * `decodeReversed` only build the message prefixes.
 */
package app.billing;

import com.zalneren.sdk.utils.Logger2;
import com.zalneren.sdk.utils.TaskExecutor;
import com.facebook.adcallback.ar;
import com.facebook.m.t.s.h_2;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

public final class HttpCallback2 implements Callback {
    private static final char tableMask = '\u5787';
    private static final char gridSize = '\u0010';
    private static final int charOffset = 20998;
    private static final boolean subtractOffset = false;
    private static final boolean subtractShift = false;
    private static final char[] lookupTable = new char[]{};
    private static final char[] squareTable = new char[]{};
    public final String url;
    public final boolean notifyOnSuccess;

    public HttpCallback2(String url, boolean notifyOnSuccess) {
        this.url = url;
        this.notifyOnSuccess = notifyOnSuccess;
    }

    // Decodes character pairs by substitution over a square table.
    private static String decodePairs(int length, byte shift, String input) {
        // An empty input returns at once, before the table is read.
        if (input.isEmpty()) return input;
        char[] source = input.toCharArray();
        int tableLength = squareTable.length;
        char[] table = new char[tableLength];
        int index = 0;

        // The static table is XOR-unmasked into a fresh array on each call, so `squareTable`
        // itself is never changed.
        for (int tableIndex = 0; tableIndex < tableLength; ++tableIndex) {
            table[tableIndex] = (char) (squareTable[tableIndex] ^ tableMask);
        }

        char size = gridSize;
        char[] result = new char[length];

        // With an odd length the last character is decoded alone by subtracting `shift`. The pair
        // loop then stops before it: with 19, index 18 is handled here and pairs cover 0 to 17.
        if (length % 2 != 0) {
            length--;
            result[length] = (char) (source[length] - shift);
        }

        if (length > 1) {
            for (; index < length; index += 2) {
                char first = source[index];
                int next = index + 1;
                char second = source[next];
                // A pair of equal characters skips the table and is only shifted.
                if (first == second) {
                    result[index] = (char) (first - shift);
                    result[next] = (char) (second - shift);
                } else {
                    // Each character code is a cell in a 16 by 16 grid: row is code / 16 and
                    // column is code % 16, so 65 is row 4, column 1.
                    int firstRow = first / size;
                    int firstColumn = first % size;
                    int secondRow = second / size;
                    int secondColumn = second % size;
                    // If both share a column, each moves up one row, and row 0 wraps to 15.
                    if (firstColumn == secondColumn) {
                        int shiftedFirstRow = (firstRow + size - 1) % size;
                        int shiftedSecondRow = (secondRow + size - 1) % size;
                        result[index] = table[shiftedFirstRow * size + firstColumn];
                        result[next] = table[shiftedSecondRow * size + secondColumn];
                    } else if (firstRow == secondRow) {
                        int shiftedFirstColumn = (firstColumn + size - 1) % size;
                        int shiftedSecondColumn = (secondColumn + size - 1) % size;
                        result[index] = table[firstRow * size + shiftedFirstColumn];
                        result[next] = table[secondRow * size + shiftedSecondColumn];
                    } else {
                        // Otherwise the two swap columns and keep their rows.
                        result[index] = table[firstRow * size + secondColumn];
                        result[next] = table[secondRow * size + firstColumn];
                    }
                }
            }
        }

        return new String(result);
    }


    // Decodes a string by reversing it, shifting each character and mapping it through a table.
    private static String decodeReversed(String input, int shift) {
        int length = input.length();
        char[] chars = new char[length];
        int index = 0;

        for (int copyIndex = 0; copyIndex < input.length(); ++copyIndex) {
            chars[copyIndex] = input.charAt(copyIndex);
        }

        for (int swapIndex = 0; swapIndex < length / 2; ++swapIndex) {
            char current = chars[swapIndex];
            int mirror = length - 1 - swapIndex;
            chars[swapIndex] = chars[mirror];
            chars[mirror] = current;
        }

        // Both flags are false, so the add branches run. Char arithmetic wraps modulo 65536.
        for (int shiftIndex = 0; shiftIndex < length; ++shiftIndex) {
            if (subtractShift) {
                chars[shiftIndex] -= (char) shift;
            } else {
                chars[shiftIndex] += (char) shift;
            }
        }

        char[] result = new char[length];
        for (; index < length; ++index) {
            // The shifted character's code is used as the index into `lookupTable`, and
            // `charOffset` is then added to the looked-up value.
            char mapped = lookupTable[chars[index]];
            result[index] = mapped;
            if (subtractOffset) {
                result[index] = (char) (mapped - charOffset);
            } else {
                result[index] = (char) (mapped + charOffset);
            }
        }

        return new String(result);
    }

    @Override
    public final void onFailure(Call call, IOException error) {
        Logger2.logError(new StringBuilder(decodeReversed("", 4736)).append(error.getMessage()).toString());
        // A network failure reports as unsuccessful with an empty body, the same as a non-200
        // response.
        TaskExecutor.INSTANCE.postToHandlerThread(() -> ar.oRsCmRd(false, url, "", notifyOnSuccess), 0L);
    }

    @Override
    public final void onResponse(Call call, final Response response) throws IOException {
        // The status code is posted for every response, before the success check.
        TaskExecutor.INSTANCE.postToHandlerThread(() -> h_2.neLgOtPt("", new StringBuilder(decodePairs(19, (byte) 73, "")).append(response.code()).toString()), 0L);
        // Any other status, such as 201 or 204, or a missing body, takes the failure branch.
        if (200 == response.code() && response.body() != null) {
            // The body is read here, on the OkHttp callback thread, and passed to the posted task
            // as a captured final string. OkHttp's `string()` reads the body in full and closes
            // it.
            final String body = response.body().string();
            TaskExecutor.INSTANCE.postToHandlerThread(() -> ar.oRsCmRd(true, url, body, notifyOnSuccess), 0L);
        } else {
            TaskExecutor.INSTANCE.postToHandlerThread(() -> ar.oRsCmRd(false, url, "", notifyOnSuccess), 0L);
        }

    }
}
