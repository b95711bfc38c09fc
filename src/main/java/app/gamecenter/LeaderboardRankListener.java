/*
 * Turns a loaded page of leaderboard scores into a JSON array and passes it to
 * GameCenterManager.onScoresResult. onSuccess walks the score buffer and builds one object per
 * entry with the raw score, the holder's display name and the rank. It then reports status 1 with
 * the serialized array and releases the buffer. Any exception on the way reports status 0 with an
 * empty string instead. The two static decoders only supply the JSON key strings and share nothing
 * but the class constants.
 */
package app.gamecenter;

import com.google.android.gms.games.AnnotatedData;
import com.google.android.gms.games.LeaderboardsClient;
import com.google.android.gms.tasks.OnSuccessListener;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class LeaderboardRankListener
implements OnSuccessListener {
    public LeaderboardRankListener(GameCenterManager gameCenterManager, String leaderboardId) {
    }

    @Override
    public final void onSuccess(Object object) {
        AnnotatedData annotatedData = (AnnotatedData)object;
        try {
            JSONArray scores = new JSONArray();
            // The count is read once, and each pass re-fetches the entry by index from the same
            // buffer, so the buffer has to stay unreleased until the loop ends.
            int count = ((LeaderboardsClient.LeaderboardScores)annotatedData.get()).getScores().getCount();
            for (int i = 0; i < count; ++i) {
                JSONObject entry = new JSONObject();
                long rank = ((LeaderboardsClient.LeaderboardScores)annotatedData.get()).getScores().get(i).getRank();
                long rawScore = ((LeaderboardsClient.LeaderboardScores)annotatedData.get()).getScores().get(i).getRawScore();
                String displayName = ((LeaderboardsClient.LeaderboardScores)annotatedData.get()).getScores().get(i).getScoreHolderDisplayName();
                // A failing put only prints the trace and skips adding that entry, so the array
                // can end up shorter than count while the loop carries on.
                try {
                    entry.put(LeaderboardRankListener.xorDecode("", 836501281), rawScore);
                    entry.put(LeaderboardRankListener.xorDecode("", -534216479), displayName);
                    entry.put(LeaderboardRankListener.rotateDecode("", 4, 3, false, 42973), rank);
                    scores.put(entry);
                }
                catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            GameCenterManager.onScoresResult(1, scores.toString());
            ((LeaderboardsClient.LeaderboardScores)annotatedData.get()).release();
        }
        catch (Exception exception) {
            GameCenterManager.onScoresResult(0, "");
        }
    }

    // Decodes an obfuscated string by shifting, rotating and optionally reversing its chars.
    private static String rotateDecode(String original, int shiftSteps, int leftRotate, boolean reverse, int startBase) {
        if (original.isEmpty()) return original;
        char[] input = original.toCharArray();
        char[] output = new char[shiftSteps];

        for (int i = 0; i < shiftSteps; i++) {
            // Only the first shiftSteps chars are read, so input shorter than shiftSteps throws.
            // Each char is moved by rotateShift minus startBase, and the char cast wraps the
            // result modulo 65536.
            output[i] = (char) (input[i] - startBase + rotateShift);
        }

        // The last leftRotate chars move to the front. With shiftSteps 4 and leftRotate 3,
        // [a,b,c,d] becomes [b,c,d,a]. leftRotate must not exceed shiftSteps.
        if (leftRotate > 0) {
            char[] temp = new char[shiftSteps];
            System.arraycopy(output, 0, temp, 0, shiftSteps);
            System.arraycopy(temp, 0, output, leftRotate, shiftSteps - leftRotate);
            System.arraycopy(temp, shiftSteps - leftRotate, output, 0, leftRotate);
        }

        if (reverse) {
            char[] reversed = new char[shiftSteps];
            for (int i = 0; i < shiftSteps; i++) {
                reversed[i] = output[shiftSteps - i - 1];
            }
            output = reversed;
        }

        return new String(output);
    }

    // Decodes an obfuscated string by XOR-ing each char with a position-dependent key.
    public static String xorDecode(String input, int step) {
        char[] chars = input.toCharArray();
        char[] decodedChars = new char[chars.length];

        for (int i = 0; i < chars.length; i++) {
            // The long XOR is cut to its low 16 bits by the char cast, so only the low 16 bits of
            // xorSeed matter, and i * step may wrap as an int without any other effect.
            decodedChars[i] = (char)(chars[i] ^ xorSeed ^ i * step);
        }
        return new String(decodedChars);
    }

    private static final long xorSeed = -9114705530942360260L;
    private static final int rotateShift = 18587;
}
