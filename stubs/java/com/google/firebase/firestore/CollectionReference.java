package com.google.firebase.firestore;

import java.util.List;

/** Stand-in for Cloud Firestore's CollectionReference; w(field, values) = whereIn. */
public class CollectionReference extends Query {
  CollectionReference(FirebaseFirestore firestore, String path) {
    super(firestore, path, null, null);
  }

  public DocumentReference document(String id) {
    return new DocumentReference(firestore, path + "/" + id);
  }

  /**
   * No check on the list here; Firestore rejects an empty whereIn list.
   */
  public Query w(String field, List<?> values) {
    return new Query(firestore, path, field, values);
  }
}
