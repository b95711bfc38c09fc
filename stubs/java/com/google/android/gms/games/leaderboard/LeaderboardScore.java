package com.google.android.gms.games.leaderboard;

/** Stand-in for Play Games' LeaderboardScore: one entry of a board. */
public class LeaderboardScore {
  private final long rank;
  private final long rawScore;
  private final String name;

  public LeaderboardScore(long rank, long rawScore, String name) {
    this.rank = rank;
    this.rawScore = rawScore;
    this.name = name;
  }

  public long getRank() {
    return rank;
  }

  public long getRawScore() {
    return rawScore;
  }

  public String getScoreHolderDisplayName() {
    return name;
  }
}
