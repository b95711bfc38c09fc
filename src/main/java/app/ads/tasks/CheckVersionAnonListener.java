package app.ads.tasks;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

public class CheckVersionAnonListener implements OnCompleteListener<Object> {

    public final String key;
    public final String value;
    public final com.facebook.m.t.s.f_2 signInManager;
    public CheckVersionAnonListener(com.facebook.m.t.s.f_2 manager, String k, String v) {
        signInManager = manager;
        key = k;
        value = v;
    }

    /**
     * Records the outcome in signedIn. Success continues with uploadStorageSimpleAlt(key, value) and failure reports postIsNeedDownloadFile(2), the
     * same as CheckVersionNoLoginListener.
     */
    @Override
    public void onComplete(Task<Object> task) {
        signInManager.signedIn = task.isSuccessful();

        if (signInManager.signedIn) {
            signInManager.uploadStorageSimpleAlt(key, value);
        } else {
            signInManager.postIsNeedDownloadFile(2);
        }
    }
}
