/*
 * Runs an endless loop, one pass per sleep, in which netTimeSource.netTimeTicks decides whether
 * the pass fetches a server's Date header or just advances the cached value. All state lives in
 * netTimeSource's runningNetTime and netTimeTicks, which each pass reads and writes. A successful
 * fetch also hands the time in seconds and two device description strings to h_2.nFRNUT.
 */
package app.ads.tasks;

import android.os.Build;

import com.calratec.sdk.base.MJSDK;
import com.calratec.sdk.utils.LogUtil;
import com.facebook.m.t.s.h_2;
import com.google.firebase.perf.network.FirebasePerfUrlConnection;

import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Keeps a network-derived clock in netTimeSource.runningNetTime, in seconds, by reading HTTP Date headers,
 * rotating through comma-separated servers and ticking locally between fetches.
 */
public class NetTimeSyncThread extends Thread {
    public final h_2 netTimeSource;
    public final String serverUrls;
    public final String fallbackUrl;
    public NetTimeSyncThread(h_2 lp, String serverUrlList, String fallbackUrl) {
        super();
        this.netTimeSource = lp;
        this.serverUrls = serverUrlList;
        this.fallbackUrl = fallbackUrl;
    }
    @Override
    public void run() {
        String fallbackUrl = this.fallbackUrl;
        int currentIdx = 0;
        // Servers are used in list order and wrap round, e.g. "a,b,c" is tried as a, b, c, a; the
        // index moves on after each fetch attempt, whether it returns a date, returns none or
        // throws.
        String[] urls = serverUrls.split(",");
        while (true) {
            HttpURLConnection urlConnection = null;
            // The default one-second sleep matches the +1 tick added to runningNetTime on each local pass.
            int retryTime = 1000;
            try {
                // netTimeTicks counts local ticks since the last fetch; zero means a fetch is due, so
                // roughly one request is made per 60 passes.
                if (0 != netTimeSource.netTimeTicks) {
                    // advance the cached time locally; a new request is made every 60 ticks
                    netTimeSource.runningNetTime += 1;
                    netTimeSource.netTimeTicks++;
                    if (netTimeSource.netTimeTicks >= 60) {
                        netTimeSource.netTimeTicks = 0;
                    }
                } else {
                    URL target = new URL(urls[currentIdx]);
                    // When the device locale's country is "CN", fallbackUrl replaces the listed
                    // server, yet currentIdx still advances below.
                    if (MJSDK.currentActivity.getResources().getConfiguration().locale.getCountry().contentEquals("CN")) {
                        target = new URL(fallbackUrl);
                    }
                    // The connection is wrapped by FirebasePerfUrlConnection.instrument so
                    // Firebase Performance Monitoring records the request; the cast requires an
                    // HTTP or HTTPS URL.
                    urlConnection = (HttpURLConnection)FirebasePerfUrlConnection.instrument(target.openConnection());
                    urlConnection.connect();
                    currentIdx++;
                    if (currentIdx >= urls.length) {
                        currentIdx = 0;
                    }
                    // getDate gives the Date header in milliseconds since the epoch, or 0 when the
                    // header is absent, which the check below tests.
                    long httpTime = urlConnection.getDate();
                    if (0 != httpTime) {
                        netTimeSource.runningNetTime = httpTime;
                        // Stored in seconds, e.g. 123456 ms becomes 123, and netTimeTicks goes
                        // from 0 to 1 so the following passes tick locally.
                        netTimeSource.runningNetTime = httpTime / 1000;
                        netTimeSource.netTimeTicks++;
                        h_2.nFRNUT(httpTime / 1000, Build.BRAND + " " + Build.MODEL, "Android OS " + Build.VERSION.RELEASE + " / API-" + Build.VERSION.SDK_INT + " / " + Build.CPU_ABI);
                        retryTime = 1000;
                        LogUtil.logDebug("real get net time success!");
                    } else {
                        // With no Date header and no time cached yet, ticks stay 0, so the next
                        // pass, 10 seconds later, fetches again from the next server.
                        if (0 == netTimeSource.runningNetTime) {
                            if (0 != netTimeSource.runningNetTime) {
                                netTimeSource.runningNetTime += 10;
                            }
                            retryTime = 10000;
                        } else {
                            // With a time already cached, a missing header counts as a local tick,
                            // which starts a new 60-pass cycle before the next fetch.
                            netTimeSource.runningNetTime += 1;
                            netTimeSource.netTimeTicks++;
                            if (netTimeSource.netTimeTicks >= 60) {
                                netTimeSource.netTimeTicks = 0;
                            }
                        }
                    }
                }
            } catch (Exception e) {
                // After a failed fetch ticks are still 0, so the fetch is retried after the
                // 10-second sleep, and a cached time is moved forward by the same 10 seconds to
                // stay roughly in step.
                e.printStackTrace();
                LogUtil.logError("real get net time failed!");
                currentIdx++;
                if (currentIdx >= urls.length) {
                    currentIdx = 0;
                }
                if (0 != netTimeSource.runningNetTime) {
                    netTimeSource.runningNetTime += 10;
                }
                retryTime = 10000;
            } finally {
                // urlConnection is null on local passes, so disconnect runs only after a
                // connection was opened, whatever the outcome.
                if (null != urlConnection) {
                    urlConnection.disconnect();
                }
            }
            try {
                Thread.sleep(retryTime);
            } catch (InterruptedException e) {
                // An interrupt is only printed and the loop carries on, so interrupting does not
                // stop this thread.
                e.printStackTrace();
            }
        }
    }
}
