/*
 * Task listener for the getTopScores request that handles failure. It logs the exception message
 * and reports a failed result through GameCenterManager's static onScoresResult.
 */
package gamecenter;

import android.util.Log;

import com.google.android.gms.tasks.OnFailureListener;

import app.gamecenter.GameCenterManager;

public class LeaderboardScoreFailureListener implements OnFailureListener {

    public final GameCenterManager manager;

    public LeaderboardScoreFailureListener(GameCenterManager manager) {
        this.manager = manager;
    }

    @Override
    public void onFailure(Exception e) {
        // Only the message is logged; the stack trace is not kept.
        Log.d("mjsdk_PlayGame", "getTopScores failed:" + e.getMessage());
        // Same failure signal as cancel: status 0, empty payload.
        GameCenterManager.onScoresResult(0, "");
    }
}
