package app.intent;

import android.util.Log;

import com.google.android.gms.tasks.OnFailureListener;

//PlayerScoreFailureListener
public class PlayerScoreFailureListener implements OnFailureListener {

    public final GameCenterManager manager;

    public PlayerScoreFailureListener(GameCenterManager manager) {
        this.manager = manager;
    }

    @Override
    public void onFailure(Exception e) {
        Log.d("mjsdk_PlayGame", "getPlayerScore failed:" + e.getMessage());
        // Only the message is logged; the game gets status 0.
        manager.dispatchScores(0, "");
    }
}
