package app.ads.tasks;

import com.facebook.m.t.s.f_2;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

/**
 * Stores the task outcome in owner.signedIn and uploads the game file only when it is true.
 */
public class UploadAnonListener implements OnCompleteListener<Object> {
    public final f_2 owner;
    public final String placement;
    public final String adUnit;
    public final String extra;
    
    public UploadAnonListener(f_2 base,String a,String b,String e){
        owner = base;
        placement = a;
        adUnit = b;
        extra = e;
    }

    @Override
    public void onComplete( Task<Object> task) {
        owner.signedIn = task.isSuccessful();
        // On false nothing is uploaded and no failure is reported.
        if(owner.signedIn){
            owner.uploadStorageFile(placement,adUnit,extra,false);
        }
    }
}
