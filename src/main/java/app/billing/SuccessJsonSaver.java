/*
 * On a successful task, the result is cast to com.google.firebase.storage.h_2 and passed to
 * saveSnapshot. That method posts a neLgOtPt call with a rebuilt string to the handler thread. It
 * then builds JSON with one entry per key of keysJson, using the snapshot's w value or "0" when
 * that is null. The JSON goes to f_2.postMetaDataSuccess, or postMetaDataFailed is called on a
 * JSON error.
 */
package app.billing;

import com.zalneren.sdk.utils.TaskExecutor;
import com.facebook.m.t.s.f_2;
import com.google.android.gms.tasks.OnSuccessListener;

import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

final public class SuccessJsonSaver implements OnSuccessListener {
    private static final char[] table = new char[]{};
    private static final char charShift = '\ue213';
    private static final char radix = '\u0011';

    /**
     * Reads input in pairs against a 17-column grid made by XORing table with charShift. Equal
     * pairs are only shifted down by shift. Pairs in the same column move one row up, and pairs in
     * the same row move one column left. Any other pair swaps columns.
     */
    private static String decodeChars(int length, byte shift, String input) {

        if (input.isEmpty()) return input;

        char[] data = input.toCharArray();
        char[] dec = new char[table.length];
        for (int i = 0; i < dec.length; i++) {
            dec[i] = (char) (table[i] ^ charShift);
        }
        char out = radix;
        char[] decoded = new char[length];
        // An odd length handles its last char by shift alone: with length 5, decoded[4] is data[4]
        // - shift, and then pairs (0,1) and (2,3) run with length 4.
        if (length % 2 != 0) {
            decoded[length -1] = (char) (data[length-1] - shift);
            length--;
        }
        // After trimming, length is even, so a length of 1 becomes 0 here and the array is
        // returned without any pair work.
        if (length <= 1) {
            return new String(decoded);
        }

        for (int e = 0; e < length; e += 2) {
            char chT = data[e];
            char cEt = data[e + 1];

            if(chT == cEt) {
                decoded[e] = (char) (chT - shift);
                decoded[e+1] = (char) (cEt - shift);
            }else{
                int nM1R = chT / out;
                int nM1LL = chT % out;
                int nM2R = cEt / out;
                int nM2LL = cEt % out;
                if(nM1LL == nM2LL){
                    // Adding out before % keeps the index non-negative, so row 0 wraps to row 16.
                    nM1R = (nM1R -1 + out) % out;
                    nM2R = (nM2R -1 + out) % out;
                    decoded[e] = dec[nM1R*out+nM1LL];
                    decoded[e+1] = dec[nM2R*out+nM2LL];
                }else if(nM1R == nM2R){
                    nM1LL = (nM1LL -1 + out) % out;
                    nM2LL = (nM2LL -1 + out) % out;
                    decoded[e] = dec[nM1R*out+nM1LL];
                    decoded[e+1] = dec[nM2R*out+nM2LL];
                }else{
                    // Example: chars at grid positions (2,5) and (4,9) become dec entries at (2,9)
                    // and (4,5).
                    decoded[e] = dec[nM1R*out+nM2LL];
                    decoded[e+1] = dec[nM2R*out+nM1LL];
                }
            }
        }
        return new String(decoded);
    }
    public final f_2 store;
    public final String keysJson;

    public SuccessJsonSaver(f_2 store, String keysJson) {
        this.store = store;
        this.keysJson = keysJson;
    }

    public final void saveSnapshot(com.google.firebase.storage.h_2 snapshot) {
        // The neLgOtPt call is queued with no delay and does not wait for the JSON work below, so
        // the order between them is not fixed.
        TaskExecutor.INSTANCE.postToHandlerThread(() -> {
            String s =  decodeChars(32, (byte)9, "");
            com.facebook.m.t.s.h_2.neLgOtPt("", s);
        }, 0);

        try {
            JSONObject postJson = new JSONObject();
            JSONObject jsonObjectT = new JSONObject(keysJson);

            Iterator<String> key = jsonObjectT.keys();
            while (key.hasNext()) {
                String next = key.next();
                // Keys for which the snapshot returns null are stored as "0", so the JSON always
                // has every key from keysJson.
                if(snapshot.w(next)==null){
                    postJson.put(next, String.valueOf(0));
                }else{
                    postJson.put(next, snapshot.w(next));
                }
            }

            f_2.postMetaDataSuccess(postJson.toString());
        } catch (JSONException e) {
            e.printStackTrace();
            f_2.postMetaDataFailed();
        }
    }

    @Override
    public final void onSuccess(Object object) {
        // The cast throws ClassCastException if the success result is of another type.
        saveSnapshot((com.google.firebase.storage.h_2) object);
    }

}
