package com.google.firebase.auth;

/** Stand-in for Firebase Auth's FacebookAuthProvider. */
public class FacebookAuthProvider {
  public static AuthCredential getCredential(String accessToken) {
    return new AuthCredential();
  }
}
