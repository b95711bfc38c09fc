package com.google.android.gms.auth.api.signin;

import com.google.android.gms.common.api.Scope;

/**
 * Stand-in for Google Sign-In's GoogleSignInOptions. Builder: b/c/d = requestId/Email/Profile.
 */
public class GoogleSignInOptions {
  public static final GoogleSignInOptions DEFAULT_SIGN_IN = new GoogleSignInOptions();
  public static final GoogleSignInOptions DEFAULT_GAMES_SIGN_IN = new GoogleSignInOptions();

  public Scope[] getScopeArray() {
    return new Scope[0];
  }

  public static final class Builder {
    public Builder(GoogleSignInOptions options) {
    }

    public Builder b() {
      return this;
    }

    public Builder c() {
      return this;
    }

    public Builder d() {
      return this;
    }

    public Builder requestScopes(Scope scope) {
      return this;
    }

    /**
     * Every builder setting is dropped, so the options built, like the defaults, report no scopes.
     */
    public GoogleSignInOptions build() {
      return new GoogleSignInOptions();
    }
  }
}
