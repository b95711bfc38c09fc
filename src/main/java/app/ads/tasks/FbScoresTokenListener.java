package app.ads.tasks;

import com.facebook.ads.bridge.f_2;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

public class FbScoresTokenListener implements OnCompleteListener<Object> {
    public final f_2 storage;
    public final String arg1;
    public final String arg2;
    public FbScoresTokenListener(f_2 fm, String lang, String gameId){
        super();
        storage = fm;
        arg1 = lang;
        arg2 = gameId;
    }

    /**
     * Success calls d with lang and gameId. On failure, one more task from storage.g.e() is tried.
     * If both fail, b() is called.
     */
    @Override
    public void onComplete(Task<Object> task){
        storage.i = task.v();
        if(storage.i) {
            storage.d(arg1, arg2);
        } else{
            storage.g.e().addOnCompleteListener(new OnCompleteListener<Object>() {
                @Override
                public void onComplete(Task<Object> task){
                    storage.i = task.v();
                    if (storage.i) {
                        storage.d(arg1, arg2);
                    }
                    else{
                        storage.b();
                    }
                }
            });
        }
    }
}
