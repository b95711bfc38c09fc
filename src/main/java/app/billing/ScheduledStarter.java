/*
 * Schedules work on the TaskExecutor handler thread. When the FiS flag is set, startIfEnabled runs
 * reportPackage. That method builds a path from the package name, with dots turned into
 * underscores, and an app id, then hands it with a RemoteConfigHandler to f_2's fiStRSMd. Two
 * private helpers rebuild strings: one uses 16 rounds over char pairs, the other a table slice
 * with optional rotation, reversal and shift.
 */
package app.billing;

import com.calratec.sdk.base.MJSDK;
import com.zalneren.sdk.utils.TaskExecutor;
import com.facebook.m.t.s.a_2;
import com.facebook.m.t.s.c_2;
import com.facebook.m.t.s.f_2;

public final class ScheduledStarter {
    private static final char[] table = new char[]{};
    private static final char k1 = '\u77cf', k2 = '\u5d49',
            k3 = '\u099e', k4 = '\uc94b';
    public static final ScheduledStarter INSTANCE = new ScheduledStarter();

    /**
     * Processes chars two at a time through 16 subtract-and-XOR rounds. The round value idx steps
     * down by 31949 each round and is kept to 16 bits by the char cast. Input length must be even,
     * because charArray[i + 1] is read.
     */
    private static String decodePairs(String input) {
        char[] charArray = input.toCharArray();
        char[] ciphertext = new char[charArray.length];
        char[] temp = new char[2];

        for (int i = 0; i < charArray.length; i += 2) {
            temp[0] = charArray[i];
            temp[1] = charArray[i + 1];
            int idx = 40276;
            for (int j = 0; j < 16; j++) {
                // Since + binds tighter than ^, each term groups as (idx + temp[0]) ^ (temp[0] +
                // k3) ^ (k4 + temp[0]).
                temp[1] = (char) (temp[1] - (idx + temp[0] ^ temp[0] + k3 ^ k4 + temp[0]));
                temp[0] = (char) (temp[0] - (idx + temp[1] ^ k1 + temp[1] ^ temp[1] + k2));

                idx = (char) (idx - 31949);
            }
            ciphertext[i] = temp[0];
            ciphertext[i + 1] = temp[1];
        }
        return new String(ciphertext);
    }

    public static void scheduleRandomTask() {
        TaskExecutor.INSTANCE.postToHandlerThread(() -> a_2.rAUArDa(), 0);
    }

    /**
     * params holds offset, length, shift and mask in that order. length chars are copied from
     * table at offset to serve as the key. Each output char is chained to the one before it; then
     * the result may be rotated left by mask, reversed, and reduced by shift.
     */
    private static String decodeRotated(String input, boolean reverse, int[] params) {
        if (input.isEmpty()) return input;
        char[] charArray = input.toCharArray();
        int offset = params[0];
        int length = params[1];
        int shift = params[2];
        int mask = params[3];

        char[] key = new char[length];
        System.arraycopy(table, offset, key, 0, length);

        char prev = 0;
        char[] ciphertext = new char[length];
        for (int i = 0; i < length; i++) {
            // Since - binds tighter than ^, this is (charArray[i] - prev) ^ key[i]; each char
            // depends on the one produced before it.
            prev = (char) (charArray[i] - prev ^ key[i]);
            ciphertext[i] = prev;
        }

        // Rotates left by mask: with length 5 and mask 2, abcde becomes cdeab.
        if (mask > 0) {
            char[] shiftBuffer = new char[length];
            int sl = length - mask;
            System.arraycopy(ciphertext, 0, shiftBuffer, sl, mask);
            System.arraycopy(ciphertext, mask, shiftBuffer, 0, sl);
            ciphertext = shiftBuffer;
        }
        if (reverse) {
            char[] reversed = new char[length];
            for (int i = 0; i < length; i++) {
                reversed[i] = ciphertext[length - i - 1];
            }
            ciphertext = reversed;
        }
        if (shift > 0) {
            for (int i = 0; i < length; i++) {
                ciphertext[i] -= shift;
            }
        }
        return new String(ciphertext);
    }
    public final void startIfEnabled(){
        // When the flag is off this returns at once and nothing is posted.
        if(!MJSDK.getIsUseFiS()) return;
        TaskExecutor.INSTANCE.postToHandlerThread(() -> {
            reportPackage();
        }, 0);
    }

    public final void reportPackage(){
        f_2 ins = f_2.getInstance();
        String appID = decodeRotated("", false, new int[]{});
        String pk = c_2.gPN();
        // Dots become underscores, so a.b.c gives a_b_c.
        pk = pk.replace('.','_');
        int axGP = MJSDK.getIsAmaP();
        // A positive getIsAmaP value replaces the app id with a different rebuilt string.
        if(axGP > 0 ){
            appID = decodePairs("");
        }
        String path= decodePairs("");
        // The path is joined as a rebuilt piece, then the package, another piece, the app id and a
        // final piece, in that order.
        path = path + pk+ decodePairs("")+ appID+decodePairs("");
        ins.fiStRSMd(path, new RemoteConfigHandler(this));
    }
}
