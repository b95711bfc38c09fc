/*
 * Calls GameCenterManager.attachClients only when the task succeeded and the result is
 * authenticated. A failed or unauthenticated sign-in does nothing: no log and no retry.
 */
package app.gamecenter;

import com.google.android.gms.games.AuthenticationResult;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

// Once the player is signed in, sets up the clients.
public final class SignInCompleteListener implements OnCompleteListener<AuthenticationResult> {
    public final GameCenterManager manager;

    public SignInCompleteListener(GameCenterManager gameCenterManager) {
        manager = gameCenterManager;
    }

    @Override
    public final void onComplete(Task<AuthenticationResult> task) {
        // isSuccessful is checked first because getResult on a failed task throws.
        if (task.isSuccessful() && task.getResult().isAuthenticated()) {
            GameCenterManager.attachClients(manager);
        }
    }
}
