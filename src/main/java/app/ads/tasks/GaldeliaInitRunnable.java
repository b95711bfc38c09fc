package app.ads.tasks;

import android.os.Handler;

import com.calratec.sdk.base.MJSDK;
import com.facebook.adcallback.e_2;
import com.facebook.m.t.s.f_2;
import com.facebook.m.t.s.h_2;
import com.galdelia.android.GaldeliaSDK;

public class GaldeliaInitRunnable implements Runnable {
    public final h_2 facebookHelper;

    public  GaldeliaInitRunnable(h_2 fhelper){
        facebookHelper = fhelper;
    }

    /**
     * new Handler() binds to the calling thread's looper; AdReadyPollThread posts this to the UI
     * thread. iFi() runs at once, 5000 ms before the Galdelia setup.
     */
    @Override
    public void run() {
        (new Handler()).postDelayed(new Runnable() {
            @Override
            public void run() {
                if(MJSDK.getIsUseT()) {
                    GaldeliaSDK tjClient = GaldeliaSDK.o0(MJSDK.currentActivity, e_2.getInstance().getTjAK());
                    tjClient.C0();
                    tjClient.W();
                    tjClient.i0(new DeferredDeeplinkListener(facebookHelper));
                    e_2.setIsTjIS(true);
                }
            }
        }, 5000);
        f_2.getInstance().iFi();
    }
}
