/*
 * Continues a scores fetch once a Firebase sign-in task completes, passing fileUrl to
 * storage.fetchRealtimeValue when signed in. Unlike FbScoresTokenListener, it makes no anonymous
 * retry on failure.
 */
package app.ads.tasks;

import com.facebook.m.t.s.f_2;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

public class ScoresNoTokenListener implements OnCompleteListener<Object> {
    public final f_2 storage;
    public final String fileUrl;
    public ScoresNoTokenListener(f_2 fm, String url){
        storage = fm;
        fileUrl = url;
    }

    @Override
    public void onComplete(Task<Object> task){
        // Stores the result in storage.signedIn before branching. True continues with fileUrl; false
        // calls postGetScoresFailed("").
        storage.signedIn = task.isSuccessful();
        if (storage.signedIn) {
            storage.fetchRealtimeValue(fileUrl);
        }
        else{
            storage.postGetScoresFailed("");
        }
    }
}
