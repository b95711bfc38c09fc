package com.google.firebase.remoteconfig;

/** Stand-in for Firebase Remote Config's settings; the fetch interval is not kept (fetches read the file each time). */
public class FirebaseRemoteConfigSettings {
  public static class Builder {
    public Builder setMinimumFetchInterval(long seconds) {
      return this;
    }

    public FirebaseRemoteConfigSettings build() {
      return new FirebaseRemoteConfigSettings();
    }
  }
}
