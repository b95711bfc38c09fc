/*
 * When the player-centered scores request is canceled, this logs it and reports code 0 with an
 * empty result through GameCenterManager.onScoresResult.
 */
package gamecenter;

import android.util.Log;

import com.google.android.gms.tasks.OnCanceledListener;

import app.gamecenter.GameCenterManager;

public class LeaderboardRankCanceledListener implements OnCanceledListener {

    public final GameCenterManager manager;

    public LeaderboardRankCanceledListener(GameCenterManager manager) {
        this.manager = manager;
    }

    @Override
    public void onCanceled() {
        Log.d("mjsdk_PlayGame", "getPlayerCenteredScores onCanceled:");
        // This is the same code 0 and empty string that the failure listener sends.
        GameCenterManager.onScoresResult(0, "");
    }
}
