package com.google.android.gms.games;

import android.app.Activity;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.common.api.Scope;

/** Stand-in for Play Games v1's Games (e = SCOPE_GAMES_LITE, b = getGamesClient). */
public final class Games {
  public static final Scope e = new Scope();

  /**
   * The activity and account are ignored in this stub, while Play Games binds the client to that
   * account.
   */
  public static AchievementsClient getAchievementsClient(Activity activity, GoogleSignInAccount account) {
    return new AchievementsClient();
  }

  public static LeaderboardsClient getLeaderboardsClient(Activity activity, GoogleSignInAccount account) {
    return new LeaderboardsClient();
  }

  public static PlayersClient getPlayersClient(Activity activity, GoogleSignInAccount account) {
    return new PlayersClient();
  }

  public static void b(Activity activity, GoogleSignInAccount account) {
  }
}
