/*
 * Logs a failed task through Logger2 as an error, prefixing the exception message with a string
 * that mixStrings rebuilds from its arguments and three char masks.
 */
package app.billing;

import com.zalneren.sdk.utils.Logger2;
import com.google.android.gms.tasks.OnFailureListener;

final public class FailureLogger implements OnFailureListener {

    /**
     * Alters the fourth char of both key strings, so each needs at least four chars. Then, for
     * each input char, v1 comes from a weighted sum of key chars modulo 19358. v1 and the quotient
     * are written back into the keys, so later positions depend on earlier ones. The output keeps
     * the input's length.
     */
    private static String mixStrings(String key, char xorKey, int indexDelta, String strA, String strB) {
        if (key.isEmpty()) return key;
        char[] key2 = strB.toCharArray();
        char[] key1 = strA.toCharArray();
        char[] input = key.toCharArray();

        key2[3] = (char) (key2[3] ^ xorKey);
        key1[3] = (char) (key1[3] + indexDelta);

        char[] output = new char[input.length];
        int start1 = 36530;
        int length1 = key1.length;
        int start2 = 12093;
        for (int i = 0; i < output.length; i++) {
            int index1 = (start1 + i) % length1;
            int index2 = (i + start2) % length1;

            int v1 = ((57164 * key2[i % length1] + key1[index1]) % 19358);
            int v2 = ((57164 * key2[index2] + key1[index1]) / 19358);
            key1[index2] = (char) v2;
            key2[index2] = (char) v1;
            output[i] = (char) (input[i] ^ v1 ^ maskA ^ maskB ^ maskC);
        }

        return new String(output);
    }

    private static final char maskA = '\ua901';
    private static final char maskB = '\u361e';
    private static final char maskC = '\u8b67';

    @Override
    public final void onFailure(Exception exception) {
        // A null message is appended as the text "null" by string concatenation.
        String message = exception.getMessage();
        Logger2.logError(mixStrings("",
                '\ucb4b', 48221, "", "") + message);
    }

}
