package com.google.android.gms.games.leaderboard;

import java.util.ArrayList;
import java.util.List;

/** Stand-in for Play Games' LeaderboardScoreBuffer: the entries of one query. */
public class LeaderboardScoreBuffer {
  private final List<LeaderboardScore> entries = new ArrayList<>();

  public LeaderboardScoreBuffer(LeaderboardScore entry) {
    if (entry != null) {
      entries.add(entry);
    }
  }

  public int getCount() {
    return entries.size();
  }

  public LeaderboardScore get(int i) {
    return entries.get(i);
  }
}
