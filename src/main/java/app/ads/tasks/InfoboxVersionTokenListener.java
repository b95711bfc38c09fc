/*
 * After a sign-in task, saves token through saveRealtimeNode, or retries anonymous sign-in once
 * and reports postInfoboxNeedUpdate(0) when that fails too.
 */
package app.ads.tasks;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

public class InfoboxVersionTokenListener implements OnCompleteListener<Object> {
    public final String token;
    public final com.facebook.m.t.s.f_2 signInManager;
    /**
     * token is fixed here and reused unchanged by the retry, so both attempts save the same value.
     */
    public InfoboxVersionTokenListener(com.facebook.m.t.s.f_2 manager, String t) {
        signInManager = manager;
        token = t;
    }

    /**
     * On failure this retries through firebaseAuth.signInAnonymously() once. Success on either attempt calls saveRealtimeNode(token); a
     * second failure calls postInfoboxNeedUpdate(0). Each outcome overwrites signedIn.
     */
    @Override
    public void onComplete(Task<Object> task) {
        signInManager.signedIn = task.isSuccessful();
        if (signInManager.signedIn) {
            signInManager.saveRealtimeNode(token);
        } else {
            // The retry completes asynchronously after this onComplete has returned, so until then
            // other readers see signedIn as false.
            signInManager.firebaseAuth.signInAnonymously().addOnCompleteListener(new OnCompleteListener<Object>() {
                @Override
                public void onComplete(Task<Object> task) {
                    signInManager.signedIn = task.isSuccessful();
                    if (signInManager.signedIn) {
                        signInManager.saveRealtimeNode(token);
                    } else {
                        signInManager.postInfoboxNeedUpdate(0);
                    }
                }
            });
        }
    }
}
