/*
 * Stores whether a task succeeded in the holder's signedIn flag; on failure it starts an anonymous
 * sign-in, whose completion goes to a TaskResultListener that wraps this listener.
 */
package app.billing;

import com.facebook.m.t.s.f_2;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

public final class ConnectionRetryListener implements OnCompleteListener {

    public final f_2 holder;

    public ConnectionRetryListener(f_2 firebase) {
        holder = firebase;
    }

    @Override
    public final void onComplete(Task task) {
        holder.signedIn = task.isSuccessful();
        if (!task.isSuccessful()) {
            holder.firebaseAuth.signInAnonymously().addOnCompleteListener(new app.billing.TaskResultListener(this));
        }
    }
}
