/*
 * A completion handler for a sign-in task: it records the outcome in the shared owner.signedIn
 * flag and, on success, passes placement and adUnit to owner.uploadStorageSimpleAlt. The first
 * task and the chained anonymous sign-in both write that same flag, so readers of signedIn see the
 * latest attempt.
 */
package app.ads.tasks;

import com.facebook.m.t.s.f_2;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

/**
 * Checks the storage version once signedIn is true. A first false result chains one more attempt
 * through owner.firebaseAuth.
 */
public class CheckVersionTokenListener implements OnCompleteListener<Object> {
    public final f_2 owner;
    /**
     * Passed unchanged to uploadStorageSimpleAlt on either attempt.
     */
    public final String placement;
    public final String adUnit;

    public CheckVersionTokenListener(f_2 base,String p,String a){
        owner = base;
        placement = p;
        adUnit = a;
    }
    

    @Override
    public void onComplete( Task<Object> task) {        
        // The flag is overwritten before branching, so a failed first task leaves it false until
        // the anonymous attempt completes.
        owner.signedIn = task.isSuccessful();
        if(owner.signedIn){
            owner.uploadStorageSimpleAlt(placement, adUnit);
        } else {
            // The inner listener reads placement and adUnit from this object, so the retry uses
            // the same arguments.
            owner.firebaseAuth.signInAnonymously().addOnCompleteListener(new OnCompleteListener<Object>(){                    
                @Override
                public void onComplete(Task<Object> task) {                   
                    owner.signedIn = task.isSuccessful();
                    if(owner.signedIn){
                        owner.uploadStorageSimpleAlt(placement, adUnit);
                    }  else {
                        // Only when both attempts fail does the caller get postIsNeedDownloadFile(2).
                        owner.postIsNeedDownloadFile(2);              
                    }                                                               
                }                
            });                      
        }
    }    
}
