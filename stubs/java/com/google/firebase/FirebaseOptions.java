package com.google.firebase;

/** Stand-in for Firebase's FirebaseOptions: the values an app is set up with (not kept: nothing reads them). */
public final class FirebaseOptions {
  public static final class Builder {
    public Builder setApiKey(String v) { return this; }
    public Builder setApplicationId(String v) { return this; }
    public Builder setDatabaseUrl(String v) { return this; }
    public Builder setProjectId(String v) { return this; }
    public Builder setStorageBucket(String v) { return this; }
    public Builder setGaTrackingId(String v) { return this; }
    public Builder setGcmSenderId(String v) { return this; }

    public FirebaseOptions build() {
      return new FirebaseOptions();
    }
  }
}
