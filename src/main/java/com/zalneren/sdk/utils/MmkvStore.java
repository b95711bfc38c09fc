/*
 * A singleton that lazily opens one MMKV store per group name and caches it. Every getter and
 * setter goes through openMmkv, so init must run first. Until then reads return their defaults and
 * writes are dropped.
 */
package com.zalneren.sdk.utils;

import android.content.Context;

import com.tencent.mmkv.MMKV;
import com.tencent.mmkv.MMKVLogLevel;

import java.util.HashMap;
import java.util.Map;

/**
 * The SDK's key-value stores: one MMKV store per group name, opened on first use.
 */
public final class MmkvStore {
  private static final MmkvStore INSTANCE = new MmkvStore();

  /**
   * Stays false until init runs. Before that, openMmkv returns null, so getString returns its
   * default, getLong returns 0, getBoolean returns false, getAll returns an empty map, and puts
   * and removes do nothing.
   */
  public boolean ready = false;
  public final Map mmkvMap = new HashMap();

  public static MmkvStore getInstance() {
    return INSTANCE;
  }

  public synchronized void init(Context context) {
    MMKV.initialize(context, MMKVLogLevel.LevelInfo);
    ready = true;
  }

  /**
   * Synchronized like init, so two threads asking for a new group at once cannot each create a
   * store. Each group's store is created once in single-process mode, then served from mmkvMap.
   */
  public synchronized MMKV openMmkv(String group) {
    if (!ready) {
      return null;
    }
    MMKV mmkv = (MMKV) mmkvMap.get(group);
    if (mmkv == null) {
      mmkv = MMKV.mmkvWithID(group, MMKV.SINGLE_PROCESS_MODE, null);
      mmkvMap.put(group, mmkv);
    }
    return mmkv;
  }

  public String getString(String group, String key, String defaultValue) {
    MMKV mmkv = openMmkv(group);
    return mmkv == null ? defaultValue : mmkv.decodeString(key, defaultValue);
  }

  public void putString(String group, String key, String value) {
    MMKV mmkv = openMmkv(group);
    if (mmkv != null) {
      mmkv.encode(key, value);
    }
  }

  public long getLong(String group, String key) {
    MMKV mmkv = openMmkv(group);
    return mmkv == null ? 0L : mmkv.decodeLong(key);
  }

  public void putLong(String group, String key, long value) {
    MMKV mmkv = openMmkv(group);
    if (mmkv != null) {
      mmkv.encode(key, value);
    }
  }

  public boolean getBoolean(String group, String key) {
    MMKV mmkv = openMmkv(group);
    return mmkv != null && mmkv.decodeBool(key);
  }

  public void putBoolean(String group, String key, boolean value) {
    MMKV mmkv = openMmkv(group);
    if (mmkv != null) {
      mmkv.encode(key, value);
    }
  }

  public HashMap getAll(String group) {
    MMKV mmkv = openMmkv(group);
    // Returns a new HashMap built from the store's entries, or an empty one when no store is
    // available.
    return mmkv == null ? new HashMap() : new HashMap(mmkv.getAll());
  }

  public void removeKey(String group, String key) {
    MMKV mmkv = openMmkv(group);
    if (mmkv != null) {
      mmkv.removeValueForKey(key);
    }
  }
}
