/*
 * Task listener for the getTopScores request that handles cancellation. It logs it and sends
 * GameCenterManager's static onScoresResult a failed result.
 */
package gamecenter;

import android.util.Log;

import com.google.android.gms.tasks.OnCanceledListener;

import app.gamecenter.GameCenterManager;

public class LeaderboardScoreCanceledListener implements OnCanceledListener {

    public final GameCenterManager manager;

    public LeaderboardScoreCanceledListener(GameCenterManager manager) {
        this.manager = manager;
    }

    @Override
    public void onCanceled() {
        // Logged at debug level under the tag "mjsdk_PlayGame".
        Log.d("mjsdk_PlayGame", "getTopScores onCanceled:");
        // A cancelled request is reported as failure: status 0, empty payload.
        GameCenterManager.onScoresResult(0, "");
    }
}
