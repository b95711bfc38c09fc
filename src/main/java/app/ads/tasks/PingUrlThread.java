package app.ads.tasks;

import com.facebook.m.t.s.h_2;
import com.google.firebase.perf.network.FirebasePerfUrlConnection;

import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Creates an instrumented connection for url and disconnects it. The h_2 argument is not
 * kept.
 */
public class PingUrlThread extends Thread {
    public final String url;

    public PingUrlThread(h_2 ref, String s) {
        this.url = s;
    }

    @Override
    public void run() {
        try {
            ((HttpURLConnection) FirebasePerfUrlConnection.instrument(new URL(url).openConnection())).disconnect();
        } catch (Exception e) {
            // A malformed URL also ends up here.
            e.printStackTrace();
        }
    }
}
