package app.intent;

import android.util.Log;

import com.google.android.gms.tasks.OnFailureListener;

//PlayerCenteredScoresFailListener
public class PlayerCenteredScoresFailListener implements OnFailureListener {

    public final GameCenterManager manager;

    public PlayerCenteredScoresFailListener(GameCenterManager manager) {
        this.manager = manager;
    }

    @Override
    public void onFailure(Exception e) {
        Log.d("mjsdk_PlayGame", "getPlayerCenteredScores failed:" + e.getMessage());
        // The exception is only logged; the game gets status 0 with an empty payload.
        manager.dispatchScores(0, "");
    }
}
