/*
 * An AsyncTask that runs the given Runnables one after another on its background thread and
 * returns null. If one throws, the remaining ones are skipped, and the error is logged with a
 * decoded prefix plus the exception message.
 */
package com.zalneren.sdk.utils;

import android.os.AsyncTask;

public final class SerialRunnableTask
    extends AsyncTask {
  private static final int KEY_INT = -1290584328;
  private static final int[] KEY_ARRAY = new int[]{};

  private static void reverseInts(int[] array) {
    for (int i = 0; i < array.length / 2; i++) {
      int temp = array[i];
      array[i] = array[array.length - 1 - i];
      array[array.length - 1 - i] = temp;
    }
  }

  /**
   * Treats each pair of ints as one block. The block runs through 28 XOR-and-swap steps using
   * reversed subkeys and KEY_INT, then gets final XORs with subkeys 28 and 29. Each block yields
   * four chars, so 2 ints give 4 chars, and length 3 would keep the first three. Requires an even
   * input length and at least 30 subkeys.
   */
  private static String decodeBlocks(int[] encoded, int length) {
    int i;
    char[] block = new char[4];
    char[] decoded = new char[encoded.length << 1];
    int[] subkeys = KEY_ARRAY.clone();
    int round;
    int j;
    for (i = 0; i < encoded.length; i += 2) {
      int left = encoded[i];
      block[0] = (char) (left >> 16);
      block[1] = (char) left;
      int right = encoded[i + 1];
      block[2] = (char) (right >> 16);
      block[3] = (char) right;
      // Rebuilding from the chars gives back left and right unchanged, because the low half is
      // read as an unsigned char.
      int tempLeft = (block[0] << 16) + block[1];
      int tempRight = (block[2] << 16) + block[3];
      reverseInts(subkeys);
      for (round = 0; round < 28; round += 4) {
        for (j = 0; j < 4; j++) {
          int temp = tempLeft ^ subkeys[round + j];
          tempLeft = tempRight ^ (KEY_INT ^ temp);
          tempRight = temp;
        }
      }
      int top = tempLeft ^ subkeys[28];
      int bottom = tempRight ^ subkeys[29];
      block[0] = (char) (bottom >>> 16);
      block[1] = (char) bottom;
      block[2] = (char) (top >>> 16);
      block[3] = (char) top;
      // Reversing again restores the original subkey order, so every block starts from the same
      // state.
      reverseInts(subkeys);
      for (round = 0; round < 4; round++) {
        decoded[(i << 1) + round] = block[round];
      }
    }
    return new String(decoded, 0, length);
  }

  @Override
  public final Object doInBackground(Object[] runnables) {
    // The varargs array must really be a Runnable[]; otherwise this cast throws before the try is
    // reached.
    Runnable[] runnable = (Runnable[]) runnables;
    if (runnable != null) {
      try {
        for (Runnable r : runnable) {
          r.run();
        }
      } catch (Exception e) {
        Logger2.logError(
            new StringBuilder(decodeBlocks(new int[]{}, 25)
                .toString()).append(e.getMessage()).toString());
        e.printStackTrace();
      }
    }
    return null;
  }
}
