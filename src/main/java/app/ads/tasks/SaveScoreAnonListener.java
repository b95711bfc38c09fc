package app.ads.tasks;

import com.facebook.m.t.s.f_2;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

/**
 * Uploads the score with the current user key when signedIn ends true. On false the score is
 * dropped with no retry or callback.
 */
public class SaveScoreAnonListener implements OnCompleteListener<Object> {
    public final f_2 owner;
    public final String placement;
    public final int retries;
        
    public SaveScoreAnonListener(f_2 base, String a ,int r){
        owner = base;
        placement= a;
        retries=r;
    }

    @Override
    public void onComplete(Task<Object> task) {
        owner.signedIn = task.isSuccessful();
        if(owner.signedIn){
            owner.saveDbFieldsInt(retries, placement, owner.buildUserKey());
        }
    }
}
