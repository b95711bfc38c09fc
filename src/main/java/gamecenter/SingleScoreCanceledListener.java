/*
 * Task listener for the getPlayerScore request that handles cancellation. It logs it and reports a
 * failed result through GameCenterManager's static onScoresResult.
 */
package gamecenter;

import android.util.Log;

import com.google.android.gms.tasks.OnCanceledListener;

import app.gamecenter.GameCenterManager;

public class SingleScoreCanceledListener implements OnCanceledListener {

    public final GameCenterManager manager;

    public SingleScoreCanceledListener(GameCenterManager manager) {
        this.manager = manager;
    }

    @Override
    public void onCanceled() {
        // Logged at debug level under the tag "mjsdk_PlayGame".
        Log.d("mjsdk_PlayGame", "getPlayerScore onCanceled:");
        // A cancelled request is reported as failure: status 0, empty payload.
        GameCenterManager.onScoresResult(0, "");
    }
}
