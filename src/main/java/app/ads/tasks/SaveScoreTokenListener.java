package app.ads.tasks;

import com.facebook.m.t.s.f_2;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

/**
 * Uploads the score once signedIn is true. A first false result chains one more attempt through
 * owner.firebaseAuth.
 */
public class SaveScoreTokenListener implements OnCompleteListener<Object> {
    public final f_2 owner;
    public final String placement;
    public final int retries;
    
    public SaveScoreTokenListener(f_2 base, String a ,int r){
        owner = base;
        placement= a;
        retries=r;
    }
    
    @Override
    public void onComplete(Task<Object> task){
        owner.signedIn = task.isSuccessful();
        if(owner.signedIn){
            owner.saveDbFieldsInt(retries, placement, owner.buildUserKey());
        } else {
            // If this second attempt also leaves signedIn false, the score is dropped with no
            // failure callback.
            owner.firebaseAuth.signInAnonymously().addOnCompleteListener(new OnCompleteListener<Object>(){                    
                @Override
                public void onComplete(Task<Object> task) {                   
                    owner.signedIn = task.isSuccessful();
                    if(owner.signedIn){
                        owner.saveDbFieldsInt(retries, placement, owner.buildUserKey());
                    }                                                                 
                }                
            });                     
        }
    }    
}
