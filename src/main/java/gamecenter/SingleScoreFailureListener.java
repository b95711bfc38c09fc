/*
 * Task listener for the getPlayerScore request that handles failure. It logs the exception message
 * and reports a failed result through GameCenterManager's static onScoresResult.
 */
package gamecenter;

import android.util.Log;

import com.google.android.gms.tasks.OnFailureListener;

import app.gamecenter.GameCenterManager;

public class SingleScoreFailureListener implements OnFailureListener {

    public final GameCenterManager manager;

    public SingleScoreFailureListener(GameCenterManager manager) {
        this.manager = manager;
    }

    @Override
    public void onFailure(Exception e) {
        // Only the message is logged; the stack trace is not kept.
        Log.d("mjsdk_PlayGame", "getPlayerScore failed:" + e.getMessage());
        // Only the message is logged; the game gets status 0.
        GameCenterManager.onScoresResult(0, "");
    }
}
