package com.zalneren.sdk.utils;

/**
 * Small string checks used across the SDK.
 */
public final class StringUtils2 {
  // The value a device answers when its advertising id is zeroed out.
  private static final String ZERO_ID = "00000000-0000-0000-0000-000000000000";

  private StringUtils2() {}

  public static boolean isNullOrEmpty(String text) {
    return text == null || text.isEmpty();
  }

  public static boolean isEmpty(String text) {
    return isNullOrEmpty(text);
  }

  // An id that is missing or zeroed counts as empty.
  public static boolean isEmptyOrPlaceholder(String text) {
    return isNullOrEmpty(text) || ZERO_ID.contentEquals(text);
  }

  // The default value it also rejects is hidden in this copy, so only emptiness is tested.
  public static boolean isEmptyOrDefault(String text) {
    return isNullOrEmpty(text);
  }
}
