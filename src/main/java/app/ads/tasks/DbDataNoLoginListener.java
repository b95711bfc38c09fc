/*
 * Records only whether the task succeeded, in loader.signedIn; neither outcome triggers any
 * further call.
 */
package app.ads.tasks;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

import com.facebook.m.t.s.f_2;

public class DbDataNoLoginListener implements OnCompleteListener<Object> {
    public final f_2 loader;
    public DbDataNoLoginListener(f_2 l) {
        loader = l;
    }
    @Override
    public void onComplete(Task<Object> task) {
        loader.signedIn = task.isSuccessful();
    }
}
