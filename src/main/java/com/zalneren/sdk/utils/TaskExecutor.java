package com.zalneren.sdk.utils;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class TaskExecutor {
  private static final boolean SUBTRACT_FLAG = false;
  private static final boolean REVERSE_FLAG = false;
  private static final char XOR_KEY = '\u91e3';
  private static final char MODULUS = '\u000b';
  private static final int SHIFT_KEY = 35068;
  private static final char[] PAIR_TABLE = new char[]{};
  private static final char[] CHAR_TABLE = new char[]{};
  public static final TaskExecutor INSTANCE = new TaskExecutor();
  public final ExecutorService pool = Executors.newFixedThreadPool(2);
  public HandlerThread handlerThread = null;
  public final Object lock = new Object();

  public static void postToMainThread(Runnable runnable, long delay) {
    if (runnable != null) {
      try {
        if (delay > 0L) {
          new Handler(Looper.getMainLooper()).postDelayed(runnable, delay);
        } else if (Looper.getMainLooper() == Looper.myLooper()) {
          runnable.run();
        } else {
          new Handler(Looper.getMainLooper()).post(runnable);
        }
      } catch (Exception e) {
        Logger2
            .logError(new StringBuilder(decodePairs(30, (byte) 0xef, "").toString())
                .append(e.getMessage()).toString());
        e.printStackTrace();
      }
    }
  }

  private static String decodePairs(int seed, byte key, String ciphertext) {
    char row, col;
    char[] input = ciphertext.toCharArray();
    int size = PAIR_TABLE.length;
    char[] decodedTable = new char[size];
    for (int k = 0; k < size; k++) {
      decodedTable[k] = (char) (PAIR_TABLE[k] ^ XOR_KEY);
    }

    char modulo = MODULUS;
    char[] output = new char[seed];

    if (seed % 2 != 0) {
      seed--;
      output[seed] = (char) (input[seed] - key);
    }
    if (seed > 1) {
      for (int i = 0; i < seed; i += 2) {
        char ch1 = input[i];
        char ch2 = input[i + 1];
        if (ch1 == ch2) {
          output[i] = (char) (ch1 - key);
          output[i + 1] = (char) (ch2 - key);
        } else {
          int origRow1 = ch1 / modulo;
          int origCol1 = ch1 % modulo;
          row = (char) (ch2 / modulo);
          col = (char) (ch2 % modulo);
          if (origCol1 == col) {
            char prevRow1 = (char) ((origRow1 + modulo - 1) % modulo);
            char prevRow2 = (char) ((row + modulo - 1) % modulo);
            output[i] = decodedTable[prevRow1 * modulo + origCol1];
            output[i + 1] = decodedTable[prevRow2 * modulo + col];
          } else if (origRow1 == row) {
            char prevCol1 = (char) ((origCol1 + modulo - 1) % modulo);
            char prevCol2 = (char) ((col + modulo - 1) % modulo);
            output[i] = decodedTable[origRow1 * modulo + prevCol1];
            output[i + 1] = decodedTable[row * modulo + prevCol2];
          } else {
            output[i] = decodedTable[origRow1 * modulo + col];
            output[i + 1] = decodedTable[row * modulo + origCol1];
          }
        }
      }
    }
    return new String(output);
  }

  private static String decodeShifted(String encoded, int shift) {
    int length = encoded.length();
    char[] reversed = new char[length];
    for (int i = 0; i < encoded.length(); i++) {
      reversed[i] = encoded.charAt(i);
    }
    for (int i = 0; i < length / 2; i++) {
      char temp = reversed[i];
      reversed[i] = reversed[length - 1 - i];
      reversed[length - 1 - i] = temp;
    }
    for (int i = 0; i < length; i++) {
      if (REVERSE_FLAG) {
        reversed[i] -= (char) shift;
      } else {
        reversed[i] += (char) shift;
      }
    }
    char[] decoded = new char[length];
    for (int i = 0; i < length; i++) {
      decoded[i] = CHAR_TABLE[reversed[i]];
      if (SUBTRACT_FLAG) {
        decoded[i] -= (char) SHIFT_KEY;
      } else {
        decoded[i] += (char) SHIFT_KEY;
      }
    }
    return new String(decoded);
  }

  public final void executeSerial(Runnable runnable) {
    if (runnable != null) {
      try {
        new SerialRunnableTask().executeOnExecutor(this.pool, new Runnable[]{runnable});
      } catch (Exception e) {
        Logger2
            .logError(new StringBuilder(decodePairs(31, (byte) 0x7f, "").toString()).append(
                e.getMessage()).toString());
        e.printStackTrace();
      }
    }
  }

  public final void execute(Runnable runnable) {
    if (runnable != null) {
      try {
        this.pool.execute(runnable);
      } catch (Exception e) {
        Logger2
            .logError(new StringBuilder(decodePairs(32, (byte) 0x2d, "").toString())
                .append(e.getMessage()).toString());
        e.printStackTrace();
      }
    }
  }

  public final void postToHandlerThread(Runnable runnable, long delay) {
    if (runnable != null) {
      if (this.handlerThread == null) {
        synchronized (this.lock) {
          if (this.handlerThread == null) {
            this.handlerThread = new HandlerThread(decodeShifted("", 18819));
            this.handlerThread.setPriority(10);
            this.handlerThread.start();
            Looper nl = this.handlerThread.getLooper();
            if (nl != null) {
              new CallbackHandler(nl);
            }
          }
        }
      }
      Looper nh = this.handlerThread.getLooper();
      if (nh != null) {
        if (delay > 0L) {
          new CallbackHandler(nh).postDelayed(runnable, delay);
        } else if (Looper.myLooper() == nh) {
          runnable.run();
        } else {
          new CallbackHandler(nh).post(runnable);
        }
      } else {
        postToMainThread(runnable, delay);
      }
    }
  }
}
