/*
 * Logs an exception as one error line, after the joined context values.
 */
package app.billing;

import com.zalneren.sdk.utils.Logger2;

public final class ErrorReporter {
    private ErrorReporter() {
    }

    public static void report(Object[] context, Exception e) {
        Logger2.logError(Logger2.join(context) + e);
    }
}
