/*
 * Thread that wakes every five seconds and, once enough time has passed, posts one `StartupTask`
 * for `host` to TaskExecutor's handler thread. The wait ends when the elapsed seconds reach
 * `timeoutSeconds`, or reach a positive value from `h_2.gSAs()`, which is re-read on each pass.
 * After posting, it keeps polling until three `e_2` getters are all true, then exits.
 * `decodeString` supplies the thread name.
 */
package app.billing;

import com.zalneren.sdk.utils.TaskExecutor;
import com.facebook.adcallback.e_2;
import com.facebook.adcallback.h_2;

public final class StartupMonitor extends Thread {
    /**
     * Every `table` entry is XORed with this to build the grid.
     */
    private static final char xorKey = 33327;
    /**
     * Grid width and height, so the grid needs 256 entries.
     */
    private static final char modulus = 16;
    private static final char[] table = new char[]{};
    public final h_2 host;
    public final int timeoutSeconds;

    public StartupMonitor(h_2 host, int timeoutSeconds) {
        super();
        this.host = host;
        this.timeoutSeconds = timeoutSeconds;
    }

    // Decodes an obfuscated string literal using a 16x16 substitution grid built from the table.
    private static String decodeString(int size, byte shift, String text) {
        char[] chars = text.toCharArray();
        int length = table.length;
        char[] key = new char[length];
        int k = 0;
        for (int idx = 0; idx < length; idx++) {
            key[idx] = (char) (table[idx] ^ xorKey);
        }
        char modulus = StartupMonitor.modulus;
        char[] out = new char[size];
        // An odd length leaves one unpaired last char, which is only shifted back.
        if (size % 2 != 0) {
            size--;
            out[size] = (char) (chars[size] - shift);
        }
        if (size > 1) {
            for (; k < size; k += 2) {
                char c = chars[k];
                int j = k + 1;
                char c1 = chars[j];
                if (c == c1) {
                    out[k] = (char) (c - shift);
                    out[j] = (char) (c1 - shift);
                } else {
                    // Row and column come from the char value: 0x4A gives row 4, column 10.
                    int row0 = c / modulus;
                    int col0 = c % modulus;
                    int row1 = c1 / modulus;
                    int col1 = c1 % modulus;
                    if (col0 == col1) {
                        // For a shared column, each char takes the entry one row up, wrapping so
                        // row 0 goes to row 15.
                        int prevRow0 = (row0 + modulus - 1) % modulus;
                        int prevRow1 = (row1 + modulus - 1) % modulus;
                        out[k] = key[prevRow0 * modulus + col0];
                        out[j] = key[prevRow1 * modulus + col1];
                    } else if (row0 == row1) {
                        // For a shared row, each char takes the entry one column left, wrapping
                        // the same way.
                        int prevCol0 = (col0 + modulus - 1) % modulus;
                        int prevCol1 = (col1 + modulus - 1) % modulus;
                        out[k] = key[row0 * modulus + prevCol0];
                        out[j] = key[row1 * modulus + prevCol1];
                    } else {
                        // Otherwise the columns swap: (2,3) and (5,7) give the entries at 2*16+7
                        // and 5*16+3.
                        out[k] = key[row0 * modulus + col1];
                        out[j] = key[row1 * modulus + col0];
                    }
                }
            }
        }
        return new String(out);
    }

    // Polls every five seconds; once the timeout is reached, posts the startup task once
    // and keeps polling until all three flags report ready.
    @Override
    public final void run() {
        super.run();
        setName(decodeString(6, (byte) -99, ""));
        // Plain ints serve as flags here: `done` ends the loop and `started` allows a single post.
        int done = 0;
        int elapsed = 0;
        int started = 0;
        while (done == 0) {
            try {
                Thread.sleep(5000);
                elapsed += 5;
                int gSAs = h_2.gSAs();
                // Keeps waiting only while both limits are unmet. With a timeout of 30 and `gSAs`
                // of 10, it proceeds at 10 seconds.
                if (elapsed < timeoutSeconds && (gSAs <= 0 || elapsed < gSAs)) {
                    continue;
                }
                if (started == 0) {
                    h_2 log = this.host;
                    TaskExecutor.INSTANCE.postToHandlerThread(new StartupTask(log), 0L);
                    started = 1;
                }
                if (e_2.getIsTIS() && e_2.getIsFIES()
                        && e_2.getIsFiIS()) {
                    done = 1;
                }
                continue;
            } catch (InterruptedException e) {
                e.printStackTrace();
            } catch (Exception e) {
                e.printStackTrace();
                return;
            }
            break;
        }
    }
}
