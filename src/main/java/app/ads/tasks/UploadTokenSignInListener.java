/*
 * Continues a storage upload once a Firebase sign-in task completes, passing the note, android and
 * ios strings to storage.uploadStorageFile. Each attempt overwrites storage.signedIn, so the field
 * ends holding the latest sign-in result.
 */
package app.ads.tasks;

import com.facebook.m.t.s.f_2;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

public class UploadTokenSignInListener implements OnCompleteListener<Object> {
    public final f_2 storage;
    public final String arg1;
    public final String arg2;
    public final String arg3;

    public UploadTokenSignInListener(f_2 fm, String note, String android, String ios) {
        storage = fm;
        arg1 = note;
        arg2 = android;
        arg3 = ios;
    }

    /**
     * Success calls uploadStorageFile with false as the last argument. On failure, one more task
     * from storage.firebaseAuth.signInAnonymously() is tried. If that also fails, nothing is
     * reported.
     */
    @Override
    public void onComplete(Task<Object> task) {
        // Example: the first task fails, so signedIn becomes false and an anonymous sign-in
        // starts. If that succeeds, signedIn becomes true and uploadStorageFile(note, android,
        // ios, false) runs once.
        storage.signedIn = task.isSuccessful();
        if (storage.signedIn) {
            storage.uploadStorageFile(arg1, arg2, arg3, false);
        } else {
            // The nested listener captures arg1 to arg3 from this object and starts no further
            // attempt.
            storage.firebaseAuth.signInAnonymously().addOnCompleteListener(new OnCompleteListener<Object>() {
                @Override
                public void onComplete(Task<Object> task) {
                    storage.signedIn = task.isSuccessful();
                    if (storage.signedIn) {
                        storage.uploadStorageFile(arg1, arg2, arg3, false);
                    }
                }
            });
        }
    }
}
