package app.billing;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

public final class TaskResultListener implements OnCompleteListener {
    public final ConnectionRetryListener owner;

    public TaskResultListener(ConnectionRetryListener taskStateHolder) {
        this.owner = taskStateHolder;
    }

    @Override // com.google.android.gms.tasks.OnCompleteListener
    public final void onComplete(Task task) {
        this.owner.holder.signedIn = task.isSuccessful();
    }
}
