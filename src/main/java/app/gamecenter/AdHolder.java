/*
 * Gets the Play Games sign-in client for the manager's activity and hands the sign-in outcome to
 * SignInCompleteListener. The weakly held activity is read when run executes.
 */
package app.gamecenter;

import android.app.Activity;

import com.google.android.gms.games.PlayGames;

// Runs the interactive sign-in on the UI thread.
public final class AdHolder implements Runnable {
    public final GameCenterManager manager;

    public AdHolder(GameCenterManager gameCenterManager) {
        manager = gameCenterManager;
    }

    @Override
    public final void run() {
        PlayGames.getGamesSignInClient((Activity) manager.activityRef.get()).signIn()
                .addOnCompleteListener(new SignInCompleteListener(manager));
    }
}
