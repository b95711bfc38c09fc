package com.google.firebase.database;

import java.util.HashMap;
import java.util.Map;

/** Stand-in for Firebase Realtime Database: one JSON-like tree held in memory for the process. */
public class FirebaseDatabase {
  private static final FirebaseDatabase instance = new FirebaseDatabase();
  final Map<String, Object> root = new HashMap<>();

  public static FirebaseDatabase getInstance() {
    return instance;
  }

  public DatabaseReference getReference(String path) {
    return new DatabaseReference(this, path);
  }
}
