package app.ads.tasks;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

public class SaveScoreNoLoginListener implements OnCompleteListener<Object> {
    public final String key;
    public final int code;
    public final com.facebook.m.t.s.f_2 signInManager;
    public SaveScoreNoLoginListener(com.facebook.m.t.s.f_2 manager, String k, int c) {
        signInManager = manager;
        key = k;
        code = c;
    }

    /**
     * Only success acts: it calls saveDbFieldsInt(code, key, buildUserKey()), reading the key after signedIn is set. A failure leaves
     * only signedIn updated.
     */
    @Override
    public void onComplete(Task<Object> task) {
        signInManager.signedIn = task.isSuccessful();
        if (signInManager.signedIn) {
            signInManager.saveDbFieldsInt(code, key, signInManager.buildUserKey());
        }
    }
}
