package com.facebook;

/** Stand-in for the Facebook SDK's AccessToken: the stand-in user's token, present after a login. */
public class AccessToken {
  private static AccessToken current;

  /** Stand-in's own: sets (after a login) or clears (after a logout) the current token. */
  public static AccessToken standInToken(boolean loggedIn) {
    current = loggedIn ? new AccessToken() : null;
    return current;
  }

  public static AccessToken getCurrentAccessToken() {
    return current;
  }

  public String getUserId() {
    return "standin";
  }

  public String getToken() {
    return "standin-token";
  }
}
