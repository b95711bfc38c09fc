package listeners;

import com.facebook.m.t.s.f_2;
import com.google.android.gms.tasks.OnSuccessListener;

/** Hands the Firebase app instance id to the native side. */
public final class AppInstanceIdListener implements OnSuccessListener<String> {
    @Override
    public void onSuccess(String id) {
        f_2.sFiIID(id == null ? "" : id);
    }
}
