package app.ads.tasks;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

public class CheckVersionNoLoginListener implements OnCompleteListener<Object> {
    public final String key;
    public final String value;
    public final com.facebook.m.t.s.f_2 signInManager;
    public CheckVersionNoLoginListener(com.facebook.m.t.s.f_2 manager, String k, String v) {
        signInManager = manager;
        key = k;
        value = v;
    }

    /**
     * Success continues with uploadStorageSimpleAlt(key, value) and failure calls postIsNeedDownloadFile(2). The outcome is kept in signedIn for
     * later callers.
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
