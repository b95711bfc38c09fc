/*
 * Turns Play Install Referrer connection callbacks into a JSON string stored in state.OooOOO, with
 * the atomic flag state.OooOOO0 marking a query in progress. After an OK setup, a TaskExecutor
 * task fetches the referrer details and writes the referrer string, click time, install-begin time
 * and install version as JSON, then persists that JSON through MmkvStore. Failed setup, null
 * details, a RemoteException or a cleared flag each store a small record built from decoded
 * constants instead. A disconnect stores such a record only if no result exists yet. Three private
 * decoders supply the JSON keys and values.
 */
package app.billing;

import android.os.RemoteException;

import com.alibaba.fastjson.JSONObject;
import com.android.installreferrer.api.InstallReferrerClient;
import com.android.installreferrer.api.InstallReferrerStateListener;
import com.android.installreferrer.api.ReferrerDetails;
import com.facebook.adcallback.h_2;
import com.zalneren.sdk.utils.MmkvStore;
import com.zalneren.sdk.utils.TaskExecutor;
import adapter.JsonBuilder;

public final class InstallReferrerHandler implements InstallReferrerStateListener {
    private static final char keyA = 18329, keyB = 41985, keyC = 43514, keyD = 33326;
    private static final int mixKey = 1121893721;
    private static final char[] table = {};

    public final h_2 state;
    public final InstallReferrerClient client;

    public InstallReferrerHandler(h_2 state, InstallReferrerClient client) {
        this.state = state;
        this.client = client;
    }

    // ---- shuffled string ----
    private static String decodeShuffled(String input, String key) {
        // The sum of the key's chars sets both the rotation and the XOR mask. An empty input would
        // divide by zero on the next line.
        int keySum = 0;
        for (int i = 0; i < key.length(); i++) keySum += key.charAt(i);

        char[] chars = input.toCharArray();
        int rotation = keySum % chars.length;
        if (rotation < 0) rotation *= -1;
        // A zero rotation becomes half the length. For example, a key sum of 8 on 4 chars gives 8
        // % 4 = 0, so the rotation becomes 2.
        if (rotation == 0) rotation = chars.length / 2;

        // triple reverse (rotate)
        reverseRange(chars, rotation, chars.length - 1);
        reverseRange(chars, 0, rotation - 1);
        // After the two partial reversals, reversing the whole array completes a left rotation by
        // rotation. With rotation 1, abcd becomes bcda.
        reverseRange(chars, 0, chars.length - 1);

        char[] result = new char[chars.length];
        for (int i = 0; i < chars.length; i++) {
            // The mask keySum ^ mixKey is cut to its low 16 bits by the char cast.
            result[i] = (char) (chars[i] ^ keySum ^ mixKey);
        }
        return new String(result);
    }

    /**
     * Reverses the inclusive range in place. When from >= to it does nothing, so rotation - 1 = -1
     * is harmless.
     */
    private static void reverseRange(char[] arr, int from, int to) {
        while (from < to) {
            char temp = arr[from];
            arr[from++] = arr[to];
            arr[to--] = temp;
        }
    }

    // ---- pair rounds ----
    private static String decodePairs(String input) {
        // Input is read in pairs, so an odd length fails at in[i + 1]. Each pair gets 16 rounds.
        // The round value starts at 59339 and drops by 14897 each time, wrapping modulo 65536:
        // 59339, 44442, 29545 and so on.
        char[] in = input.toCharArray();
        char[] out = new char[in.length];
        char[] pair = new char[2];
        for (int i = 0; i < in.length; i += 2) {
            pair[0] = in[i];
            pair[1] = in[i + 1];
            // the round value wraps to 16 bits
            for (int round = 59339, r = 0; r < 16; r++, round = (char) (round - 14897)) {
                // + binds tighter than ^, so this subtracts (pair0 + round) ^ (keyC + pair0) ^
                // (keyD + pair0).
                pair[1] = (char) (pair[1] - (pair[0] + round ^ keyC + pair[0] ^ keyD + pair[0]));
                // This uses the pair[1] just updated, so swapping these two lines would change the
                // result.
                pair[0] = (char) (pair[0] - (pair[1] + round ^ keyA + pair[1] ^ keyB + pair[1]));
            }
            out[i] = pair[0];
            out[i + 1] = pair[1];
        }
        return new String(out);
    }

    // ---- rotated array string ----
    private static String decodeRotated(String input, boolean reversed, int[] mix) {
        // mix holds the table offset, the length, the subtraction shift and the left rotation. The
        // input needs at least len chars, and the table needs offset + len entries.
        char[] src = input.toCharArray();
        int tableOffset = mix[0], len = mix[1], shift = mix[2], rot = mix[3];
        char[] keys = new char[len];
        System.arraycopy(table, tableOffset, keys, 0, len);

        // pass 1: prev xor key
        char[] buf = new char[len];
        char prev = 0;
        for (int i = 0; i < len; i++) {
            // This parses as (src[i] - prev) ^ keys[i]. Each char depends on the one decoded
            // before it, so the loop must run in order.
            buf[i] = (char) (src[i] - prev ^ keys[i]);
            prev = buf[i];
        }

        // pass 2: cyclic rotate left by `rot`
        if (rot > 0) {
            char[] rotated = new char[len];
            // This rotates left by rot, which must not exceed len. With len 5 and rot 2, abcde
            // becomes cdeab.
            System.arraycopy(buf, 0, rotated, len - rot, rot);
            System.arraycopy(buf, rot, rotated, 0, len - rot);
            buf = rotated;
        }

        // pass 3: reverse
        if (reversed) {
            char[] out = new char[len];
            for (int i = 0; i < len; i++) out[i] = buf[len - i - 1];
            buf = out;
        }

        // pass 4: subtract shift
        if (shift > 0) {
            // The subtraction wraps modulo 65536 through the char cast.
            for (int i = 0; i < len; i++) buf[i] = (char) (buf[i] - shift);
        }

        return new String(buf);
    }

    @Override
    public final void onInstallReferrerServiceDisconnected() {
        // Clearing the flag makes a task that has not started yet skip its query. The fallback is
        // written only when no result is stored, so a finished result is kept.
        state.OooOOO0.set(false);
        if (state.OooOOO == null) {
            JSONObject json = JsonBuilder.build(
                decodeRotated("", false, new int[]{}),
                decodePairs("")
            );
            state.OooOOO = json.toString();
        }
    }

    @Override
    public final void onInstallReferrerSetupFinished(int responseCode) {
        // The flag is set before the task is scheduled, and the task checks it first.
        state.OooOOO0.set(true);

        // 0 is InstallReferrerResponse.OK.
        if (responseCode == 0) {
            TaskExecutor.INSTANCE.execute(() -> {
                try {
                    if (!state.OooOOO0.get()) {
                        JSONObject json = new JSONObject();
                        json.put(
                            decodePairs(""),
                            decodeShuffled("", "")
                        );
                        state.OooOOO = json.toString();
                        return;
                    }

                    // This call can throw the RemoteException handled below.
                    ReferrerDetails referrerDetails = client.getInstallReferrer();

                    if (referrerDetails == null) {
                        JSONObject json = new JSONObject();
                        json.put(
                            decodeRotated("", false, new int[]{}),
                            decodeRotated("", true, new int[]{})
                        );
                        state.OooOOO = json.toString();
                        return;
                    }

                    JSONObject json = new JSONObject();
                    json.put(
                        decodeShuffled("", ""),
                        referrerDetails.getInstallReferrer()
                    );
                    json.put(
                        decodeShuffled("", ""),
                        referrerDetails.getReferrerClickTimestampSeconds()
                    );
                    json.put(
                        decodePairs(""),
                        referrerDetails.getInstallBeginTimestampSeconds()
                    );
                    json.put(
                        decodePairs(""),
                        referrerDetails.getInstallVersion()
                    );

                    state.OooOOO = json.toString();

                    // The JSON is persisted only on this success path.
                    MmkvStore.getInstance().putString(
                        decodeRotated("", true, new int[]{}),
                        decodeShuffled("", ""),
                        state.OooOOO
                    );

                } catch (RemoteException e) {
                    JSONObject json = new JSONObject();
                    json.put(
                        decodeShuffled("", ""),
                        decodeRotated("", true, new int[]{})
                    );
                    state.OooOOO = json.toString();
                } finally {
                    // This runs after every path, including the early returns, so each task clears
                    // the flag and ends the connection exactly once.
                    state.OooOOO0.set(false);
                    client.endConnection();
                }
            });
        } else {
            JSONObject json = JsonBuilder.build(
                decodeRotated("", false, new int[]{}),
                decodePairs("")
            );
            state.OooOOO = json.toString();
        }
    }
}
