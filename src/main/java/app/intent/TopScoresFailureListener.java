package app.intent;

import android.util.Log;

import com.google.android.gms.tasks.OnFailureListener;

//TopScoresFailureListener
public class TopScoresFailureListener implements OnFailureListener {

    public final GameCenterManager manager;

    public TopScoresFailureListener(GameCenterManager manager) {
        this.manager = manager;
    }

    @Override
    public void onFailure(Exception e) {
        Log.d("mjsdk_PlayGame", "getTopScores failed:" + e.getMessage());
        // Same failure signal as cancel: status 0, empty payload.
        manager.dispatchScores(0, "");
    }
}
