/*
 * Submits one score to a leaderboard through the manager's client. The call is skipped unless
 * signedIn is true, because leaderboardsClient is set only while signed in.
 */
package app.intent;

//SubmitScoreRunnable
public class SubmitScoreRunnable implements Runnable {

    public final GameCenterManager manager;
    public final String leaderboardId;
    public final int score;

    public SubmitScoreRunnable(GameCenterManager manager, String leaderboardId, int score) {
        this.manager = manager;
        this.leaderboardId = leaderboardId;
        this.score = score;
    }

    @Override
    public void run() {
        if (manager.signedIn) {
            manager.leaderboardsClient.submitScore(leaderboardId, score);
        }
    }
}
