package app.ads.tasks;

import com.facebook.ads.bridge.FirebaseManager;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

/**
 * Saves metadata when loggedIn ends true, else reports metadata failure at once. Unlike
 * MetaSaveTokenListener, there is no second attempt.
 */
public class MetaSaveAnonListener implements OnCompleteListener<Object> {
    public final FirebaseManager owner;
    public final String placement;
    public final String adUnit;
    public final String extra;
    
    public MetaSaveAnonListener(FirebaseManager base, String a, String b, String e){
        owner =base;
        placement = a;
        adUnit = b;
        extra = e;
    }

    @Override
    public void onComplete( Task<Object> task) {        
        owner.loggedIn = task.v();
        if(owner.loggedIn){
            owner.getMetaDataAndSave(placement, adUnit, extra);
        } else {
            owner.notifyMetaDataFailed();
        }
    }    
}
