/*
 * Unlocks one achievement when the manager is signed in. Otherwise the call is skipped, since
 * achievementsClient is null outside a signed-in session.
 */
package app.intent;

//UnlockAchievementRunnable
public class UnlockAchievementRunnable implements Runnable {

    public final GameCenterManager manager;
    public final String achievementId;

    public UnlockAchievementRunnable(GameCenterManager manager, String achievementId) {
        this.manager = manager;
        this.achievementId = achievementId;
    }

    @Override
    public void run() {
        if (manager.signedIn) {
            manager.achievementsClient.unlock(achievementId);
        }
    }
}
