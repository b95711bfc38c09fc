/*
 * Fetches the text at url on its own thread and leaves the outcome in fields of the shared f_2
 * storage for other code to read. The connection is wrapped by Firebase Performance monitoring so
 * the request is recorded. The buffer is closed and the connection disconnected in finally,
 * whether the read worked or not.
 */
package app.ads.tasks;

import com.facebook.ads.bridge.f_2;
import com.google.firebase.perf.network.FirebasePerfUrlConnection;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Date;

public class DailyDbFetchThread extends Thread {
    public final f_2 storage;
    public final String url;

    public DailyDbFetchThread(f_2 fm, String cmd){
        super();
        storage = fm;
        url = cmd;
    }

    /**
     * Buffers the whole response body in memory, decodes it as UTF-8 into cachedValue, then stamps
     * lastCheckDate. Any failure sets needsRefresh instead and leaves cachedValue and lastCheckDate
     * as they were.
     */
    @Override
    public void run() {
        HttpURLConnection urlConnection = null;
        ByteArrayOutputStream baos = null;
        try {
            URL modURL = new URL(url);
            urlConnection = (HttpURLConnection) FirebasePerfUrlConnection.instrument(modURL.openConnection());
            baos = new ByteArrayOutputStream();
            byte[] buffer = new byte[1024];
            int len;
            // Reads in chunks of up to 1024 bytes until read returns -1. For an HTTP error status
            // of 400 or above, getInputStream throws IOException, so the catch sets n.
            while ((len = urlConnection.getInputStream().read(buffer)) != -1) {
                baos.write(buffer, 0, len);
            }
            // Example: a 3000-byte body arrives as reads of 1024, 1024 and 952 bytes before -1.
            // Decoding waits until the whole body is buffered, so a multibyte UTF-8 character
            // split across two chunks still decodes correctly.
            storage.o = baos.toString("UTF-8");
            storage.m = new Date();
        } catch (Exception e) {
            storage.n = true;
            e.printStackTrace();
        } finally {
            if (baos != null) {
                try {
                    baos.close();
                } catch (IOException closeError) {
                    closeError.printStackTrace();
                }
            }
            if(urlConnection != null) {
                urlConnection.disconnect();
            }
        }
    }
}
