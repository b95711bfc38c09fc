/*
 * Builds the same JSON array of rank, raw score and display name from a loaded page of leaderboard
 * scores and passes it to GameCenterManager.onScoresResult with status 1, or with status 0 and an
 * empty string on any exception. Its keys come from two other decoders. unscrambleKey rotates a
 * char array and XORs it with a sum taken from a second string. decodePairs maps chars two at a
 * time through an 11-wide grid built from substitutionTable.
 */
package app.gamecenter;

import com.google.android.gms.games.AnnotatedData;
import com.google.android.gms.games.LeaderboardsClient;
import com.google.android.gms.tasks.OnSuccessListener;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class LeaderboardScoreListener
implements OnSuccessListener {

    public LeaderboardScoreListener(GameCenterManager gameCenterManager, String leaderboardId) {
    }

    @Override
    public final void onSuccess(Object object) {
        AnnotatedData annotatedData = (AnnotatedData) object;
        try {
            JSONArray scores = new JSONArray();
            // Entries are read by index from the buffer returned by annotatedData.get(), so the
            // release after reporting has to come after the last read.
            int count = ((LeaderboardsClient.LeaderboardScores) annotatedData.get()).getScores().getCount();
            for (int i = 0; i < count; ++i) {
                JSONObject entry = new JSONObject();
                long rank = ((LeaderboardsClient.LeaderboardScores) annotatedData.get()).getScores().get(i).getRank();
                long rawScore = ((LeaderboardsClient.LeaderboardScores) annotatedData.get()).getScores().get(i).getRawScore();
                String displayName = ((LeaderboardsClient.LeaderboardScores) annotatedData.get()).getScores().get(i).getScoreHolderDisplayName();
                try {
                    entry.put(LeaderboardScoreListener.decodePairs(5, (byte) 125, ""), rawScore);
                    entry.put(LeaderboardScoreListener.decodePairs(4, (byte) -41, ""), displayName);
                    entry.put(LeaderboardScoreListener.unscrambleKey("", ""), rank);
                    scores.put(entry);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            GameCenterManager.onScoresResult(1, scores.toString());
            ((LeaderboardsClient.LeaderboardScores) annotatedData.get()).release();
        } catch (Exception exception) {
            GameCenterManager.onScoresResult(0, "");
        }
    }

    // Decodes an obfuscated string by rotating it and XOR-ing with a key derived from the second argument.
    private static String unscrambleKey(String scrambledInput, String key) {
        if (scrambledInput.isEmpty()) return scrambledInput;
        int asciiSum = 0;
        for (int i = 0; i < key.length(); ++i) {
            int keyChar = key.charAt(i);
            asciiSum += keyChar;
        }
        char[] inputChars = scrambledInput.toCharArray();
        // asciiSum is the total of the key's chars. Its remainder picks the rotation point, and a
        // negative remainder, possible only after the sum overflows, is negated. A zero remainder
        // falls back to half the length, so a one-char input gets point 0 and the reversals do
        // nothing.
        int middlePoint = asciiSum % inputChars.length;
        if (middlePoint < 0) {
            middlePoint *= -1;
        }
        if (middlePoint == 0) {
            middlePoint = inputChars.length / 2;
        }
        // The three reversals rotate the array left by middlePoint. For "abcde" with middlePoint
        // 2, reversing [2..4] gives "abedc", reversing [0..1] gives "baedc", and reversing the
        // whole array gives "cdeab".
        LeaderboardScoreListener.reverseRange(inputChars, middlePoint, inputChars.length - 1);
        LeaderboardScoreListener.reverseRange(inputChars, 0, middlePoint - 1);
        LeaderboardScoreListener.reverseRange(inputChars, 0, inputChars.length - 1);
        char[] outputChars = new char[inputChars.length];
        for (int i = 0; i < inputChars.length; ++i) {
            // asciiSum and saltKey are XORed as full ints, but the char cast keeps only their low
            // 16 bits.
            outputChars[i] = (char) (inputChars[i] ^ asciiSum ^ saltKey);
        }
        return new String(outputChars);
    }

    /**
     * Swaps in place from both ends toward the middle. When left is not below right nothing
     * happens, so empty and one-element ranges are left as they are.
     */
    private static void reverseRange(char[] array, int left, int right) {
        while (left < right) {
            char temp = array[left];
            array[left] = array[right];
            array[right] = temp;
            ++left;
            --right;
        }
    }

    // Decodes an obfuscated string pair by pair through a square lookup grid.
    private static String decodePairs(int outputLength, byte shift, String encrypted) {
        if (encrypted.isEmpty()) return encrypted;
        char[] characters = encrypted.toCharArray();
        int tableSize = substitutionTable.length;
        // The grid is rebuilt on each call by XORing every substitutionTable entry with
        // xorMaskHigh, so the stored table itself is never changed.
        char[] lookupTable = new char[tableSize];
        for (int j = 0; j < tableSize; ++j) {
            lookupTable[j] = (char) (substitutionTable[j] ^ xorMaskHigh);
        }
        char separator = separatorChar;
        char[] output = new char[outputLength];
        // With an odd length the last char is decoded alone by subtracting shift, and the pair
        // loop stops before it. For length 5, index 4 is handled here and the pairs are (0,1) and
        // (2,3).
        if (outputLength % 2 != 0) {
            outputLength = outputLength - 1;
            output[outputLength] = (char) (characters[outputLength] - shift);
        }
        if (outputLength > 1) {
            for (int i = 0; i < outputLength; i += 2) {
                char firstChar = characters[i];
                char secondChar = characters[i + 1];
                // A pair of equal chars cannot be placed as two grid cells, so each char just has
                // shift subtracted.
                if (firstChar == secondChar) {
                    output[i] = (char) (firstChar - shift);
                    output[i + 1] = (char) (secondChar - shift);
                    continue;
                }
                // A char's grid position is its value divided by 11 (row) and modulo 11 (column).
                // For example, 'A' (65) sits at row 5, column 10.
                int row1 = firstChar / separator;
                int col1 = firstChar % separator;
                int row2 = secondChar / separator;
                int col2 = secondChar % separator;
                // In the same column, both chars move up one row with wraparound, so row 0 goes to
                // row 10.
                if (col1 == col2) {
                    row1 = (row1 + separator - 1) % separator;
                    row2 = (row2 + separator - 1) % separator;
                    output[i] = lookupTable[row1 * separator + col1];
                    output[i + 1] = lookupTable[row2 * separator + col2];
                    continue;
                }
                // In the same row, both chars move left one column with wraparound, so column 0
                // goes to column 10.
                if (row1 == row2) {
                    col1 = (col1 + separator - 1) % separator;
                    col2 = (col2 + separator - 1) % separator;
                    output[i] = lookupTable[row1 * separator + col1];
                    output[i + 1] = lookupTable[row2 * separator + col2];
                    continue;
                }
                // Otherwise the pair forms the corners of a rectangle, and each char takes the
                // cell in its own row and the other char's column.
                output[i] = lookupTable[row1 * separator + col2];
                output[i + 1] = lookupTable[row2 * separator + col1];
            }
        }
        return new String(output);

    }


    private static final char xorMaskHigh = '\ub778';
    private static final char separatorChar = 11;
    private static final int saltKey = 1379034790;
    private static final char[] substitutionTable = new char[]{
    };

}
