package com.google.firebase;

import android.content.Context;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

/** Stand-in for Firebase's FirebaseApp: a named app; its data lives under files/firebase/<name>. */
public class FirebaseApp {
  public static final String DEFAULT_APP_NAME = "[DEFAULT]";
  private static final Map<String, FirebaseApp> apps = new HashMap<>();

  public final Context context;
  public final String name;

  private FirebaseApp(Context context, String name) {
    this.context = context;
    this.name = name;
  }

  public static FirebaseApp initializeApp(Context context) {
    return initializeApp(context, new FirebaseOptions.Builder().build(), DEFAULT_APP_NAME);
  }

  public static synchronized FirebaseApp initializeApp(Context context, FirebaseOptions options, String name) {
    // A name already in use gives back the stored app and drops the new options, while Firebase
    // throws IllegalStateException instead.
    FirebaseApp app = apps.get(name);
    if (app == null) {
      app = new FirebaseApp(context.getApplicationContext() != null ? context.getApplicationContext() : context, name);
      apps.put(name, app);
    }
    return app;
  }

  public static synchronized FirebaseApp getInstance() {
    FirebaseApp app = apps.get(DEFAULT_APP_NAME);
    if (app == null) {
      throw new IllegalStateException("Default FirebaseApp is not initialized");
    }
    return app;
  }

  /** Folder of this app's stored data. */
  public File dataDir() {
    File dir = new File(context.getFilesDir(), "firebase/" + name.replaceAll("[^A-Za-z0-9_.-]", "_"));
    dir.mkdirs();
    return dir;
  }
}
