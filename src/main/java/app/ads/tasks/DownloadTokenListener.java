/*
 * Continues a storage transfer once a Firebase sign-in task completes, writing each attempt's
 * result into storage.signedIn. On success it calls uploadStorageRunnableTagged with the note,
 * android and ios strings and false. Otherwise one anonymous sign-in through storage.firebaseAuth
 * is tried before the failure is reported.
 */
package app.ads.tasks;

import com.facebook.m.t.s.f_2;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

public class DownloadTokenListener implements OnCompleteListener<Object> {
    public final f_2 storage;
    public final String arg1;
    public final String arg2;
    public final String arg3;

    public DownloadTokenListener(f_2 fm, String note, String android, String ios){
        storage = fm;
        arg1 = note;
        arg2 = android;
        arg3 = ios;
    }

    /**
     * Same retry as the upload listener. The difference: if the second task also fails,
     * storage.postDownloadFileFailed(0) is reported.
     */
    @Override
    public void onComplete(Task<Object> task){
        // Each attempt overwrites storage.signedIn. After a failed first try and a successful
        // retry the field ends true, and after two failures it ends false.
        storage.signedIn = task.isSuccessful();
        if (storage.signedIn) {
            storage.uploadStorageRunnableTagged(arg1, arg2, arg3, false);
        }
        else{
            // The nested listener captures arg1 to arg3 from this object and starts no further
            // attempt, so at most two sign-ins run per callback.
            storage.firebaseAuth.signInAnonymously().addOnCompleteListener(new OnCompleteListener<Object>() {
                @Override
                public void onComplete(Task<Object> task){
                    storage.signedIn = task.isSuccessful();
                    if (storage.signedIn) {
                        storage.uploadStorageRunnableTagged(arg1, arg2, arg3, false);
                    }
                    else {
                        storage.postDownloadFileFailed(0);
                    }
                }
            });
        }
    }
}
