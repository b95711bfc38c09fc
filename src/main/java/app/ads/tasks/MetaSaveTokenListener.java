/*
 * A completion handler that records each sign-in outcome in the shared owner.signedIn flag and
 * calls owner.readMetadata with placement, adUnit and extra once a sign-in succeeds. If the first
 * task fails and the chained anonymous sign-in fails too, it calls owner.postMetaDataFailed
 * instead of readMetadata.
 */
package app.ads.tasks;

import com.facebook.m.t.s.f_2;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

/**
 * Saves metadata once signedIn is true. A first false result chains one more attempt through
 * owner.firebaseAuth.
 */
public class MetaSaveTokenListener implements OnCompleteListener<Object> {
    public final f_2 owner;
    public final String placement;
    public final String adUnit;
    public final String extra;
        
    public MetaSaveTokenListener(f_2 base, String a, String b, String e){
        owner = base;
        placement = a;
        adUnit = b;
        extra = e;
    }

    @Override
    public void onComplete(Task<Object> task){
        owner.signedIn = task.isSuccessful();
        if(owner.signedIn){
            owner.readMetadata(placement, adUnit, extra);
        } else {
            // The retry listener reads the same three fields, so both attempts pass identical
            // arguments.
            owner.firebaseAuth.signInAnonymously().addOnCompleteListener(new OnCompleteListener<Object>(){                    
                @Override
                public void onComplete(Task<Object> task) {                   
                    owner.signedIn = task.isSuccessful();
                    if(owner.signedIn){
                        owner.readMetadata(placement, adUnit, extra);
                    } else {
                        owner.postMetaDataFailed(); 
                    } 
                }   
            });                      
        }
    }    
}
