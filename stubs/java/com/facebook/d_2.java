package com.facebook;

import android.content.Intent;

/**
 * Stand-in for the Facebook SDK's CallbackManager (a.a = Factory.create). The stand-in's logins
 * and dialogs answer their callbacks directly, so no activity result is theirs.
 */
public interface d_2 {
  boolean onActivityResult(int requestCode, int resultCode, Intent data);

  class a {
    public static d_2 a() {
      return (requestCode, resultCode, data) -> false;
    }
  }
}
