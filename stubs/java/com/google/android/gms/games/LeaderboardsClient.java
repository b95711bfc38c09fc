package com.google.android.gms.games;

import android.content.Intent;

import com.google.android.gms.games.leaderboard.LeaderboardScore;
import com.google.android.gms.games.leaderboard.LeaderboardScoreBuffer;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for Play Games' LeaderboardsClient. Keeps the player's best
 * submitted score per leaderboard in memory; the queries answer from it, the player being the
 * only entry (rank 1).
 */
public class LeaderboardsClient {
  private static final Map<String, Long> scores = new HashMap<>();

  public Task<Intent> getAllLeaderboardsIntent() {
    return Tasks.forResult(new Intent("com.google.android.gms.games.SHOW_LEADERBOARDS"));
  }

  public void submitScore(String leaderboardId, long score) {
    synchronized (scores) {
      Long best = scores.get(leaderboardId);
      // Only a higher score replaces the stored one, whatever the board's order, though Play Games
      // also supports boards where lower ranks better.
      if (best == null || score > best) {
        scores.put(leaderboardId, score);
      }
    }
  }

  private static LeaderboardScore entry(String leaderboardId) {
    synchronized (scores) {
      Long score = scores.get(leaderboardId);
      return score == null ? null : new LeaderboardScore(1, score, new Player().getDisplayName());
    }
  }

  public Task<AnnotatedData<LeaderboardScore>> loadCurrentPlayerLeaderboardScore(String leaderboardId, int span, int collection) {
    return Tasks.forResult(new AnnotatedData<>(entry(leaderboardId)));
  }

  /**
   * The span, collection, maxResults and forceReload arguments are ignored, and the buffer holds
   * at most the player's own entry.
   */
  public Task<AnnotatedData<LeaderboardScores>> loadTopScores(String leaderboardId, int span, int collection, int maxResults, boolean forceReload) {
    return Tasks.forResult(new AnnotatedData<>(new LeaderboardScores(new LeaderboardScoreBuffer(entry(leaderboardId)))));
  }

  public Task<AnnotatedData<LeaderboardScores>> loadPlayerCenteredScores(String leaderboardId, int span, int collection, int maxResults, boolean forceReload) {
    return loadTopScores(leaderboardId, span, collection, maxResults, forceReload);
  }

  public static class LeaderboardScores {
    private final LeaderboardScoreBuffer scores;

    LeaderboardScores(LeaderboardScoreBuffer scores) {
      this.scores = scores;
    }

    public LeaderboardScoreBuffer getScores() {
      return scores;
    }

    public void release() {
    }
  }
}
