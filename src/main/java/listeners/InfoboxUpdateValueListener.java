/*
 * Turns each database value event into one answer for the native side: every child goes into a
 * JSON object under its key and the object's text is posted as success, while a JSON error or a
 * cancelled read posts the failure.
 */
package listeners;

import com.facebook.m.t.s.f_2;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.ValueEventListener;

import org.json.JSONException;
import org.json.JSONObject;

/** Sends the infobox entries read from the database to the engine as one JSON object. */
public final class InfoboxUpdateValueListener implements ValueEventListener {
    public final f_2 bridge;

    public InfoboxUpdateValueListener(f_2 bridge) {
        this.bridge = bridge;
    }

    @Override
    public void onDataChange(DataSnapshot snapshot) {
        JSONObject json = new JSONObject();
        for (DataSnapshot child : snapshot.getChildren()) {
            try {
                json.put(child.getKey(), child.getValue());
            } catch (JSONException e) {
                f_2.postInfoboxUpdateFailed();
                // Returning here drops the partly built object, so no success follows the failure.
                return;
            }
        }
        f_2.postInfoboxUpdateSuccess(json.toString());
    }

    @Override
    public void onCancelled(DatabaseError error) {
        f_2.postInfoboxUpdateFailed();
    }
}
