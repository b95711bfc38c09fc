package com.facebook.login;

import com.facebook.AccessToken;

/** Stand-in for the Facebook SDK's LoginResult under its short name (a = getAccessToken). */
public class h_2 {
  private final AccessToken token;

  h_2(AccessToken token) {
    this.token = token;
  }

  public AccessToken a() {
    return token;
  }
}
