package com.google.android.gms.games;

import android.content.Intent;
import android.util.Log;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

/** Stand-in for Play Games' AchievementsClient: logs unlocks and increments. */
public class AchievementsClient {
  public void unlock(String id) {
    Log.i("PlayGames", "unlock " + id);
  }

  /**
   * The steps are only logged and never add up toward an unlock as they do on Play Games.
   */
  public void increment(String id, int numSteps) {
    Log.i("PlayGames", "increment " + id + " by " + numSteps);
  }

  public Task<Intent> getAchievementsIntent() {
    return Tasks.forResult(new Intent("com.google.android.gms.games.SHOW_ACHIEVEMENTS"));
  }
}
