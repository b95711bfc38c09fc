/*
 * Collects every line handed to it as an android.util.Printer into buffer, ending each with a
 * two-char separator that decipherBlocks computes from fixed ints.
 */
package app.crash;

import android.util.Printer;

public final class LogCapture implements Printer {
    public final StringBuilder buffer = new StringBuilder();

    /**
     * Treats each pair of ints as one block split into left and right halves, runs 16 rounds that
     * XOR with a round key and cipherDelta and swap halves, applies round keys 16 and 17, and
     * emits the halves swapped as four chars. The round keys are reversed before and after each
     * block, so every block reads them in reverse order and the array is restored. Reads 18 round
     * keys and returns the first length chars.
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

            for (int round = 0; round < 16; round++) {
                int mixed = left ^ roundKeys[round];
                int newLeft = right ^ (cipherDelta ^ mixed);
                right = mixed;
                left = newLeft;
            }

            left ^= roundKeys[16];
            right ^= roundKeys[17];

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
    public void println(final String s) {
        buffer.append(s);
        buffer.append(decipherBlocks(new int[]{-2066228246, -1710363170}, 2));
    }

    /**
     * Reverses in place; the middle element of an odd-length array stays put, e.g. [1,2,3] becomes
     * [3,2,1].
     */
    private static void reverseInts(int[] data) {
        int len = data.length / 2;
        for (int i = 0; i < len; i++) {
            int tmp = data[i];
            data[i] = data[data.length - 1 - i];
            data[data.length - 1 - i] = tmp;
        }
    }

    private static final int cipherDelta = -203602103;
    private static final int[] keySchedule = new int[0];


}
