package com.google.firebase.firestore;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.HashMap;
import java.util.Map;

/** Stand-in for Cloud Firestore's DocumentReference: set/update/get on the in-memory document. */
public class DocumentReference {
  private final FirebaseFirestore firestore;
  private final String path;

  DocumentReference(FirebaseFirestore firestore, String path) {
    this.firestore = firestore;
    this.path = path;
  }

  public String getId() {
    return path.substring(path.lastIndexOf('/') + 1);
  }

  @SuppressWarnings("unchecked")
  public Task<Void> set(Object data) {
    synchronized (firestore) {
      // Only a Map is accepted here; Firestore's set also takes a plain Java object.
      firestore.documents.put(path, new HashMap<>((Map<String, Object>) data));
    }
    return Tasks.forResult(null);
  }

  public Task<Void> update(Map<String, Object> data) {
    synchronized (firestore) {
      Map<String, Object> doc = firestore.documents.get(path);
      if (doc == null) {
        return Tasks.forException(new FirebaseFirestoreException("NOT_FOUND: No document to update: " + path));
      }
      doc.putAll(data);
    }
    return Tasks.forResult(null);
  }

  public Task<DocumentSnapshot> get() {
    Map<String, Object> doc;
    synchronized (firestore) {
      doc = firestore.documents.get(path);
    }
    return Tasks.forResult(new DocumentSnapshot(getId(), doc == null ? null : new HashMap<>(doc)));
  }

  public Task<DocumentSnapshot> get(Source source) {
    // The source is ignored; Firestore's CACHE read fails when the document is not cached.
    return get();
  }
}
