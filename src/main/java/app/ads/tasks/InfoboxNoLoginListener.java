package app.ads.tasks;

import com.facebook.m.t.s.f_2;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

public class InfoboxNoLoginListener implements OnCompleteListener<Object> {
    public final f_2 storage;
    public final String arg1;
    public final String arg2;
    public InfoboxNoLoginListener(f_2 fm, String lang, String gameId){
        super();
        storage = fm;
        arg1 = lang;
        arg2 = gameId;
    }

    /**
     * Records the result in storage.signedIn. Success calls saveRealtimePair with lang and gameId; failure calls postInfoboxUpdateFailed(),
     * with no retry.
     */
    @Override
    public void onComplete(Task<Object> task){
        storage.signedIn = task.isSuccessful();
        if (storage.signedIn) {
            storage.saveRealtimePair(arg1, arg2);
        } else{
            storage.postInfoboxUpdateFailed();
        }
    }
}
