package com.google.firebase.perf.network;

/** Stand-in for Firebase Performance's FirebasePerfUrlConnection: hands back the connection it is given. */
public class FirebasePerfUrlConnection {
  public static Object instrument(Object connection) {
    return connection;
  }
}
