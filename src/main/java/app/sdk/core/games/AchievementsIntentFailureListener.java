/*
 * Passes the exception from a failed Google Play Services task to the manager's logError. This
 * listener does nothing else with the failure.
 */
package app.sdk.core.games;

import com.google.android.gms.tasks.OnFailureListener;

import app.intent.GameCenterManager;

public class AchievementsIntentFailureListener implements OnFailureListener {

    public final GameCenterManager manager;

    public AchievementsIntentFailureListener(GameCenterManager manager) {
        this.manager = manager;
    }

    @Override
    public void onFailure(Exception e) {
        manager.logError(e);
    }
}
