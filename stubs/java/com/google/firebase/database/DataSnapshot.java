package com.google.firebase.database;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

/** Stand-in for Firebase Realtime Database's DataSnapshot; short names: b() = getChildren, c() = getKey, e() = getValue. */
public class DataSnapshot {
  private final String key;
  private final Object value;

  DataSnapshot(String key, Object value) {
    this.key = key;
    this.value = value;
  }

  public String getKey() {
    return key;
  }

  public Object getValue() {
    return value;
  }

  @SuppressWarnings("unchecked")
  public Iterable<DataSnapshot> getChildren() {
    List<DataSnapshot> children = new ArrayList<>();
    if (value instanceof Map) {
      // Children come in plain string key order ("10" before "9"), unlike Firebase, which puts
      // integer keys first in numeric order.
      for (Map.Entry<String, Object> e : new TreeMap<>((Map<String, Object>) value).entrySet()) {
        children.add(new DataSnapshot(e.getKey(), e.getValue()));
      }
    }
    return children;
  }

  public Iterable<DataSnapshot> b() {
    return getChildren();
  }

  public String c() {
    return getKey();
  }

  public Object e() {
    return getValue();
  }
}
