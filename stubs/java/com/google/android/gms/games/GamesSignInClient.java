package com.google.android.gms.games;

import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

/**
 * Stand-in for Play Games v2's GamesSignInClient: the player is signed in unless a test sets
 * GoogleSignIn.cancel.
 */
public class GamesSignInClient {
  public Task<AuthenticationResult> isAuthenticated() {
    return Tasks.forResult(new AuthenticationResult(!GoogleSignIn.cancel));
  }

  public Task<AuthenticationResult> signIn() {
    return isAuthenticated();
  }
}
