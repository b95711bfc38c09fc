package app.billing;

import com.facebook.m.t.s.a_2;

// Rewarded events of the B-test chain (AdLoadManager.loadRewardAds); same handling as EventReporter.
public final class SdkEventForwarder extends EventReporter {
    public SdkEventForwarder(a_2 owner) {
        super(owner);
    }
}
