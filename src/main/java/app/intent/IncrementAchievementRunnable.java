/*
 * Increments one achievement by a set number of steps. The call is skipped while the manager is
 * not signed in, because achievementsClient is set only between onConnected and onDisconnected.
 */
package app.intent;

//IncrementAchievementRunnable
public class IncrementAchievementRunnable implements Runnable {

    public final GameCenterManager manager;
    public final String achievementId;
    public final int steps;

    public IncrementAchievementRunnable(GameCenterManager manager, String achievementId, int steps) {
        this.manager = manager;
        this.achievementId = achievementId;
        this.steps = steps;
    }

    @Override
    public void run() {
        if (manager.signedIn) {
            manager.achievementsClient.increment(achievementId, steps);
        }
    }
}
