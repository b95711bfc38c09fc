/*
 * Reads an int constant by reflection. It loads an outer class named by the base package plus a
 * decoded suffix, then scans the outer class's public member classes for one whose name, split on
 * a decoded separator, has classNamePart as its second piece. It then reads the named public field
 * from that class. Caught reflective failures are printed and leave the result at 0, so 0 also
 * covers a class or field that was not found.
 */
package com.zalneren.sdk.utils;

import java.lang.reflect.Field;

public abstract class ConstantReader {
  private static final int XOR_KEY = -1546072113;

  public static int readNestedConstant(String basePackage, String classNamePart, String fieldName) {
    int result = 0;
    Class<?> targetClass = null;
    try {
      Class<?> outerClass = Class.forName(basePackage + decodeText("", "", 521578671));
      for (Class<?> nested : outerClass.getClasses()) {
        String[] parts = nested.getName().split(decodeText("", "", 898505095));
        // Only the second piece of the split name is compared, and the break keeps the first
        // matching class.
        if (parts[1].equals(classNamePart)) {
          targetClass = nested;
          break;
        }
      }
      if (targetClass != null) {
        Field field = targetClass.getField(fieldName);
        // For a static field the argument to getInt is ignored; a non-static field makes getInt
        // throw IllegalArgumentException, which is caught, so the result stays 0.
        result = field.getInt(targetClass);
      }
    } catch (ClassNotFoundException e) {
      e.printStackTrace();
    } catch (IllegalArgumentException e) {
      e.printStackTrace();
    } catch (SecurityException e) {
      e.printStackTrace();
    } catch (IllegalAccessException e) {
      e.printStackTrace();
    } catch (NoSuchFieldException e) {
      e.printStackTrace();
    }

    return result;
  }

  /**
   * Decodes in three steps. It reverses the whole array when the low 16 bits of key are odd,
   * otherwise only the first half. It rotates right by (high 16 bits of key) mod length, using
   * half the length when that is 0. It XORs each char with XOR_KEY and with the first char of mode
   * minus its remaining chars. For example, mode "ca" gives 99 - 97 = 2.
   */
  private static String decodeText(String data, String mode, int key) {
    char[] chars = data.toCharArray();
    char code = (char) key;
    int halfKey = (char) (key >>> 16);
    int split = halfKey % chars.length;
    if (split == 0) {
      split = chars.length / 2;
    }

    if (code % 2 == 1) {
      reverseRange(chars, 0, chars.length - 1);
    } else {
      reverseRange(chars, 0, (chars.length / 2) - 1);
    }

    char[] rotated = chars.clone();
    // Rotation example: "abcde" with split 2 copies "de" to the front, then "abc" after it, giving
    // "deabc".
    System.arraycopy(rotated, chars.length - split, chars, 0, split);
    System.arraycopy(rotated, 0, chars, split, chars.length - split);

    int accumulator = 0;
    if (mode.length() > 0) {
      accumulator = mode.charAt(0);
      for (int i = 1; i < mode.length(); i++) {
        accumulator -= mode.charAt(i);
      }
    }

    char[] decoded = new char[chars.length];
    for (int i = 0; i < chars.length; i++) {
      decoded[i] = (char) (chars[i] ^ accumulator ^ XOR_KEY);
    }

    return new String(decoded);
  }

  /**
   * Swaps ends inward over the inclusive range from..to; nothing changes when from >= to.
   */
  private static void reverseRange(char[] arr, int from, int to) {
    while (from < to) {
      char temp = arr[from];
      arr[from] = arr[to];
      arr[to] = temp;
      from++;
      to--;
    }
  }
}
