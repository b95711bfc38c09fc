package com.google.android.gms.auth.api.signin;

import com.google.android.gms.common.api.Scope;

/**
 * Stand-in for Google Sign-In's GoogleSignInOptions (p = DEFAULT_SIGN_IN, q =
 * DEFAULT_GAMES_SIGN_IN, n3 = getScopeArray). Builder: a = build, b/c/d = requestId/Email/Profile,
 * e = requestScopes.
 */
public class GoogleSignInOptions {
  public static final GoogleSignInOptions p = new GoogleSignInOptions();
  public static final GoogleSignInOptions q = new GoogleSignInOptions();

  public Scope[] getScopeArray() {
    return new Scope[0];
  }

  public Scope[] n3() {
    return getScopeArray();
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

    public Builder e(Scope scope) {
      return this;
    }

    public GoogleSignInOptions a() {
      return new GoogleSignInOptions();
    }

    public GoogleSignInOptions build() {
      return a();
    }
  }
}
