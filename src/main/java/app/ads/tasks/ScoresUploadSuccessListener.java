/*
 * A success listener that ignores its result: the constructor keeps no reference, and onSuccess
 * only casts the value to Void.
 */
package app.ads.tasks;

import com.facebook.ads.bridge.FirebaseManager;
import com.google.android.gms.tasks.OnSuccessListener;

public class ScoresUploadSuccessListener implements OnSuccessListener {
    public ScoresUploadSuccessListener(FirebaseManager base){
    }

    @Override
    public void onSuccess(Object obj) {
        Void ret = (Void) obj;
    }
}
