package com.google.firebase.auth;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.FirebaseApp;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for Firebase Auth: sign-in always succeeds (anonymously, or with the credential given) and the user
 * stays signed in for the life of the process. Short name as the callers use it: l() is called before reading the
 * current user and changes nothing here.
 */
public class FirebaseAuth {
  private static final Map<String, FirebaseAuth> instances = new HashMap<>();
  private FirebaseUser currentUser;

  public static FirebaseAuth getInstance() {
    return getInstance(FirebaseApp.getInstance());
  }

  public static synchronized FirebaseAuth getInstance(FirebaseApp app) {
    FirebaseAuth auth = instances.get(app.name);
    if (auth == null) {
      auth = new FirebaseAuth();
      instances.put(app.name, auth);
    }
    return auth;
  }

  public void l() {}

  public synchronized FirebaseUser getCurrentUser() {
    return currentUser;
  }

  public synchronized Task<AuthResult> signInAnonymously() {
    currentUser = new FirebaseUser();
    return Tasks.forResult(new AuthResult());
  }

  public Task<AuthResult> signInWithCredential(AuthCredential credential) {
    return signInAnonymously();
  }
}
