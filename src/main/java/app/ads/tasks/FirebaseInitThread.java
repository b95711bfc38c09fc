/*
 * Background thread that calls f_2.iFiTCDFF() and f_2.iFiTGDFF(), then polls once a second until
 * it can pass an uppercased country code to h_2.nCkFiT and exit. When getFhC() is 1 the code comes
 * from h_2.getNtC() if that is non-empty, otherwise from the activity locale. It also exits when
 * getIsUseFiC() is false with an empty getFiTLS(), or when getFFiT() is 0.
 */
package app.ads.tasks;

import com.calratec.sdk.base.MJSDK;
import com.calratec.sdk.utils.LogUtil;

public class FirebaseInitThread extends Thread {
    public FirebaseInitThread(com.facebook.m.t.s.f_2 manager) {}

    @Override
    public void run() {
        super.run();
        com.facebook.m.t.s.f_2.iFiTCDFF();
        com.facebook.m.t.s.f_2.iFiTGDFF();

        do {
            try {
                if (!MJSDK.getIsUseFiC()) {
                    if (MJSDK.getFiTLS().isEmpty()) {
                        return;
                    }
                }
                // A getFhC() of -1 skips resolution and falls through to the one-second sleep, so
                // the thread keeps polling until it returns another value.
                if (1 == com.facebook.m.t.s.f_2.getFFiT() || !MJSDK.getFiTLS().isEmpty()) {
                    long country = com.facebook.m.t.s.h_2.getFhC();
                    if (-1 != country) {
                        // While getIsNeUr() is -1 this logs an error every second and resolves
                        // nothing, however long it stays unset.
                        if (-1 == MJSDK.getIsNeUr()) {
                            LogUtil.logError("-1 new user not set, please set!!!");
                            Thread.sleep(1000);
                            continue;
                        } else if (1L == country) {

                            String nc = com.facebook.m.t.s.h_2.getNtC();
                            if (null != nc && nc.length() > 0) {
                                com.facebook.m.t.s.h_2.nCkFiT(nc.toUpperCase());
                            } else {
                                com.facebook.m.t.s.h_2.nCkFiT(MJSDK.currentActivity.getResources().getConfiguration().locale.getCountry().toUpperCase());
                            }
                        } else {
                            com.facebook.m.t.s.h_2.nCkFiT(MJSDK.currentActivity.getResources().getConfiguration().locale.getCountry().toUpperCase());
                        }
                        return;
                    }
                } else if (0 == com.facebook.m.t.s.f_2.getFFiT()) { //final status
                    return;
                } else if (-1 != com.facebook.m.t.s.f_2.getFFiT()) {
                    continue;
                }
                Thread.sleep(1000);
            } catch (InterruptedException e) {
                e.printStackTrace();
                break;
            }
        } while (MJSDK.getIsUseFiC() || !MJSDK.getFiTLS().isEmpty());
    }
}
