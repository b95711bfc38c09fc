/*
 * A Handler on a given Looper whose dispatchMessage runs a message's Runnable callback and nothing
 * else. If the callback throws an Exception, the handler logs it through Logger2, with the
 * exception message appended to a decoded prefix, and prints the stack trace.
 */
package com.zalneren.sdk.utils;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

public final class CallbackHandler
    extends Handler {
  private static final boolean SUBTRACT_FLAG = true;
  private static final boolean DEBUG_FLAG = false;
  private static final int KEY_INT = 54066;
  private static final char[] KEY_TABLE = new char[]{};

  /**
   * Reverses the input, subtracts shift from each char (SUBTRACT_FLAG is true), uses each result
   * as an index into KEY_TABLE, then adds KEY_INT to the looked-up char (DEBUG_FLAG is false).
   */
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
      if (SUBTRACT_FLAG) {
        reversed[i] -= (char) shift;
      } else {
        reversed[i] += (char) shift;
      }
    }
    char[] decoded = new char[length];
    for (int i = 0; i < length; i++) {
      decoded[i] = KEY_TABLE[reversed[i]];
      if (DEBUG_FLAG) {
        decoded[i] -= (char) KEY_INT;
      } else {
        decoded[i] += (char) KEY_INT;
      }
    }
    return new String(decoded);
  }

  public CallbackHandler(Looper looper) {
    super(looper);
  }

  @Override
  public final void dispatchMessage(Message message) {
    Runnable callback = message.getCallback();
    if (callback != null) {
      try {
        callback.run();
      } catch (Exception e) {
        Logger2
            .logError(new StringBuilder(decodeShifted("", 57081)).append(e.getMessage()).toString());
        e.printStackTrace();
      }
    }
  }
}
