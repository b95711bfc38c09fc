/*
 * Takes the f_2 storage but keeps no reference to it. onFailure produces no log and no callback,
 * so a failed upload leaves no trace here.
 */
package app.ads.tasks;

import com.facebook.ads.bridge.f_2;
import com.google.android.gms.tasks.OnFailureListener;

public class ScoresUploadFailureListener implements OnFailureListener {
    public ScoresUploadFailureListener(f_2 fm){
        super();
    }

    @Override
    public void onFailure(Exception e) {
    }
}
