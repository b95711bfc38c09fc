package com.google.android.gms.games;

import android.app.Activity;

/** Stand-in for Play Games v2's PlayGames: the same in-memory clients as Games. */
public final class PlayGames {
  public static GamesSignInClient getGamesSignInClient(Activity activity) {
    return new GamesSignInClient();
  }

  public static AchievementsClient getAchievementsClient(Activity activity) {
    return new AchievementsClient();
  }

  public static LeaderboardsClient getLeaderboardsClient(Activity activity) {
    return new LeaderboardsClient();
  }

  public static PlayersClient getPlayersClient(Activity activity) {
    return new PlayersClient();
  }
}
