/*
 * Only logs that the user data write finished; nothing is reported back to the native side.
 */
package listeners;

import com.google.android.gms.tasks.OnSuccessListener;
import com.zalneren.sdk.utils.Logger2;

/** The user data document is saved. */
public final class UserDataSuccessListener implements OnSuccessListener<Object> {
    @Override
    public void onSuccess(Object result) {
        Logger2.log("The user data document is saved.");
    }
}
