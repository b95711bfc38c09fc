package listeners;

import com.facebook.m.t.s.f_2;
import com.facebook.m.t.s.h_2;
import com.google.android.gms.tasks.OnSuccessListener;

/** The remote config is fetched and active: its values are now served (see f_2.getFiCS/getFiCL). */
public final class RemoteConfigSuccessListener implements OnSuccessListener<Boolean> {
    @Override
    public void onSuccess(Boolean changed) {
        h_2.sFeRCFFRl(true);
        f_2.setFFiT((short) 1);
        f_2.setFLTFFi(System.currentTimeMillis());
    }
}
