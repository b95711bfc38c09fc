package com.google.firebase.database;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

/**
 * Stand-in for Firebase Realtime Database's Query, with the short names the callers use:
 * f() = order by key, e(n) = keep the first n children, b(listener) = read once (answered on the main looper).
 */
public class Query {
  final FirebaseDatabase database;
  final List<String> path;
  final int limit;

  Query(FirebaseDatabase database, List<String> path, int limit) {
    this.database = database;
    this.path = path;
    this.limit = limit;
  }

  static List<String> split(String path) {
    List<String> parts = new ArrayList<>();
    for (String p : path.split("/")) {
      if (!p.isEmpty()) {
        parts.add(p);
      }
    }
    return parts;
  }

  /**
   * The ordering is not recorded; copy always sorts children by key, so a limit keeps the lowest
   * keys.
   */
  public Query f() {
    return new Query(database, path, limit);
  }

  public Query e(int n) {
    return new Query(database, path, n);
  }

  @SuppressWarnings("unchecked")
  Object read() {
    Object node = database.root;
    for (String p : path) {
      if (!(node instanceof Map)) {
        return null;
      }
      node = ((Map<String, Object>) node).get(p);
    }
    return copy(node, limit);
  }

  @SuppressWarnings("unchecked")
  static Object copy(Object value, int limit) {
    if (!(value instanceof Map)) {
      return value;
    }
    Map<String, Object> out = new HashMap<>();
    for (Map.Entry<String, Object> e : new TreeMap<>((Map<String, Object>) value).entrySet()) {
      if (limit >= 0 && out.size() >= limit) {
        break;
      }
      out.put(e.getKey(), copy(e.getValue(), -1));
    }
    return out;
  }

  public void b(ValueEventListener listener) {
    Object value;
    synchronized (database) {
      value = read();
    }
    DataSnapshot snapshot = new DataSnapshot(path.isEmpty() ? null : path.get(path.size() - 1), value);
    // Only onDataChange is ever called; Firebase calls onCancelled instead when a read is refused.
    new Handler(Looper.getMainLooper()).post(() -> listener.onDataChange(snapshot));
  }
}
