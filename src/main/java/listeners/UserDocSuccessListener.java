package listeners;

import com.facebook.m.t.s.f_2;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.firebase.firestore.DocumentSnapshot;

import org.json.JSONObject;

/** Hands the user's document to the native side as JSON ("" when there is none). */
public final class UserDocSuccessListener implements OnSuccessListener<DocumentSnapshot> {
    @Override
    public void onSuccess(DocumentSnapshot doc) {
        f_2.sFisLUD(doc.exists() ? new JSONObject(doc.getData()).toString() : "");
    }
}
