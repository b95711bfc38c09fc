package com.google.firebase;

/** Stand-in for Firebase's FirebaseOptions: the values an app is set up with. */
public final class FirebaseOptions {
  public final String apiKey;
  public final String applicationId;
  public final String databaseUrl;
  public final String projectId;
  public final String storageBucket;
  public final String gaTrackingId;
  public final String gcmSenderId;

  private FirebaseOptions(Builder b) {
    apiKey = b.apiKey;
    applicationId = b.applicationId;
    databaseUrl = b.databaseUrl;
    projectId = b.projectId;
    storageBucket = b.storageBucket;
    gaTrackingId = b.gaTrackingId;
    gcmSenderId = b.gcmSenderId;
  }

  public static final class Builder {
    private String apiKey;
    private String applicationId;
    private String databaseUrl;
    private String projectId;
    private String storageBucket;
    private String gaTrackingId;
    private String gcmSenderId;

    public Builder setApiKey(String v) { apiKey = v; return this; }
    public Builder setApplicationId(String v) { applicationId = v; return this; }
    public Builder setDatabaseUrl(String v) { databaseUrl = v; return this; }
    public Builder setProjectId(String v) { projectId = v; return this; }
    public Builder setStorageBucket(String v) { storageBucket = v; return this; }
    public Builder setGaTrackingId(String v) { gaTrackingId = v; return this; }
    public Builder setGcmSenderId(String v) { gcmSenderId = v; return this; }

    public FirebaseOptions build() {
      return new FirebaseOptions(this);
    }
  }
}
