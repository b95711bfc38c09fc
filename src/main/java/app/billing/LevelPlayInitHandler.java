package app.billing;

import com.unity3d.mediation.LevelPlayConfiguration;
import com.unity3d.mediation.LevelPlayInitError;
import com.unity3d.mediation.LevelPlayInitListener;
import com.facebook.m.t.s.a_2;
import com.zalneren.sdk.utils.Logger2;
import com.zalneren.sdk.utils.TaskExecutor;

public final class LevelPlayInitHandler implements LevelPlayInitListener {
    public final a_2 owner;

    public LevelPlayInitHandler(a_2 adBridge) {
        this.owner = adBridge;
    }

    private static final char mask = (char) 0xA926;
    private static final char alphabetSize = (char) 17;
    private static final char[] table = {
    };

    // Decodes an obfuscated string pairwise against a 17-column alphabet grid.
    private static String decodePairs(int resultLen, byte shift, String content) {
        char[] chars = content.toCharArray();
        int tableLength = table.length;
        char[] alphabet = new char[tableLength];
        for (int i = 0; i < tableLength; i++) alphabet[i] = (char) (table[i] ^ mask);
        char aSize = alphabetSize;
        char[] result = new char[resultLen];
        int loopLimit = resultLen;
        if (resultLen % 2 != 0) {
            loopLimit = resultLen - 1;
            result[loopLimit] = (char) (chars[loopLimit] - shift);
        }
        if (loopLimit > 1) {
            for (int i = 0; i < loopLimit; i += 2) {
                char c1 = chars[i];
                char c2 = chars[i + 1];
                if (c1 == c2) {
                    result[i] = (char) (c1 - shift);
                    result[i + 1] = (char) (c2 - shift);
                } else {
                    int row1 = c1 / aSize, col1 = c1 % aSize;
                    int row2 = c2 / aSize, col2 = c2 % aSize;
                    if (col1 == col2) {
                        int newRow1 = (row1 + aSize - 1) % aSize;
                        int newRow2 = (row2 + aSize - 1) % aSize;
                        result[i] = alphabet[newRow1 * aSize + col1];
                        result[i + 1] = alphabet[newRow2 * aSize + col2];
                    } else if (row1 == row2) {
                        int newCol1 = (col1 + aSize - 1) % aSize;
                        int newCol2 = (col2 + aSize - 1) % aSize;
                        result[i] = alphabet[row1 * aSize + newCol1];
                        result[i + 1] = alphabet[row2 * aSize + newCol2];
                    } else {
                        result[i] = alphabet[row1 * aSize + col2];
                        result[i + 1] = alphabet[row2 * aSize + col1];
                    }
                }
            }
        }
        return new String(result);
    }


    @Override // com.unity3d.mediation.LevelPlayInitListener
    public final void onInitFailed(LevelPlayInitError levelPlayInitError) {
        Integer errorCode = levelPlayInitError.getErrorCode();
        String errorMessage = levelPlayInitError.getErrorMessage();

        Logger2.logError(Logger2.join(decodePairs(11, (byte) -27, ""), errorCode, errorMessage));
    }

    @Override // com.unity3d.mediation.LevelPlayInitListener
    public final void onInitSuccess(LevelPlayConfiguration levelPlayConfiguration) {
        TaskExecutor.postToMainThread(new FlagSetRunnable(this), 2000L);
    }
}
