/*
 * Polls a shared MonitorState on its own thread until state.running is true, keeping state.elapsed
 * current and sleeping until state.nextTime. When that time has passed it picks one of three
 * actions by comparing state.event to generated strings: appending text from h_2 or the stack
 * trace of TaskExecutor.INSTANCE.handlerThread to state.log. Each append happens under state.lock,
 * is skipped if the text is already present, is preceded by a separator and leaves the log capped
 * at 1700 chars.
 */
package app.crash;

import android.os.SystemClock;

import com.zalneren.sdk.utils.TaskExecutor;
import com.facebook.adcallback.h_2;

public final class MonitorThread extends Thread {
    private static final char keyCharA = '\u13de';
    private static final char keyCharB = '\u2b1b';
    private static final char keyCharC = '\u06f0';
    private static final long xorKey = 6037960459064989420L;
    private static final int roundKey = 428088848;
    private static final int[] keySchedule = new int[0];
    public final MonitorState state;

    public MonitorThread(MonitorState state) {
        this.state = state;
    }

    /**
     * Uses copies of the key and table strings, so the inputs are not changed; keys[2] is XORed
     * with msb and table[2] raised by keyBase. For each input char a mixed value comes from the
     * current key and a table entry at a fixed offset modulo the table length, and the key and
     * table at a second offset are overwritten. This makes each char depend on all earlier steps.
     * The table needs at least 3 chars and keys at least as many as the table; empty input gives
     * "".
     */
    private static String unscrambleMixed(String input, char msb, int keyBase, String tableKeys, String hexString) {
        char[] keys = hexString.toCharArray();
        char[] table = tableKeys.toCharArray();

        char[] inputChars = input.toCharArray();

        keys[2] = (char) (msb ^ keys[2]);

        table[2] += (char) keyBase;

        int inputLength = inputChars.length;

        char[] out = new char[inputLength];
        int tableLength = tableKeys.length();
        for (int i = 0; i < inputLength; i++) {
            int readIndex = (i + 6895) % tableLength;
            int writeIndex = (i + 59354) % tableLength;

            int product = keys[i % tableLength] * 59077;
            char tableChar = table[readIndex];
            char mixed = (char) ((product + tableChar) % 3335);
            table[writeIndex] = (char) ((keys[writeIndex] * 59077 + tableChar) / 3335);
            keys[writeIndex] = mixed;

            out[i] = (char) (inputChars[i] ^ mixed ^ keyCharA ^ keyCharB ^ keyCharC);
        }
        return new String(out);
    }

    private static void reverseInts(int[] data) {
        int len = data.length / 2;
        for (int i = 0; i < len; i++) {
            int tmp = data[i];
            data[i] = data[data.length - 1 - i];
            data[data.length - 1 - i] = tmp;
        }
    }

    public static String xorDecode(String encoded, int i0) {
        char[] chars = encoded.toCharArray();
        char[] out = new char[chars.length];
        for (int i = 0; i < chars.length; i++) {
            out[i] = (char) (chars[i] ^ (i0 * i ^ xorKey));
        }
        return new String(out);
    }

    /**
     * Works like the block routine in LogCapture but with 26 rounds and roundKey, so it reads 28
     * round keys, 0 to 27.
     */
    private static String decipherBlocks(int[] keys, int length) {
        int off = 4;

        char[] v = new char[off];

        char[] outChars = new char[keys.length << 1];

        int[] roundKeys = keySchedule.clone();

        for (int i = 0; i < keys.length; i += 2) {
            int blockHigh = keys[i];
            v[0] = (char) (blockHigh >>> 16);
            v[1] = (char) blockHigh;

            int blockLow = keys[i + 1];
            v[2] = (char) (blockLow >>> 16);
            v[3] = (char) blockLow;

            int left = (v[0] << 16) + v[1];
            int right = (v[2] << 16) + v[3];
            reverseInts(roundKeys);

            for (int round = 0; round < 26; round++) {
                int mixed = left ^ roundKeys[round];
                int newLeft = right ^ (roundKey ^ mixed);
                right = mixed;
                left = newLeft;
            }

            left ^= roundKeys[26];
            right ^= roundKeys[27];

            v[0] = (char) (right >>> 16);
            v[1] = (char) right;
            v[2] = (char) (left >>> 16);
            v[3] = (char) left;

            reverseInts(roundKeys);

            outChars[i << 1] = v[0];
            outChars[(i << 1) + 1] = v[1];
            outChars[(i << 1) + 2] = v[2];
            outChars[(i << 1) + 3] = v[3];
        }

        return new String(outChars, 0, length);
    }

    @Override
    public void run() {
        super.run();
        setName(unscrambleMixed("", '\u5760', 18214, "", ""));
        // An interrupted sleep only delays the next check.
        try {
            sleep(300);
        } catch (InterruptedException ignore) {
        }
        while (true) {
            // The loop ends only here, when the shared state reports running.
            if (state.running) {
                return;
            }
            /*
             * check whether the event should occur now
             */
            long now = SystemClock.uptimeMillis();
            // uptimeMillis does not advance during deep sleep, so elapsed leaves out time the
            // device spent asleep.
            state.elapsed = now - state.startTime;
            long nextTime = state.nextTime;

            // After sleeping until nextTime the loop goes back to re-check running before acting.
            if (now < nextTime) {
                try {
                    sleep(nextTime - now);
                } catch (InterruptedException ignore) {
                }

                continue;
            }
            if (state.event.contentEquals(unscrambleMixed("", '\ue605', 27774, "", ""))) {
                String rb = h_2.gtMnTSkTa();
                synchronized (state.lock) {
                    if (state.log != null) {
                        // Text already in the log is not added again; an empty rb is always
                        // contained, so it never changes a non-null log.
                        if (!state.log.contains(rb)) {
                            state.log += xorDecode("", -1750251304) + rb;
                            // Keeps the oldest text: a 1600-char log plus a separator and 300 new
                            // chars is cut back to its first 1700 chars.
                            if (state.log.length() > 1700) {
                                state.log = state.log.substring(0, 1700);
                            }
                        }
                    } else {
                        // The first entry is stored without a separator.
                        state.log = rb;
                    }
                }
            } else if (state.event.contentEquals(xorDecode("", -1047522004))) {

                String stackTrace = "";
                // With no handler thread an empty string is used, which leaves an existing log
                // unchanged or sets a null log to "".
                if (TaskExecutor.INSTANCE.handlerThread != null) {
                    StringBuilder sb = new StringBuilder();
                    for (final StackTraceElement stackTraceElement : TaskExecutor.INSTANCE.handlerThread.getStackTrace()) {
                        sb.append(stackTraceElement.toString());
                        sb.append(decipherBlocks(new int[]{}, 2));
                    }
                    stackTrace = sb.toString();
                }
                String rb = stackTrace;
                synchronized (state.lock) {
                    if (state.log != null) {
                        if (!state.log.contains(rb)) {
                            state.log += xorDecode("", 1010128818) + rb;
                            if (state.log.length() > 1700) {
                                state.log = state.log.substring(0, 1700);
                            }
                        }
                    } else {
                        state.log = rb;
                    }
                }
            } else if (state.event.contentEquals(unscrambleMixed("", '\u7e92', 57971, "", ""))) {
                String rb = h_2.gtUMnTSTs();
                synchronized (state.lock) {
                    if (state.log != null) {
                        if (!state.log.contains(rb)) {
                            state.log += xorDecode("", -419284555) + rb;
                            if (state.log.length() > 1700) {
                                state.log = state.log.substring(0, 1700);
                            }
                        }
                    } else {
                        state.log = rb;
                    }
                }
            }

            // After handling an event, or when none matched, the thread waits 300 ms before
            // checking again.
            try {
                sleep(300);
            } catch (InterruptedException ignore) {
            }
        }
    }
}
