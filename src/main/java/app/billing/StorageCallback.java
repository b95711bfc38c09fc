/*
 * Reports a Firebase Realtime Database read for storageKey back through f_2's static callbacks.
 * onDataChange copies each direct child's key and value into a JSONObject, wraps it under the
 * snapshot's own key, and passes the JSON text to postGetScoresSuccess. A cancellation or any
 * JSONException instead calls postGetScoresFailed, so each path shown ends in exactly one of the
 * two callbacks.
 */
package app.billing;

import org.json.JSONException;
import org.json.JSONObject;

import com.zalneren.sdk.utils.Logger2;
import com.facebook.m.t.s.f_2;
import com.google.firebase.database.DataSnapshot;

import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.ValueEventListener;

public final class StorageCallback implements ValueEventListener {
    public final String storageKey;
    public final f_2 storage;

    public StorageCallback(final f_2 storage2, final String str) {
        this.storage = storage2;
        this.storageKey = str;
    }

    @Override // com.google.firebase.database.ValueEventListener
    public final void onCancelled(DatabaseError error) {
        // The database error message is logged before the failure is posted.
        Logger2.logWarning(xorDecode("", 230699528) + error.getMessage());
        f_2.postGetScoresFailed(storageKey);
    }

    @Override // com.google.firebase.database.ValueEventListener
    public final void onDataChange(DataSnapshot snapshot) {
        JSONObject children = new JSONObject();
        // Only direct children are copied. A snapshot "scores" with children a=1 and b=2 becomes
        // {"scores":{"a":1,"b":2}}.
        for (DataSnapshot child : snapshot.getChildren()) {
            try {
                children.put(child.getKey(), child.getValue());
            } catch (JSONException e) {
                e.printStackTrace();
                f_2.postGetScoresFailed(storageKey);
                // The first failing child aborts the copy, and returning here stops a success from
                // also being posted.
                return;
            }
        }
        JSONObject wrapper = new JSONObject();
        try {
            wrapper.put(snapshot.getKey(), children);
            f_2.postGetScoresSuccess(storageKey, wrapper.toString());
        } catch (JSONException e) {
            e.printStackTrace();
            f_2.postGetScoresFailed(storageKey);
        }
    }

    private static final long logKey = 6911620767958380695L;

    public static String xorDecode(String text, int seed) {
        char[] chars = text.toCharArray();
        char[] result = new char[chars.length];
        for (int i = 0; i < chars.length; i++) {
            // Uses the same position-dependent XOR scheme as PurchaseUpdateHandler.xorString, with
            // logKey in place of xorKey.
            result[i] = (char) (chars[i] ^ i * seed ^ logKey);
        }
        return new String(result);
    }
}
