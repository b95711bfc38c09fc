/*
 * When the player-centered scores request fails, this logs the exception message and reports code
 * 0 with an empty result, as on cancellation.
 */
package gamecenter;

import android.util.Log;

import com.google.android.gms.tasks.OnFailureListener;

import app.gamecenter.GameCenterManager;

public class LeaderboardRankFailureListener implements OnFailureListener {

    public final GameCenterManager manager;

    public LeaderboardRankFailureListener(GameCenterManager manager) {
        this.manager = manager;
    }

    @Override
    public void onFailure(Exception e) {
        // If the exception has no message, the concatenation logs the text "null".
        Log.d("mjsdk_PlayGame", "getPlayerCenteredScores failed:" + e.getMessage());
        GameCenterManager.onScoresResult(0, "");
    }
}
