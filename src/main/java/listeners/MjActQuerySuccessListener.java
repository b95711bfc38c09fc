/*
 * Turns a finished MjAct query into one nRdFSeMjAct call with success true, passing the JSON text
 * of the first document whose getData is non-null, or an empty string when the query returned no
 * such document.
 */
package listeners;

import com.facebook.m.t.s.f_2;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.firebase.firestore.DocumentSnapshot;
import com.google.firebase.firestore.QuerySnapshot;

import org.json.JSONObject;

import java.util.Map;

/** Reports the first MjAct document found for the user's ids to the native side ("" when there is none). */
public final class MjActQuerySuccessListener implements OnSuccessListener<QuerySnapshot> {
    public final String field;
    public final String values;

    public MjActQuerySuccessListener(String field, String values) {
        this.field = field;
        this.values = values;
    }

    @Override
    public void onSuccess(QuerySnapshot snapshot) {
        String data = "";
        for (DocumentSnapshot doc : snapshot.getDocuments()) {
            Map<String, Object> map = doc.getData();
            if (map != null) {
                data = new JSONObject(map).toString();
                // The break means that with two matching documents only the first in query order
                // is sent.
                break;
            }
        }
        f_2.nRdFSeMjAct(true, data);
    }
}
