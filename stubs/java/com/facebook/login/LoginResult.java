package com.facebook.login;

import com.facebook.AccessToken;

/** Stand-in for the Facebook SDK's LoginResult. */
public class LoginResult {
  private final AccessToken token;

  LoginResult(AccessToken token) {
    this.token = token;
  }

  public AccessToken getAccessToken() {
    return token;
  }
}
