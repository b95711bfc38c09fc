/*
 * Opens the interactive Google sign-in screen with request code 9001. It reads the manager's
 * activity and signInClient, so both must be set.
 */
package app.intent;

//SignInRunnable
public class SignInRunnable implements Runnable {

    private static final int RC_SIGN_IN = 9001;

    public final GameCenterManager manager;

    public SignInRunnable(GameCenterManager manager) {
        this.manager = manager;
    }

    @Override
    public void run() {
        manager.activity.startActivityForResult(manager.signInClient.getSignInIntent(), RC_SIGN_IN);
    }
}
