/*
 * Reports whether the device appears rooted. It runs three checks in order and returns true at the
 * first hit: Build.TAGS contains a decoded marker, a file exists at a decoded path, or the
 * ShellRunner check_su_binary command prints at least one line.
 */
package com.zalneren.sdk.utils;

import app.common.util.storage.ShellRunner;

import android.os.Build;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

public abstract class RootDetector {
  private static final char KEY_A = '\uc913';
  private static final char KEY_B = '\u510f';
  private static final char KEY_C = '\ud729';

  /**
   * Works on char copies of both key strings. Both are indexed modulo keyA's length, so keyB must
   * be at least that long. keyC1 must have at least 4 chars and keyC2 at least 3. Each step
   * derives idx1 and idx2 from the key arrays and writes them back, so later positions use updated
   * keys. The output char is the cipher char XORed with idx1 and all three KEY constants.
   */
  private static String decodeWithKeys(String ciphertext, char a, int b, String keyA, String keyB) {
    char[] keyC1 = keyB.toCharArray();
    char[] keyC2 = keyA.toCharArray();
    char[] cipher = ciphertext.toCharArray();

    keyC1[3] = (char) (keyC1[3] ^ a);
    keyC2[2] = (char) (keyC2[2] + b);

    int textLen = cipher.length;
    char[] plain = new char[textLen];
    int keyLen = keyA.length();

    for (int i = 0; i < textLen; i++) {
      int idx1 = (51692 * keyC1[i % keyLen] + keyC2[(14041 + i) % keyLen]) % 31456;
      int idx2 = (51692 * keyC1[(51712 + i) % keyLen] + keyC2[(14041 + i) % keyLen]) / 31456;

      keyC2[(51712 + i) % keyLen] = (char) idx2;
      keyC1[(51712 + i) % keyLen] = (char) idx1;

      plain[i] = (char) (cipher[i] ^ idx1 ^ KEY_A ^ KEY_B ^ KEY_C);
    }

    return new String(plain);
  }

  public static boolean isRooted() {
    String buildTags = Build.TAGS;
    // Build.TAGS can be null, so the contains check runs only on a non-null value.
    if (buildTags != null && buildTags.contains(decodeWithKeys("", '\u684d', 26675, "", ""))) {
      return true;
    }

    try {
      // Any exception from building or checking the file is swallowed, so evaluation moves on to
      // the shell check.
      File suFile = new File(decodeWithKeys("", '\u7e17', 33322, "", ""));
      if (suFile.exists()) {
        return true;
      }
    } catch (Exception e) {
      // ignore
    }

    ShellRunner.Command detector = ShellRunner.Command.check_su_binary;
    List<String> output = new ArrayList<>();
    Process process = null;

    try {
      // A failed exec sets output to null, which skips the read below and makes the final result
      // false.
      process = Runtime.getRuntime().exec(detector.args);
    } catch (Exception e) {
      output = null;
    }

    // The su binary counts as found when the command prints a line.
    if (output != null) {
      BufferedReader reader = new BufferedReader(new InputStreamReader(process.getInputStream()));
      try {
        String line;
        while ((line = reader.readLine()) != null) {
          output.add(line);
        }
      } catch (Exception e) {
        e.printStackTrace();
      } finally {
        try {
          reader.close();
        } catch (IOException e) {
          e.printStackTrace();
        }
        // The process is destroyed only after its output has been read to the end or reading has
        // failed.
        process.destroy();
      }
      output.toString();
    }

    return output != null && !output.isEmpty();
  }
}
