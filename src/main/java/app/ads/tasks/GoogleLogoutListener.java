/*
 * Writes one debug log when a sign-out task completes, whatever its outcome; the constructor
 * argument is ignored.
 */
package app.ads.tasks;

import com.calratec.sdk.utils.LogUtil;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

public class GoogleLogoutListener implements OnCompleteListener<Void> {
    public GoogleLogoutListener(com.facebook.m.t.s.h_2 manager) {}

    @Override
    public void onComplete(Task<Void> task) {
        LogUtil.logDebug("google lgoout success");
    }
}
