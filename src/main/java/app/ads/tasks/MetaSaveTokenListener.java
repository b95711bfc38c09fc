package app.ads.tasks;

import com.facebook.ads.bridge.FirebaseManager;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

/**
 * Saves metadata once loggedIn is true. A first false result chains one more attempt through
 * owner.auth.
 */
public class MetaSaveTokenListener implements OnCompleteListener<Object> {
    public final FirebaseManager owner;
    public final String placement;
    public final String adUnit;
    public final String extra;
        
    public MetaSaveTokenListener(FirebaseManager base, String a, String b, String e){
        owner = base;
        placement = a;
        adUnit = b;
        extra = e;
    }

    @Override
    public void onComplete(Task<Object> task){
        owner.loggedIn = task.v();
        if(owner.loggedIn){
            owner.getMetaDataAndSave(placement, adUnit, extra);
        } else {
            owner.auth.e().e(new OnCompleteListener<Object>(){                    
                @Override
                public void onComplete(Task<Object> task) {                   
                    owner.loggedIn = task.v();
                    if(owner.loggedIn){
                        owner.getMetaDataAndSave(placement, adUnit, extra);
                    } else {
                        // Failure is reported only after both attempts fail, while
                        // SaveScoreTokenListener stays silent in that case.
                        owner.notifyMetaDataFailed(); 
                    } 
                }   
            });                      
        }
    }    
}
