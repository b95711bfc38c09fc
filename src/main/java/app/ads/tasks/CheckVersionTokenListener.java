package app.ads.tasks;

import com.facebook.ads.bridge.FirebaseManager;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

/**
 * Checks the storage version once loggedIn is true. A first false result chains one more attempt
 * through owner.auth.
 */
public class CheckVersionTokenListener implements OnCompleteListener<Object> {
    public final FirebaseManager owner;
    public final String placement;
    public final String adUnit;

    public CheckVersionTokenListener(FirebaseManager base,String p,String a){
        owner = base;
        placement = p;
        adUnit = a;
    }
    

    @Override
    public void onComplete( Task<Object> task) {        
        owner.loggedIn = task.v();
        if(owner.loggedIn){
            owner.checkStorageVersion(placement, adUnit);
        } else {
            owner.auth.e().e(new OnCompleteListener<Object>(){                    
                @Override
                public void onComplete(Task<Object> task) {                   
                    owner.loggedIn = task.v();
                    if(owner.loggedIn){
                        owner.checkStorageVersion(placement, adUnit);
                    }  else {
                        // Only when both attempts fail does the caller get notifyNeedDownload(2).
                        owner.notifyNeedDownload(2);              
                    }                                                               
                }                
            });                      
        }
    }    
}
