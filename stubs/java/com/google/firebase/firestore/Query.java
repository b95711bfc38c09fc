package com.google.firebase.firestore;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** Stand-in for Cloud Firestore's Query: the documents right under a collection, optionally where a field is in a list. */
public class Query {
  final FirebaseFirestore firestore;
  final String path;
  final String field;
  final List<?> values;

  Query(FirebaseFirestore firestore, String path, String field, List<?> values) {
    this.firestore = firestore;
    this.path = path;
    this.field = field;
    this.values = values;
  }

  public Task<QuerySnapshot> get() {
    List<DocumentSnapshot> found = new ArrayList<>();
    synchronized (firestore) {
      for (Map.Entry<String, Map<String, Object>> e : firestore.documents.entrySet()) {
        String id = e.getKey().startsWith(path + "/") ? e.getKey().substring(path.length() + 1) : null;
        if (id == null || id.contains("/")) {
          continue;
        }
        // Matching uses Java equals, so an Integer 1 misses a stored Long 1, which Firestore
        // treats as equal.
        if (field != null && !values.contains(e.getValue().get(field))) {
          continue;
        }
        found.add(new DocumentSnapshot(id, new HashMap<>(e.getValue())));
      }
    }
    return Tasks.forResult(new QuerySnapshot(found));
  }

  public Task<QuerySnapshot> get(Source source) {
    return get();
  }
}
