package app.ads.tasks;

import com.facebook.m.t.s.f_2;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

/**
 * Fetches the score entry once signedIn is true. Otherwise it reports scores failure and makes no
 * second attempt.
 */
public class FbScoresAnonListener implements OnCompleteListener<Object> {
    public final f_2 owner;
    public final String placement;
    public final String adUnit;

    public FbScoresAnonListener(f_2 base,String a,String b){
        owner = base;
        placement = a;
        adUnit = b;
    }

    @Override
    public void onComplete(Task<Object> task) {
        owner.signedIn = task.isSuccessful();
        if(owner.signedIn){
            owner.saveRealtimeValue(placement, adUnit);
        }else{
            owner.postGetScoresFailed(adUnit);
        }
    }
}
