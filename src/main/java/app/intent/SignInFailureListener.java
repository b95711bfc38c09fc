package app.intent;

import com.google.android.gms.tasks.OnFailureListener;

//SignInFailureListener
public class SignInFailureListener implements OnFailureListener {

    public final GameCenterManager manager;

    public SignInFailureListener(GameCenterManager manager) {
        this.manager = manager;
    }

    @Override
    public void onFailure(Exception e) {
        // Only logged; no state changes and the game is not told.
        manager.logError(e);
    }
}
