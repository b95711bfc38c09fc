/*
 * Turns a page of leaderboard scores centred on the player into a JSON array of objects with
 * score, name and rank. It hands the array to dispatchScores with status 1; if anything throws, it
 * sends status 0 with an empty string. leaderboardId appears only in the log line.
 */
package app.intent;

import android.util.Log;

import com.google.android.gms.games.AnnotatedData;
import com.google.android.gms.games.LeaderboardsClient;
import com.google.android.gms.tasks.OnSuccessListener;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

//PlayerCenteredScoresSuccessListener
public class PlayerCenteredScoresSuccessListener implements OnSuccessListener<AnnotatedData<LeaderboardsClient.LeaderboardScores>> {

    public final GameCenterManager manager;
    public final String leaderboardId;

    public PlayerCenteredScoresSuccessListener(GameCenterManager manager, String leaderboardId) {
        this.manager = manager;
        this.leaderboardId = leaderboardId;
    }

    @Override
    public void onSuccess(AnnotatedData<LeaderboardsClient.LeaderboardScores> leaderboardScoresAnnotatedData) {
        try {
            JSONArray jsonarray = new JSONArray();
            // The count comes from the buffer, so an empty page is sent as "[]" with status 1.
            int totalcount = leaderboardScoresAnnotatedData.get().getScores().getCount();
            for (int i = 0; i < totalcount; i++) {
                JSONObject json = new JSONObject();
                long rank = leaderboardScoresAnnotatedData.get().getScores().get(i).getRank();
                long score = leaderboardScoresAnnotatedData.get().getScores().get(i).getRawScore();
                String name = leaderboardScoresAnnotatedData.get().getScores().get(i).getScoreHolderDisplayName();
                // A failed put drops only that entry; the rest of the array is still sent.
                try {
                    json.put("score", score);
                    json.put("name", name);
                    json.put("rank", rank);
                    jsonarray.put(json);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            Log.d("mjsdk_PlayGame", "getPlayerCenteredScores onSuccess:" + leaderboardId);
            manager.dispatchScores(1, jsonarray.toString());
        } catch (Exception e) {
            // A null result makes the first get() call throw, and the code lands here. That case
            // is reported as status 0 with an empty payload.
            manager.dispatchScores(0, "");
        } finally {
            // The buffer is released on both the success and failure paths.
            if (leaderboardScoresAnnotatedData != null && leaderboardScoresAnnotatedData.get() != null) {
                leaderboardScoresAnnotatedData.get().release();
            }
        }
    }
}
