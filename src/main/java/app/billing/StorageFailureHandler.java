/*
 * Handles a failed Firebase Storage task. It logs the message, then checks the StorageException
 * error code. If it is -13010, it builds JSON mapping every key of keysJson to "0" and reports it
 * through f_2.postMetaDataSuccess. Any other code, or a keysJson that will not parse, leads to
 * postMetaDataFailed instead.
 */
package app.billing;

import com.zalneren.sdk.utils.Logger2;
import com.facebook.m.t.s.f_2;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.firebase.storage.StorageException;

import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

final public class StorageFailureHandler implements OnFailureListener {

    public final f_2 store;
    public final String keysJson;

    public StorageFailureHandler(f_2 store, String keysJson) {
        this.store = store;
        this.keysJson = keysJson;
    }

    private static final int KEY_SEED = 34392;
    /**
     * key is the output length. Each of the first key chars is shifted by KEY_SEED - key2. When d
     * > 0 the array is rotated right by d, so with key 5 and d 2, abcde becomes deabc. When
     * useArray is set, it is then reversed.
     */
    private static String decodeString(String input, int key, int d, boolean useArray, int key2) {
        if (input.isEmpty()) return input;
        char[] in = input.toCharArray();
        char[] out = new char[key];

        for (int i = 0; i < key; i++) {
            // Example: an input char of 100 with key2 21492 gives 100 - 21492 + 34392 = 13000.
            int decrypt = in[i] - key2 + KEY_SEED;
            out[i] = (char) decrypt;
        }
        // 切分处理
        if (d > 0) {
            int blockA = key - d;
            char[] temp = new char[key];
            System.arraycopy(out, 0, temp, 0, key);
            System.arraycopy(temp, 0, out, d, blockA);
            System.arraycopy(temp, blockA, out, 0, d);
        }
        // 顺序反转
        if (useArray) {
            char[] reversed = new char[out.length];
            for (int i = 0; i < out.length; i++) {
                reversed[i] = out[out.length - i - 1];
            }
            out = reversed;
        }
        return new String(out);
    }

    @Override
    public final void onFailure(Exception exception) {
        String message = exception.getMessage();
        String str = "";
        Logger2.logError(decodeString(str, 32, 24, true, 21492) + message);
        // Only StorageException failures are expected here, since the cast throws
        // ClassCastException for other types. -13010 is Firebase Storage's object-not-found code.
        boolean notFound = ((StorageException) exception).getErrorCode() == -13010;
        if (notFound) {
            try {
                JSONObject postJson = new JSONObject();
                JSONObject jsonObjectT = new JSONObject(keysJson);
                Iterator<String> its = jsonObjectT.keys();
                while (its.hasNext()) {
                    String key = its.next();
                    // Values are the string "0", not a number, so keys a and b give
                    // {"a":"0","b":"0"}.
                    postJson.put(key, String.valueOf(0));
                }

                f_2.postMetaDataSuccess(postJson.toString());
            } catch (JSONException e) {
                e.printStackTrace();
                f_2.postMetaDataFailed();
            }
        } else {
            f_2.postMetaDataFailed();
        }
    }


}
