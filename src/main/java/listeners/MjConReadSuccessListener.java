package listeners;

import com.facebook.adcallback.e_2;
import com.facebook.m.t.s.f_2;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.firebase.firestore.DocumentSnapshot;

import org.json.JSONObject;

/** Reports the MjCon document to the native side: its data with code 1, or code 0 when it does not exist. */
public final class MjConReadSuccessListener implements OnSuccessListener<DocumentSnapshot> {
    public final String collection;
    public final String docId;
    public final long startTime;

    public MjConReadSuccessListener(String collection, String docId, long startTime) {
        this.collection = collection;
        this.docId = docId;
        this.startTime = startTime;
    }

    @Override
    public void onSuccess(DocumentSnapshot doc) {
        if (doc.exists()) {
            f_2.nRdFSeMjCon(docId, new JSONObject(doc.getData()).toString(), 1);
        } else {
            f_2.nRdFSeMjCon(docId, "", 0);
        }
        e_2.tgFiTCBPE(startTime, collection);
    }
}
