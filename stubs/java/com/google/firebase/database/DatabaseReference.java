package com.google.firebase.database;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** Stand-in for Firebase Realtime Database's DatabaseReference; p(value) = setValue. */
public class DatabaseReference extends Query {
  DatabaseReference(FirebaseDatabase database, String path) {
    this(database, split(path));
  }

  private DatabaseReference(FirebaseDatabase database, List<String> path) {
    super(database, path, -1);
  }

  public DatabaseReference child(String child) {
    List<String> p = new ArrayList<>(path);
    p.addAll(split(child));
    return new DatabaseReference(database, p);
  }

  @SuppressWarnings("unchecked")
  public void p(Object value) {
    synchronized (database) {
      Map<String, Object> node = database.root;
      for (int i = 0; i < path.size() - 1; i++) {
        Object next = node.get(path.get(i));
        if (!(next instanceof Map)) {
          next = new HashMap<String, Object>();
          node.put(path.get(i), next);
        }
        node = (Map<String, Object>) next;
      }
      // A write at the root path is dropped here, whereas Firebase's setValue on the root replaces
      // the whole database.
      if (path.isEmpty()) {
        return;
      }
      Object stored = copy(value instanceof Integer ? Long.valueOf((Integer) value) : value, -1);
      if (stored == null) {
        node.remove(path.get(path.size() - 1));
      } else {
        node.put(path.get(path.size() - 1), stored);
      }
    }
  }
}
