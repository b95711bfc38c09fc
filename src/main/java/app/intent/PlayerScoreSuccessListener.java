/*
 * Reports the player's own score on one leaderboard as a single JSON object with score, name and
 * rank, sent through dispatchScores. A null result or null score still counts as success: status 1
 * with an empty string. A thrown exception gives status 0.
 */
package app.intent;

import android.util.Log;

import com.google.android.gms.games.AnnotatedData;
import com.google.android.gms.games.leaderboard.LeaderboardScore;
import com.google.android.gms.tasks.OnSuccessListener;

import org.json.JSONException;
import org.json.JSONObject;

//PlayerScoreSuccessListener
public class PlayerScoreSuccessListener implements OnSuccessListener<AnnotatedData<LeaderboardScore>> {

    public final GameCenterManager manager;
    public final String leaderboardId;

    public PlayerScoreSuccessListener(GameCenterManager manager, String leaderboardId) {
        this.manager = manager;
        this.leaderboardId = leaderboardId;
    }

    @Override
    public void onSuccess(AnnotatedData<LeaderboardScore> leaderboardScoreAnnotatedData) {
        try {
            if (leaderboardScoreAnnotatedData != null && leaderboardScoreAnnotatedData.get() != null) {
                JSONObject json = new JSONObject();
                long rank = leaderboardScoreAnnotatedData.get().getRank();
                long score = leaderboardScoreAnnotatedData.get().getRawScore();
                String name = leaderboardScoreAnnotatedData.get().getScoreHolderDisplayName();
                try {
                    json.put("score", score);
                    json.put("name", name);
                    json.put("rank", rank);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                Log.d("mjsdk_PlayGame", "getPlayerScore onSuccess:" + leaderboardId);
                manager.dispatchScores(1, json.toString());
            } else {
                manager.dispatchScores(1, "");
            }
        } catch (Exception e) {
            manager.dispatchScores(0, "");
        }
    }
}
