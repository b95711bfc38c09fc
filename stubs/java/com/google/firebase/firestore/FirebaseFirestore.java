package com.google.firebase.firestore;

import com.google.firebase.FirebaseApp;

import java.util.HashMap;
import java.util.Map;
import java.util.TreeMap;

/** Stand-in for Cloud Firestore: each app's documents are held in memory by their path ("collection/id"). */
public class FirebaseFirestore {
  private static final Map<String, FirebaseFirestore> instances = new HashMap<>();
  /**
   * Documents live only in memory for the process, not on a server or in a local cache as in
   * Firestore.
   */
  final Map<String, Map<String, Object>> documents = new TreeMap<>();

  public static FirebaseFirestore getInstance() {
    return getInstance(FirebaseApp.getInstance());
  }

  public static synchronized FirebaseFirestore getInstance(FirebaseApp app) {
    FirebaseFirestore firestore = instances.get(app.name);
    if (firestore == null) {
      firestore = new FirebaseFirestore();
      instances.put(app.name, firestore);
    }
    return firestore;
  }

  public CollectionReference collection(String path) {
    return new CollectionReference(this, path);
  }

  public DocumentReference document(String path) {
    return new DocumentReference(this, path);
  }
}
