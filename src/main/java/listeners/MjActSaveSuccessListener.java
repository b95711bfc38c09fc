/*
 * Only logs that the MjAct write finished; no result is passed on to the native side.
 */
package listeners;

import com.google.android.gms.tasks.OnSuccessListener;
import com.zalneren.sdk.utils.Logger2;

/** The MjAct document is saved. */
public final class MjActSaveSuccessListener implements OnSuccessListener<Object> {
    @Override
    public void onSuccess(Object result) {
        Logger2.log("The MjAct document is saved.");
    }
}
