package com.google.firebase.remoteconfig;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.FirebaseApp;

import org.json.JSONObject;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * Stand-in for Firebase Remote Config. The "server" side is the file remote_config.json (one JSON object of
 * key -> value) in the default app's data folder (files/firebase/[DEFAULT]); fetchAndActivate reads it.
 * Keys that are not set answer "" / 0.
 */
public class FirebaseRemoteConfig {
  private static FirebaseRemoteConfig instance;
  private final FirebaseApp app;
  private final Map<String, String> active = new HashMap<>();

  private FirebaseRemoteConfig(FirebaseApp app) {
    this.app = app;
  }

  public static synchronized FirebaseRemoteConfig getInstance() {
    if (instance == null) {
      instance = new FirebaseRemoteConfig(FirebaseApp.getInstance());
    }
    return instance;
  }

  public Task<Void> setConfigSettingsAsync(FirebaseRemoteConfigSettings settings) {
    // The settings are dropped; the real SDK keeps the minimum fetch interval and skips fetches
    // within it.
    return Tasks.forResult(null);
  }

  /**
   * The file is read on the calling thread and the task returned is already complete, while the
   * real call fetches over the network.
   */
  public Task<Boolean> fetchAndActivate() {
    Map<String, String> fetched = new HashMap<>();
    File file = new File(app.dataDir(), "remote_config.json");
    try {
      if (file.exists()) {
        JSONObject json = new JSONObject(new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8));
        for (Iterator<String> it = json.keys(); it.hasNext(); ) {
          String key = it.next();
          fetched.put(key, json.get(key).toString());
        }
      }
    } catch (Exception e) {
      return Tasks.forException(e);
    }
    synchronized (this) {
      boolean changed = !fetched.equals(active);
      active.clear();
      active.putAll(fetched);
      return Tasks.forResult(changed);
    }
  }

  public synchronized String getString(String key) {
    String value = active.get(key);
    return value == null ? "" : value;
  }

  public synchronized long getLong(String key) {
    try {
      return Long.parseLong(getString(key).trim());
    } catch (NumberFormatException e) {
      return 0L;
    }
  }
}
