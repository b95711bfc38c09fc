/*
 * Handles a success result carrying a single LeaderboardScore and reports it through
 * GameCenterManager.onScoresResult. A missing wrapper or payload is reported as status 1 with an
 * empty string. Otherwise a JSON object with raw score, display name and rank is sent with status
 * 1, and an exception is reported as status 0 with an empty string. The three private decoders
 * only supply the JSON keys, and two of them share the mixKey constants.
 */
package app.gamecenter;

import com.google.android.gms.games.AnnotatedData;
import com.google.android.gms.games.leaderboard.LeaderboardScore;
import com.google.android.gms.tasks.OnSuccessListener;

import org.json.JSONException;
import org.json.JSONObject;

public final class SingleScoreListener
implements OnSuccessListener {

    public SingleScoreListener(GameCenterManager gameCenterManager, String leaderboardId) {
    }

    @Override
    public final void onSuccess(Object object) {
        AnnotatedData annotatedData = (AnnotatedData)object;
        try {
            // Both the wrapper and its payload are checked, so "no score" comes out as success
            // with an empty payload, separate from the status 0 failure.
            if (annotatedData == null || annotatedData.get() == null) {
                GameCenterManager.onScoresResult(1, "");
            } else {
                JSONObject entry = new JSONObject();
                long rank = ((LeaderboardScore)annotatedData.get()).getRank();
                long rawScore = ((LeaderboardScore)annotatedData.get()).getRawScore();
                String displayName = ((LeaderboardScore)annotatedData.get()).getScoreHolderDisplayName();
                // If a put fails, the object is still sent with whatever fields were added before
                // the failure.
                try {
                    entry.put(SingleScoreListener.decodeWithTable("", false, new int[]{}), rawScore);
                    entry.put(SingleScoreListener.rotateDecode("", 4, 0, true, 16536), displayName);
                    entry.put(SingleScoreListener.unscrambleKey("", ""), rank);
                }
                catch (JSONException e) {
                    e.printStackTrace();
                }
                GameCenterManager.onScoresResult(1, entry.toString());
            }
        }
        catch (Exception exception) {
            GameCenterManager.onScoresResult(0, "");
        }
    }

    // Decodes an obfuscated string with a chained XOR over a slice of the lookup table.
    private static String decodeWithTable(String input, boolean reverse, int[] params) {
        if (input.isEmpty()) return input;
        char[] inputChars = input.toCharArray();
        // params must hold at least four ints: table offset, output length, subtraction amount and
        // rotation. The table slice and the input both need at least that many chars.
        int tableOffset = params[0];
        int length = params[1];
        int mode = params[2];
        int rotate = params[3];
        char[] decoded = new char[length];
        char[] subTable = new char[length];
        System.arraycopy(decodeTable, tableOffset, subTable, 0, length);

        char prev = 0;
        for (int i = 0; i < length; i++) {
            // Each char is decoded using the previous decoded char, so the chain runs strictly in
            // order and an error in one char also changes the next.
            char decrypted = (char) (inputChars[i] - prev);
            decoded[i] = (char) (decrypted ^ subTable[i]);
            prev = decoded[i];
        }

        // The first rotate chars move to the end. With length 5 and rotate 2, [a,b,c,d,e] becomes
        // [c,d,e,a,b].
        if (rotate > 0) {
            char[] rotated = new char[length];
            int split = length - rotate;
            System.arraycopy(decoded, 0, rotated, split, rotate);
            System.arraycopy(decoded, rotate, rotated, 0, split);
            decoded = rotated;
        }

        if (reverse) {
            char[] reversed = new char[length];
            for (int i = 0; i < length; i++) {
                reversed[i] = decoded[length - i - 1];
            }
            decoded = reversed;
        }

        // mode is subtracted from every char last, after rotation and reversal.
        if (mode > 0) {
            for (int i = 0; i < length; i++) {
                decoded[i] = (char) (decoded[i] - mode);
            }
        }

        return new String(decoded);
    }


    /**
     * Swaps in place from both ends; ranges where left is not below right are left untouched.
     */
    private static void reverseRange(char[] chars, int left, int right) {
        while (left < right) {
            char temp = chars[left];
            chars[left] = chars[right];
            chars[right] = temp;
            left++;
            right--;
        }
    }

    // Decodes an obfuscated string by rotating it and XOR-ing with a key derived from the second argument.
    private static String unscrambleKey(String scrambledInput, String key) {
        if (scrambledInput.isEmpty()) return scrambledInput;
        int keySum = 0;
        for (int j = 0; j < key.length(); j++)
            keySum += key.charAt(j);

        char[] inputChars = scrambledInput.toCharArray();
        // The key sum modulo the length picks the rotation point. A negative remainder after
        // overflow is negated, and zero becomes half the length.
        int k = keySum % inputChars.length;
        if (k < 0)
            k *= -1;

        if (k == 0)
            k = inputChars.length / 2;

        // The three reversals rotate left by k: "abcde" with k 2 becomes "cdeab".
        reverseRange(inputChars, k, inputChars.length - 1);
        reverseRange(inputChars, 0, k - 1);
        reverseRange(inputChars, 0, inputChars.length - 1);

        char[] outputChars = new char[inputChars.length];

        for (int m = 0; m < inputChars.length; m++) {
            int ch = inputChars[m];
            // The full int XOR is taken, but the char cast keeps only its low 16 bits.
            int mixed = ch ^ keySum ^ mixKeyB;
            outputChars[m] = (char)mixed;
        }

        return new String(outputChars);
    }

    // Decodes an obfuscated string by shifting, rotating and optionally reversing its chars.
    private static String rotateDecode(String original, int shiftSteps, int leftRotate, boolean reverse, int startBase) {
        if (original.isEmpty()) return original;
        char[] input = original.toCharArray();
        char[] output = new char[shiftSteps];

        for (int i = 0; i < shiftSteps; i++) {
            // Each char is moved by mixKeyA minus startBase and wraps as a char. The call in
            // onSuccess passes leftRotate 0 and reverse true, so only this shift and the final
            // reversal apply there.
            output[i] = (char) (input[i] - startBase + mixKeyA);
        }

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


    /**
     * mixKeyA is read only by rotateDecode and mixKeyB only by unscrambleKey; decodeTable is
     * sliced by decodeWithTable.
     */
    private static final int mixKeyA = 55614;
    private static final int mixKeyB = 166019619;
    private static final char[] decodeTable = new char[]{};
}
