/*
 * Runs a background loop that wakes every 10 seconds until the h_2 instance's OooO0oo flag is set.
 * On each wake where OooO0oO is still unset, it counts an attempt, posts h_2.nSPSE1 with that
 * count to the handler thread, and reports the time to e_2.fiTPE. The thread's name and the string
 * passed to fiTPE come from the static decoders.
 */
package app.billing;

import com.zalneren.sdk.utils.TaskExecutor;

/** 每 10 秒轮询一次状态标志的线程；条件未满足时派发带计数的任务并记录时间。 */
public final class PollingThread extends Thread {

    @Override
    public final void run() {
        // The thread names itself from inside run, so the name exists only once the thread has
        // started.
        setName(decipherWords(new int[]{}, 5));

        // A local counter, so each started thread counts from 1.
        int sdkInitAttempts = 0;

        // The exit flag is checked only after each sleep, so stopping can take up to 10 seconds.
        while (!com.facebook.m.t.s.h_2.getInstance().OooO0oo) {
            try {
                Thread.sleep(10000L); // 每 10 秒检查一次
            } catch (InterruptedException e) {
                e.printStackTrace();
            }

            // 标志未置位时累加计数并派发任务
            if (!com.facebook.m.t.s.h_2.getInstance().OooO0oO) {
                sdkInitAttempts++;
                long startTime = System.currentTimeMillis();
                // Copied into an effectively final local so the lambda captures this attempt's
                // count, such as 3 on the third dispatch.
                int attemptNumber = sdkInitAttempts;

                // 在处理线程上执行带计数的回调
                TaskExecutor.INSTANCE.postToHandlerThread(
                        () -> com.facebook.m.t.s.h_2.nSPSE1(attemptNumber), 0L);

                // startTime is read before the post, so fiTPE receives the time taken before
                // dispatch.
                com.facebook.m.t.s.e_2.fiTPE(startTime,
                        decodeWithKey("", '\uea41', 25613, "", ""));
            }
        }
    }

    // ------------------------------------------------------------------ //
    //  静态辅助
    // ------------------------------------------------------------------ //

    private static final int KEY = 829542683;
    private static final char MASK_1 = 20334;
    private static final char MASK_2 = 30179;
    private static final char MASK_3 = 49745;
    private static final int[] TABLE = {};

    /**
     * Reverses the array in place; the halves swap, so a second call restores the order.
     */
    private static void reverseWords(int[] arr) {
        for (int i = 0; i < arr.length / 2; i++) {
            int temp = arr[i];
            arr[i] = arr[arr.length - 1 - i];
            arr[arr.length - 1 - i] = temp;
        }
    }

    // 以 Feistel 结构解码混淆的整数数组为字符串
    private static String decipherWords(int[] data, int length) {
        char[] tmpIn = new char[4];
        char[] out = new char[data.length << 1];
        // Clones TABLE so the reversals below never change the shared array.
        int[] key = TABLE.clone();

        // Reads data in pairs, so data needs an even length; each pair yields four chars.
        for (int i = 0; i < data.length; i += 2) {
            tmpIn[0] = (char) (data[i] >> 16);
            tmpIn[1] = (char) data[i];
            tmpIn[2] = (char) (data[i + 1] >> 16);
            tmpIn[3] = (char) data[i + 1];

            int d1 = ((tmpIn[0] << 16) + tmpIn[1]);
            int d2 = ((tmpIn[2] << 16) + tmpIn[3]);

            // The key is reversed for the rounds and reversed back after each block, so every
            // block sees the same order.
            reverseWords(key);

            // Twenty-six rounds each XOR d1 with a key word, then swap; key needs at least 28
            // words, counting the two final XORs.
            for (int k = 0; k < 26; k++) {
                int t = d1 ^ key[k];
                d1 = d2 ^ (KEY ^ t);
                d2 = t;
            }

            int l = d1 ^ key[26];
            int r = d2 ^ key[27];

            // The halves are written in swapped order: r's high and low chars first, then l's.
            tmpIn[0] = (char) (r >>> 16);
            tmpIn[1] = (char) r;
            tmpIn[2] = (char) (l >>> 16);
            tmpIn[3] = (char) l;

            reverseWords(key);

            out[i << 1] = tmpIn[0];
            out[(i << 1) + 1] = tmpIn[1];
            out[(i << 1) + 2] = tmpIn[2];
            out[(i << 1) + 3] = tmpIn[3];
        }
        // Keeps only the first length chars; four ints give eight chars, and length 5 keeps five.
        return new String(out, 0, length);
    }

    // 以两张滚动表生成的密钥流异或解码混淆的字符串常量
    private static String decodeWithKey(String input, char key, int seed, String table1, String table2) {
        char[] dec2 = table2.toCharArray();
        char[] dec1 = table1.toCharArray();
        char[] result = input.toCharArray();

        // table2 needs at least 4 chars; the tweaks hit dec2[3] and dec1[0].
        dec2[3] = (char) (key ^ dec2[3]);
        dec1[0] += (char) seed;

        int length = result.length;
        char[] output = new char[length];

        for (int i = 0; i < length; i++) {
            int tmp = (i + 32218) % table1.length();
            int idx = (i + 8960) % table1.length();
            int sym = dec2[i % table1.length()] * 60486;
            char prev = dec1[tmp];
            char mixed = (char) ((sym + prev) % 39625);

            // Each step rewrites both tables at idx, so the keystream depends on every earlier
            // position.
            dec1[idx] = (char) ((dec2[idx] * 60486 + prev) / 39625);
            dec2[idx] = mixed;
            output[i] = (char) (result[i] ^ mixed ^ MASK_1 ^ MASK_2 ^ MASK_3);
        }

        return new String(output);
    }
}
