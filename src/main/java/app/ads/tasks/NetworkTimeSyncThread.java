/*
 * Fetches the server time on its own thread. It opens one HTTP connection, reads the Date header
 * and stores it as seconds in h_2.getInstance().netTime. A failure is only logged.
 */
package app.ads.tasks;

import com.calratec.sdk.base.MJSDK;
import com.calratec.sdk.utils.LogUtil;
import com.google.firebase.perf.network.FirebasePerfUrlConnection;

import java.net.HttpURLConnection;
import java.net.URL;

import com.facebook.m.t.s.h_2;

public class NetworkTimeSyncThread extends Thread {
    public final String primaryUrl;
    public final String fallbackUrl;
    public NetworkTimeSyncThread(h_2 s, String su, String sf) {
        primaryUrl = su;
        fallbackUrl = sf;
    }
    @Override
    public void run(){
        URL url = null;
        HttpURLConnection con = null;
        try{
            url = new URL(primaryUrl);
            // A device locale with country CN uses fallbackUrl instead of primaryUrl.
            if (MJSDK.currentActivity.getResources().getConfiguration().locale.getCountry().contentEquals("CN")) {
                url = new URL(fallbackUrl);
            }
            con = (HttpURLConnection) FirebasePerfUrlConnection.instrument(url.openConnection());
            con.connect();
            // server time from the response's Date header, in seconds
            h_2.getInstance().netTime = con.getDate();
            h_2.getInstance().netTime /= 1000;
            LogUtil.logDebug("get net time success!");
        }catch(Exception e){
            e.printStackTrace();
            LogUtil.logDebug("get net time failed!");
        }finally{
            if (null != con) {
                // This runs on both success and failure; con is still null when the failure comes
                // before the connection is opened.
                con.disconnect();
            }
        }
    }
}
