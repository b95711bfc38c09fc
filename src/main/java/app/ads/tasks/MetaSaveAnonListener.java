package app.ads.tasks;

import com.facebook.m.t.s.f_2;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

/**
 * Saves metadata when signedIn ends true, else reports metadata failure at once. Unlike
 * MetaSaveTokenListener, there is no second attempt.
 */
public class MetaSaveAnonListener implements OnCompleteListener<Object> {
    public final f_2 owner;
    public final String placement;
    public final String adUnit;
    public final String extra;
    
    public MetaSaveAnonListener(f_2 base, String a, String b, String e){
        owner =base;
        placement = a;
        adUnit = b;
        extra = e;
    }

    @Override
    public void onComplete( Task<Object> task) {        
        owner.signedIn = task.isSuccessful();
        if(owner.signedIn){
            owner.readMetadata(placement, adUnit, extra);
        } else {
            owner.postMetaDataFailed();
        }
    }    
}
