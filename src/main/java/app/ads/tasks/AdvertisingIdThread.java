package app.ads.tasks;

import com.calratec.sdk.base.MJSDK;
import com.facebook.ads.bridge.c;
import com.facebook.ads.bridge.h_2;
import com.google.android.gms.ads.identifier.AdvertisingIdClient;
import com.google.android.gms.common.GooglePlayServicesNotAvailableException;
import com.google.android.gms.common.GooglePlayServicesRepairableException;

import java.io.IOException;

public class AdvertisingIdThread extends Thread {
    public final h_2 facebookHelper;

    public AdvertisingIdThread(h_2 helper){
        super();
        facebookHelper = helper;
    }

    /**
     * Runs on its own thread because getAdvertisingIdInfo blocks and must not be called on the
     * main thread.
     */
    @Override
    public void run() {
        try {
            AdvertisingIdClient.Info adInfo = AdvertisingIdClient.getAdvertisingIdInfo(MJSDK.currentActivity);
            if(MJSDK.getIsUseTG() && (adInfo != null)) {
                String adId = adInfo.getId().toUpperCase();
                // result is not used
                adId.contentEquals("00000000-0000-0000-0000-000000000000");
            }

            // adInfo goes to c before the null check, so c can receive null.
            c.getInstance().setAIdC(adInfo);
            // setIsGAID(true) runs after a null result and after each of the three caught errors
            // too. So it marks the lookup as finished, not that an ID was found.
            if (adInfo != null) {
                String adId = adInfo.getId().toUpperCase();
                c.setgAID(adId);
                c.setIsGAID(true);
                h_2.a(facebookHelper, adId);
            }
            else{
                c.setIsGAID(true);
            }
        } catch (IOException ex) {
            c.setIsGAID(true);
            ex.printStackTrace();
        } catch (GooglePlayServicesNotAvailableException ex) {
            c.setIsGAID(true);
            ex.printStackTrace();
        } catch (GooglePlayServicesRepairableException ex) {
            c.setIsGAID(true);
            ex.printStackTrace();
        }
    }
}
