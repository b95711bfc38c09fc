package com.google.android.gms.auth.api.signin;

/** Stand-in for Google Sign-In's GoogleSignInAccount: the stand-in user. */
public class GoogleSignInAccount {
  public String getId() {
    return "standin";
  }

  public String getDisplayName() {
    return "Stand-in Player";
  }

  public String getEmail() {
    return "standin@example.com";
  }
}
