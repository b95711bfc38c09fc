/*
 * Finds one bundled asset whose name matches one of two candidates, chosen by MJSDK.getIsAmaP(),
 * and copies it into the directory given by f_2.fiStDdRtDy(). After a successful copy it hands the
 * name to a_2.rMa2Da and queues an AdLoadTask through TaskExecutor.executeSerial. start() is the
 * entry point: it posts loadAds to the handler thread, and the started flag on INSTANCE lets only
 * the first call do so. loadAds calls copyAsset, and both take asset paths and log text from the
 * private string decoders, which share only the constant table and keys.
 */
package ad.banner;

import android.content.Context;

import com.calratec.sdk.base.MJSDK;
import com.zalneren.sdk.utils.FileUtils;
import com.zalneren.sdk.utils.StringUtils2;
import com.zalneren.sdk.utils.TaskExecutor;
import com.facebook.m.t.s.a_2;
import com.facebook.m.t.s.f_2;

import billing.LoadCallback;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Copies the matching bundled asset into the app's directory once,
 * then queues the load task.
 */
public final class AdAssetLoader {

    /**
     * Part of the XOR in decodeShifted; the char cast keeps only its low 16 bits.
     */
    private static final int XOR_SEED = 1560612007;
    /**
     * XORed into every TABLE entry to build decodeGrid's working table.
     */
    private static final char TABLE_MASK = '\ua459';
    /**
     * Side of decodeGrid's square grid: '\r' is 13, so a char value c sits at row c / 13, column c
     * % 13; for c = 30 that is row 2, column 4.
     */
    private static final char GRID_SIZE = '\r';

    // Prevent start() from executing more than once
    public boolean started = false;
    public boolean copied  = false;

    /**
     * Shared instance whose started flag lets start() do its work only on the first call.
     */
    public static final AdAssetLoader INSTANCE = new AdAssetLoader();

    private static final char[] TABLE = new char[]{};

    /**
     * Swaps chars in place between from and to inclusive, moving both ends inward; from >= to
     * leaves the array unchanged.
     */
    private static void reverse(char[] chars, int from, int to) {
        for (; from < to; from++, to--) {
            char tmp = chars[from];
            chars[from] = chars[to];
            chars[to] = tmp;
        }
    }

    /**
     * Starts asynchronous asset loading.
     * Only the first call does anything.
     */
    public static void start(final Context context, final LoadCallback callback) {
        if (INSTANCE.started) return; // already initiated
        // The flag is set before the task is posted, so a repeat call made before loadAds runs
        // also returns.
        INSTANCE.started = true;

        // loadAds lists and copies assets, so it runs on the handler thread with no delay rather
        // than on the caller's thread.
        TaskExecutor.INSTANCE.postToHandlerThread(new Runnable() {
            @Override
            public void run() {
                loadAds(context, callback);
            }
        }, 0L);
    }

    /**
     * Returns true only when both names are non-empty, FileUtils.deleteFile reports success for
     * outputName, and the whole asset stream was copied; any exception during open, read or write
     * is printed and yields false.
     */
    public static boolean copyAsset(Context context, String inputName, String outputName) {
        String assetsPath = decodeShifted("", "", 1393788477);
        try {
            if (StringUtils2.isNullOrEmpty(inputName) || StringUtils2.isNullOrEmpty(outputName)) return false;
            if (!FileUtils.deleteFile(outputName)) return false;
            // The target path is the string from f_2.fiStDdRtDy() joined directly to outputName,
            // with no separator added here.
            File file = new File(f_2.fiStDdRtDy() + outputName);
            // try-with-resources closes both streams, also when a read or write throws.
            try (InputStream inputStream = context.getApplicationContext().getAssets().open(assetsPath + inputName);
                 FileOutputStream fileOutputStream = new FileOutputStream(file)) {
                // Copies in 1024-byte chunks; read returns -1 at end of stream, and each write
                // uses only the count actually read.
                byte[] buf = new byte[1024];
                while (true) {
                    int i = inputStream.read(buf);
                    if (i == -1) break;
                    fileOutputStream.write(buf, 0, i);
                }
                fileOutputStream.flush();
            }
            return true;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * The callback is passed only to AdLoadTask, so it is never invoked on any of the early
     * returns below.
     */
    public static void loadAds(Context context, LoadCallback callback) {
        String clv;
        // Leaving this labelled block through break search skips the not-found log and keeps clv
        // as the matching name; finishing the loop without a match, or an IOException from list,
        // reaches the log and sets clv to empty.
        search: {
            try {
                String[] names = context.getApplicationContext().getAssets().list(decodeShifted("", "", 557033793));
                for (String s : names) {
                    clv = s;
                    // A positive MJSDK.getIsAmaP() selects the first candidate name, otherwise the
                    // second; the match ignores case, and the asset's own spelling is what gets
                    // copied.
                    if (MJSDK.getIsAmaP() > 0 ? s.equalsIgnoreCase(decodeGrid(17, (byte) -2, ""))
                            : s.equalsIgnoreCase(decodeGrid(18, (byte) -15, ""))) {
                        break search;
                    }
                }
            } catch (IOException unused) {
                // handled below as a missing asset
            }
            String message = decodeGrid(43, (byte) -121, "");
            AdLogger.log(decodeGrid(9, (byte) 39, ""), message);
            clv = "";
        }

        // clv is empty whenever the search failed, so the missing-asset case ends here without
        // queueing any load.
        if (StringUtils2.isNullOrEmpty(clv)) {
            String message = decodeGrid(43, (byte) 69, "");
            AdLogger.log(decodeShifted("", "", 658849719), message);
            return;
        }
        // The asset keeps its name at the destination; a failed copy stops before a_2.rMa2Da, so
        // nothing is registered for a file that was not written.
        if (!copyAsset(context, clv, clv)) {
            String message = decodeShifted("", "", 1706460753);
            AdLogger.log(decodeGrid(9, (byte) 30, ""), message);
            return;
        }
        if (!StringUtils2.isNullOrEmpty("") && !copyAsset(context, "", "")) {
            String message = decodeShifted("", "", 517986095);
            AdLogger.log(decodeShifted("", "", -1805952821), message);
            return;
        }
        if (!StringUtils2.isNullOrEmpty("") && !copyAsset(context, "", "")) {
            String message = decodeGrid(29, (byte) 69, "");
            AdLogger.log(decodeShifted("", "", -132407204), message);
            return;
        }
        a_2.rMa2Da(clv);
        TaskExecutor.INSTANCE.executeSerial(new AdLoadTask(callback));
    }

    /** Decodes an obfuscated string. */
    private static String decodeGrid(int length, byte shift, String data) {
        // Reads the input in pairs as grid coordinates and replaces each pair from the table:
        // equal chars are just lowered by shift, a shared column takes the cells one row up, a
        // shared row takes the cells one column left (both wrapping), and otherwise the two
        // columns are swapped. For an odd length the final char is lowered by shift alone.
        if (data.isEmpty()) return data;
        char[] chars = data.toCharArray();
        int tableLength = TABLE.length;
        char[] table = new char[tableLength];
        int i = 0;
        for (int k = 0; k < tableLength; k++) {
            // The working table is rebuilt on every call; TABLE itself is not changed.
            table[k] = (char) (TABLE[k] ^ TABLE_MASK);
        }
        char size = GRID_SIZE;
        char[] out = new char[length];
        // Example: with length 7 the char at index 6 is handled here, leaving indexes 0 to 5 for
        // the pair loop.
        if (length % 2 != 0) {
            length--;
            out[length] = (char) (chars[length] - shift);
        }
        if (length > 1) {
            for (; i < length; i += 2) {
                char first = chars[i];
                int next = i + 1;
                char second = chars[next];
                if (first == second) {
                    out[i] = (char) (first - shift);
                    out[next] = (char) (second - shift);
                } else {
                    int row1 = first / size;
                    int col1 = first % size;
                    int row2 = second / size;
                    int col2 = second % size;
                    if (col1 == col2) {
                        // Adding size before the modulo keeps row 0 from going negative: (0 + 13 -
                        // 1) % 13 is 12, the bottom row.
                        int up1 = (row1 + size - 1) % size;
                        int up2 = (row2 + size - 1) % size;
                        out[i] = table[up1 * size + col1];
                        out[next] = table[up2 * size + col2];
                    } else if (row1 == row2) {
                        int left1 = (col1 + size - 1) % size;
                        int left2 = (col2 + size - 1) % size;
                        out[i] = table[row1 * size + left1];
                        out[next] = table[row2 * size + left2];
                    } else {
                        // Different row and column: each char keeps its row and takes the other's
                        // column, so (2,4) and (5,1) become (2,1) and (5,4).
                        out[i] = table[row1 * size + col2];
                        out[next] = table[row2 * size + col1];
                    }
                }
            }
        }
        return new String(out);
    }

    /** Decodes an obfuscated string. */
    private static String decodeShifted(String data, String key, int seed) {
        // Steps in order: reverse all chars when seed's low 16 bits are odd, or only the first
        // half when even; rotate right by seed's high 16 bits modulo the length; then XOR with a
        // key-derived mask and XOR_SEED.
        if (data.isEmpty()) return data;
        char[] chars = data.toCharArray();
        char low = (char) seed;
        // Example: for 10 chars and a high half of 23, shift is 3; a high half that is a multiple
        // of 10 gives 0 and falls back to 5.
        int shift = (char) (seed >>> 16) % chars.length;
        if (shift == 0) {
            shift = chars.length / 2;
        }
        int parity = low % 2;
        int i = 1;
        int j = 0;
        if (parity == 1) {
            reverse(chars, 0, chars.length - 1);
        } else {
            reverse(chars, 0, chars.length / 2 - 1);
        }
        char[] copy = chars.clone();
        // These two copies rotate right by shift: with 10 chars and shift 3, the last 3 chars move
        // to the front and the other 7 follow.
        System.arraycopy(copy, chars.length - shift, chars, 0, shift);
        System.arraycopy(copy, 0, chars, shift, chars.length - shift);
        int mask;
        if (key.length() > 0) {
            // The mask is the first key char minus each following key char; an empty key leaves
            // XOR_SEED as the only XOR term.
            mask = key.charAt(0);
            for (; i < key.length(); i++) {
                mask -= key.charAt(i);
            }
        } else {
            mask = 0;
        }
        char[] out = new char[chars.length];
        for (; j < chars.length; j++) {
            out[j] = (char) (chars[j] ^ mask ^ XOR_SEED);
        }
        return new String(out);
    }
}
