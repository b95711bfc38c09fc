package com.zalneren.sdk.utils;

import app.common.Utils;

/**
 * Encodes device ids before they leave the device, as the older code does with Utils.encrypt.
 */
public final class ConfigUtils {
  private ConfigUtils() {}

  public static String encode(String text) {
    return Utils.encrypt(text);
  }
}
