package app.intent;

import android.util.Log;

import com.google.android.gms.tasks.OnCanceledListener;

//PlayerCenteredScoresCancelListener
public class PlayerCenteredScoresCancelListener implements OnCanceledListener {

    public final GameCenterManager manager;

    public PlayerCenteredScoresCancelListener(GameCenterManager manager) {
        this.manager = manager;
    }

    @Override
    public void onCanceled() {
        Log.d("mjsdk_PlayGame", "getPlayerCenteredScores onCanceled:");
        // A cancelled request is reported to the game the same way as a failure: status 0, empty
        // payload.
        manager.dispatchScores(0, "");
    }
}
