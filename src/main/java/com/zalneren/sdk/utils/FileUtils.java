package com.zalneren.sdk.utils;

import com.facebook.m.t.s.f_2;

import java.io.File;

/**
 * File helpers for the copies kept in the SDK's storage folder.
 */
public final class FileUtils {
  private FileUtils() {}

  /** Clears an earlier copy of the named file; true when its path is free afterwards. */
  public static boolean deleteFile(String name) {
    File file = new File(f_2.fiStDdRtDy() + name);
    return !file.exists() || file.delete();
  }
}
