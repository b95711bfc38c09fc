/*
 * Keeps the main thread alive after uncaught throwables and reports them: runMainLoop re-enters
 * Looper.loop after each throwable and passes it to handleException on the shared instance.
 * handleException logs a warning, then reports main-thread throwables accepted by isKnownCrash at
 * once through h_2 with code 1. Other throwables are counted per localized message in retryCounts
 * and reported with code 2 only on the sixth sighting, after which the count is reset.
 * stackTraceToString and truncate build the report text, capped at 2000 chars, while xorDecode,
 * shiftDecode and decrypt2vv turn char data into the match strings and separators.
 */
package app.crash;

import android.os.Looper;

import com.zalneren.sdk.utils.Logger2;
import com.zalneren.sdk.utils.StringUtils2;
import com.facebook.adcallback.e_2;
import com.facebook.m.t.s.h_2;

import java.util.concurrent.ConcurrentHashMap;

public final class CrashHandler
{
    private static final long xorKey = -1086247652548130039L;
    private static final int shiftKey = 2491;
    /**
     * Created once in the static initializer; it is the only instance this file creates.
     */
    public static final CrashHandler instance;
    private static final char[] keySchedule1380B = new char[]{};
    /**
     * Maps a throwable's localized message to how many times it has been seen since its last
     * report; values are Integer, and a report resets the entry to 0.
     */
    public final ConcurrentHashMap retryCounts = new ConcurrentHashMap();

    static
    {
        instance = new CrashHandler();
    }

    /**
     * Subtracts offset and adds shiftKey to each of the first length chars, rotates the result
     * right by rotation, then optionally reverses it. Rotation example: "abcde" with rotation 2
     * gives rest 3, so "abc" moves to index 2 and "de" to the front, producing "deabc". Needs
     * length up to s.length() and rotation up to length.
     */
    private static String shiftDecode(String s, int length, int rotation, boolean reverse, int offset) {
        char[] chars = s.toCharArray();
        char[] out = new char[length];
        for (int i = 0; i < length; i++) {
            out[i] = (char) (chars[i] - offset + shiftKey);
        }
        if (rotation > 0) {
            char[] copy = new char[length];
            System.arraycopy(out, 0, copy, 0, length);
            int rest = length - rotation;
            System.arraycopy(copy, 0, out, rotation, rest);
            System.arraycopy(copy, rest, out, 0, rotation);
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
     * Null or empty input gives "", and longer text keeps only its first 2000 chars, so a report
     * field never exceeds 2000 chars.
     */
    public static String truncate(final String str) {
        if (StringUtils2.isNullOrEmpty(str)) {
            return "";
        }
        if (str.length() > 2000) {
            return str.substring(0, 2000);
        }
        return str;
    }
    
    /**
     * Writes the class name, a separator, the message (a null message appends "null"), another
     * separator, then every frame followed by a separator. A null throwable gives "", which is how
     * a missing cause is reported.
     */
    public static String stackTraceToString(final Throwable ex) {
        if (ex == null) {
            return "";
        }
        final StringBuilder sb = new StringBuilder();
        sb.append(ex.getClass().getName());
        sb.append(decrypt2vv("", true, new int[0]));
        sb.append(ex.getMessage());
        sb.append(xorDecode("", -591499656));
        for (final StackTraceElement stackTraceElement : ex.getStackTrace()) {
            sb.append(stackTraceElement.toString());
            sb.append(decrypt2vv("", true, new int[0]));
        }
        return sb.toString();
    }
    
    // Keeps the main looper running and hands every exception it throws to handleException.
    public static void runMainLoop(final CrashHandler crashHandler) {
        while (true) {
            try {
                // If Looper.loop returns normally it is entered again straight away, so this
                // method never returns.
                while (true) {
                    Looper.loop();
                }
            }
            catch (Throwable t) {
                // Every throwable is attributed to the main looper's thread, whatever thread calls
                // this method.
                crashHandler.handleException(Looper.getMainLooper().getThread(), t);
            }
        }
    }

    /**
     * Expects a non-null throwable. The message checks are inverted: a null or empty message, or
     * one matching any pattern, starts b as false, and any other message starts it as true.
     */
    public static boolean isKnownCrash(final Throwable ex) {
        final String message = ex.getMessage();
        boolean matched;
        if (StringUtils2.isNullOrEmpty(message)
                || (ex instanceof NullPointerException && message.contains(shiftDecode("", 21, 9, true, 19682)))
                || message.contains(xorDecode("", 1140017575))
                || (message.contains(xorDecode("", -1905091812)) && message.contains(xorDecode("", -721034056)))) {
            matched = true;
        }
        else {
            final boolean runtime = ex instanceof RuntimeException;
            matched = (runtime && message.contains(decrypt2vv("", false, new int[0])))
                    || (runtime && message.contains(shiftDecode("", 32, 19, false, 46822)));
        }
        boolean b = !matched;
        final StackTraceElement[] stackTrace = ex.getStackTrace();
        // Walks from the last frame backwards and only tests the 20 highest-indexed frames; with
        // 50 frames, indices 49 down to 30 are checked. A frame whose class, file and method all
        // match sets the result to true.
        for (int l = stackTrace.length - 1; l > -1; --l) {
            if (stackTrace.length - l <= 20) {
                final StackTraceElement stackTraceElement = stackTrace[l];
                final String className = stackTraceElement.getClassName();
                if (xorDecode("", 657772607).equals(className)) {
                    final String fileName = stackTraceElement.getFileName();
                    if (xorDecode("", -1711473038).equals(fileName)) {
                        final String methodName = stackTraceElement.getMethodName();
                        if (shiftDecode("", 7, 4, true, 24244).equals(methodName)) {
                            b = true;
                            break;
                        }
                    }
                }
            }
        }
        final String localizedMessage = ex.getLocalizedMessage();
        if (!StringUtils2.isNullOrEmpty(localizedMessage)) {
            // A localized message with the matching prefix also forces true, whatever the earlier
            // checks found.
            b |= localizedMessage.startsWith(decrypt2vv("", true, new int[0]));
        }
        return b;
    }

    /**
     * XORs each char with the low 16 bits of key*i XOR xorKey, so index 0 uses xorKey alone; the
     * output has the same length as the input.
     */
    public static String xorDecode(String encoded, int key) {
        char[] chars = encoded.toCharArray();
        char[] out = new char[chars.length];
        for (int i = 0; i < chars.length; i++) {
            out[i] = (char) (chars[i] ^ (key * i ^ xorKey));
        }
        return new String(out);
    }

    /**
     * array holds a start offset into keySchedule1380B, the output length, a value to subtract and
     * a left-rotation count.
     */
    private static String decrypt2vv(String s, boolean reverse, int[] array) {
        char[] chars = s.toCharArray();

        int mkey = array[0];
        int l = array[1];
        int m = array[2];
        int n = array[3];

        char[] ks = new char[l];  // keySchedule
        char[] out = new char[l];

        System.arraycopy(keySchedule1380B, mkey, ks, 0, l);

        char bef = 0;
        // Each char first has the previous output char subtracted, then is XORed with its key
        // char, so each output depends on the one before it.
        for (int i = 0; i < l; i++) {
            int cur = (chars[i]) - bef;
            cur = cur ^ ks[i];
            bef = (char) cur;
            out[i] = bef;
        }

        // Rotates left by n: with "abcde" and n 2 the result is "cdeab".
        if (n > 0) {
            char[] out1 = new char[l];
            System.arraycopy(out, 0, out1, l - n, n);
            System.arraycopy(out, n, out1, 0, l - n);
            out = out1;
        }

        if (reverse) {
            char[] out1 = new char[l];
            for (int i = 0; i < l; i++) {
                out1[i] = out[l - i - 1];
            }
            out = out1;
        }

        if (m > 0) {
            for (int i = 0; i < l; i++)
                out[i] = (char) (out[i] - m);
        }

        return new String(out);
    }
    
    /**
     * Any throwable raised while handling is caught below and reported with code -1 under the
     * current thread's name.
     */
    public final void handleException(final Thread thread, final Throwable t) {
        try {
            Logger2.logWarning(Logger2.join(xorDecode("", -1620550795), thread.getId(), thread.getName(), t.getMessage()));
            // Only main-thread throwables can take the immediate path; other threads always go
            // through counting.
            if (thread == Looper.getMainLooper().getThread() && isKnownCrash(t)) {
                h_2.neCaHan(1, thread.getName(), truncate(stackTraceToString(t)), truncate(stackTraceToString(t.getCause())));
                e_2.TGFlu();
                return;
            }

            final String localizedMessage = t.getLocalizedMessage();
            // Throwables with no localized message are dropped after the warning line.
            if (StringUtils2.isNullOrEmpty(localizedMessage)) {
                return;
            }
            Integer value = (Integer)retryCounts.get(localizedMessage);
            if (value == null) {
                value = 0;
            }
            // Calls 1 to 5 for one message only raise its count; the sixth finds 5 and falls
            // through to the report.
            if (value < 5) {
                retryCounts.put(localizedMessage, value + 1);
                return;
            }
            for (final StackTraceElement stackTraceElement : t.getStackTrace()) {
                stackTraceElement.toString();
            }
            h_2.neCaHan(2, thread.getName(), truncate(stackTraceToString(t)), truncate(stackTraceToString(t.getCause())));
            e_2.TGFlu();
            retryCounts.put(localizedMessage, 0);
        }
        catch (Throwable throwable) {
            for (StackTraceElement stackTraceElement2 : throwable.getStackTrace()) {
                stackTraceElement2.toString();
            }
            h_2.neCaHan(-1, Thread.currentThread().getName(), truncate(stackTraceToString(throwable)), truncate(stackTraceToString(throwable.getCause())));
        }
    }
}
