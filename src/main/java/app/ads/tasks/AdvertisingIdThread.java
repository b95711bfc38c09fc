/*
 * Looks up the device advertising ID through Google Play services on a background thread and hands
 * the result to c_2. Each handled outcome calls c_2.setIsGAID(true): an ID, a null info, or an IO
 * or Play services exception. So that flag marks that the lookup ended, not that an ID was found.
 * Only when an ID is present is it stored through setgAID and passed with facebookHelper to
 * h_2.sendUserInfoWhenReady.
 */
package app.ads.tasks;

import com.calratec.sdk.base.MJSDK;
import com.facebook.m.t.s.c_2;
import com.facebook.m.t.s.h_2;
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

    @Override
    public void run() {
        try {
            // getAdvertisingIdInfo is a blocking call that must not run on the main thread, which
            // this Thread subclass avoids.
            AdvertisingIdClient.Info adInfo = AdvertisingIdClient.getAdvertisingIdInfo(MJSDK.currentActivity);
            if(MJSDK.getIsUseTG() && (adInfo != null)) {
                String adId = adInfo.getId().toUpperCase();
                // result is not used
                adId.contentEquals("00000000-0000-0000-0000-000000000000");
            }

            // adInfo goes to c_2 before the null check, so c_2 can receive null.
            c_2.getInstance().setAIdC(adInfo);
            if (adInfo != null) {
                // The ID is uppercased before it is stored and sent, so setgAID and
                // sendUserInfoWhenReady both get the same casing.
                String adId = adInfo.getId().toUpperCase();
                c_2.setgAID(adId);
                c_2.setIsGAID(true);
                h_2.sendUserInfoWhenReady(facebookHelper, adId);
            }
            else{
                c_2.setIsGAID(true);
            }
        } catch (IOException ex) {
            c_2.setIsGAID(true);
            ex.printStackTrace();
        } catch (GooglePlayServicesNotAvailableException ex) {
            c_2.setIsGAID(true);
            ex.printStackTrace();
        } catch (GooglePlayServicesRepairableException ex) {
            c_2.setIsGAID(true);
            ex.printStackTrace();
        }
    }
}
