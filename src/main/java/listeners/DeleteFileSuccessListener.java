/*
 * Success listener that logs one fixed line at info level; the task's result object is ignored.
 */
package listeners;

import com.google.android.gms.tasks.OnSuccessListener;
import com.zalneren.sdk.utils.Logger2;

/** The stored save file is deleted. */
public final class DeleteFileSuccessListener implements OnSuccessListener<Object> {
    @Override
    public void onSuccess(Object result) {
        Logger2.log("The stored save file is deleted.");
    }
}
