package com.google.firebase.storage;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

/** Stand-in for Firebase Storage's StorageMetadata (shortened name h_2); w(key) = getCustomMetadata. */
public class h_2 {
  final Map<String, String> custom;

  private h_2(Map<String, String> custom) {
    this.custom = custom;
  }

  public String w(String key) {
    return custom.get(key);
  }

  public Set<String> getCustomMetadataKeys() {
    return custom.keySet();
  }

  public static class Builder {
    private final Map<String, String> custom = new HashMap<>();

    public Builder setCustomMetadata(String key, String value) {
      custom.put(key, value);
      return this;
    }

    public h_2 build() {
      return new h_2(new HashMap<>(custom));
    }
  }
}
