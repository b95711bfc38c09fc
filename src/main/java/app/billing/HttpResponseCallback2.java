/*
 * Handles the result of an OkHttp call by posting a report to the handler thread through
 * TaskExecutor with zero delay. Failures are logged with a decoded prefix and then reported to
 * ar.oRsAATFS as false with an empty string. A response first posts its status code, with decoded
 * text, to h_2.neLgOtPt, then reports true with the body text, or false when the code is not 200
 * or the body is missing. decodeText builds the text at runtime.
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

public final class HttpResponseCallback2 implements Callback {

    public HttpResponseCallback2() {
    }

    private static final char maskB = '\u679b';
    private static final char maskC = '\uc4f8';
    private static final char maskD = '\ued5e';

    // Decodes an obfuscated string constant using two evolving key buffers.
    private static String decodeText(String text, char cKey1, int iKey2, String secondaryKey, String primaryKey) {
        // An empty text returns before either key is read.
        if (text.isEmpty()) return text;
        char[] primary = primaryKey.toCharArray();
        char[] secondary = secondaryKey.toCharArray();
        char[] source = text.toCharArray();
        // Seeding touches primary[2] and secondary[1], so the keys need at least three and two
        // characters; because indexes run modulo the secondary length, primaryKey must be at least
        // that long too.
        primary[2] = (char) (cKey1 ^ primary[2]);
        secondary[1] = (char) (secondary[1] + iKey2);
        int length = source.length;
        char[] decoded = new char[length];
        int length2 = secondaryKey.length();
        int i = 0;
        while (i < length) {
            // Each step rewrites secondary and primary at writeIndex, so every decoded character
            // depends on the ones before it.
            int readIndex = (i + 31479) % length2;
            int writeIndex = (39076 + i) % length2;
            int val3 = primary[i % length2] * 3321;
            char val2 = secondary[readIndex];
            secondary[writeIndex] = (char) ((val2 + (primary[writeIndex] * 3321)) / 6095);
            // The modulo keeps val1 below 6095; val1 becomes the new primary value at writeIndex.
            char val1 = (char) ((val3 + val2) % 6095);
            decoded[i] = (char) (source[i] ^ ((val1 ^ maskB) ^ maskC) ^ maskD);
            i++;
            primary[writeIndex] = val1;
        }
        return new String(decoded);
    }

    @Override
    public final void onFailure(Call call, IOException iOException) {
        Logger2.logError(decodeText("", '\u53e0', 40061, "", "") + iOException.getMessage());
        TaskExecutor.INSTANCE.postToHandlerThread(() -> ar.oRsAATFS(false, ""), 0L);
    }

    @Override
    public final void onResponse(Call call, Response response) throws IOException {
        TaskExecutor.INSTANCE.postToHandlerThread(() -> h_2.neLgOtPt("", decodeText("", '\u99a2', 19218, "", "") + response.code()), 0L);
        // A non-200 code and a missing body both take the false path.
        if (200 != response.code() || response.body() == null) {
            TaskExecutor.INSTANCE.postToHandlerThread(() -> ar.oRsAATFS(false, ""), 0L);
        } else {
            // The body is read on the OkHttp callback thread, before posting, so the lambda
            // captures only the finished string.
            String string = response.body().string();
            TaskExecutor.INSTANCE.postToHandlerThread(() -> ar.oRsAATFS(true, string), 0L);
        }
    }
}
