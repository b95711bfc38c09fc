package com.google.firebase.remoteconfig;

/** Stand-in for Firebase Remote Config's settings; setMinimumFetchInterval is the name the caller uses. */
public class FirebaseRemoteConfigSettings {
  public final long minimumFetchInterval;

  private FirebaseRemoteConfigSettings(long minimumFetchInterval) {
    this.minimumFetchInterval = minimumFetchInterval;
  }

  public static class Builder {
    private long minimumFetchInterval = 43200L;

    public Builder setMinimumFetchInterval(long seconds) {
      minimumFetchInterval = seconds;
      return this;
    }

    public FirebaseRemoteConfigSettings build() {
      return new FirebaseRemoteConfigSettings(minimumFetchInterval);
    }
  }
}
