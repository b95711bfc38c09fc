package com.google.firebase.storage;

import com.google.firebase.FirebaseApp;

import java.io.File;

/** Stand-in for Firebase Storage: each app's objects are files under files/firebase/<app>/storage. */
public class FirebaseStorage {
  final File root;

  private FirebaseStorage(File root) {
    this.root = root;
  }

  public static FirebaseStorage getInstance() {
    return getInstance(FirebaseApp.getInstance());
  }

  public static FirebaseStorage getInstance(FirebaseApp app) {
    // New on each call; Firebase keeps one instance per app.
    return new FirebaseStorage(new File(app.dataDir(), "storage"));
  }

  public StorageReference getReference() {
    return new StorageReference(this, "");
  }
}
