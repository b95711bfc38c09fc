package com.google.android.gms.auth.api.signin;

import android.content.Intent;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

/**
 * Stand-in for Google Sign-In's GoogleSignInClient. The sign-in screen's
 * result is read by GoogleSignIn.getSignedInAccountFromIntent; silent sign-in answers at once like it.
 */
public class GoogleSignInClient {
  public Intent getSignInIntent() {
    return new Intent("com.google.android.gms.auth.GOOGLE_SIGN_IN");
  }

  public Task<GoogleSignInAccount> silentSignIn() {
    return GoogleSignIn.signIn();
  }

  public Task<Void> signOut() {
    GoogleSignIn.account = null;
    return Tasks.forResult(null);
  }
}
