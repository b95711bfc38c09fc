package com.google.android.gms.auth.api.signin;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.Scope;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

/**
 * Stand-in for Google Sign-In's GoogleSignIn. A sign-in succeeds with the stand-in account unless a test sets cancel, which makes it end as cancelled.
 */
public final class GoogleSignIn {
  public static boolean cancel = false;
  static GoogleSignInAccount account;

  static Task<GoogleSignInAccount> signIn() {
    if (cancel) {
      return Tasks.forException(new ApiException(12501));
    }
    if (account == null) {
      account = new GoogleSignInAccount();
    }
    return Tasks.forResult(account);
  }

  public static GoogleSignInClient getClient(Activity activity, GoogleSignInOptions options) {
    return new GoogleSignInClient();
  }

  public static GoogleSignInAccount getLastSignedInAccount(Context context) {
    return account;
  }

  /**
   * The intent is ignored: the result comes only from cancel and the stored account.
   */
  public static Task<GoogleSignInAccount> getSignedInAccountFromIntent(Intent data) {
    return signIn();
  }

  /**
   * The scopes are ignored, so any non-null account passes, while the library also requires every
   * listed scope to be granted.
   */
  public static boolean hasPermissions(GoogleSignInAccount account, Scope... scopes) {
    return account != null;
  }
}
