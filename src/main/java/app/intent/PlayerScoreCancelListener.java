package app.intent;

import android.util.Log;

import com.google.android.gms.tasks.OnCanceledListener;

//PlayerScoreCancelListener
public class PlayerScoreCancelListener implements OnCanceledListener {

    public final GameCenterManager manager;

    public PlayerScoreCancelListener(GameCenterManager manager) {
        this.manager = manager;
    }

    @Override
    public void onCanceled() {
        Log.d("mjsdk_PlayGame", "getPlayerScore onCanceled:");
        // A cancelled request is reported as failure: status 0, empty payload.
        manager.dispatchScores(0, "");
    }
}
