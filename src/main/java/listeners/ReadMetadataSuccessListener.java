/*
 * Copies each custom metadata key and its value into a JSON object and passes its text with true;
 * any exception while copying passes false and null instead.
 */
package listeners;

import callback.JsonCallback;

import com.google.android.gms.tasks.OnSuccessListener;
import com.google.firebase.storage.h_2;

import org.json.JSONObject;

/** Hands the object's custom metadata to the callback as a JSON object. */
public final class ReadMetadataSuccessListener implements OnSuccessListener<h_2> {
    public final JsonCallback callback;

    public ReadMetadataSuccessListener(JsonCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onSuccess(h_2 metadata) {
        // Returning before any work keeps a null callback from being called.
        if (callback == null) {
            return;
        }
        JSONObject json = new JSONObject();
        try {
            for (String key : metadata.getCustomMetadataKeys()) {
                json.put(key, metadata.w(key));
            }
        } catch (Exception e) {
            callback.onResult(false, null);
            return;
        }
        callback.onResult(true, json.toString());
    }
}
