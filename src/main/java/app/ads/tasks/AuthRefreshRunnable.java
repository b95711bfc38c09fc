/*
 * Holds an h_2 instance and a token so that h_2.sendUserInfoWhenReady can run later on whatever
 * thread receives this Runnable.
 */
package app.ads.tasks;

import com.facebook.m.t.s.h_2;

public class AuthRefreshRunnable implements Runnable {
    public final h_2 helper;
    public final String token;
    public AuthRefreshRunnable(h_2 s, String t) {
        helper = s;
        token = t;
    }
    @Override
    public void run() {
        // Calls h_2.sendUserInfoWhenReady with the token captured at construction.
        h_2.sendUserInfoWhenReady(helper, token);
    }
}
